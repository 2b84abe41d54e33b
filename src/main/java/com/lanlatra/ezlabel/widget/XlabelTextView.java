/*
 * A label-template text element that keeps its text and styling in a BaseTextView (btv) taken from
 * its layout and forwards content, spacing, font and decoration settings to it. Most setters wrap
 * their change in a TemplateEditTask passed to runWithTemplateEdit and then call updateView.
 * updateView chooses btv's layout height and the control type from automaticHeightCalculation
 * before the superclass update runs. getJson adds these values, mostly as strings, to the
 * inherited saveObject, and recoverFromJson reads them back into btv in one setInit call. The
 * isIncrease flag, set only by one constructor, selects the serial-number attribute fragment.
 */
package com.lanlatra.ezlabel.widget;

import android.text.StaticLayout;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import com.lanlatra.ezlabel.util.XLabelLogUtil;
import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.config.AttributeModuleFragment;
import com.lanlatra.ezlabel.page.add.AttributeSerialTextModuleFragment;
import com.lanlatra.ezlabel.page.add.AttributeTextModuleFragment;
import com.lanlatra.ezlabel.util.ConvertUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class XlabelTextView extends IDTControlView {
    private BaseTextView btv = null;
    /**
     * Starts at -1 until setLineSpaceMM stores a value; getJson does not write it, so it does not
     * survive a save and restore.
     */
    private float lineSpaceMM = -1;
    private boolean isIncrease = false; // 用来标记是否是递进打印 ， false不是递进打印
    /**
     * With the default true, the updateView call in each constructor gives btv WRAP_CONTENT height
     * and control type 3.
     */
    private boolean automaticHeightCalculation = true;
    /**
     * Written only in recoverFromJson, from the same JSON key as transmutationValue.
     */
    private int transmutationValueCode = 1;
    private String contextCode = "";

    public XlabelTextView(TemplatePageView templatePageView, float scaling) {
        super(templatePageView, scaling);
        // btv must be assigned before updateView, because updateView reads btv's layout params.
        btv = findViewById(R.id.btv_content);
        btv.updateTextPaint();
        updateView();
    }

    public XlabelTextView(TemplatePageView templatePageView, float scaling, boolean isIncrease) {
        super(templatePageView, scaling);
        this.isIncrease = isIncrease;
        btv = findViewById(R.id.btv_content);
        // Serial setup: input data type 2, default content "0" and transmutation value 1 are
        // applied before the first updateView.
        setInputDataType(2);
        btv.setDefaultContent("0");
        setTransmutationValue(1);
        updateView();
    }

    public XlabelTextView(TemplatePageView templatePageView, Boolean isMain, float scaling) {
        super(templatePageView, scaling);
        btv = findViewById(R.id.btv_content);
        updateView();
    }

    public XlabelTextView(TemplatePageView templatePageView, String content, float scaling) {
        super(templatePageView, scaling);
        btv = findViewById(R.id.btv_content);
        btv.updateTextPaint();
        btv.setContent(content);
        updateView();
    }

    public XlabelTextView(TemplatePageView templatePageView, String content, String excelKey, boolean showKeyName,
                   int excelPosition, float scaling) {
        // This constructor alone uses the three-argument superclass constructor. The Excel key,
        // position and key-name flag are set before updateView.
        super(templatePageView, scaling, true);
        btv = findViewById(R.id.btv_content);
        btv.setContent(content);
        btv.updateTextPaint();
        setShowKeyName(showKeyName);
        setInputDataType(3);  // Excel 导入的默认输入类型
        setExcelPosition(excelPosition);
        setExcelKey(excelKey);
        updateView();
    }

    public XlabelTextView(boolean flag, TemplatePageView templatePageView, float scaling) {
        super(templatePageView, scaling);
        btv = findViewById(R.id.btv_content);
        updateView();
    }

    @Override
    public void setContent(String content) {
        // The parameter is copied to a final local so the anonymous TemplateEditTask can capture
        // it.
        final String finalContent = content;
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                // Both the superclass's content and btv's are set, so the two stay in step.
                // getContent reads only btv.
                XlabelTextView.super.setContent(finalContent);
                btv.setContent(finalContent);
            }
        });
    }

    /**
     * 正常情况下，不推荐使用该方法重设控件的内容。请使用setContent直接在外部调用
     */
    @Override
    protected void setControlViewContent(String content) {
        // Same double update as setContent, but done directly, without a TemplateEditTask.
        super.setContent(content);
        btv.setContent(content);
    }

    public int getWordWidth(String oneWord) {
        // Width comes from the TextPaint of btv's current StaticLayout, so it reflects btv's
        // present font and size. The float measurement is truncated to int.
        StaticLayout staticLayout = btv.getStaticLayout();
        TextPaint textPaint = staticLayout.getPaint();
        return (int) textPaint.measureText(oneWord);
    }

    /**
     * 控件内部使用的内容获取方法
     */
    @Override
    public String getControlViewContent() {
        return btv.getContent();
    }

    /**
     * 获取控件内容
     *
     * @return 返回控件内容
     */
    @Override
    public String getContent() {
        return btv.getContent();
    }

    public String getPrefix() {
        return prefix;
    }

    public String getSuffix() {
        return suffix;
    }

    @Override
    public int getTransmutationValue() {
        return transmutationValue;
    }

    /**
     * 获取控件初始化内容
     *
     * @return 去掉前缀后缀后为数字时返回转换后的数据，否则返回 "0"
     */
    @Override
    public String getInitial() {
        String result;
        // replace removes every occurrence of prefix and suffix, not only those at the ends. For
        // prefix "No." and content "No.42" the remainder is "42", which is then passed to
        // changeInt.
        String pureString = getContent().replace(prefix, "").replace(suffix, "");
        if (isNumeric(pureString)) {
            result = changeInt(pureString) + "";
        } else {
            result = "0";
        }
        return result;
    }

    public static boolean isNumeric(String str) {
        // The pattern is compiled on each call. matches() requires the whole string to consist of
        // ASCII digits, so "12a", "-1" and "1.5" give false. Because of the *, an empty string
        // gives true.
        Pattern pattern = Pattern.compile("[0-9]*");
        // 利用正则校验是否是数字
        Matcher isNum = pattern.matcher(str);
        return isNum.matches();
    }


    @Override
    protected AttributeModuleFragment createAttributeModule() {
        // isIncrease is fixed at construction, so the fragment type cannot change later. The
        // created fragment is also stored in attributeModuleFragment, which recoverFromJson
        // refreshes.
        if (isIncrease) {
            attributeModuleFragment = new AttributeSerialTextModuleFragment();
        } else {
            attributeModuleFragment = new AttributeTextModuleFragment();
        }
        return attributeModuleFragment;
    }

    @Override
    protected void updateView() {
        // The cast requires btv's parent to supply RelativeLayout.LayoutParams; other params would
        // throw ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) btv.getLayoutParams();
        int controlType;
        // Fixed height: btv fills the control (MATCH_PARENT) with control type 2. Automatic
        // height: WRAP_CONTENT with type 3. Both are set before super.updateView runs.
        if (!automaticHeightCalculation) {
            layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            controlType = 2;
        } else {
            layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            controlType = 3;
        }
        btv.setLayoutParams(layoutParams);
        setControlType(controlType);
        super.updateView();
    }

    //region set and get
    public void setWordSpace(float wordSpace) {
        // Each setter below follows one pattern: copy the argument to a final local, change btv
        // inside a TemplateEditTask, then call updateView so layout height and control type are
        // recomputed.
        final float finalwordSpace = wordSpace;
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                btv.setWordSpace(finalwordSpace);
                updateView();
            }
        });
    }

    public void setLinesSpace(float linesSpace) {
        final float finalLinesSpace = linesSpace;
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                btv.setLinesSpace(finalLinesSpace);
                updateView();
            }
        });
    }

    public void setLineWrap(boolean lineWrap) {
        final boolean finalLineWrap = lineWrap;
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                btv.setLineWrap(finalLineWrap);
                updateView();
            }
        });
    }

    public void setAutomaticHeightCalculation(boolean automaticHeightCalculation) {
        final boolean finalAutomaticHeightCalculation = automaticHeightCalculation;
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                // XlabelTextView.this is needed because a plain this here would refer to the
                // anonymous task.
                XlabelTextView.this.automaticHeightCalculation = finalAutomaticHeightCalculation;
                updateView();

            }
        });
    }

    public void setFontType(int fontType) {
        final int finalFontType = fontType;
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                btv.setFontType(finalFontType);
                updateView();
            }
        });
    }

    @Override
    public void setTextSize(float textSize) {
        final float finalTextSize = textSize;
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                btv.setTextSize(finalTextSize);
                updateView();
            }
        });
    }

    public int getOneWordWidh() {
        return btv.getOneWordWidh();
    }

    public void sethAlignment(int hAlignment) {
        final int finalHAlignment = hAlignment;
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                btv.sethAlignment(finalHAlignment);
                updateView();
            }
        });
    }

    public void setBold(boolean bold) {
        final boolean finalBold = bold;
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                btv.setBold(finalBold);
                updateView();
            }
        });
    }

    public void setItalic(boolean italic) {
        final boolean finalItalic = italic;
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                btv.setItalic(finalItalic);
                updateView();
            }
        });
    }

    public void setUnderline(boolean underline) {
        final boolean finalUnderline = underline;
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                btv.setUnderline(finalUnderline);
                updateView();
            }
        });
    }

    public void setStrikethrough(boolean strikethrough) {
        final boolean finalStrikethrough = strikethrough;
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                btv.setStrikethrough(finalStrikethrough);
                updateView();
            }
        });
    }

    public void setLineSpaceMM(float lineSpaceMM) {
        // Only stores the value. Unlike the other setters, it does not go through
        // runWithTemplateEdit or call updateView.
        this.lineSpaceMM = lineSpaceMM;
    }


    public float getWordSpace() {
        // Scales btv's word space by 5, so 0.4 gives 2.0. getwordSpace divides by 0.2, which gives
        // the same value up to floating-point rounding.
        return 5 * btv.getWordSpace();
    }

    public int getLinesSpace() {
        float linesSpace = btv.getLinesSpace();
        // Maps exact line-spacing multipliers to codes: 1→1, 1.2→2, 1.5→3, 2→4. Floats are
        // compared for exact equality, so any other value, such as 1.3, falls through to 5.
        if (linesSpace == 1) {
            return 1;
        } else if (linesSpace == 1.2f) {
            return 2;
        } else if (linesSpace == 1.5f) {
            return 3;
        } else if (linesSpace == 2f) {
            return 4;
        } else {
            return 5;
        }
    }

    public float getwordSpace() {
        return (float) (btv.getWordSpace() / 0.2);
    }

    public float getLinesSpaceMore() {
        // Counts 0.15 steps above a multiplier of 1: 1.3 gives (1.3-1)/0.15 ≈ 2, before
        // ConvertUtil.floatToInt converts it.
        return ConvertUtil.floatToInt((float) ((btv.getLinesSpace() - 1) / 0.15));
    }

    public float getLineSpaceMM() {
        return lineSpaceMM;
    }

    public boolean isLineWrap() {
        return btv.isLineWrap();
    }

    public boolean isAutomaticHeightCalculation() {
        return automaticHeightCalculation;
    }

    public int getFontType() {
        // Any exception from btv is printed and turned into -1, so callers must handle -1 as "no
        // font type".
        try {
            return btv.getFontType();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    public float getTextSize() {
        return btv.getTextSize();
    }

    @Override
    public int getAlignment() {
        // Same value as gethAlignment; both read btv's horizontal alignment.
        return btv.gethAlignment();
    }

    public int gethAlignment() {
        return btv.gethAlignment();
    }

    public boolean isBold() {
        return btv.isBold();
    }

    public boolean isItalic() {
        return btv.isItalic();
    }

    public boolean isUnderline() {
        return btv.isUnderline();
    }

    public boolean isStrikethrough() {
        return btv.isStrikethrough();
    }
    //endregion

    //region Json
    protected final String KEY_INPUTDATATYPE = "inputDataType";
    /**
     * These strings are the keys of the saved JSON. Renaming one stops recoverFromJson from
     * finding values in templates saved under the old name.
     */
    protected final String KEY_TRANSMUTATION_VALUE = "transmutationValue";
    protected final String KEY_EXCEL_KEY = "excelKey";
    protected final String KEY_CONTENT = "content";
    protected final String KEY_WORDSPACE = "wordSpace";
    protected final String KEY_LINESSPACE = "linesSpace";
    protected final String KEY_LINEWRAP = "lineWrap";
    protected final String KEY_AUTOMATICHEIGHTCALCULATION = "automaticHeightCalculation";
    protected final String KEY_FONTTYPE = "fontType";
    protected final String KEY_TEXTSIZE = "textSize";
    protected final String KEY_H_ALALIGNMENT = "hAlignment";
    protected final String KEY_BOLD = "bold";
    protected final String KEY_ITALIC = "italic";
    protected final String KEY_UNDERLINE = "underline";
    protected final String KEY_STRIKETHROUGH = "strikethrough";
    protected final String EXCEL_POS = "excelPos";
    protected final String KEY_PREFIX = "prefix";
    protected final String KEY_SUFFIX = "suffix";
    protected final String KEY_SHOW_KEY_NAME = "showKeyName";
    protected final String FONT_SCALE = "fontScale";

    @Override
    public JSONObject getJson() {
        // The return value of super.getJson() is ignored. This method adds to the inherited
        // saveObject and returns that object.
        super.getJson();
        try {
            // Numbers and booleans are stored as strings. The excel position, show-key-name flag,
            // prefix and suffix are stored as returned.
            saveObject.put(KEY_INPUTDATATYPE, String.valueOf(inputDataType));
            saveObject.put(KEY_TRANSMUTATION_VALUE, String.valueOf(transmutationValue));
            saveObject.put(KEY_EXCEL_KEY, excelKey);
            saveObject.put(EXCEL_POS, getExcelPosition());
            saveObject.put(KEY_CONTENT, btv.getSaveContent());
            saveObject.put(KEY_WORDSPACE, String.valueOf(btv.getWordSpace()));
            saveObject.put(KEY_LINESSPACE, String.valueOf(btv.getLinesSpace()));
            saveObject.put(KEY_LINEWRAP, String.valueOf(btv.isLineWrap()));
            saveObject.put(KEY_AUTOMATICHEIGHTCALCULATION, String.valueOf(automaticHeightCalculation));
            saveObject.put(KEY_FONTTYPE, String.valueOf(btv.getFontType()));
            saveObject.put(KEY_TEXTSIZE, String.valueOf(btv.getTextSize()));
            saveObject.put(KEY_H_ALALIGNMENT, String.valueOf(btv.gethAlignment()));
            saveObject.put(KEY_BOLD, String.valueOf(btv.isBold()));
            saveObject.put(KEY_ITALIC, String.valueOf(btv.isItalic()));
            saveObject.put(KEY_UNDERLINE, String.valueOf(btv.isUnderline()));
            saveObject.put(KEY_STRIKETHROUGH, String.valueOf(btv.isStrikethrough()));
            saveObject.put(KEY_SHOW_KEY_NAME,getShowKeyName());
            saveObject.put(KEY_PREFIX,prefix);
            saveObject.put(KEY_SUFFIX,suffix);
        } catch (Exception e) {
            // On any exception the error is logged and saveObject is returned with whatever keys
            // were already written.
            XLabelLogUtil.e(TAG, e.toString());
        }
        return saveObject;
    }


    @Override
    public void recoverFromJson(JSONObject jsonObject) {
        super.recoverFromJson(jsonObject);
        try {
            // org.json's getInt also parses numeric strings, so values written with String.valueOf
            // read back as ints. A missing inputDataType, transmutationValue, content or fontType
            // key throws JSONException. The rest of the block, including updateView, is then
            // skipped, but fields assigned earlier keep their new values.
            inputDataType = jsonObject.getInt(KEY_INPUTDATATYPE);
            transmutationValue = jsonObject.getInt(KEY_TRANSMUTATION_VALUE);
            if (jsonObject.has(KEY_EXCEL_KEY)){
                excelKey = jsonObject.getString(KEY_EXCEL_KEY);
            }
            String content = jsonObject.getString(KEY_CONTENT);
            // Optional keys fall back to btv's current word space, line space and text size when
            // absent.
            float wordSpace = getObjectFloat(jsonObject, KEY_WORDSPACE, btv.getWordSpace());
            float linesSpace = getObjectFloat(jsonObject, KEY_LINESSPACE, btv.getLinesSpace());
            boolean lineWrap = getObjectBoolean(jsonObject, KEY_LINEWRAP);
            int fontType = jsonObject.getInt(KEY_FONTTYPE);
            float textSize = getObjectFloat(jsonObject, KEY_TEXTSIZE, btv.getTextSize());
            int hAlignment;
            if (jsonObject.has(KEY_H_ALALIGNMENT)) {
                hAlignment = jsonObject.getInt(KEY_H_ALALIGNMENT);
            } else {
                // Templates without an hAlignment key default to alignment 2.
                hAlignment = 2;
            }
            boolean bold = getObjectBoolean(jsonObject, KEY_BOLD);
            boolean italic = getObjectBoolean(jsonObject, KEY_ITALIC);
            boolean underline = getObjectBoolean(jsonObject, KEY_UNDERLINE);
            boolean strikethrough = getObjectBoolean(jsonObject, KEY_STRIKETHROUGH);
            // All text properties are applied in one call on btv rather than through the setters
            // above, so none of them goes through runWithTemplateEdit here.
            btv.setInit(content, wordSpace, linesSpace, lineWrap, fontType, textSize, hAlignment, bold, italic,
                    underline, strikethrough);
            setShowKeyName(getObjectBoolean(jsonObject,KEY_SHOW_KEY_NAME));
            // A missing excel position defaults to 0.
            setExcelPosition(jsonObject.optInt(EXCEL_POS, 0));
            // Kept in step with the saved transmutationValue, which getTransmutationValue()
            // returns.
            transmutationValueCode = jsonObject.getInt(KEY_TRANSMUTATION_VALUE);
            updateView();
        } catch (JSONException e) {
            XLabelLogUtil.e(TAG, e.toString());
        }
        // Runs even when parsing failed, so an open attribute panel shows whatever state the
        // control ended up with.
        if (attributeModuleFragment != null){
            attributeModuleFragment.refreshAttribute();
        }
    }
    //endregion

    @Override
    protected int layoutId() {
        // The layout must contain a BaseTextView with id btv_content, since every constructor
        // looks it up by that id and assigns it to btv.
        return R.layout.xlabel_text_view;
    }

    @Override
    protected int elementType() {
        // Element type code written for this control; it differs by subclass of IDTControlView.
        return 1;
    }

    @Override
    protected int defaultWidth() {
        // Size used when the control is created without saved dimensions; the unit is set by
        // IDTControlView.
        return 800;
    }

    @Override
    protected int defaultHeight() {
        return 100;
    }

}
