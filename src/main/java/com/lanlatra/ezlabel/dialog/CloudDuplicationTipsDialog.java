/*
 * Asks the user how to handle a name clash, with cancel and confirm buttons wired through
 * ButterKnife to onBtnClick. Cancel reports onCancel and then dismisses; confirm dismisses first
 * and then reports onRename, so each button triggers its callback and closes the dialog.
 */
package com.lanlatra.ezlabel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlatra.ezlabel.R;

public class CloudDuplicationTipsDialog extends Dialog {
    /**
     * Optional; with no listener both buttons just dismiss.
     */
    private OnRenameListener onRenameListener = null;

    public CloudDuplicationTipsDialog(Context context) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_cloud_duplication_tips);
        // Must follow setContentView so the button ids exist when the click handlers are wired.
        ButterKnife.bind(this);
    }

    public void setOnRenameListener(OnRenameListener onRenameListener){
        this.onRenameListener = onRenameListener;
    }

    @OnClick({R.id.btn_cancel, R.id.btn_confirm})
    public void onBtnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                if (onRenameListener != null) {
                    onRenameListener.onCancel();
                }
                dismiss();
                break;

            // Order differs from cancel: the dialog is dismissed before onRename runs.
            case R.id.btn_confirm:
                dismiss();
                if (onRenameListener != null) {
                    onRenameListener.onRename();
                }
                break;
        }
    }

    public interface OnRenameListener {
        void onCancel();
        void onRename();
    }

}
