/*
 * A text button that keeps its own checked flag and exposes it as android:state_checked in its
 * drawable state, so state-list backgrounds and colours can show the selection. setChecked and
 * toggle change the flag, and the drawable state is refreshed only when the flag actually changes.
 */
package com.lanlatra.ezlabel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatTextView;

public class CheckableOperateBtn extends AppCompatTextView implements Checkable {
    private static final int[] CHECKED_STATE_SET = {
            android.R.attr.state_checked
    };

    /** 是否被选中 */
    private boolean mChecked = false;

    public CheckableOperateBtn(Context context) {
        super(context);
    }

    public CheckableOperateBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckableOperateBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // Asks for one extra slot so that state_checked can be merged in without overflowing the
        // array.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    @Override
    public void setChecked(boolean checked) {
        if (checked !=  mChecked) {
            mChecked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }
}
