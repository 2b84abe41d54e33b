/*
 * Shows a two-button prompt and reports the user's choice through OnSaveListener. The cancel
 * button calls onExit and the confirm button calls onSave, and either way the dialog then closes.
 * The listener is optional; with none set, both buttons only dismiss the dialog.
 */
package com.lanlatra.ezlabel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlatra.ezlabel.R;

public class SaveTipsDialog extends Dialog {

    private OnSaveListener onSaveListener = null;

    public SaveTipsDialog(Context context) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_save_tips);
        // Binding has to follow setContentView, because the button ids are looked up in the
        // content that was just set.
        ButterKnife.bind(this);

    }


    public void setOnSaveListener(OnSaveListener onSaveListener) {
        this.onSaveListener = onSaveListener;
    }


    @OnClick({R.id.btn_cancel, R.id.btn_confirm})
    public void onBtnClick(View view) {

        switch (view.getId()) {
            case R.id.btn_cancel:
                if (onSaveListener != null) {
                    onSaveListener.onExit();
                }

                this.dismiss();
                break;
            case R.id.btn_confirm:
                if (onSaveListener != null) {
                    onSaveListener.onSave();
                }

                this.dismiss();
                break;
            default:
                break;
        }
    }


    public interface OnSaveListener {


        void onExit();


        void onSave();

    }
}
