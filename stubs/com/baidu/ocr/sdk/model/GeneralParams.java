// Stand-in for the Baidu OCR SDK's high-accuracy recognition parameters, which are not served.
package com.baidu.ocr.sdk.model;

public class GeneralParams extends GeneralBasicParams {
}
