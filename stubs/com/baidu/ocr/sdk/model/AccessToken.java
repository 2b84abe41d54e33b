// Stand-in for the Baidu OCR SDK's access token, which is not served: the local recognizer needs no token.
package com.baidu.ocr.sdk.model;

public class AccessToken {
}
