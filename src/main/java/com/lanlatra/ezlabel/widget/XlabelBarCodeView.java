/*
 * Shows and edits one barcode element of a label template by forwarding every attribute to the
 * child BaseBarcodeView bbv, which holds all of the barcode's visual state. Public setters wrap
 * each change in runWithTemplateEdit, and the getters read straight back from bbv. Content is
 * stored twice: the base class keeps the bare value, and bbv gets it wrapped with the inherited
 * prefix and suffix, which getContent strips off again. getJson adds bbv's state and the
 * data-source fields to the base class's saveObject as strings. recoverFromJson reads them back
 * through setInit, then calls updateView and refreshes the attribute panel.
 */
package com.lanlatra.ezlabel.widget;

import com.lanlatra.ezlabel.util.XLabelLogUtil;
import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.config.AttributeModuleFragment;
import com.lanlatra.ezlabel.page.add.AttributeBarcodeModuleFragment;

import org.json.JSONException;
import org.json.JSONObject;

public class XlabelBarCodeView extends IDTControlView{

    /**
     * Taken from R.id.iv_barcode in every constructor, so the getters below depend on the inflated
     * layout containing that view.
     */
    private BaseBarcodeView bbv = null;

    /**
     * getJson writes all of these values as strings, while recoverFromJson reads the numeric ones
     * with getInt, which org.json parses from numeric strings.
     */
    protected final String KEY_INPUTDATATYPE = "inputDataType";
    protected final String KEY_TRANSMUTATION_VALUE = "transmutationValue";
    protected final String KEY_EXCEL_KEY = "excelKey";
    protected final String KEY_CONTENT = "content";
    protected final String KEY_FONTTYPE = "fontType";
    protected final String KEY_TEXTSIZE = "textSize";

    protected final String KEY_HORIZONTALALIGNMENT = "horizontalAlignment";
    protected final String KEY_BOLD = "bold";
    protected final String KEY_ITALIC = "italic";
    protected final String KEY_UNDERLINE = "underline";
    protected final String KEY_STRIKETHROUGH = "strikethrough";
    protected final String KEY_SHOW_TEXT = "showText";
    protected final String KEY_BARCODE_TYPE = "barcodeType";

    /**
     * Written as an int from getExcelPosition; when the key is absent, recoverFromJson's optInt
     * falls back to 0.
     */
    protected final String EXCEL_POS = "excelPos";

    public XlabelBarCodeView(TemplatePageView parent, float scale) {
        super(parent, scale);
        bbv = (BaseBarcodeView)findViewById(R.id.iv_barcode);
        // Alignment 1 is applied before updateView, so the first refresh already uses it.
        bbv.setAlignment(1);
        updateView();
    }

    /**
     * Unlike the other constructors, this one calls the two-argument setAlignment(1, false) and
     * does not call updateView; recoverFromJson calls updateView itself at its end.
     */
    public XlabelBarCodeView(TemplatePageView parent, float scale, boolean unpdat) {
        super(parent, scale);
        bbv = (BaseBarcodeView)findViewById(R.id.iv_barcode);
        bbv.setAlignment(1,false);
    }

    public XlabelBarCodeView(TemplatePageView parent, String content, float scale) {
        super(parent, scale);
        bbv = (BaseBarcodeView)findViewById(R.id.iv_barcode);
        // The given text goes to bbv as is, with no prefix or suffix, and is not stored in the
        // base class.
        bbv.setContent(content);
        bbv.setAlignment(1);
        updateView();
    }

    @Override
    protected void setControlViewContent(String s) {
        // Updates the base content and bbv directly with the same bare string, outside
        // runWithTemplateEdit and without prefix or suffix.
        super.setContent(s);
        bbv.setContent(s);
    }

    @Override
    public String getControlViewContent() {
        return bbv.getContent();
    }

    @Override
    public void setContent(final String content) {
        runWithTemplateEdit(new TemplateEditTask(){

            @Override
            public void run() {
                XlabelBarCodeView.super.setContent(content);
                // The base class keeps the bare value while bbv shows it wrapped: prefix "A",
                // content "123" and suffix "Z" put "A123Z" on the barcode.
                bbv.setContent(prefix+content+suffix);
            }
        });
    }

