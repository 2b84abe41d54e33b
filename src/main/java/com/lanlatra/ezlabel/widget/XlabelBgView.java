/*
 * Backs a label template with an ImageView showing either a built-in drawable picked by labelType
 * or a user image loaded with Glide. The same element also stores template-wide print settings
 * (offsets, density, speed) and an Excel file path. setBackground and setViewByJson store the
 * path, and loadBg displays it. getJson writes these values into a new JSON object. getFilePath
 * and saveAssetToFile turn the background URI into a local file. Layout helpers size the root and
 * image and report window position and scaled size. The Excel page range comes from the
 * AttributeBgModuleFragment panel, which must already exist.
 */
package com.lanlatra.ezlabel.widget;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lanlatra.ezlabel.util.XLabelLogUtil;
import com.library.base.util.StringUtil;
import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.config.AttributeModuleFragment;
import com.lanlatra.ezlabel.page.add.AttributeBgModuleFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class XlabelBgView extends BaseControlView {

    private ImageView bg = null;
    private String background = null;
    private String execlFile = null;
    /**
     * No animation and no disk or memory cache, so every load reads the source again instead of
     * reusing an earlier decode of the same path.
     */
    private RequestOptions requestOptions = null;
    private float hOffset = 0;
    private float vOffset = 0;
    /**
     * These print settings are only kept here and carried through getJson and setViewByJson;
     * labelType is not saved.
     */
    private int printDensity = 4;
    private int printSpeed = 0;
    private int labelType = 1;

    //实际显示的顶部高度
    private int statusH = 0;

    protected final String KEY_TEMPLATE_BG = "templateBg";
    protected final String KEY_V_OFFSET = "vOffset";
    protected final String KEY_H_OFFSET = "hOffset";
    protected final String KEY_PRINT_DENSITY = "printDensity";
    protected final String KEY_PRINT_SPEED = "printSpeed";
    protected final String KEY_EXECL_FILE_PATH = "execlFilePath";

    public XlabelBgView(TemplatePageView parent, float scale, int labelType) {
        super(parent, scale);
        bg = (ImageView)findViewById(R.id.bg_content);
        this.labelType = labelType;
        // labelType 1, 2 or 3 picks the default drawable; any other value leaves whatever image
        // the layout set.
        switch (labelType) {
            case 1:
                bg.setImageResource(R.drawable.bg_default_label_background);
                break;
            case 2:
                bg.setImageResource(R.drawable.bg_default_label_background_r);
                break;
            case 3:
                bg.setImageResource(R.drawable.bg_default_label_background_cir);
                break;
        }
        requestOptions = new RequestOptions().dontAnimate().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true);
    }

    public float getScale(){
        return getFinalScale();
    }

    @Override
    public String getContent() {
        return background;
    }

    @Override
    protected int defaultWidth() {
        return 0;
    }

    @Override
    protected int defaultHeight() {
        return 0;
    }

    @Override
    protected int layoutId() {
        return R.layout.xlabel_bg_view;
    }

    @Override
    protected void updateView() {
        setControlType(1);
        super.updateView();
    }

    public void initBgView(int w, int h){
        // Gives the root and the image the same w by h, so the image fills the element. The cast
        // needs bg's parent to be a RelativeLayout.
        ViewGroup.LayoutParams mrl = mRoot.getLayoutParams();
        mrl.width = w;
        mrl.height = h;
        mRoot.setLayoutParams(mrl);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) bg.getLayoutParams();
        lp.width = w;
        lp.height = h;
        bg.setLayoutParams(lp);
        isFixed = true;
        takePrint = false;
    }

    public void changeBgView(int left, int top, int w, int h, float scale){
        ViewGroup.LayoutParams mrl = mRoot.getLayoutParams();
        mrl.width = w;
        mrl.height = h;
        mRoot.setLayoutParams(mrl);
        // Does the same sizing as initBgView, but uses plain ViewGroup.LayoutParams, so it works
        // whatever layout bg's parent uses.
        ViewGroup.LayoutParams lp = bg.getLayoutParams();
        lp.width = w;
        lp.height = h;
        bg.setLayoutParams(lp);
        isFixed = true;
        takePrint = false;
    }
    /**
     * 获取顶部导航栏高度
     */
    public int getStatusHeigh(){
        // Cached only once nonzero: before layout, or when the view sits at window y 0, the
        // location is measured again on each call.
        if(statusH == 0){
            int[] locationB = new int[2];
            getLocationInWindow(locationB);
            statusH = locationB[1];
        }
        return statusH;
    }

    public int[] getRootLocation(){
        int[] locationC = new int[2];
        mRoot.getLocationInWindow(locationC);
        return locationC;
    }

    public int[] getRootHeighAndWidth(){
        int[] locationC = new int[2];
        try {
            // Scales the view size by the final scale, so a 400 by 300 view at scale 0.5 gives 200
            // by 150; any exception yields 0 by 0.
            locationC[0] = (int) (getWidth() * getFinalScale());
            locationC[1] = (int) (getHeight() * getFinalScale());
        }catch (Exception e){
            locationC[0] = 0;
            locationC[1] = 0;
        }
        return locationC;
    }

    @Override
    protected AttributeModuleFragment createAttributeModule() {
        return attributeModuleFragment = new AttributeBgModuleFragment();
    }

    public void clearBackground(){
        // An empty path makes loadBg return early, getContent return "", and isUploadFile return
        // false.
        background = "";
        switch (labelType) {
            case 1:
                bg.setImageResource(R.drawable.bg_default_label_background);
                break;
            case 2:
                bg.setImageResource(R.drawable.bg_default_label_background_r);
                break;
            case 3:
                bg.setImageResource(R.drawable.bg_default_label_background_cir);
                break;
        }
    }

    public void setBackground(String path){
        background = path;
        loadBg();
    }

    public void setExeclFile(String execlFile){
        this.execlFile = execlFile;
    }

    public String getExeclFile(){
        return execlFile;
    }

    /**
     * Resolves background to a local file path. No scheme returns the path itself. file: returns
     * its path, or goes through saveAssetToFile for android_asset paths. content: reads the
     * MediaStore DATA column. Any other scheme returns null.
     */
    public String getFilePath(){
        // For example, "/sdcard/a.png" has no scheme and is returned as is, while a content: URI
        // is resolved by querying the MediaStore DATA column, with the cursor closed after the
        // read.
        Uri uri = Uri.parse(background);
        String filePath = null;
        if (uri == null)
            return filePath;
        String scheme = uri.getScheme();
        if (scheme == null)
            filePath = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            // Asset URIs have no real filesystem path, so the asset is first copied to a cache
            // file.
            filePath = background.startsWith("file:///android_asset/") ? saveAssetToFile() : uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = getContext().getContentResolver().query(uri, new String[] { MediaStore.Images.ImageColumns.DATA }, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (columnIndex > -1) {
                        filePath = cursor.getString(columnIndex);
                    }
                }
                cursor.close();
            }
        }
        return filePath;
    }

    public float gethOffset() {
        return hOffset;
    }

    public void sethOffset(float hOffset) {
        this.hOffset = hOffset;
    }

    public float getvOffset() {
        return vOffset;
    }

    public void setvOffset(float vOffset) {
        this.vOffset = vOffset;
    }

    public int getPrintDensity() {
        return printDensity;
    }

    public void setPrintDensity(int printDensity) {
        this.printDensity = printDensity;
    }

    public int getPrintSpeed() {
        return printSpeed;
    }

    public void setPrintSpeed(int printSpeed) {
        this.printSpeed = printSpeed;
    }

    public boolean isUploadFile(){
        if (background == null)
            return false;
        return background.startsWith("content:") || background.startsWith("file:");
    }

    /**
     * Writes to externalCacheDir/temp/temp.png, overwriting that same file on every call, so an
     * earlier returned path then holds the newest asset. mkdir creates only the last directory
     * level.
     */
    public String saveAssetToFile(){
        File file = null;
        String asset = null;
        if (background.startsWith("file:///android_asset/"))
            asset = background.replace("file:///android_asset/", "");
        String rootPath = getContext().getExternalCacheDir()+"/temp/";
        try{
            File dir = new File(rootPath);
            if (!dir.exists())
                dir.mkdir();
            file = new File(rootPath, "temp.png");
            if (!file.exists())
                file.createNewFile();
            try (InputStream in = getContext().getAssets().open(asset);
                 FileOutputStream out = new FileOutputStream(file)) {
                // A stream that is not an image makes decodeStream return null, and the compress
                // call then throws; the catch below turns this into the empty-string result.
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
                bitmap.recycle();
            }
        }catch (Exception e){
            XLabelLogUtil.e(TAG, e.toString());
            file = null;
        }
        // The temp.png path is returned only when decoding and writing succeeded; otherwise an
        // empty string is returned.
        return file != null ? file.getPath() : "";
    }

    private void loadBg(){
        if (StringUtil.isEmpty(background))
            return;
        // content: and file: paths are parsed to a Uri; any other string goes to Glide as a plain
        // path or URL.
        if (background.startsWith("content:") || background.startsWith("file:"))
            Glide.with(getContext())
                    .load(Uri.parse(background))
                    .apply(requestOptions)
                    .into(bg);
        else
            Glide.with(getContext())
                    .load(background)
                    .apply(requestOptions)
                    .into(bg);
    }

    @Override
    public JSONObject getJson() {
        try {
            // Starts a new object and does not call super, so only the keys below are saved;
            // numbers are stored as strings, which setViewByJson's getDouble and getInt parse
            // back.
            saveObject = new JSONObject();
            saveObject.put(KEY_TEMPLATE_BG, background);
            saveObject.put("elementType", String.valueOf(this.elementType()));
            saveObject.put(KEY_H_OFFSET, String.valueOf(hOffset));
            saveObject.put(KEY_V_OFFSET, String.valueOf(vOffset));
            saveObject.put(KEY_PRINT_DENSITY, String.valueOf(printDensity));
            saveObject.put(KEY_PRINT_SPEED, String.valueOf(printSpeed));
            saveObject.put(KEY_EXECL_FILE_PATH, execlFile);
        } catch (JSONException e) {
            XLabelLogUtil.e(TAG, e.toString());
        }
        return saveObject;
    }

    @Override
    protected int elementType() {
        return 3;
    }

    /**
     * Every key is optional and keeps the current value when absent. loadBg runs only if no read
     * throws, but the panel refresh always runs.
     */
    public void setViewByJson(JSONObject jsonObject){
        try {
            if (jsonObject.has(KEY_TEMPLATE_BG))
                background = jsonObject.getString(KEY_TEMPLATE_BG);
            if (jsonObject.has(KEY_H_OFFSET))
                hOffset = (float) jsonObject.getDouble(KEY_H_OFFSET);
            if (jsonObject.has(KEY_V_OFFSET))
                vOffset = (float) jsonObject.getDouble(KEY_V_OFFSET);
            if (jsonObject.has(KEY_PRINT_DENSITY))
                printDensity = jsonObject.getInt(KEY_PRINT_DENSITY);
            if (jsonObject.has(KEY_PRINT_SPEED))
                printSpeed = jsonObject.getInt(KEY_PRINT_SPEED);
            if (jsonObject.has(KEY_EXECL_FILE_PATH)) {
                execlFile = jsonObject.getString(KEY_EXECL_FILE_PATH);
            }
            loadBg();
        } catch (JSONException e) {
            XLabelLogUtil.e(TAG, e.toString());
        }
        if (attributeModuleFragment != null){
            attributeModuleFragment.refreshAttribute();
        }
    }

    public void showExcelAttribute(boolean show){
        if (attributeModuleFragment != null) {
            ((AttributeBgModuleFragment) attributeModuleFragment).showExcelAttribute(show);
        }
    }

    public int getExcelPageStart(){
        // Casts the panel without a null check, so it needs createAttributeModule to have run
        // first; showExcelAttribute above checks for null instead.
        return ((AttributeBgModuleFragment) attributeModuleFragment).getExcelPageStart();
    }

    public int getExcelPageEnd(){
        return ((AttributeBgModuleFragment) attributeModuleFragment).getExcelPageEnd();
    }
}
