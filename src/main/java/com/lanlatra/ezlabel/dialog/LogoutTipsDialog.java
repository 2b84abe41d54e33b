/*
 * Asks the user to confirm a logout and passes the answer to an OnLogoutListener. The negative
 * button calls onCancel and the positive button calls onLogout, each only if a listener is set,
 * and both then dismiss.
 */
package com.lanlatra.ezlabel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlatra.ezlabel.R;

/**
 * 功能描述：注销提示弹窗
 */
public class LogoutTipsDialog extends Dialog {

    private LogoutTipsDialog.OnLogoutListener onLogoutListener = null;

    public LogoutTipsDialog(Context context) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_logout_tips);
        ButterKnife.bind(this);
    }

    public void setOnLogoutListener(LogoutTipsDialog.OnLogoutListener onLogoutListener) {
        this.onLogoutListener = onLogoutListener;
    }

    @OnClick({R.id.btn_negative, R.id.btn_positive,R.id.dialog_layout,R.id.rl_layout})
    public void onBtnClick(View view) {
        // Rl_layout closes the dialog without any callback. Dialog_layout is bound too but matches
        // no case, so a click on it leaves the dialog open.
        switch (view.getId()) {

            case R.id.btn_negative:
                if (onLogoutListener != null) {
                    onLogoutListener.onCancel();
                }
                dismiss();
                break;
            case R.id.btn_positive:
                if (onLogoutListener != null) {
                    onLogoutListener.onLogout();
                }
                dismiss();
                break;
            case R.id.rl_layout:
                dismiss();
                break;
        }
    }
    public interface OnLogoutListener {
        void onCancel();

        void onLogout();
    }
}
