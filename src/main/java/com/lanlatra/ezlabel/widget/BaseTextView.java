/*
 * Draws one block of text through a StaticLayout, showing defaultContent (a string resource) while
 * content is empty. updateTextPaint applies font, size, style and spacing to a shared TextPaint.
 * onMeasure sizes the view from the text width and the layout height plus an offset above and
 * below. onDraw rebuilds the layout, then scales and translates the canvas for the horizontal (1
 * left, 2 centre, 3 right, 4 stretch) and vertical (1 top, 2 centre, 3 bottom, 4 stretch)
 * alignment codes. Setters either rebuild the paint or only request a redraw or relayout, and the
 * public measuring methods need the paint to exist first.
 */
package com.lanlatra.ezlabel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.library.base.util.StringUtil;
import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.util.ConvertUtil;
import com.lanlatra.ezlabel.util.FontDataManager;

import java.io.File;

/**
 * @desc <pre>
 *  文本控件
 * </pre>
 */
public class BaseTextView extends View {

    //字体画笔
    private TextPaint textPaint = null;
    // 字体管理
    private FontDataManager fontDataManager = null;

    private String content = "";
    /**
     * Shown and measured in place of content whenever content is empty; it is read from a string
     * resource in the constructor and can be replaced by setDefaultContent.
     */
    private String defaultContent = "";
    //字间距
    private float wordSpace = 0;
    //行间距
    private float linesSpace = 1;
    //是否自动换行
    private boolean lineWrap = true;
    //字体
    private int fontType = -1;
    //是否加粗
    private boolean bold = false;
    //是否斜体
    private boolean italic = false;
    //是否下划线
    private boolean underline = false;
    //是否加删除线
    private boolean strikethrough = false;
    //字体大小
    private float textSize = 9;
    //水平对齐规则
    private int hAlignment = 2;
    //垂直对齐规则
    private int vAlignment = 1;

    /**
     * Rebuilt in both onMeasure and onDraw; getStaticLayout returns whichever was built last.
     */
    private StaticLayout staticLayout = null;
    // 字偏移
    private int staticLayoutOffset = 0;
    // layout 宽度
    private int staticLayoutWidth = 0;
    // 对齐方式
    private Layout.Alignment layoutAlignment = null;
    // 画笔初始化
    private boolean paintInit = false;

    // 本地默认字体
    private Typeface localTypeface = null;

    public BaseTextView(Context context) {
        this(context, null);
    }

