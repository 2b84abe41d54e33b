/*
 * Checks each MotionEvent it is given and acts only on ACTION_DOWN, only when the activity's
 * focused view is an EditText, and only when the touch lands outside that field's on-screen
 * rectangle.
 */
package com.library.base.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Hides the soft keyboard when a touch goes down outside the focused EditText.
 */
public class AutoCloseKeyBoardUtil {

    public void autoClose(Activity activity, MotionEvent ev) {
        if (ev.getAction() != MotionEvent.ACTION_DOWN) return;
        View focus = activity.getCurrentFocus();
        if (!(focus instanceof EditText)) return;
        // getGlobalVisibleRect gives screen coordinates, the same space as getRawX and getRawY, so
        // the hit test works wherever the field sits in the layout.
        Rect rect = new Rect();
        focus.getGlobalVisibleRect(rect);
        if (rect.contains((int) ev.getRawX(), (int) ev.getRawY())) return;
        // A missing input method service is tolerated; hiding uses the focused field's window
        // token with no flags.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
