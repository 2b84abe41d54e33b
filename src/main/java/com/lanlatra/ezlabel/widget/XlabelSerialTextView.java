/*
 * Text label element on a template page that wraps a BaseTextView found in the xlabel_text_view
 * layout and passes content and text styling on to it. Each public setter makes its change inside
 * a TemplateEditTask given to runWithTemplateEdit and then calls updateView. updateView picks the
 * height mode and control type before the base class refreshes. getJson and recoverFromJson write
 * the text settings, plus prefix, suffix, initial and increment, to and from the saveObject that
 * the base class fills.
 */
package com.lanlatra.ezlabel.widget;

import android.widget.RelativeLayout;

import com.lanlatra.ezlabel.util.XLabelLogUtil;
import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.config.AttributeModuleFragment;
import com.lanlatra.ezlabel.page.add.AttributeTextModuleFragment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文本框控件
 */
public class XlabelSerialTextView extends IDTControlView {
	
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
	protected final String KEY_PREFIX = "prefix";
	protected final String KEY_SUFFIX = "suffix";
	protected final String KEY_INITIAL = "Initial";
	protected final String KEY_INCREAMENT = "increment";
	protected final String FONT_SCALE = "fontScale";
	
	/**
	 * Every constructor assigns this right after the base constructor, and nearly every method
	 * here reads it, so it must be set before updateView runs.
	 */
	private BaseTextView btv = null;
	/**
	 * Only stored and returned through setLineSpaceMM and getLineSpaceMM; it stays -1 until set.
	 */
	private float lineSpaceMM = -1;// 行间距
	// 是否选择自动计算高度
	private boolean automaticHeightCalculation = true;
	// 前缀 后缀 增量
	private int initial = 1;
	private int increament = 1;
	private String prefix ="";
	private String suffix = "";

	public void setInitial(int initial) {
		this.initial = initial;
	}

	/**
	 * 获取文字宽度
	 */
	public int getWordWidth(String word) {
		// Measures with the paint of btv's current StaticLayout, so the width follows btv's
		// present font and size.
		return (int) btv.getStaticLayout().getPaint().measureText(word);
	}

	@Override
	public void setContent(final String content) {
		// The base content and btv's content are both set within one edit task; getContent later
		// reads btv, not the base class.
		runWithTemplateEdit(new TemplateEditTask() {
			@Override
			public void run() {
				XlabelSerialTextView.super.setContent(content);
				btv.setContent(content);
			}
		});
	}
	
	@Override
	protected void setControlViewContent(String content) {
		// Makes the same two updates as setContent, but applies them directly without
		// runWithTemplateEdit.
		super.setContent(content);
		btv.setContent(content);
	}

	@Override
	public String getControlViewContent() {
		return btv.getContent();
	}
	
	@Override
	public String getContent() {
		return btv.getContent();
	}

	@Override
	protected AttributeModuleFragment createAttributeModule() {
		this.attributeModuleFragment = new AttributeTextModuleFragment();
		return attributeModuleFragment;
	}

	@Override
	protected void updateView() {
		int controlType;
		// The cast needs btv's layout params to be RelativeLayout.LayoutParams.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) btv.getLayoutParams();
		// With automatic height, btv wraps its text and the control type is 3; otherwise btv fills
		// the control and the type is 2.
		if(automaticHeightCalculation){
			layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
			controlType = 3;
		}else{
			layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
			controlType = 2;
		}
		btv.setLayoutParams(layoutParams);
		setControlType(controlType);
		super.updateView();
	}

	/**
	 * The styling setters below follow one pattern: change btv inside the edit task, then call
	 * updateView so the height mode and control type are applied again.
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

	public void setAutomaticHeightCalculation(final boolean automaticHeightCalculation) {
		runWithTemplateEdit(new TemplateEditTask() {
			@Override
			public void run() {
				// This setter alone changes state on the control itself rather than on btv;
				// updateView then switches btv between wrap and match parent.
				XlabelSerialTextView.this.automaticHeightCalculation = automaticHeightCalculation;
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

	public void setBold(final boolean bold){
		runWithTemplateEdit(new TemplateEditTask() {
			@Override
			public void run() {
				btv.setBold(bold);
				updateView();
			}
		});
	}

	public void setItalic(final boolean italic){
		runWithTemplateEdit(new TemplateEditTask() {
			@Override
			public void run() {
				btv.setItalic(italic);
				updateView();
			}
		});
	}

	public void setUnderline(final boolean underline){
		runWithTemplateEdit(new TemplateEditTask() {
			@Override
			public void run() {
				btv.setUnderline(underline);
				updateView();
			}
		});
	}

	public void setStrikethrough(final boolean strikethrough){
		runWithTemplateEdit(new TemplateEditTask() {
			@Override
			public void run() {
				btv.setStrikethrough(strikethrough);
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
	 * Maps btv's line spacing multiplier to a choice index starting at 1, by exact float match: 1
	 * gives 1, 1.2f gives 2, 1.5f gives 3, 2f gives 4, and any other value, such as 1.8f, gives 5.
	 */
	public int getLinesSpace() {
		float linesSpace = btv.getLinesSpace();
		if(linesSpace == 1){
			return 1;
		}
		if(linesSpace == 1.2f){
			return 2;
		}
		if(linesSpace == 1.5f){
			return 3;
		}
		if(linesSpace == 2f){
			return 4;
		}
		return 5;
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
		return btv.getFontType();
	}

	@Override
	public float getTextSize() {
		return btv.getTextSize();
	}

