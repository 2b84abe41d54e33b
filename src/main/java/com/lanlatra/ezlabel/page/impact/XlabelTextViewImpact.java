/*
 * Implements a text element on a label template page by wrapping a BaseTextViewImpact child
 * (btv_content) and forwarding content and formatting to it. Each formatting setter changes the
 * child inside runWithTemplateEdit and then calls updateView, which picks the child's height mode
 * and control type from automaticHeightCalculation before the base refresh. Changing content can
 * widen the element and, 100 ms later, calls moveOther on it. getJson and recoverFromJson save and
 * restore the input source, formatting, prefix and suffix under the key constants below. After a
 * restore, the attribute panel is refreshed when one exists.
 */
package com.lanlatra.ezlabel.page.impact;

import android.widget.RelativeLayout;

import com.baidu.ocr.ui.util.DimensionUtil;
import com.lanlatra.ezlabel.util.XLabelLogUtil;
import com.lanlatra.ezlabel.R;

import org.json.JSONException;
import org.json.JSONObject;

public class XlabelTextViewImpact extends IDTControlViewImpact {

    /**
     * Child text view, looked up in every constructor before updateView, which reads and replaces
     * its layout params.
     */
    private BaseTextViewImpact btv = null;
    /**
     * Set only in recoverFromJson from the "fontScale" key, falling back to "2", and passed as the
     * last argument to btv.setInit.
     */
    private String fontScale;

    /**
     * Stays -1 until setLineSpaceMM is called; in this class it is only stored and returned.
     */
    private float lineSpaceMM = -1;  //行间距-mm
    /**
     * When true, createAttributeModule builds the serial-text attribute panel instead of the plain
     * text one.
     */
    private boolean isIncrease = false;
    /**
     * True gives the child WRAP_CONTENT height and control type 3; false gives MATCH_PARENT and
     * type 2.
     */
    private boolean automaticHeightCalculation = true;

    public XlabelTextViewImpact(TemplatePageViewImpact templetPageView, float scale) {
        super(templetPageView, scale);
        btv = findViewById(R.id.btv_content);
        updateView();;
    }

    /**
     * Builds a serial-number element: input type 2, default content "0", and
     * setTransmutationValue(1), so the value starts at "0".
     */
    public XlabelTextViewImpact(TemplatePageViewImpact templatePageView, float scale, boolean isIncrease) {
        super(templatePageView, scale);

        this.isIncrease = isIncrease;

        btv = findViewById(R.id.btv_content);
        setInputDataType(2);//1->直接赋值 2->递增值
        btv.setDefaultContent("0");
        setTransmutationValue(1);
        updateView();
    }

