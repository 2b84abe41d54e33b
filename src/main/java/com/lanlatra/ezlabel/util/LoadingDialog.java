/*
 * A dialog in the app's Dialog style that back and outside taps cannot dismiss. setLoadingText
 * shows a message or hides the label when the message is empty.
 */
package com.lanlatra.ezlabel.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.lanlatra.ezlabel.R;

/**
 * Modal loading dialog (layout dialog_loading) with an optional text.
 */
public class LoadingDialog extends Dialog {

    private final TextView loadingText;

    public LoadingDialog(Activity activity) {
        super(activity, R.style.Dialog);
        setContentView(R.layout.dialog_loading);
        setCancelable(false);
        // This is null if the layout lacks the view, which is why setLoadingText checks it.
        loadingText = findViewById(R.id.loading_text);
    }

    public void setLoadingText(String text) {
        // A null text keeps the current text, while an empty one hides the label.
        if (loadingText == null || text == null) return;
        loadingText.setText(text);
        loadingText.setVisibility(text.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