	@Override
	public int getAlignment() {
		return btv.gethAlignment();
	}
	
	private int getTextW(){
		return (int) btv.getStaticLayout().getPaint().measureText(btv.getContent());
	}

	public int gethAlignment() {
		return btv.gethAlignment();
	}
	
	public boolean isBold(){
		return btv.isBold();
	}

	public boolean isItalic(){
		return btv.isItalic();
	}

	public boolean isUnderline(){
		return btv.isUnderline();
	}

	public boolean isStrikethrough(){
		return btv.isStrikethrough();
	}

	/**
	 * btv must be looked up before updateView, which reads its layout params.
	 */
	public XlabelSerialTextView(TemplatePageView templatePageView, float scale) {
		super(templatePageView, scale);
		btv = (BaseTextView) findViewById(R.id.btv_content);
		updateView();
	}
	
	@Override
    protected int elementType() {
		return 1;
	}

	/**
     * 构造函数 词条插入，上级数据为Excel
     * 
     * @param content
     *            文本内容
     * @param excelKey
     *            Excel数据key
     * @param showKeyName
     *            是否显示excel key name
     * @param excelPosition
     *            Excel表中当前position值
     */
	public XlabelSerialTextView(TemplatePageView templatePageView, String content, String excelKey, boolean showKeyName, int excelPosition, float scale) {
    	// Marks the input data type as 3 and records the given Excel key, position and key-name
    	// display flag before the view is laid out.
    	super(templatePageView, scale);
    	btv = (BaseTextView) findViewById(R.id.btv_content);
    	btv.setContent(content);
    	setShowKeyName(showKeyName);
    	setInputDataType(3);
    	setExcelPosition(excelPosition);
    	setExcelKey(excelKey);
    	updateView();
    }
    
    /**
     * 构造函数
     * 
     * @param content
     *            打印文字
     */
	public XlabelSerialTextView(TemplatePageView templatePageView, String content, float scale) {
		super(templatePageView, scale);
		btv = (BaseTextView) findViewById(R.id.btv_content);
		btv.setContent(content);
		updateView();
	}

	@Override
	protected int defaultHeight() {
		return 150;
	}

	@Override
	protected int defaultWidth() {
		return 360;
	}

	@Override
	protected int layoutId() {
		return R.layout.xlabel_text_view;
	}
	
	@Override
	public JSONObject getJson() {
		// super.getJson fills saveObject first, and the entries below are added to it. Most values
		// are written as strings, while prefix, suffix, initial and increment keep their own
		// types; if an exception occurs, the entries written so far are still returned.
		super.getJson();
		try {
			saveObject.put(KEY_INPUTDATATYPE, String.valueOf(inputDataType));
			saveObject.put(KEY_TRANSMUTATION_VALUE, String.valueOf(transmutationValue));
			saveObject.put(KEY_EXCEL_KEY, excelKey);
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
			saveObject.put(KEY_PREFIX,prefix);
			saveObject.put(KEY_SUFFIX,suffix);
			saveObject.put(KEY_INITIAL,initial);
			saveObject.put(KEY_INCREAMENT,increament);
		} catch (Exception e) {
			XLabelLogUtil.e(TAG, e.toString());
		}
		return saveObject;
	}
	
	@Override
	public void recoverFromJson(JSONObject jsonObject) {
		super.recoverFromJson(jsonObject);
			try {
				// One try covers every read, so a missing required key such as content, fontType
				// or Initial throws JSONException and skips all reads after it; getInt accepts the
				// numeric strings that getJson writes.
				inputDataType = jsonObject.getInt(KEY_INPUTDATATYPE);
				transmutationValue = jsonObject.getInt(KEY_TRANSMUTATION_VALUE);
				// excelKey is optional; when it is absent the current value stays.
				if(jsonObject.has(KEY_EXCEL_KEY)){
					excelKey = jsonObject.getString(KEY_EXCEL_KEY);
				}
				// Word space, line space and text size pass btv's current values as fallbacks, and
				// horizontal alignment defaults to 2 when absent.
				btv.setInit(
						jsonObject.getString(KEY_CONTENT),
						getObjectFloat(jsonObject, KEY_WORDSPACE, btv.getWordSpace()),
						getObjectFloat(jsonObject, KEY_LINESSPACE, btv.getLinesSpace()),
						getObjectBoolean(jsonObject, KEY_LINEWRAP),
						jsonObject.getInt(KEY_FONTTYPE),
						getObjectFloat(jsonObject, KEY_TEXTSIZE, btv.getTextSize()),
						jsonObject.has(KEY_H_ALALIGNMENT) ? jsonObject.getInt(KEY_H_ALALIGNMENT) : 2,
						getObjectBoolean(jsonObject, KEY_BOLD),
						getObjectBoolean(jsonObject, KEY_ITALIC),
						getObjectBoolean(jsonObject, KEY_UNDERLINE),
						getObjectBoolean(jsonObject, KEY_STRIKETHROUGH));
				initial = jsonObject.getInt(KEY_INITIAL);
				increament = jsonObject.getInt(KEY_INCREAMENT);
				prefix = jsonObject.getString(KEY_PREFIX);
				suffix = jsonObject.getString(KEY_SUFFIX);
			} catch (JSONException e) {
				XLabelLogUtil.e(TAG, e.toString());
			}
			// Runs even when reading failed, so the view and any open attribute panel show
			// whatever was restored.
			updateView();
			if(attributeModuleFragment != null){
				attributeModuleFragment.refreshAttribute();
			}
	}
}
