/*
 * Background element of the impact template page. It sizes an image view to the label, sets
 * isFixed and clears takePrint, and also holds page-wide print values (offsets, density, speed)
 * and an execlFile path. getJson saves these and setViewByJson restores them. The image comes from
 * a string that is loaded through Glide; clearBackground empties it and shows the default drawable
 * for the label type. getFilePath turns the string into a local path and copies asset images to a
 * temp file.
 */
package com.lanlatra.ezlabel.page.impact;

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

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;
public class XlabelBgViewImpact extends BaseControlViewImpact {

    private ImageView bg = null;
    /**
     * The image source; null before any load and empty after clearBackground. getContent returns
     * it.
     */
    private String background = null;
    private String execlFile = null;
    /**
     * Glide skips both caches, so a new file written at the same path, such as temp.png, is loaded
     * again rather than served stale.
     */
    private RequestOptions requestOptions = null;
    private float hOffset = 0;
    private float vOffset = 0;
    private int printDensity = 4;
    private int printSpeed = 0;
    private int labelType = 1;
    /**
     * Cached window y of this view; 0 means not yet measured.
     */
    private int statusH = 0;

    protected final String KEY_TEMPLATE_BG = "templateBg";
    protected final String KEY_V_OFFSET = "vOffset";
    protected final String KEY_H_OFFSET = "hOffset";
    protected final String KEY_PRINT_DENSITY = "printDensity";
    protected final String KEY_PRINT_SPEED = "printSpeed";
    protected final String KEY_EXECL_FILE_PATH = "execlFilePath";

    public XlabelBgViewImpact(TemplatePageViewImpact parent, int labelType) {
        super(parent, 1.0f);
        bg = (ImageView)findViewById(R.id.bg_content);
        this.labelType = labelType;
        // Label types 1, 2 and 3 pick a default drawable; any other value keeps whatever the
        // layout's bg_content shows.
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
    /**
     * Root and image must match in size; the cast relies on bg sitting in a RelativeLayout and
     * throws ClassCastException otherwise.
     */
    public void initBgView(int w, int h){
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
    /**
     * Resizes root and image to w by h as initBgView does, but through plain ViewGroup params.
     */
    public void changeBgView(int left, int top, int w, int h, float scale){
        ViewGroup.LayoutParams mrl = mRoot.getLayoutParams();
        mrl.width = w;
        mrl.height = h;
        mRoot.setLayoutParams(mrl);
        ViewGroup.LayoutParams lp = bg.getLayoutParams();
        lp.width = w;
        lp.height = h;
        bg.setLayoutParams(lp);
        isFixed = true;
        takePrint = false;
    }
    /**
     * Reads the view's y in the window once and caches it; before layout the value is 0, so the
     * next call measures again.
     */
    public int getStatusHeigh(){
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

    /**
     * Width and height multiplied by getFinalScale and truncated, so 400 px at scale 1.5 gives
     * 600; any exception yields 0 and 0.
     */
    public int[] getRootHeighAndWidth(){
        int[] locationC = new int[2];
        try {
            locationC[0] = (int) (getWidth() * getFinalScale());
            locationC[1] = (int) (getHeight() * getFinalScale());
        }catch (Exception e){
            locationC[0] = 0;
            locationC[1] = 0;
        }
        return locationC;
    }

    @Override
    protected AttributeModuleFragmentImpact createAttributeModule() {
        // Also stores the fragment in attributeModuleFragment, which setViewByJson and
        // showExcelAttribute read.
        return attributeModuleFragment = new AttributeBgModuleFragmentImpact();
    }

    /**
     * Empty rather than null, so getJson writes an empty templateBg; org.json's put with a null
     * value would remove the key instead.
     */
    public void clearBackground(){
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
     * No scheme uses the path part; a file URI uses its path unless it points into android_asset,
     * in which case it is copied to temp.png; a content URI queries the MediaStore DATA column.
     * Other schemes give null.
     */
    public String getFilePath(){
        Uri uri = Uri.parse(background);
        String filePath = null;
        if (uri == null)
            return filePath;
        String scheme = uri.getScheme();
        if (scheme == null)
            filePath = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            filePath = background.startsWith("file:///android_asset/") ? saveAssetToFile() : uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // Providers without a DATA column return index -1, which leaves filePath null.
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
    /**
     * True only for content: and file: strings, the same test loadBg uses to pass a Uri; asset
     * URIs count too.
     */
    public boolean isUploadFile(){
        if (background == null)
            return false;
        return background.startsWith("content:") || background.startsWith("file:");
    }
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
            Bitmap bitmap;
            try (InputStream in = getContext().getAssets().open(asset)) {
                bitmap = BitmapFactory.decodeStream(in);
            }
            // Written as PNG; the quality of 100 does not matter for this lossless format, so the
            // copy is PNG whatever the asset's format.
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            bitmap.recycle();
        }catch (Exception e){
            XLabelLogUtil.e(TAG, e.toString());
            return "";
        }
        return file != null ? file.getPath() : "";
    }

    /**
     * content: and file: strings go to Glide as a Uri; any other string is handed to Glide as is.
     */
    private void loadBg(){
        if (StringUtil.isEmpty(background))
            return;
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

    /**
     * Builds a new object each call and keeps it in saveObject; numbers are written as strings, so
     * hOffset 1.5 becomes "1.5". A null background or execlFile drops its key.
     */
    @Override
    public JSONObject getJson() {
        try {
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
        // Type code 3, written to elementType in the saved JSON.
        return 3;
    }

    /**
     * Absent keys leave current values; numeric strings such as "1.5" are converted by getDouble
     * and getInt. A JSONException stops reading at that key and skips loadBg, but the attribute
     * panel still refreshes.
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

    /**
     * The cast expects the AttributeBgModuleFragmentImpact that createAttributeModule creates;
     * before a module exists, nothing happens.
     */
    public void showExcelAttribute(boolean show){
        if (attributeModuleFragment != null) {
            ((AttributeBgModuleFragmentImpact) attributeModuleFragment).showExcelAttribute(show);
        }
    }
}