    public String getPrefix() {
        return prefix;
    }

    public String getSuffix() {
        return suffix;
    }

    @Override
    public String getContent(){
        return getRealContent();
    }

    /**
     * Removes every occurrence of prefix and suffix from bbv's text, so "A123Z" becomes "123Z" and
     * then "123". If anything throws, such as a null prefix or suffix passed to replace, the fixed
     * string 12345678 is returned.
     */
    public String getRealContent(){
        try {
            String allcont = bbv.getContent();
            return allcont.replace(prefix,"").replace(suffix,"");
        }catch (Exception e){
            e.printStackTrace();
        }
        return "12345678";
    }

    @Override
    protected int defaultWidth(){
        return 500;
    }

    @Override
    protected int defaultHeight(){
        return 300;
    }

    @Override
    protected int layoutId() {
        return R.layout.xlabel_barcode_view;
    }

    @Override
    protected AttributeModuleFragment createAttributeModule() {
        return attributeModuleFragment = new AttributeBarcodeModuleFragment();
    }

    @Override
    protected void updateView() {
        // The control type is set before the base update runs; 2 matches the value returned by
        // elementType.
        setControlType(2);
        super.updateView();
    }

    @Override
    protected int elementType() {
        return 2;
    }

    /**
     * This setter and the ones below pass the value unchanged to bbv inside runWithTemplateEdit,
     * so the base class handles each one as a template edit.
     */
    public void setShowText(final int showText) {
        runWithTemplateEdit(new TemplateEditTask(){

            @Override
            public void run() {
                bbv.setShowText(showText);
            }
        });
    }

    public void setFontType(final int fontType) {
        runWithTemplateEdit(new TemplateEditTask(){

            @Override
            public void run() {
                bbv.setFontType(fontType);
            }
        });
    }

    public void setHorizontalAlignment(final boolean horizontalAlignment) {
        runWithTemplateEdit(new TemplateEditTask(){

            @Override
            public void run() {
                bbv.setHorizontalAlignment(horizontalAlignment);
            }
        });
    }

    /**
     * Takes an int code, while setHorizontalAlignment takes a boolean; the two are sent to bbv
     * separately and saved under different state.
     */
    public void setAlignment(final int horizontalAlignment) {
        runWithTemplateEdit(new TemplateEditTask(){

            @Override
            public void run() {
                bbv.setAlignment(horizontalAlignment);
            }
        });
    }

    public void setBold(final boolean bold) {
        runWithTemplateEdit(new TemplateEditTask(){

            @Override
            public void run() {
                bbv.setBold(bold);
            }
        });
    }

    public void setItalic(final boolean italic) {
        runWithTemplateEdit(new TemplateEditTask(){

            @Override
            public void run() {
                bbv.setItalic(italic);
            }
        });
    }

    public void setUnderline(final boolean underline) {
        runWithTemplateEdit(new TemplateEditTask(){

            @Override
            public void run() {
                bbv.setUnderline(underline);
            }
        });
    }

    public void setStrikethrough(final boolean strikethrough) {
        runWithTemplateEdit(new TemplateEditTask(){

            @Override
            public void run() {
                bbv.setStrikethrough(strikethrough);
            }
        });
    }

    @Override
    public void setTextSize(final float textSize) {
        runWithTemplateEdit(new TemplateEditTask(){

            @Override
            public void run() {
                bbv.setTextSize(textSize);
            }
        });
    }

    public void setBarcodeType(final int barcodeType) {
        runWithTemplateEdit(new TemplateEditTask(){

            @Override
            public void run() {
                bbv.setBarcodeType(barcodeType);
            }
        });
    }

    public int getShowText(){
        return bbv.getShowText();
    }

    public int getFontType(){
        return bbv.getFontType();
    }

    @Override
    public int getAlignment(){
        return bbv.getAlignment();
    }

