/*
 * Reuses the parent chooser dialog and translates its two choices into graphic and barcode
 * callbacks.
 */
package com.lanlatra.ezlabel.dialog;

import android.content.Context;

/**
 * The barcode/graphic recognition chooser: ImageRecBuiltChooseDialog's layout and buttons, with
 * the listener named after the two recognitions.
 */
public class RecognitionChooseDialog extends ImageRecBuiltChooseDialog {

    public RecognitionChooseDialog(Context context) {
        super(context);
    }

    /**
     * Wraps the given listener: the parent's photograph choice calls onGraphic, and its photo
     * choice calls onBarcode. The listener must not be null when a choice is made.
     */
    public void setOnChooseListener(OnChooseListener onChooseListener) {
        setOnChooseListener(new ImageRecBuiltChooseDialog.OnChooseListener() {
            @Override
            public void onPhotograph() {
                onChooseListener.onGraphic();
            }

            @Override
            public void onPhoto() {
                onChooseListener.onBarcode();
            }
        });
    }

    public interface OnChooseListener {
        void onGraphic();

        void onBarcode();
    }
}
