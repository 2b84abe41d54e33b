package com.lanlatra.ezlabel.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The -/+ stepper of the text size: an AdjustmentBtn holding the size.
 */
public class TextSizeAdjustmentBtn extends AdjustmentBtn {

    public TextSizeAdjustmentBtn(Context context) {
        super(context);
    }

    public TextSizeAdjustmentBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextSizeAdjustmentBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
