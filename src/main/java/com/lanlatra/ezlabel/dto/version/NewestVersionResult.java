/*
 * Latest-version response type with no fields beyond those of DefaultResult.
 */
package com.lanlatra.ezlabel.dto.version;

import com.lanlatra.ezlabel.config.DefaultResult;

public class NewestVersionResult extends DefaultResult {
}
