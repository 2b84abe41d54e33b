/*
 * Draws a one-dimensional barcode across the view's full width, with the content optionally
 * printed above or below the bars. Setters that change the content or the barcode type re-run
 * encode. encode turns the text into black and white modules, using a ZXing writer or the local 2
 * of 5 encoder, and the result is cached in code. Setters that only change the text's look just
 * invalidate. onDraw first lays out the text, which shrinks the band left for the bars, then draws
 * each run of black modules as one rectangle scaled to the width, and reports through EventBus
 * whether the text still fits across the barcode.
 */
package com.lanlatra.ezlabel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.oned.CodaBarWriter;
import com.google.zxing.oned.Code128Writer;
import com.google.zxing.oned.Code39Writer;
import com.google.zxing.oned.Code93Writer;
import com.google.zxing.oned.EAN13Writer;
import com.google.zxing.oned.EAN8Writer;
import com.google.zxing.oned.ITFWriter;
import com.google.zxing.oned.UPCEWriter;
import com.lanlatra.ezlabel.event.ChangTextSizeEvent;
import com.lanlatra.ezlabel.util.ConvertUtil;
import com.lanlatra.ezlabel.util.FontDataManager;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.regex.Pattern;

/**
 * 一维条码控件: bars of the barcode type (codes of XlabelData.getBarcodeTypes) with the human-readable
 * text hidden (1), on top (2) or below (3).
 */
public class BaseBarcodeView extends View {

    // narrow/wide patterns of the 2 of 5 codes, digit 0..9
    private static final String[] PATTERN_25 = {"nnwwn", "wnnnw", "nwnnw", "wwnnn", "nnwnw", "wnwnn", "nwwnn", "nnnww", "wnnwn", "nwnwn"};

    /**
     * Rebuilt on every draw by updateTextPaint, then possibly given letter spacing by onDraw.
     */
    private TextPaint textPaint = new TextPaint();
    private Paint barPaint = new Paint();
    /**
     * Both are created on first use in updateTextPaint; localTypeface is the bundled fallback font
     * and is loaded only once.
     */
    private FontDataManager fontDataManager = null;
    private Typeface localTypeface = null;

    /**
     * Default content, encoded by the constructor so the view shows a barcode before setInit is
     * called.
     */
    private String content = "12345678";
    /**
     * Type code read by encode; 1 and any code without its own case fall to Code 128.
     */
    private int barcodeType = 1;
    /**
     * 2 puts the text above the bars and 3 below; any other value hides it.
     */
    private int showText = 3;
    private int fontType = -1;
    private float textSize = 9;
    // 0 left, 1 centre, 2 right, 3 spread over the barcode width
    private int alignment = 1;
    private boolean bold = false;
    private boolean italic = false;
    private boolean underline = false;
    private boolean strikethrough = false;

    /**
     * Cached modules from encode, true for black; null draws no bars. updateCode keeps it in step
     * with content and barcodeType.
     */
    private boolean[] code = null;

    public BaseBarcodeView(Context context) {
        this(context, null);
    }