    public BaseTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The paint is not created here; initPaint or updateTextPaint creates it on the first measure,
     * draw or property change.
     */
    public BaseTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        defaultContent = getResources().getString(R.string.doubleClickEditContent);
        paintInit = false;
    }

    /**
     * 默认编辑内容长度
     *
     * @return
     */
    public int getTextWidh() {
        // Measures the prompt string resource with the current paint, so textPaint must already
        // exist. It reads the resource again rather than defaultContent, so a value given to
        // setDefaultContent does not change this width.
        return (int) textPaint.measureText(getContext().getString(R.string.doubleClickEditContent));
    }

    /**
     * 获取一个字的宽度
     *
     * @return
     */
    public int getOneWordWidh() {
        // Measures only the first character of content, or of defaultContent when content is
        // empty, so that string must hold at least one character and textPaint must exist.
        return (int) textPaint.measureText(content.length() == 0 ? defaultContent.substring(0, 1) : content.substring(0, 1));
    }

    public int getTextTimeWidh() {
        // Measures the literal pattern string itself, not a formatted date, with the current
        // paint.
        return (int) textPaint.measureText("yyyy年MM月dd日 hh:mm:ss");
    }

    /**
     * 获取内容文字的长度，一般在重新赋值，获取字符串时
     *
     * @return
     */
    public int getContentWidh(String content) {
        // Measures the given string, not the stored content, with the current paint.
        return (int) textPaint.measureText(content);
    }

    /**
     * 设置默认编辑文字内容
     *
     * @param defaultContent
     */
    public void setDefaultContent(String defaultContent) {
        this.defaultContent = defaultContent;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String c = "";
        if (StringUtil.isEmpty(content)) {
            c = defaultContent;
        } else {
            c = content;
        }

        initPaint();
        //第一次绘制的大小 未计算缩放等
        staticLayoutWidth = (int) textPaint.measureText(c) ;
        int measureWidth = getWidth();
        if (lineWrap) {
            if (staticLayoutWidth > measureWidth) {
                staticLayoutWidth = measureWidth;
            }
        }
        // This first layout uses the alignment left over from the previous measure or draw; it
        // only supplies the width that the scaling and offsets below rely on.
        staticLayout = new StaticLayout(c, textPaint, staticLayoutWidth, layoutAlignment, linesSpace, 10, false);
        if (getWidth() < staticLayout.getWidth()) {
            // Shrinks the text horizontally to fit, which can only happen with lineWrap off: text
            // 300 px wide in a 200 px view is scaled by 200 / 300 = 0.67.
            canvas.scale(getWidth() / (float) staticLayout.getWidth(), 1);
        }

        // Shifts the text down by the offset computed in onMeasure, the same amount that was added
        // above and below in the measured height.
        canvas.translate(0, staticLayoutOffset);

        // Each case sets the alignment for the rebuilt layout and moves or scales the canvas. The
        // offsets use the layout width, which equals staticLayoutWidth, so centring a 120 px
        // layout in a 200 px view moves it (200 - 120) / 2 = 40 px right.
        switch (hAlignment) {
            case 1:
                //居左对齐
                layoutAlignment = Layout.Alignment.ALIGN_NORMAL;
                canvas.translate(0, 0);
                break;
            case 2:
                //居中对齐
                layoutAlignment = Layout.Alignment.ALIGN_CENTER;
                if (measureWidth > staticLayout.getWidth()) {
                    canvas.translate((getWidth() - staticLayout.getWidth()) / 2 , 0);
                }
                break;
            case 3://居右对齐
                layoutAlignment = Layout.Alignment.ALIGN_OPPOSITE;
                if (measureWidth > staticLayout.getWidth()) {
                    canvas.translate(getWidth() - staticLayout.getWidth(), 0);
                }
                break;
            // Stretches the text across the whole width and leaves layoutAlignment at its previous
            // value.
            case 4://按字宽对齐
                if (measureWidth > staticLayout.getWidth()) {
                    canvas.scale(getWidth() / (float) staticLayout.getWidth(), 1);
                }
                break;
        }
        // Rebuilt at the same width with the alignment just chosen, so the horizontal offsets
        // computed above still apply.
        staticLayout = new StaticLayout(c, textPaint, staticLayoutWidth, layoutAlignment, linesSpace, 10, false);

        switch (vAlignment) {
            case 1:
                //垂直顶对齐
                canvas.translate(0, 0);
                break;
            case 2:
                //垂直居中对齐
                if (getHeight() > staticLayout.getHeight()) {
                    // Centres the block and lifts it a further 5 px: a 40 px layout in a 100 px
                    // view moves down 30 - 5 = 25 px.
                    canvas.translate(0, (getHeight() - staticLayout.getHeight()) / 2 - 5);
                }
                break;
            case 3:
                //垂直底对齐
                if (getHeight() > staticLayout.getHeight()) {
                    // Subtracts staticLayoutOffset to cancel the earlier downward shift, so the
                    // bottom of the layout meets the bottom of the view.
                    canvas.translate(0, getHeight() - staticLayout.getHeight() - staticLayoutOffset);
                }
                break;
            case 4:
                //按字高对齐
                if (getHeight() > staticLayout.getHeight()) {
                    // Stretches the block vertically to the full view height when the block is
                    // shorter than the view.
                    canvas.scale(1, getHeight() / (float) staticLayout.getHeight());
                }
                break;
        }
        staticLayout.draw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The paint must exist before measureText. If updateTextPaint has not run yet, initPaint
        // supplies a plain black paint without the configured size or typeface.
        initPaint();
        String c = "";
        if (StringUtil.isEmpty(content)) {
            c = defaultContent;
        } else {
            c = content;
        }

        float measureWidth = textPaint.measureText(c);
        int measureWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        int measureWidthSize = MeasureSpec.getSize(widthMeasureSpec);
        int measuredWidth = 0;
        // With an exact width, the padding is added on top of the given size. In every other mode,
        // including AT_MOST, the width is the text width plus padding, and the parent's limit is
        // not applied.
        switch (measureWidthMode) {
            case MeasureSpec.EXACTLY:
                measuredWidth = getPaddingLeft() + getPaddingRight() + measureWidthSize;
                break;
            default:
                measuredWidth = (int) (getPaddingLeft() + getPaddingRight() + measureWidth);
        }

        // Measurement always lays the text out left-aligned; onDraw applies the real alignment.
        layoutAlignment = Layout.Alignment.ALIGN_NORMAL;
        staticLayoutWidth = (int) measureWidth;
        if (lineWrap) {
            if (staticLayoutWidth > measuredWidth) {
                staticLayoutWidth = measuredWidth;
            }
        }
        staticLayout = new StaticLayout(c, textPaint, staticLayoutWidth, layoutAlignment, linesSpace, 10, false);
        // The offset is 13% of the pixel text size, rounded: a 30 px text size gives 3.9, which
        // rounds to 4.
        staticLayoutOffset = Math.round(textPaint.getTextSize() * 0.13f);
        int measureHeightMode = MeasureSpec.getMode(heightMeasureSpec);
        int measureHeightSize = MeasureSpec.getSize(heightMeasureSpec);
        int measuredHeight = 0;

        switch (measureHeightMode) {
            case MeasureSpec.EXACTLY:
                // An exact height of zero is treated like wrap-content: the height becomes layout
                // height plus twice the offset plus padding, e.g. a 40 px layout with offset 4 and
                // no padding gives 48.
                if (measureHeightSize == 0) {
                    measuredHeight = (int) (getPaddingTop() + staticLayout.getHeight() + staticLayoutOffset * 2 + getPaddingBottom());
                } else {
                    measuredHeight = getPaddingTop() + getPaddingBottom() + measureHeightSize;
                }
                break;
            default:
                measuredHeight = (int) (getPaddingTop() + staticLayout.getHeight() + staticLayoutOffset * 2 + getPaddingBottom());
        }

        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    /**
     * 更新文字样式
     */
    public void updateTextPaint() {
        // Marks the paint as configured, so setContent stops calling this method. The method
        // rebuilds style, size, typeface and flags from the current fields and then only
        // invalidates, so a new size is not re-measured until something requests a layout.
        paintInit = true;
        if (textPaint == null) {
            textPaint = new TextPaint();
        }
        if(localTypeface == null) {
            // The bundled asset font is loaded once and kept as the fallback for when no font file
            // exists for fontType.
            localTypeface = Typeface.createFromAsset(getContext().getAssets(), "zt_1.ttf");
        }
        // When ConvertUtil.geType() is not 1, the text starts transparent and a task posted 2 ms
        // later turns it black and redraws.
        if (ConvertUtil.geType() != 1) {
            textPaint.setColor(0);
            // 延迟设置文字颜色
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    textPaint.setColor(Color.BLACK);
                    invalidate();
                }
            }, 2);
        } else {
            textPaint.setColor(Color.BLACK);
        }
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        // Bold and italic combine into one Typeface style, which is applied to the chosen font
        // below through Typeface.create.
        int textStyler = Typeface.NORMAL;
        if (bold && italic) {
            textStyler = Typeface.BOLD_ITALIC;
        } else if (bold) {
            textStyler = Typeface.BOLD;
        } else if (italic) {
            textStyler = Typeface.ITALIC;
        }
        // textSize is converted by ConvertUtil.pt2pxWithScale before it reaches the paint, so the
        // field and getTextSize keep the unconverted value.
        textPaint.setTextSize(ConvertUtil.pt2pxWithScale(textSize));
        if(fontDataManager == null) {
            fontDataManager = new FontDataManager();
        }
        // The font path comes from FontDataManager for the current fontType; if no file exists at
        // that path, the asset font loaded above is used instead.
        File file = new File(fontDataManager.getFontLocalFilePath(fontType));
        Typeface typeface;
        if (file.exists()) {
            typeface = Typeface.createFromFile(file);
        } else {
            typeface = localTypeface;
        }
        textPaint.setTypeface(Typeface.create(typeface, textStyler));
        // These flags replace the earlier setFlags call: anti-aliasing is kept, and underline and
        // strike-through are added only when set.
        int flags = Paint.ANTI_ALIAS_FLAG;
        if (underline) {
            flags = flags | Paint.UNDERLINE_TEXT_FLAG;
        }
        if (strikethrough) {
            flags = flags | Paint.STRIKE_THRU_TEXT_FLAG;
        }
        textPaint.setFlags(flags);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // Letter spacing is measured in ems and exists only from API 21; on older versions
            // wordSpace has no effect.
            textPaint.setLetterSpacing(wordSpace);
        }
        invalidate();
    }

    /**
     * 未初始化画笔时
     */
    private void initPaint() {
        // Creates a minimal black, filled, anti-aliased paint only when none exists; it applies
        // none of the text settings.
        if (textPaint == null) {
            textPaint = new TextPaint();
            textPaint.setColor(Color.BLACK);
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        }
    }

    // 有默认内容
    public void setInit(String content, float wordSpace, float linesSpace, boolean lineWrap, int fontType, float textSize, int hAlignment, boolean bold, boolean italic, boolean underline, boolean strikethrough) {
        this.content = content;
        this.wordSpace = wordSpace;
        // A line spacing of zero or below is ignored, keeping the previous multiplier (1 by
        // default).
        if (linesSpace > 0) {
            this.linesSpace = linesSpace;
        }
        this.lineWrap = lineWrap;
        this.fontType = fontType;
        this.textSize = textSize;
        this.hAlignment = hAlignment;
        this.bold = bold;
        this.italic = italic;
        this.underline = underline;
        this.strikethrough = strikethrough;
        updateTextPaint();
    }

    // 表格文本初始化专用
    // 无默认内容
    public void setTableInit(String content, float wordSpace, float linesSpace, boolean lineWrap, int fontType, float textSize, int hAlignment, boolean bold, boolean italic, boolean underline, boolean strikethrough) {
        this.content = content;
        this.wordSpace = wordSpace;
        this.linesSpace = linesSpace;
        this.lineWrap = lineWrap;
        this.fontType = fontType;
        this.textSize = textSize;
        this.hAlignment = hAlignment;
        this.bold = bold;
        this.italic = italic;
        this.underline = underline;
        this.strikethrough = strikethrough;

        // Unlike setInit, linesSpace is stored even when zero or below. The paint is rebuilt only
        // for non-empty content, so an empty cell keeps whatever paint it already had.
        if (!TextUtils.isEmpty(content)) {
            updateTextPaint();
        }
    }

    // 初始化加载模板文本时间
    public void setInitTime(int fontType, int align, float mTextSize, boolean isTextBold, boolean isTextItalic, boolean isTextUnderline, boolean isTextStrikethrough, float mWordSpacing, float mLineSpacing) {
        // Applies the font, style and spacing settings without touching content or lineWrap.
        this.fontType = fontType;
        this.textSize = mTextSize;
        this.hAlignment = align;
        this.bold = isTextBold;
        this.italic = isTextItalic;
        this.underline = isTextUnderline;
        this.strikethrough = isTextStrikethrough;
        this.wordSpace = mWordSpacing;
        this.linesSpace = mLineSpacing;
        updateTextPaint();
    }

    /**
     * 内容修改
     *
     * @param content
     */
    public void setContent(String content) {
        // Requests both a new measure and a redraw because the text width drives the measured
        // size; the paint is built here only if updateTextPaint has never run.
        this.content = content;
        requestLayout();
        invalidate();

        if (!paintInit) {
            updateTextPaint();
        }
    }

    /**
     * 水平间距
     *
     * @param wordSpace
     */
    public void setWordSpace(float wordSpace) {
        this.wordSpace = wordSpace;
        updateTextPaint();
    }

    /**
     * 行间距
     *
     * @param linesSpace
     */
    public void setLinesSpace(float linesSpace) {
        // Only redraws: onDraw rebuilds the layout with the new multiplier, but the measured
        // height stays until the next layout pass.
        this.linesSpace = linesSpace;
        invalidate();
    }

    /**
     * 是否自动换行
     *
     * @param lineWrap
     */
    public void setLineWrap(boolean lineWrap) {
        // Only redraws, so the measured size is not recomputed for the new wrapping rule.
        this.lineWrap = lineWrap;
        invalidate();
    }

    /**
     * 字库类型ID
     *
     * @param fontType
     */
    public void setFontType(int fontType) {
        this.fontType = fontType;
        updateTextPaint();
    }

    /**
     * 文本大小
     *
     * @param textSize
     */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
        updateTextPaint();
    }

    /**
     * 水平方向对齐 1居左 2居中 3居右 4按字宽
     *
     * @param hAlignment
     */
    public void sethAlignment(int hAlignment) {
        // Also requests a layout, although measuring always uses left alignment.
        this.hAlignment = hAlignment;
        requestLayout();
        invalidate();
    }

    /**
     * 垂直方向对齐
     *
     * @param vAlignment
     */
    public void setvAlignment(int vAlignment) {
        this.vAlignment = vAlignment;
        requestLayout();
        invalidate();
    }

    /**
     * 是否加粗
     *
     * @param bold
     */
    public void setBold(boolean bold) {
        this.bold = bold;
        updateTextPaint();
    }

    /**
     * 是否斜体
     *
     * @param italic
     */
    public void setItalic(boolean italic) {
        this.italic = italic;
        updateTextPaint();
    }

    /**
     * 是否下划线
     *
     * @param underline
     */
    public void setUnderline(boolean underline) {
        this.underline = underline;
        updateTextPaint();
    }

    /**
     * 是否删除线
     *
     * @param strikethrough
     */
    public void setStrikethrough(boolean strikethrough) {
        this.strikethrough = strikethrough;
        updateTextPaint();
    }

    /**
     * 内容
     *
     * @return
     */
    public String getContent() {
        return content;
    }

    /**
     * 保存 内容
     *
     * @return
     */
    public String getSaveContent() {
        // An empty content is saved as the default prompt text instead.
        if (StringUtil.isEmpty(content)) {
            return defaultContent;
        } else {
            return content;
        }
    }

    /**
     * 间隔
     *
     * @return
     */
    public float getWordSpace() {
        return wordSpace;
    }

    /**
     * 行间距
     *
     * @return
     */
    public float getLinesSpace() {
        return linesSpace;
    }

    /**
     * 是否自动换行
     *
     * @return
     */
    public boolean isLineWrap() {
        return lineWrap;
    }

    /**
     * 字库类型ID
     *
     * @return
     */
    public int getFontType() {
        return fontType;
    }


    /**
     * 水平对齐
     *
     * @return
     */
    public int gethAlignment() {
        return hAlignment;
    }

    /**
     * 垂直对齐
     *
     * @return
     */
    public int getvAlignment() {
        return vAlignment;
    }

    /**
     * 是否加粗
     *
     * @return
     */
    public boolean isBold() {
        return bold;
    }

    /**
     * 是否倾斜
     *
     * @return
     */
    public boolean isItalic() {
        return italic;
    }

    /**
     * 是否下划线
     *
     * @return
     */
    public boolean isUnderline() {
        return underline;
    }

    /**
     * 是否删除线
     *
     * @return
     */
    public boolean isStrikethrough() {
        return strikethrough;
    }

    public StaticLayout getStaticLayout() {
        // Returns the layout from the most recent onMeasure or onDraw, or null before either has
        // run.
        return staticLayout;
    }

    public float getTextSize() {
        // Returns the unconverted size as set, not the pixel size on the paint.
        return textSize;
    }
}
