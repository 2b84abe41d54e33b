/*
 * Asks whether to overwrite an existing item, with cancel and confirm buttons bound through
 * ButterKnife to onBtnClick. Each button first reports to the optional listener, onExit for cancel
 * and onOverWrite for confirm, and then dismisses, so the callback runs while the dialog is still
 * showing.
 */
package com.lanlatra.ezlabel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlatra.ezlabel.R;

public class DuplicationTipsDialog extends Dialog {
    /**
     * Optional; when null both buttons only dismiss.
     */
    private OnOverWriteListener onOverWriteListener = null;

    public DuplicationTipsDialog(Context context) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_duplication_tips);
        // Binding comes after setContentView so both button ids can be found.
        ButterKnife.bind(this);
    }

    public void setOnOverWriteListener(OnOverWriteListener onOverWriteListener){
        this.onOverWriteListener = onOverWriteListener;
    }

    @OnClick({R.id.btn_cancel, R.id.btn_confirm})
    public void onBtnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                if (onOverWriteListener != null) {
                    onOverWriteListener.onExit();
                }
                dismiss();
                break;

            // Unlike the cloud variant, the listener runs before dismiss here.
            case R.id.btn_confirm:
                if (onOverWriteListener != null) {
                    onOverWriteListener.onOverWrite();
                }
                dismiss();
                break;
        }
    }

    public interface OnOverWriteListener {
        void onExit();
        void onOverWrite();
    }

}