    public XlabelTextViewImpact(TemplatePageViewImpact templetPageView, Boolean adjustWidth, float scale) {
        super(templetPageView, scale);
        btv = findViewById(R.id.btv_content);
        // adjustWidth is a Boolean, so null would throw on unboxing. When true, the width is set 5
        // ms after construction to the child's text width plus 5 dp. By then updateView has
        // already run in this constructor.
        if (adjustWidth) {
            //重新调整控件宽度
            btv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //调整宽度
                    setLWith(getStartTextW() + DimensionUtil.dpToPx(5));

                }
            }, 5);

        }
        updateView();
    }

    public XlabelTextViewImpact(TemplatePageViewImpact templetPageView, String content, float scale) {
        super(templetPageView, scale);
        btv = findViewById(R.id.btv_content);
        btv.setContent(content);
        updateView();;
    }

    /**
     * Builds an element fed from a spreadsheet column: input type 3, with the column key, its
     * position and whether the key name is shown.
     */
    public XlabelTextViewImpact(TemplatePageViewImpact templetPageView, String content,
                                String excelKey, boolean showKeyName, int excelPos, float scale) {
        super(templetPageView, scale, true);
        btv = findViewById(R.id.btv_content);
        btv.setContent(content);
        setShowKeyName(showKeyName);
        setInputDataType(3);
        setExcelPosition(excelPos);
        setExcelKey(excelKey);
        updateView();
    }

    /**
     * The content is written to both the base and the child inside one template edit. Width only
     * ever grows. For example, text measuring 300 px plus 25 dp (50 px at density 2) gives 350,
     * which replaces a current width of 320 but not one of 400.
     */
    @Override
    public void setContent(String content) {
        final String newContetnt = content;
        runWithTemplateEdit(new TemplateEditTask() {

            @Override
            public void run() {
                XlabelTextViewImpact.super.setContent(newContetnt);
                btv.setContent(newContetnt);
            }
        });
        // Measured from the raw argument, after the edit task has been run through
        // runWithTemplateEdit.
        int width = btv.getContentWidh(content);
        width += DimensionUtil.dpToPx(25);
        if(width>getLWith()) {
            setLWith(width);
        }
        // Other elements are repositioned 100 ms later through moveOther, not at once.
        btv.postDelayed(new Runnable() {
            @Override
            public void run() {
                moveOther(XlabelTextViewImpact.this);
            }
        }, 100);
    }

    /**
     * Sets the same content as setContent but without the edit wrapper, width growth or moveOther.
     */
    @Override
    void setControlViewContent(String content) {
        super.setContent(content);
        btv.setContent(content);
    }

    @Override
    String getControlViewContent() {
        return btv.getContent();
    }

    /**
     * Content is read from the child, so it reflects what btv holds rather than the base class
     * value.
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

    /**
     * JSON key names shared by getJson and recoverFromJson; renaming one breaks reading of saved
     * templates.
     */
    protected final String KEY_INPUTDATATYPE = "inputDataType";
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

    @Override
    protected AttributeModuleFragmentImpact createAttributeModule() {
        // isIncrease picks the panel type, and the chosen fragment is kept in
        // attributeModuleFragment for recoverFromJson to refresh.
        if(isIncrease) {
            attributeModuleFragment = new Attribute76SerialTextModuleFragment();
        }
        else {
            attributeModuleFragment = new Attribute76TextModuleFragment();
        }
        return attributeModuleFragment;
    }

    /**
     * The child's layout params must be replaced before super.updateView so the base refresh sees
     * the new height mode and control type.
     */
    @Override
    protected void updateView() {

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) btv.getLayoutParams();

        int contentType;

        if(automaticHeightCalculation) {
            params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            contentType = 3;
        }
        else {
            params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            contentType = 2;
        }
        btv.setLayoutParams(params);
        setControlType(contentType);

        super.updateView();
    }

    /**
     * Every formatting setter below follows one pattern: change btv inside runWithTemplateEdit,
     * then call updateView so layout follows the new text metrics.
     */
    public void setWordSpace(final float wordSpace) {
        runWithTemplateEdit(new TemplateEditTask() {

            @Override
            public void run() {
                btv.setWordSpace(wordSpace);
                updateView();
            }
        });
    }

    public void setLinesSpace(final float linesSpace) {
        runWithTemplateEdit(new TemplateEditTask() {

            @Override
            public void run() {
                btv.setLinesSpace(linesSpace);
                updateView();
            }
        });
    }

    public void setLineWrap(final boolean lineWrap) {
        runWithTemplateEdit(new TemplateEditTask() {

            @Override
            public void run() {
                btv.setLineWrap(lineWrap);
                updateView();
            }
        });

    }

    @Override
    public int getOneWordWidh() {
        return btv.getOneWordWidh(0);
    }

    /**
     * Measured with the paint of the child's current StaticLayout, so it uses the current font,
     * size and style, truncated to whole pixels.
     */
    public int getWordWidth(String word) {
        return (int) (btv.getStaticLayout().getPaint().measureText(word));
    }

    /**
     * Only the flag changes here; updateView turns it into the height mode and control type.
     */
    public void setAutomaticHeightCalculation(final boolean state) {
        runWithTemplateEdit(new TemplateEditTask() {

            @Override
            public void run() {
                automaticHeightCalculation = state;
                updateView();
            }
        });
    }

    public void setFontType(final int fontType) {
        runWithTemplateEdit(new TemplateEditTask() {

            @Override
            public void run() {
                btv.setFontType(fontType);
                updateView();
            }
        });
    }

    @Override
    public void setTextSize(final float value) {
        runWithTemplateEdit(new TemplateEditTask() {

            @Override
            public void run() {
                btv.setTextSize(value);
                updateView();
            }
        });
    }

    public void sethAlignment(final int hAlignment) {
        runWithTemplateEdit(new TemplateEditTask() {

            @Override
            public void run() {
                btv.sethAlignment(hAlignment);
                updateView();
            }
        });
    }

    public void setBold(final boolean isBold) {
        runWithTemplateEdit(new TemplateEditTask() {

            @Override
            public void run() {
                btv.setBold(isBold);
                updateView();
            }
        });
    }

    public void setItalic(final boolean isItalic) {
        runWithTemplateEdit(new TemplateEditTask() {

            @Override
            public void run() {
                btv.setItalic(isItalic);
                updateView();
            }
        });
    }

    public void setUnderline(final boolean isUnderline) {
        runWithTemplateEdit(new TemplateEditTask() {

            @Override
            public void run() {
                btv.setUnderline(isUnderline);
                updateView();
            }
        });
    }

    public void setStrikethrough(final boolean isStrikethrough) {
        runWithTemplateEdit(new TemplateEditTask() {

            @Override
            public void run() {
                btv.setStrikethrough(isStrikethrough);
                updateView();
            }
        });
    }

    public void setLineSpaceMM(float lineSpaceMM) {
        this.lineSpaceMM = lineSpaceMM;
    }

    public float getWordSpace() {
        return btv.getWordSpace();
    }

    /**
     * Maps the child's line-spacing multiplier to an option index by exact float match: 1 gives 1,
     * 1.2 gives 2, 1.5 gives 3, 2.0 gives 4, and any other value, such as 1.25, gives 5. getJson
     * saves the raw multiplier, not this index.
     */
    public int getLinesSpace() {
        float result = btv.getLinesSpace();
        if (result == 1) {
            return 1;
        } else if (result == 1.2f) {
            return 2;
        } else if (result == 1.5f) {
            return 3;

        } else if (result == 2.0f) {
            return 4;

        } else {
            return 5;

        }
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

    /**
     * Returns -1 when reading the font type from the child throws.
     */
    public int getFontType() {
        try {
            return btv.getFontType();
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    @Override
    public float getTextSize() {
        return btv.getTextSize();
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

    @Override
    public int getAlignment() {
        return btv.gethAlignment();
    }

    /**
     * Element type 1 plus the default 800 by 100 size are read by the base class.
     */
    @Override
    protected int elementType() {
        return 1;
    }

    @Override
    protected int defaultHeight() {
        return 100;
    }

    @Override
    protected int defaultWidth() {
        return 800;
    }

    @Override
    protected int layoutId() {
        return R.layout.xlabel_text_view_impact;
    }

    /**
     * Child width minus the measured content width is the free horizontal space. It is negative
     * when the text is wider than the child, for example 200 - 260 = -60.
     */
    @Override
    public int getTextWidth() {
        return btv.getWidth() - getTextW();
    }

    private int getTextW() {
        return (int) btv.getStaticLayout().getPaint().measureText(btv.getContent());
    }

    /**
     * Reported by the child itself, unlike getTextW, which measures the content with the layout
     * paint.
     */
    public int getStartTextW() {
        return btv.getTextWidh();
    }

    @Override
    public Boolean isTextBold() {
        return btv.isBold();
    }

    @Override
    public Boolean isTextUnderLine() {
        return btv.isUnderline();
    }

    /**
     * super.getJson fills saveObject first, and this method adds to it. Most numbers and booleans
     * are stored as strings, while excelPos and showKeyName keep their own types. Any exception is
     * logged and the partly filled object is still returned.
     */
    @Override
    public JSONObject getJson() {
        super.getJson();

        try {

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
            saveObject.put(KEY_SHOW_KEY_NAME, getShowKeyName());
            saveObject.put(KEY_PREFIX, prefix);
            saveObject.put(KEY_SUFFIX, suffix);
            float textSize = btv.getTextSize();
            // font_scale is 3 only when the text size is exactly 16. For example, 16f saves 3 and
            // 16.5f saves 2. recoverFromJson reads this key back through getObjectTextSize.
            saveObject.put("font_scale", (textSize == 16f ? 3 : 2));

        } catch (Exception e) {
            XLabelLogUtil.e(TAG, e.toString());
        }
        return saveObject;
    }

    @Override
    public void recoverFromJson(JSONObject json) {
        super.recoverFromJson(json);

        try {

            // getInt also accepts the numeric strings that getJson writes.
            inputDataType = json.getInt(KEY_INPUTDATATYPE);
            transmutationValue = json.getInt(KEY_TRANSMUTATION_VALUE);
            if (json.has(KEY_EXCEL_KEY)) {
                excelKey = json.getString(KEY_EXCEL_KEY);
            }
            try {
                // A missing "fontScale" key makes getString throw, and the catch below sets "2".
                if(json.getString("fontScale")!=null){
                    fontScale = json.getString("fontScale");
                }
                else {
                    fontScale = "2";
                }
            }catch (Exception e) {
                fontScale = "2";
            }
            // All child formatting is applied in one setInit call. Word and line space default to
            // the child's current values, text size comes from "font_scale", and alignment
            // defaults to 2 when absent.
            btv.setInit(json.getString(KEY_CONTENT), getObjectFloat(json, KEY_WORDSPACE, btv.getWordSpace()), getObjectFloat(json, KEY_LINESSPACE, btv.getLinesSpace()),
                    getObjectBoolean(json, KEY_LINEWRAP), json.getInt(KEY_FONTTYPE), getObjectTextSize(json, "font_scale", btv.getTextSize()),
                    json.has(KEY_H_ALALIGNMENT)?json.getInt(KEY_H_ALALIGNMENT):2, getObjectBoolean(json, KEY_BOLD), getObjectBoolean(json, KEY_ITALIC),
                    getObjectBoolean(json, KEY_UNDERLINE), getObjectBoolean(json, KEY_STRIKETHROUGH), fontScale);
            setShowKeyName(getObjectBoolean(json, KEY_SHOW_KEY_NAME));
            setExcelPosition(json.optInt(EXCEL_POS, 0));
            // These are read after setInit, so a missing prefix or suffix leaves the child already
            // updated but the later fields unset.
            prefix = json.getString(KEY_PREFIX);
            suffix = json.getString(KEY_SUFFIX);

        } catch (JSONException e) {
            XLabelLogUtil.e(TAG, e.toString());
        }

        // Runs even when parsing failed, so the panel shows whatever state was restored.
        if (attributeModuleFragment != null) {
            attributeModuleFragment.refreshAttribute();
        }
    }
}
