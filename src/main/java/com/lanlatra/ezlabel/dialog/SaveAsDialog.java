/*
 * Dialog that asks for a name and, after closing, passes the trimmed, non-empty name to the
 * registered listener.
 */
package com.lanlatra.ezlabel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;

import com.library.base.util.StringUtil;
import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.util.XlabelToastUtil;

/**
 * Asks for the name a template is saved under as a new record.
 */
public class SaveAsDialog extends Dialog {
    private OnSaveAsListener onSaveAsListener = null;

    public SaveAsDialog(Context context) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_save_as);
        EditText etName = findViewById(R.id.et_name);
        findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            String name = etName.getText().toString().trim();
            // A blank or whitespace-only entry shows a toast and keeps the dialog open.
            if (StringUtil.isEmpty(name)) {
                XlabelToastUtil.show(R.string.PleaseEnterANewTagName);
                return;
            }
            // The dialog closes before the callback runs, so anything the listener opens appears
            // after this dialog is gone.
            dismiss();
            // Without a listener, the name is dropped once the dialog closes.
            if (onSaveAsListener != null) {
                onSaveAsListener.onSaveAs(name);
            }
        });
    }

    public void setOnSaveAsListener(OnSaveAsListener onSaveAsListener) {
        this.onSaveAsListener = onSaveAsListener;
    }

    public interface OnSaveAsListener {
        void onSaveAs(String name);
    }
}
