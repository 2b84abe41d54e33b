package com.lanlatra.ezlabel.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Switch whose state may be fixed: setSwitch(check, editable) shows the state and lets the user
 * change it only when editable.
 */
public class SwitchTypeBtn extends SwitchBtn {

    public SwitchTypeBtn(Context context) {
        super(context);
    }

    public SwitchTypeBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchTypeBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSwitch(boolean check, Boolean editable) {
        setSwitch(check);
        setEnabled(editable == null || editable);
        invalidate();
    }
}
