package com.lanlatra.ezlabel.widget;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lanlatra.ezlabel.util.XLabelLogUtil;
import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.config.AttributeModuleFragment;
import com.lanlatra.ezlabel.page.add.AttributePictureModuleFragment;
import com.lanlatra.ezlabel.util.BlackWhiteTransformation;
import com.lanlatra.ezlabel.util.FlatTransformation;
import com.lanlatra.ezlabel.util.Gray256Transformation;
import com.lanlatra.ezlabel.util.ImgUtil;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.json.JSONException;
import org.json.JSONObject;
import com.lanlatra.ezlabel.config.XlabelConstant;

/**
 * 图片
 */
public class XlabelPictureView extends BaseControlView {

    private ImageView iv = null;

    /**
     * The starting values 0 and -1 never equal the defaults 3 and 125, and content.equals(null) is
     * false, so the first updateView always loads. content must be non-null by then, or the equals
     * check below throws.
     */
    private String oldContent = null;
    private int oldColorMode = 0;
    private int oldGrayValue = -1;

    private String content = null;
    private int colorMode = 3; // 颜色模式
    private int grayValue = 125; // 灰度值
    private boolean isTile = false; // 是否拉伸

    protected final String KEY_CONTENT = "content";
    protected final String KEY_COLOR_MODE = "colorMode";
    protected final String KEY_GRAY_VALUE = "grayValue";
    protected final String KEY_TILE = "tile";

    public XlabelPictureView(String content, TemplatePageView templatePageView, float zoomRatio) {
        super(templatePageView, zoomRatio);
        this.content = content; // path of images
        this.iv = (ImageView) findViewById(R.id.iv_picture);

        updateView();
    }

    /**
     * Unlike the other constructor, this one does not call updateView, so nothing is shown until
     * updateView or recoverFromJson runs.
     */
    public XlabelPictureView(String content, TemplatePageView templatePageView, float zoomRatio, boolean isTemp) {
        super(templatePageView, zoomRatio);
        this.content = content; // path of images
        this.iv = (ImageView) findViewById(R.id.iv_picture);
    }

