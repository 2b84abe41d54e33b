package com.lanlatra.ezlabel.page.impact;

import android.content.Context;
import android.util.AttributeSet;

import com.lanlatra.ezlabel.widget.BaseTextView;

/**
 * The text view of the impact editor: widget.BaseTextView with the impact templates' init forms.
 */
public class BaseTextViewImpact extends BaseTextView {

    public BaseTextViewImpact(Context context) {
        super(context);
    }

    // Inflated from the impact layouts: the paint gets its size and typeface at once, as the impact
    // text element measures its width (getTextWidh) before any content is set.
    public BaseTextViewImpact(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateTextPaint();
    }

    public BaseTextViewImpact(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // fontScale is already turned into textSize by the caller
    public void setInit(String content, float wordSpace, float linesSpace, boolean lineWrap, int fontType, float textSize, int hAlignment, boolean bold, boolean italic, boolean underline, boolean strikethrough, String fontScale) {
        setInit(content, wordSpace, linesSpace, lineWrap, fontType, textSize, hAlignment, bold, italic, underline, strikethrough);
    }

    public void setInitTime(int fontType, int align, float mTextSize, boolean isTextBold, boolean isTextItalic, boolean isTextUnderline, boolean isTextStrikethrough) {
        setInitTime(fontType, align, mTextSize, isTextBold, isTextItalic, isTextUnderline, isTextStrikethrough, getWordSpace(), getLinesSpace());
    }

    public int getOneWordWidh(int index) {
        String text = getSaveContent();
        return getContentWidh(text.substring(index, index + 1));
    }
}
