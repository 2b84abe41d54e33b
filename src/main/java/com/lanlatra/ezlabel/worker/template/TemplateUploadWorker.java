/*
 * Sends a label template to the server and uploads the images placed on a template page. upload
 * posts the template's settings and its element array, choosing between an update call and an add
 * call, and reports the result to v. uploadAllPic walks the page's children by index on a new
 * thread. Each picture or background that needs uploading goes to OSS one at a time, and the
 * returned URL is written back into that view. Once the index passes max, the listener's complete
 * is called.
 */
package com.lanlatra.ezlabel.worker.template;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import com.lanlatra.ezlabel.util.XLabelLogUtil;
import com.library.base.util.http.Http;
import com.lanlatra.ezlabel.api.CommonApi;
import com.lanlatra.ezlabel.api.TemplateApi;
import com.lanlatra.ezlabel.bean.TemplateConfigBean;
import com.lanlatra.ezlabel.config.DefaultCallBack;
import com.lanlatra.ezlabel.config.DefaultResult;
import com.lanlatra.ezlabel.download.MyAsyncTask;
import com.lanlatra.ezlabel.function.utils.fileUriUtils;
import com.lanlatra.ezlabel.listenner.OssTaskCallBack;
import com.lanlatra.ezlabel.listenner.UploadAllPictureListener;
import com.lanlatra.ezlabel.util.ImgUtil;
import com.lanlatra.ezlabel.util.OssUtil;
import com.lanlatra.ezlabel.widget.BaseControlView;
import com.lanlatra.ezlabel.widget.TemplatePageView;
import com.lanlatra.ezlabel.widget.XlabelBgView;
import com.lanlatra.ezlabel.widget.XlabelPictureView;

import org.json.JSONArray;

public class TemplateUploadWorker extends TemplateUploadV2P.Presenter {
    private final String TAG = getClass().getName();
    private CommonApi commonApi = Http.createApi(CommonApi.class);
    private TemplateApi templateApi = Http.createApi(TemplateApi.class);
    /**
     * Highest child index for the current picture walk. uploadAllPic sets it from the page's child
     * count, and a completed walk with a listener puts it back to -1.
     */
    private int max = -1;

    @Override
    public void upload(TemplateConfigBean bean, String content, JSONArray array, boolean whetherUpdate) {
        // true calls updateTemplete with the bean's templateId as a string; false calls
        // addTemplete, which takes no id. Both pass the element array as JSON text, labelGap as a
        // string and a fixed false.
        if (whetherUpdate) {
            templateApi.updateTemplete(bean.getName(), bean.getTemplateId() + "", content, bean.getGap(),
                    bean.getHeight(), bean.getWidth(), bean.getPrintDirection(), bean.getPaperType(), bean.getMachineType(), array.toString(),
                    bean.getBlackLabelGap(), bean.getBlackLabelOffset(), bean.getCutAfterPrint(), bean.getLabelNum(), bean.getLabelGap() + "",
                    bean.getGroupId(), false, bean.getMultiLabelType(),
                    bean.getPaperTearType(), bean.getLabelType()).enqueue(new DefaultCallBack<DefaultResult>() {
                @Override
                public void success(DefaultResult result) {
                    XLabelLogUtil.e(TAG, "添加模板成功");
                    if (v != null) {
                        v.uploadSuccess();
                    }
                }

                @Override
                public void fail(String code, String msg) {
                    XLabelLogUtil.e(TAG, "添加模板失败");
                    if (v != null) {
                        // Only server code "5001" is passed on as 5001. Any other code, null
                        // included, becomes 0, and the server message is replaced by an empty
                        // string.
                        if ("5001".equals(code)) {
                            v.uploadFailure(5001, "");
                        } else {
                            v.uploadFailure(0, "");
                        }
                    }
                }
            });

        } else {
            templateApi.addTemplete(bean.getName(), content, bean.getGap(),
                    bean.getHeight(), bean.getWidth(), bean.getPrintDirection(), bean.getPaperType(),
                    bean.getMachineType(), array.toString(), bean.getBlackLabelGap(), bean.getBlackLabelOffset(),
                    bean.getCutAfterPrint(), bean.getLabelNum(), bean.getLabelGap()+"",
                    bean.getGroupId(), false, bean.getMultiLabelType(),
                    bean.getPaperTearType(), bean.getLabelType())
                    .enqueue(new DefaultCallBack<DefaultResult>() {
                @Override
                public void success(DefaultResult result) {
                    XLabelLogUtil.e(TAG, "添加模板成功");
                    if (v != null) {
                        v.uploadSuccess();
                    }
                }

                @Override
                public void fail(String code, String msg) {
                    XLabelLogUtil.e(TAG, "添加模板失败");
                    if (v != null) {
                        // Same code mapping as in the update branch.
                        if ("5001".equals(code)) {
                            v.uploadFailure(5001, "");
                        } else {
                            v.uploadFailure(0, "");
                        }

                    }
                }
            });
        }
    }

