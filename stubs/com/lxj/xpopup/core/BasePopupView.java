// Stand-in for XPopup's BasePopupView (com.lxj.xpopup), which is not served: shows the popup's layout in a full-screen Dialog.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * Inflates the getImplLayoutId layout into this view, places it by getPopupGravity over a dimmed
 * backdrop, and shows it in a full-screen translucent Dialog. Showing and dismissing happen at
 * once, with none of the animations XPopup plays. So dismissWith runs its action as soon as the
 * Dialog's dismiss listener fires, not after an animation ends.
 */
public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    private Dialog dialog;
    private View content;
    private Runnable afterDismiss;

    public BasePopupView(Context context) {
        super(context);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    protected int getMaxWidth() {
        return 0;
    }

    int getPopupGravity() {
        return Gravity.CENTER;
    }

    protected void onCreate() {
    }

    protected void onDismiss() {
    }

    public BasePopupView show() {
        if (getContext() instanceof Activity && ((Activity) getContext()).isFinishing()) return this;
        if (dialog == null) {
            content = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
            LayoutParams lp = (LayoutParams) content.getLayoutParams();
            lp.gravity = getPopupGravity();
            int max = getMaxWidth();
            if (max > 0 && (lp.width == LayoutParams.MATCH_PARENT || lp.width > max)) lp.width = max;
            addView(content, lp);
            setBackgroundColor(0x7F000000);
            dialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setContentView(this, new ViewGroup.LayoutParams(-1, -1));
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            dialog.setCancelable(false);
            dialog.setOnKeyListener((d, keyCode, event) -> {
                if (keyCode != KeyEvent.KEYCODE_BACK) return false;
                if (event.getAction() == KeyEvent.ACTION_UP && popupInfo.isDismissOnBackPressed) dismiss();
                return true;
            });
            dialog.setOnDismissListener(d -> {
                onDismiss();
                Runnable r = afterDismiss;
                afterDismiss = null;
                if (r != null) r.run();
            });
            onCreate();
        }
        if (!dialog.isShowing()) dialog.show();
        return this;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && popupInfo.isDismissOnTouchOutside && content != null) {
            Rect r = new Rect();
            content.getHitRect(r);
            if (!r.contains((int) event.getX(), (int) event.getY())) dismiss();
        }
        return true;
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (isShow()) dialog.dismiss();
    }

    public void dismissWith(Runnable after) {
        if (!isShow()) {
            if (after != null) after.run();
            return;
        }
        afterDismiss = after;
        dismiss();
    }

    public void delayDismiss(long delay) {
        postDelayed(this::dismiss, delay);
    }
}
