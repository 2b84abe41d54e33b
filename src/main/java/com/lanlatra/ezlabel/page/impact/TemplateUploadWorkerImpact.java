/*
 * Saves templates to the server and uploads the picture files they use. upload sends the
 * template's settings, image URL and element array through TemplateApi, adding or updating
 * depending on isUpdate; both paths report uploadSuccess or uploadFailure, passing code 5001
 * through and mapping every other failure to 0. uploadAllPic walks the page's children on a new
 * thread, uploads the file of each background view that needs it through OssUtil one at a time,
 * stores the returned URL on that view and finally calls the listener's complete. The max field is
 * shared between uploadAllPic and the walk, so two overlapping walks would overwrite each other's
 * limit.
 */
package com.lanlatra.ezlabel.page.impact;

import android.content.Context;

import com.lanlatra.ezlabel.util.XLabelLogUtil;
import com.library.base.util.http.Http;
import com.lanlatra.ezlabel.api.CommonApi;
import com.lanlatra.ezlabel.api.TemplateApi;
import com.lanlatra.ezlabel.bean.TemplateConfigBean;
import com.lanlatra.ezlabel.config.DefaultCallBack;
import com.lanlatra.ezlabel.config.DefaultResult;
import com.lanlatra.ezlabel.listenner.OssTaskCallBack;
import com.lanlatra.ezlabel.listenner.UploadAllPictureListener;
import com.lanlatra.ezlabel.util.OssUtil;

import org.json.JSONArray;

public class TemplateUploadWorkerImpact extends TemplateUploadV2PImpact.Presenter {

    /**
     * Log tag taken from the runtime class name.
     */
    private final String TAG = getClass().getName();


    private CommonApi commonApi;
    private TemplateApi templateApi;


    public TemplateUploadWorkerImpact() {
        commonApi = Http.createApi(CommonApi.class);
        templateApi = Http.createApi(TemplateApi.class);
    }

    /**
     * Height and width are cast to int before sending, so fractions are cut off: a height of 40.8
     * is sent as 40.
     */
    @Override
    public void upload(TemplateConfigBean templateConfig, String imgUrl, JSONArray jsonArray, boolean isUpdate) {
        // isUpdate false adds a new template; true updates the one named by getTemplateId, sent as
        // a string.
        if(!isUpdate){
            // 新增模板
            templateApi.
                    addTemplete(templateConfig.getName(),
                            imgUrl,
                            templateConfig.getGap(),
                            (int)templateConfig.getHeight(),
                            (int)templateConfig.getWidth(),
                            templateConfig.getPrintDirection(),
                            templateConfig.getPaperType(),
                            templateConfig.getMachineType(),
                            jsonArray.toString(),
                            templateConfig.getBlackLabelGap(),
                            templateConfig.getBlackLabelOffset(),
                            templateConfig.getCutAfterPrint(),
                            1,
                            "2",
                            templateConfig.getGroupId(),
                            templateConfig.getDuplicate(),
                            0,
                            templateConfig.getPaperTearType(),
                            templateConfig.getLabelType())
                    .enqueue(new DefaultCallBack<DefaultResult>() {
                @Override
                public void success(DefaultResult t) {
                    XLabelLogUtil.e(TAG,"添加模板成功");
                    if(v!=null){
                        v.uploadSuccess();
                    }
                }

                // Server code 5001 is reported as 5001, and any other code, for example "4003", as
                // 0; the server message is not passed on, and the view gets an empty string.
                @Override
                public void fail(String code, String msg) {
                    XLabelLogUtil.e(TAG,"添加模板失败");
                    if(v!=null){
                        if("5001".equals(code)){
                            v.uploadFailure(5001,"");
                        }else{
                            v.uploadFailure(0,"");
                        }
                    }
                }
            });
        }else{
            // 编辑模板
            templateApi.
                    updateTemplete(
                            templateConfig.getName(),
                            templateConfig.getTemplateId()+"",
                            imgUrl,
                            templateConfig.getGap(),
                            (int)templateConfig.getHeight(),
                            (int)templateConfig.getWidth(),
                            templateConfig.getPrintDirection(),
                            templateConfig.getPaperType(),
                            templateConfig.getMachineType(),
                            jsonArray.toString(),
                            templateConfig.getBlackLabelGap(),
                            templateConfig.getBlackLabelOffset(),
                            templateConfig.getCutAfterPrint(),
                            1,
                            "2",
                            templateConfig.getGroupId(),
                            templateConfig.getDuplicate(),
                            0,
                            templateConfig.getPaperTearType(),
                            templateConfig.getLabelType())
                    .enqueue(new DefaultCallBack<DefaultResult>() {
                // Success and failure here are handled exactly as in the add branch, including the
                // 5001 mapping.
                @Override
                public void success(DefaultResult t) {
                    XLabelLogUtil.e(TAG,"添加模板成功");
                    if(v!=null){
                        v.uploadSuccess();
                    }
                }

                @Override
                public void fail(String code, String msg) {
                    XLabelLogUtil.e(TAG,"添加模板失败");
                    if(v!=null){
                        if("5001".equals(code)){
                            v.uploadFailure(5001,"");
                        }else{
                            v.uploadFailure(0,"");
                        }
                    }
                }
            });
        }
    }

