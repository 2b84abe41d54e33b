/*
 * Offers two recognition choices and passes the pick to an OnChooseListener. The dialog closes
 * after any bound click.
 */
package com.lanlatra.ezlabel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlatra.ezlabel.R;

public class ImageRecBuiltChooseDialog extends Dialog {
    private OnChooseListener onChooseListener = null;

    public ImageRecBuiltChooseDialog(Context context) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_recognition_choose);
        ButterKnife.bind(this);
    }

    public void setOnChooseListener(OnChooseListener onChooseListener) {
        this.onChooseListener = onChooseListener;
    }

    @OnClick({R.id.btn_cancel, R.id.btn_barcode_recognition, R.id.btn_graphic_recognition,R.id.root})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.root:
            case R.id.btn_cancel:
                break;
            case R.id.btn_barcode_recognition:
                if (onChooseListener != null) {
                    onChooseListener.onPhoto();
                }
                break;
            case R.id.btn_graphic_recognition:
                if (onChooseListener != null) {
                    onChooseListener.onPhotograph();
                }
                break;
        }
        dismiss();
    }

    public interface OnChooseListener {
        void onPhotograph();

        void onPhoto();
    }
}