    public BaseBarcodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseBarcodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        barPaint.setColor(Color.BLACK);
        barPaint.setStyle(Paint.Style.FILL);
        // Encodes the defaults at once so code is ready for the first draw.
        updateCode();
    }

    public static boolean isNumeric(String str) {
        // The star also accepts the empty string, so "" counts as numeric.
        return Pattern.compile("[0-9]*").matcher(str).matches();
    }

    public void setInit(String content, int fontType, int barcodeType, int showText, float textSize, boolean horizontalAlignment,
                        boolean bold, boolean italic, boolean underline, boolean strikethrough) {
        this.content = content;
        this.fontType = fontType;
        this.barcodeType = barcodeType;
        this.showText = showText;
        this.textSize = textSize;
        this.bold = bold;
        this.italic = italic;
        this.underline = underline;
        this.strikethrough = strikethrough;
        // Goes through setHorizontalAlignment, so false turns only a spread alignment back to
        // centre and keeps left or right.
        setHorizontalAlignment(horizontalAlignment);
        // Content and type may both have changed, so the bars are re-encoded once at the end.
        updateCode();
    }

    public void setContent(String content) {
        this.content = content;
        updateCode();
    }

    public String getContent() {
        return content;
    }

    public void setBarcodeType(int barcodeType) {
        this.barcodeType = barcodeType;
        updateCode();
    }

    public int getBarcodeType() {
        return barcodeType;
    }

    public void setShowText(int showText) {
        this.showText = showText;
        invalidate();
    }

    public int getShowText() {
        return showText;
    }

    public void setFontType(int fontType) {
        this.fontType = fontType;
        invalidate();
    }

    public int getFontType() {
        return fontType;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        invalidate();
    }

    public float getTextSize() {
        return textSize;
    }

    public void setAlignment(int alignment) {
        setAlignment(alignment, true);
    }

    public int getAlignment() {
        return alignment;
    }

    public void setAlignment(int alignment, boolean refresh) {
        this.alignment = alignment;
        if (refresh) {
            invalidate();
        }
    }

    // saved form of the alignment: true when the text is spread over the barcode width
    public void setHorizontalAlignment(boolean horizontalAlignment) {
        // true always means spread (3); false only resets 3 to centre (1), so a saved false keeps
        // an existing left or right alignment.
        if (horizontalAlignment) {
            alignment = 3;
        } else if (alignment == 3) {
            alignment = 1;
        }
        invalidate();
    }

    public boolean isHorizontalAlignment() {
        return alignment == 3;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
        invalidate();
    }

    public boolean isBold() {
        return bold;
    }

    public void setItalic(boolean italic) {
        this.italic = italic;
        invalidate();
    }

    public boolean isItalic() {
        return italic;
    }

    public void setUnderline(boolean underline) {
        this.underline = underline;
        invalidate();
    }

    public boolean isUnderline() {
        return underline;
    }

    public void setStrikethrough(boolean strikethrough) {
        this.strikethrough = strikethrough;
        invalidate();
    }

    public boolean isStrikethrough() {
        return strikethrough;
    }

    private void updateCode() {
        // Runs on every content or type change; the text-style setters skip it because the bars do
        // not depend on them.
        code = encode(barcodeType, content);
        invalidate();
    }

    /**
     * Modules of the bars (true = black), no quiet zone; null when the content cannot be encoded.
     */
    static boolean[] encode(int type, String text) {
        // Null or empty content yields no bars instead of a writer exception.
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            switch (type) {
                case 2:
                    return new Code39Writer().encode(text);
                case 3:
                    return new Code93Writer().encode(text);
                case 4:
                    return new EAN13Writer().encode(text);
                case 5:
                    return new EAN8Writer().encode(text);
                case 6:
                // Types 6 and 7 share the ITF encoder.
                case 7:
                    return new ITFWriter().encode(text);
                case 8:
                    // Type 8 prepends a 0 and writes an EAN-13, so 12 digits in give a 13-digit
                    // EAN-13 symbol with a leading zero.
                    return new EAN13Writer().encode("0" + text);
                case 9:
                    return new UPCEWriter().encode(text);
                case 10:
                    return new CodaBarWriter().encode(text);
                case 11:
                    return encode25(text, false);
                case 13:
                    return encode25(text, true);
                default:
                    return new Code128Writer().encode(text);
            }
        } catch (RuntimeException e) {
            // A writer that rejects the content, for example a wrong length or a letter in a
            // numeric code, throws an unchecked exception; it becomes null, so onDraw just leaves
            // the bars out.
            return null;
        }
    }

    /**
     * Industrial 2 of 5 (bars only carry the digits) or the China Post code (Matrix 2 of 5 digits
     * between the ITF start and stop). Narrow = 1 module, wide = 3.
     */
    private static boolean[] encode25(String text, boolean industrial) {
        // Non-digits return null, which also keeps the charAt minus '0' index below within 0..9.
        if (!isNumeric(text)) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        if (industrial) {
            // Industrial start: wide, wide, narrow bars, each followed by a narrow space.
            appendElements(sb, "wwn", true);
        } else {
            // The other variant starts with the fixed modules 1010.
            sb.append("1010");
        }
        for (int i = 0; i < text.length(); i++) {
            // Example for digit 1, pattern wnnnw: industrial gives 1110 10 10 10 1110, which is 14
            // modules and five bars; otherwise bars and spaces alternate to 111 0 1 0 111, plus
            // the separator 0, for 10 modules.
            String p = PATTERN_25[text.charAt(i) - '0'];
            if (industrial) {
                appendElements(sb, p, true);
            } else {
                appendElements(sb, p, false);
                sb.append('0');
            }
        }
        if (industrial) {
            appendElements(sb, "wnw", true);
            // Drops the narrow space appended after the last stop bar, so the symbol ends on a
            // bar.
            sb.setLength(sb.length() - 1);
        } else {
            // Fixed stop modules of the non-industrial variant.
            sb.append("11101");
        }
        boolean[] result = new boolean[sb.length()];
        for (int i = 0; i < result.length; i++) {
            result[i] = sb.charAt(i) == '1';
        }
        return result;
    }

    // barsOnly: every element is a bar followed by a narrow space; otherwise bars and spaces alternate
    private static void appendElements(StringBuilder sb, String pattern, boolean barsOnly) {
        for (int i = 0; i < pattern.length(); i++) {
            // In alternating mode even positions are bars and odd positions spaces, so a
            // five-element pattern starts and ends on a bar.
            char c = (barsOnly || i % 2 == 0) ? '1' : '0';
            int n = pattern.charAt(i) == 'w' ? 3 : 1;
            for (int k = 0; k < n; k++) {
                sb.append(c);
            }
            if (barsOnly) {
                sb.append('0');
            }
        }
    }

    private void updateTextPaint() {
        if (localTypeface == null) {
            // Loaded once and reused whenever no font file exists for fontType.
            localTypeface = Typeface.createFromAsset(getContext().getAssets(), "zt_1.ttf");
        }
        if (fontDataManager == null) {
            fontDataManager = new FontDataManager();
        }
        File file = new File(fontDataManager.getFontLocalFilePath(fontType));
        // Falls back to the bundled font when the path given by FontDataManager has no file.
        Typeface typeface = file.exists() ? Typeface.createFromFile(file) : localTypeface;
        // Bold and italic are merged into one Typeface style; underline and strikethrough go into
        // the paint flags instead.
        int style = Typeface.NORMAL;
        if (bold && italic) {
            style = Typeface.BOLD_ITALIC;
        } else if (bold) {
            style = Typeface.BOLD;
        } else if (italic) {
            style = Typeface.ITALIC;
        }
        int flags = Paint.ANTI_ALIAS_FLAG;
        if (underline) {
            flags |= Paint.UNDERLINE_TEXT_FLAG;
        }
        if (strikethrough) {
            flags |= Paint.STRIKE_THRU_TEXT_FLAG;
        }
        // setFlags replaces every flag, so anti-aliasing is set again each time.
        textPaint.setFlags(flags);
        textPaint.setColor(Color.BLACK);
        textPaint.setTypeface(Typeface.create(typeface, style));
        // textSize is held in points and converted to pixels by ConvertUtil.
        textPaint.setTextSize(ConvertUtil.pt2pxWithScale(textSize));
        // Clears the spacing a previous spread draw left, so the next measure returns the natural
        // width.
        textPaint.setLetterSpacing(0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        float barTop = 0;
        float barBottom = h;
        // showText 1 or any other code leaves the whole height to the bars.
        boolean textShown = showText == 2 || showText == 3;
        if (textShown && content != null && !content.isEmpty()) {
            updateTextPaint();
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            float textHeight = fm.descent - fm.ascent;
            float textWidth = textPaint.measureText(content);
            // Measured before any spreading, so only text wider than the view counts as not
            // fitting.
            checkTextFits(textWidth <= w);
            // Spreading needs at least two characters and spare width. Letter spacing is in ems,
            // so the spare pixels per gap are divided by the text size; e.g. w 300, text 200 px
            // wide, 8 characters, size 20 px: 100 / 7 ≈ 14.3 px per gap, about 0.71 em.
            if (alignment == 3 && content.length() > 1 && textWidth < w) {
                float em = textPaint.getTextSize();
                textPaint.setLetterSpacing((w - textWidth) / (content.length() - 1) / em);
                textWidth = textPaint.measureText(content);
            }
            float x;
            // Spread text also starts at 0, because the spacing already fills the width.
            if (alignment == 0 || alignment == 3) {
                x = 0;
            } else if (alignment == 2) {
                x = w - textWidth;
            } else {
                x = (w - textWidth) / 2;
            }
            // For top text, a baseline at minus ascent puts the glyph tops at y 0, and the bars
            // start one text height down; for bottom text the baseline sits one descent above the
            // bottom, and the bars end one text height above it.
            float baseline;
            if (showText == 2) {
                baseline = -fm.ascent;
                barTop = textHeight;
            } else {
                baseline = h - fm.descent;
                barBottom = h - textHeight;
            }
            // save and restore confine the scale to the text, so the bars are never squeezed.
            canvas.save();
            // Text wider than the view is squeezed horizontally to exactly w and pinned to the
            // left edge.
            if (textWidth > w) {
                canvas.scale(w / textWidth, 1);
                x = 0;
            }
            canvas.drawText(content, x, baseline, textPaint);
            canvas.restore();
        }
        // No bars when encoding failed or the text took the whole height.
        if (code == null || barBottom <= barTop) {
            return;
        }
        // One module is w divided by the module count, e.g. 300 px over 100 modules is 3 px;
        // fractional widths stay as floats.
        float module = w / (float) code.length;
        int i = 0;
        // Each run of consecutive black modules is drawn as a single rectangle, so adjacent
        // modules leave no seams.
        while (i < code.length) {
            if (code[i]) {
                int start = i;
                while (i < code.length && code[i]) {
                    i++;
                }
                canvas.drawRect(start * module, barTop, i * module, barBottom, barPaint);
            } else {
                i++;
            }
        }
    }

    // tells the size controls when the text no longer fits the barcode width, and when it fits again
    private void checkTextFits(final boolean fits) {
        // Acts only when the result differs from what ChangTextSizeEvent.getISChangSize() returns,
        // so repeated draws with the same result send nothing.
        if (fits != ChangTextSizeEvent.getISChangSize()) {
            // Posted to run after the draw instead of sending the event from inside onDraw.
            post(new Runnable() {
                @Override
                public void run() {
                    // Checked again when the runnable runs, since the value may have changed after
                    // the draw queued it.
                    if (fits != ChangTextSizeEvent.getISChangSize()) {
                        EventBus.getDefault().post(new ChangTextSizeEvent(fits));
                    }
                }
            });
        }
    }
}
