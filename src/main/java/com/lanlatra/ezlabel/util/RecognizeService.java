/*
 * Sends an image file to the Baidu OCR SDK for text recognition, through either the general basic
 * service or the higher-accuracy basic service, with orientation detection turned on. Both methods
 * work the same way: they hand the request to the SDK instance from OCR.getInstance, and the
 * outcome comes back through the SDK callback. That callback is turned into either one joined
 * string or an error message for the ServiceListener.
 */
package com.lanlatra.ezlabel.util;

import android.content.Context;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralParams;
import com.baidu.ocr.sdk.model.GeneralResult;

import java.io.File;

public class RecognizeService {

    //识别图片文字
    public static void recGeneralBasic(Context context, String filePath, final ServiceListener listener) {
        // 通用文字识别参数设置
        GeneralBasicParams param = new GeneralBasicParams();
        param.setDetectDirection(true);
        param.setImageFile(new File(filePath));

        // 调用通用文字识别服务
        OCR.getInstance(context).recognizeGeneralBasic(param, new OnResultListener<GeneralResult>() {
            @Override
            public void onResult(GeneralResult result) {
                StringBuilder words = new StringBuilder();
                // Recognized entries are joined with a newline between them and none after the
                // last, so two entries give the first, a newline, then the second; an empty word
                // list gives an empty string.
                for(int i=0;i<=result.getWordList().size()-1;i++){
                    words.append(result.getWordList().get(i).getWords());
                    if(i!=result.getWordList().size()-1)
                    words.append("\n");
                }
                listener.onResult(words.toString());
            }
            @Override
            public void onError(OCRError error) {
                // Only the message text of the SDK error reaches the listener.
                listener.onError(error.getMessage());
            }
        });
    }

    public static void recAccurateBasic(Context context, String filePath, final ServiceListener listener){
        // 通用文字识别参数设置
        GeneralParams param = new GeneralParams();
        param.setDetectDirection(true);
        param.setImageFile(new File(filePath));

        // 调用高精度文字识别服务
        OCR.getInstance(context).recognizeAccurateBasic(param, new OnResultListener<GeneralResult>() {
            @Override
            public void onResult(GeneralResult result) {
                StringBuilder words = new StringBuilder();
                // Uses the same joining as the general service, one line per recognized entry.
                for(int i=0;i<=result.getWordList().size()-1;i++){
                    words.append(result.getWordList().get(i).getWords());
                    if(i!=result.getWordList().size()-1)
                        words.append("\n");
                }
                listener.onResult(words.toString());
            }
            @Override
            public void onError(OCRError error) {
                listener.onError(error.getMessage());
            }
        });
    }

    /**
     * For each request, the callbacks above call exactly one of these two methods.
     */
    public interface ServiceListener {
        void onResult(String result);
        void onError(String errorMsg);
    }

}
