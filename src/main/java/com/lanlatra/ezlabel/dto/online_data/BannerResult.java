/*
 * Banner response type with no fields beyond those of DefaultResult.
 */
package com.lanlatra.ezlabel.dto.online_data;

import com.lanlatra.ezlabel.config.DefaultResult;

public class BannerResult extends DefaultResult {
}
