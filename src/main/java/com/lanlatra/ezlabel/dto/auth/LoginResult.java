/*
 * Login response type with no fields beyond those of DefaultResult.
 */
package com.lanlatra.ezlabel.dto.auth;

import com.lanlatra.ezlabel.config.DefaultResult;

public class LoginResult extends DefaultResult {
}