    @Override
    public void uploadAllPic(final TemplatePageView templatePageView, final UploadAllPictureListener listener) {

    }

    @Override
    public void uploadAllPic(TemplatePageView templatePageView, Context context, UploadAllPictureListener listener) {
        // With 3 children, max is 2, so indices 0 to 2 are visited and index 3 ends the walk. A
        // page with no children gives max -1 and completes at once.
        max = templatePageView.getChildCount() - 1;
        // The walk runs on a new thread. An exception that reaches run is only printed, so the
        // listener gets no complete call in that case.
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    recursiveUploadPic(0, templatePageView, context, listener);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        thread.start();
    }

    /**
     * Handles one index and then moves on. Views that need no upload advance at once to index + 1,
     * while uploading views advance only from the OSS success callback, so uploads go out one at a
     * time in index order. A failed upload reports to v and starts no further step, so that walk
     * never reaches complete.
     */
    private void recursiveUploadPic(final int index, final TemplatePageView templatePageView, final Context context, final UploadAllPictureListener listener) {
        if (index <= max) {
            final BaseControlView baseControlView = templatePageView.getUploadPictureView(index);
            // A null view, or one that is neither a picture nor a background, is skipped by moving
            // to the next index.
            if (baseControlView != null) {
                if (baseControlView instanceof XlabelPictureView) {
                    final XlabelPictureView xlabelPictureView = (XlabelPictureView) baseControlView;
                    if (xlabelPictureView.isUploadFile()) {
                        Uri pathUri = xlabelPictureView.getFilePathUri();
                        String uriScheme = pathUri.getScheme();
                        String filePath;
                        // On API level 30 and above, a content URI is turned into a file path
                        // through fileUriUtils. Other schemes and older versions use the path the
                        // view already holds.
                        if (Build.VERSION.SDK_INT >= 30 && "content".equals(uriScheme)) {
                            filePath = fileUriUtils.uriToFileApiQ(context, pathUri);
                        } else {
                            filePath = xlabelPictureView.getFilePath();
                        }

                        OssUtil.getInstance().upLoadImg(filePath, new OssTaskCallBack() {
                            @Override
                            public void onSuccess(String serverUrl) {
                                xlabelPictureView.setUploadContent(serverUrl);
                                // The next index runs before the local-copy check below. If every
                                // remaining view needs no upload, complete is called before that
                                // check.
                                recursiveUploadPic(index + 1, templatePageView, context, listener);

                                //本地没有该图片时触发下载
                                String saveImgPath = context.getExternalFilesDir("xlabel") + "/label/";
                                // The expected local copy is the "xlabel" external files dir +
                                // "/label/" + splitIMG(serverUrl) + ".png". A download starts only
                                // when the network is up and that file is absent.
                                if (ImgUtil.isNetworkAvailable(context)) {
                                    String img = ImgUtil.splitIMG(serverUrl);
                                    if (!ImgUtil.fileIsExists(saveImgPath + img + ".png")) {
                                        MyAsyncTask myAsyncTask = new MyAsyncTask(context, serverUrl);
                                        myAsyncTask.execute(serverUrl);
                                    }
                                }
                            }

                            @Override
                            public void onFail(String errMsg) {
                                // Reports code 0 and keeps the OSS error text, unlike the template
                                // upload path.
                                if (v != null) v.uploadFailure(0, errMsg);
                            }
                        });
                    } else {
                        recursiveUploadPic(index + 1, templatePageView, context, listener);
                    }
                } else if (baseControlView instanceof XlabelBgView) {
                    final XlabelBgView xlabelBgView = (XlabelBgView) baseControlView;
                    if (xlabelBgView.isUploadFile()) {
                        OssUtil.getInstance().upLoadImg(xlabelBgView.getFilePath(), new OssTaskCallBack() {
                            @Override
                            public void onSuccess(String serverUrl) {
                                // Background views store the URL through setBackground, and no
                                // local copy is fetched for them.
                                xlabelBgView.setBackground(serverUrl);
                                recursiveUploadPic(index + 1, templatePageView, context, listener);
                            }

                            @Override
                            public void onFail(String errMsg) {
                                if (v != null) v.uploadFailure(0, errMsg);
                            }
                        });
                    } else {
                        recursiveUploadPic(index + 1, templatePageView, context, listener);
                    }
                } else {
                    recursiveUploadPic(index + 1, templatePageView, context, listener);
                }
            } else {
                recursiveUploadPic(index + 1, templatePageView, context, listener);
            }
        } else {
            // complete is called and max is reset only when a listener was given. With a null
            // listener, max keeps its last value.
            if (listener != null) {
                XLabelLogUtil.e("t", "上传结束");
                max = -1;
                listener.complete();
            }

        }

    }
}