    public boolean isHorizontalAlignment(){
        return bbv.isHorizontalAlignment();
    }

    public boolean isBold(){
        return bbv.isBold();
    }

    public boolean isItalic(){
        return bbv.isItalic();
    }

    public boolean isUnderline(){
        return bbv.isUnderline();
    }

    public boolean isStrikethrough(){
        return bbv.isStrikethrough();
    }

    @Override
    public float getTextSize(){
        return bbv.getTextSize();
    }

    public int getBarcodeType(){
        return bbv.getBarcodeType();
    }

    @Override
    public JSONObject getJson() {
        // The base call fills saveObject first, and the barcode keys are added to that same
        // object, so the base call has to come first.
        super.getJson();
        try {
            saveObject.put(KEY_INPUTDATATYPE, String.valueOf(inputDataType));
            saveObject.put(KEY_TRANSMUTATION_VALUE, String.valueOf(transmutationValue));
            saveObject.put(KEY_EXCEL_KEY, excelKey);
            // Saves bbv's full text including prefix and suffix, not the stripped value that
            // getContent returns.
            saveObject.put(KEY_CONTENT, bbv.getContent());
            saveObject.put(KEY_FONTTYPE, String.valueOf(bbv.getFontType()));
            saveObject.put(KEY_TEXTSIZE, String.valueOf(bbv.getTextSize()));
            saveObject.put(KEY_SHOW_TEXT, String.valueOf(bbv.getShowText()));
            saveObject.put(KEY_BARCODE_TYPE, String.valueOf(bbv.getBarcodeType()));

            saveObject.put(KEY_HORIZONTALALIGNMENT, String.valueOf(bbv.isHorizontalAlignment()));
            saveObject.put(KEY_BOLD, String.valueOf(bbv.isBold()));
            saveObject.put(KEY_ITALIC, String.valueOf(bbv.isItalic()));
            saveObject.put(KEY_UNDERLINE, String.valueOf(bbv.isUnderline()));
            saveObject.put(KEY_STRIKETHROUGH, String.valueOf(bbv.isStrikethrough()));
            saveObject.put(EXCEL_POS, getExcelPosition());

        } catch (JSONException e) {
            // A failed put is only logged, so the object may come back with some keys missing.
            XLabelLogUtil.e(TAG, e.toString());
        }
        return saveObject;
    }

    @Override
    public void recoverFromJson(JSONObject json) {
        // The base fields are restored first. A missing inputDataType, transmutationValue or
        // barcode key throws and skips setInit and setExcelPosition, but updateView and the panel
        // refresh still run.
        super.recoverFromJson(json);
        try {
            inputDataType = json.getInt(KEY_INPUTDATATYPE);
            transmutationValue = json.getInt(KEY_TRANSMUTATION_VALUE);
            if (json.has(KEY_EXCEL_KEY)){
                excelKey = json.getString(KEY_EXCEL_KEY);
            }
            // Content goes back exactly as saved, with prefix and suffix included. Text size falls
            // back to bbv's current size when it is absent.
            bbv.setInit(json.getString(KEY_CONTENT),
                    json.getInt(KEY_FONTTYPE),
                    json.getInt(KEY_BARCODE_TYPE),
                    json.getInt(KEY_SHOW_TEXT),
                    getObjectFloat(json, KEY_TEXTSIZE, bbv.getTextSize()),
                    getObjectBoolean(json, KEY_HORIZONTALALIGNMENT),
                    getObjectBoolean(json, KEY_BOLD),
                    getObjectBoolean(json, KEY_ITALIC),
                    getObjectBoolean(json, KEY_UNDERLINE),
                    getObjectBoolean(json, KEY_STRIKETHROUGH));
            setExcelPosition(json.optInt(EXCEL_POS,0));
        } catch (JSONException e) {
            XLabelLogUtil.e(TAG, e.toString());
        }
        // Runs after restoring in every case, because the constructor with the boolean flag skips
        // it.
        updateView();
        if (attributeModuleFragment != null){
            attributeModuleFragment.refreshAttribute();
        }
    }
}