    @Override
    public void setContent(final String content) {
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                XlabelPictureView.super.setContent(content);
                XlabelPictureView.this.content = content;
                updateView();
            }
        });
    }

    @Override
    public String getContent() {
        return this.content;
    }

    @Override
    protected AttributeModuleFragment createAttributeModule() {
        attributeModuleFragment = new AttributePictureModuleFragment();
        return attributeModuleFragment;
    }

    @Override
    protected void updateView() {
        setControlType(2);
        if (this.isTile) iv.setScaleType(ImageView.ScaleType.FIT_XY);
        else         iv.setScaleType(ImageView.ScaleType.FIT_CENTER);

        // 仅在图片或其颜色设置变化时重新加载
        if (colorMode != oldColorMode
                || grayValue != oldGrayValue
                || !content.equals(oldContent)) {

            // Glide's disk and memory caches are both bypassed, so every reload fetches and
            // transforms the image again. That is why reloading is limited to changes in the three
            // snapshot values; toggling tile alone only changes the scale type.
            RequestOptions options = new RequestOptions()
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true);

            // Only modes 3 and 4 use grayValue. Mode 1, or any value outside 1–4, loads the image
            // unchanged.
            switch (this.colorMode) {
                case 1: // colour mode, do not change
                    break;
                case 2: { // 256 gray levels mode
                    options.transform(new Gray256Transformation());
                    break;
                }
                case 3: {
                    options.transform(new BlackWhiteTransformation(this.grayValue));
                    break;
                }
                case 4: {
                    options.transform(new FlatTransformation(this.grayValue));
                    break;
                }
            }
            // The decode size is a fixed 200dp square, whatever size the control is. At density
            // 2.0 that is 400x400 px.
            int imageSize = AutoSizeUtils.dp2px(getContext(),200);
            // This prefix test must stay in step with isUploadFile.
            if (content.startsWith("content:") ||content.startsWith("file:")) {//本地
                Glide.with(getContext())
                        .load(Uri.parse(content))
                        .apply(options)
                        .override(imageSize,imageSize)
                        .into(iv);
            } else {//网络图片或离线缓存
                // A path that does not start with "http" is treated as relative to the fixed
                // server base.
                if (ImgUtil.isNetworkAvailable(getContext())) {
                    Glide.with(getContext())
                            .load(content.startsWith("http") ? content : XlabelConstant.ASSET_HOST + content)
                            .apply(options)
                            .override(imageSize,imageSize)
                            .into(iv);
                } else {
                    // Offline, the image is read only from the app's external "xlabel/label/"
                    // folder, as "<splitIMG(content)>.png". That file must already be there,
                    // because no network fallback is tried.
                    String s = getContext().getExternalFilesDir("xlabel") + "/label/" + ImgUtil.splitIMG(content) + ".png";
                    Glide.with(getContext())
                            .load(Uri.fromFile(new File(s)))
                            .apply(options)
                            .override(imageSize,imageSize)
                            .into(iv);
                }
            }
            // The snapshot is taken once the load has been started, not once it succeeds. A failed
            // load is not retried until the content, colour mode or gray value changes.
            oldColorMode = this.colorMode;
            oldGrayValue = this.grayValue;
            oldContent = content;
        }

        super.updateView();
    }

    /**
     * 是否为本地选取的图片
     */
    public boolean isUploadFile(){
        return content.startsWith("content:") || content.startsWith("file:");
    }

    public void setColorMode(final int colorMode) {
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                XlabelPictureView.this.colorMode = colorMode;

                updateView();
            }
        });
    }

    public void setGrayValue(final int value) {
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                XlabelPictureView.this.grayValue = value;
                updateView();
            }
        });
    }

    public void setTile(final boolean isTile) {
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                XlabelPictureView.this.isTile = isTile;
                updateView();
            }
        });
    }

    /**
     * 上传内容
     */
    public void setUploadContent(String content) {
        // This sets the content without the template edit wrapper and without updateView. The
        // displayed image and the snapshot stay as they were until the next updateView.
        this.content = content;
    }

    public int getColorMode() { return this.colorMode; }
    public int getGrayValue() { return this.grayValue; }
    public boolean isTile() { return this.isTile; }

    public String getFileName() {
        XLabelLogUtil.e("t", content);
        String path = getRealFilePath(Uri.parse(content));
        // If the path has no '/', lastIndexOf gives -1 and the whole path is returned.
        return path.substring(path.lastIndexOf("/") + 1);
    }
    public String getFilePath() {
        return getRealFilePath(Uri.parse(content));
    }

    public Uri getFilePathUri() {
        return Uri.parse(content);
    }

    /**
     * Returns null for a null uri, and "" when the query returns no cursor. Reading an empty
     * cursor throws, and that is also caught and turned into "".
     */
    public static String getFileFromContentUri(Context context, Uri contentUri) {
        if (contentUri == null) {
            return null;
        }
        String filePath;
        String[] filePathColumn = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME};

        ContentResolver contentResolver = context.getContentResolver();

        Cursor cursor = contentResolver.query(contentUri, filePathColumn, null,
                null, null);
        if (cursor == null) {
            return "";
        }
        cursor.moveToFirst();
        try {
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            filePath = cursor.getString(columnIndex);
        } catch (Exception e) {
            filePath = "";
        } finally {
            cursor.close();
        }

        return filePath;
    }

    /**
     * Tries the raw path for file or scheme-less uris, and the MediaStore DATA column for content
     * uris. If that is still empty, it looks for the last path segment in the public Pictures
     * folder, then falls back to the app's own Pictures folder. That last path is returned even if
     * no such file exists.
     */
    public String getRealFilePath( Uri uri ) {
        String data = null;
        if ( uri == null ) {
            return null;
        }
        String scheme = uri.getScheme();
        if ( scheme == null )
            data = uri.getPath();
        else if ( ContentResolver.SCHEME_FILE.equals( scheme ) ) {
            data = uri.getPath();
        } else if ( ContentResolver.SCHEME_CONTENT.equals( scheme ) ) {
            Cursor cursor = getContext().getContentResolver().query( uri, new String[] { MediaStore.Images.ImageColumns.DATA }, null, null, null );
            if ( null != cursor ) {
                if ( cursor.moveToFirst() ) {
                    int index = cursor.getColumnIndex( MediaStore.Images.ImageColumns.DATA );
                    if ( index > -1 ) {
                        data = cursor.getString( index );
                    }
                }
                cursor.close();
            }
        }
        if ( TextUtils.isEmpty(data) && uri != null ) {
            String uriString = uri.toString();
            String fileName = uriString.substring(uriString.lastIndexOf("/"));
            File absDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            File absFile = new File(absDir, fileName);
            if(absFile.exists()){
                data = absFile.getAbsolutePath();
            }else{
                absDir = getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                absFile = new File(absDir, fileName);
                data = absFile.getAbsolutePath();
            }
        }
        return data;
    }


    @Override
    public JSONObject getJson() {
        super.getJson();
        try {
            // Numbers and the tile flag are stored as strings. recoverFromJson reads them back
            // with getInt, which accepts numeric strings.
            saveObject.put(KEY_CONTENT, this.content);
            saveObject.put(KEY_COLOR_MODE, String.valueOf(this.colorMode));
            saveObject.put(KEY_GRAY_VALUE, String.valueOf(this.grayValue));
            saveObject.put(KEY_TILE, String.valueOf(this.isTile));
        } catch (JSONException e) {
            XLabelLogUtil.e(TAG, e.toString());
        }
        return saveObject;
    }

    @Override
    public void recoverFromJson(JSONObject jsonObject) {
        super.recoverFromJson(jsonObject);
        try {
            // If a key is missing, reading stops there. Fields already read keep their new values,
            // and later ones keep their old values. updateView still runs afterwards.
            content = jsonObject.getString(KEY_CONTENT);
            colorMode = jsonObject.getInt(KEY_COLOR_MODE);
            grayValue = jsonObject.getInt(KEY_GRAY_VALUE);
            isTile = getObjectBoolean(jsonObject, KEY_TILE);
        } catch (JSONException e) {
            XLabelLogUtil.e(TAG, e.toString());
        }
        updateView();
        if (attributeModuleFragment != null)
            attributeModuleFragment.refreshAttribute();
    }

    /**
     * 从网络地址读取图片
     */
    public Bitmap GetImageInputStream(String imageurl) {
        // This is a blocking network call, so it cannot run on the main thread. It returns null on
        // any failure. Only a 6 s connect timeout is set; reads have no timeout.
        Bitmap bitmap = null;
        InputStream inStream = null;
        try {
            URL url = new URL(imageurl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(6000);
            connection.setDoInput(true);
            connection.setUseCaches(false);
            inStream = connection.getInputStream();
            //通过输入流获得图片数据
            bitmap = BitmapFactory.decodeStream(inStream);
            inStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    @Override
    protected int layoutId() {
        return R.layout.xlabel_picture_view;
    }

    @Override
    protected int defaultWidth() {
        return 300;
    }

    @Override
    protected int defaultHeight() {
        return 300;
    }

    @Override
    protected int elementType() {
        return 6;
    }
}
