/*
 * Template list response type with no fields beyond those of DefaultResult.
 */
package com.lanlatra.ezlabel.dto.template;

import com.lanlatra.ezlabel.config.DefaultResult;

public class TemplatesResult extends DefaultResult {
}