    /**
     * Index of the last child to visit in the current walk; -1 when no walk is running, and reset
     * after a walk completes with a listener.
     */
    private int max = -1;

    @Override
    public void uploadAllPic(TemplatePageViewImpact templatePage, Context context, UploadAllPictureListener listener) {
        // With 4 children max is 3, so indexes 0 to 3 are visited; with no children max is -1 and
        // the walk completes at once.
        max = templatePage.getChildCount() - 1;
        // The walk runs off the calling thread; an exception is only printed, so the listener is
        // then never told the walk ended.
        Thread imgThread = new Thread(){
            @Override
            public void run() {
                try {
                    recursiveUploadPic(0,templatePage,context,listener);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        imgThread.start();

    }

    @Override
    public void uploadAllPic(TemplatePageViewImpact templatePage, UploadAllPictureListener listener) {

    }

    /**
     * Visits one child per call and moves on by calling itself with index + 1; children that need
     * no upload recurse directly, while an upload continues only from its success callback.
     */
    private void recursiveUploadPic(final int index, final TemplatePageViewImpact templatePage, final Context context, final UploadAllPictureListener listener){
        if(index<=max){
            BaseControlViewImpact baseControlView = templatePage.getUploadPictureView(index);
            if(baseControlView!=null){
                if(baseControlView instanceof XlabelBgViewImpact){
                    final XlabelBgViewImpact backgroundView = (XlabelBgViewImpact)baseControlView;
                    // Only background views flagged for upload send a file; every other child, or
                    // a null one, is skipped.
                    if(backgroundView.isUploadFile()){
                        OssUtil.getInstance().upLoadImg(backgroundView.getFilePath(), new OssTaskCallBack() {
                            @Override
                            public void onSuccess(String url) {
                                // The uploaded file's URL replaces the background on the view
                                // before the walk moves to the next child.
                                backgroundView.setBackground(url);
                                recursiveUploadPic(index + 1, templatePage, context, listener);
                            }

                            @Override
                            public void onFail(String msg) {
                                // A failed upload stops the walk: later children are not visited,
                                // complete is not called and max keeps its value.
                                if(v!=null){
                                    v.uploadFailure(0,msg);
                                }
                            }
                        });
                    }else{
                        recursiveUploadPic(index+1,templatePage,context,listener);
                    }
                }else{
                    recursiveUploadPic(index+1,templatePage,context,listener);
                }
            }else{
                recursiveUploadPic(index+1,templatePage,context,listener);
            }
        }else{
            // The end of the walk is signalled only to a non-null listener, and max is reset
            // inside this check, so with a null listener it keeps the old limit.
            if(listener!=null){
                XLabelLogUtil.e("t","上传结束");
                max = -1;
                listener.complete();
            }
        }
    }

}
