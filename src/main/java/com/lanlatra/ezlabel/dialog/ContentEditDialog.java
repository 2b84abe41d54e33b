/*
 * Dialog with a text box that edits the content of a BaseControlView as the user types.
 * setEditView fills the box from the view and attaches a watcher that writes every change straight
 * back, so closing the dialog needs no save step. In barcode mode the watcher strips any character
 * that is not an ASCII letter or digit and shows a warning once. show() opens the soft keyboard
 * after a short delay.
 */
package com.lanlatra.ezlabel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.library.base.util.StringUtil;
import com.lanlatra.ezlabel.util.XlabelToastUtil;
import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.widget.BaseControlView;

import java.util.regex.Pattern;

public class ContentEditDialog extends Dialog {
    @BindView(R.id.et_content)
    EditText mEtContent;//内容
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;//确认
    private BaseControlView editView = null;
    /**
     * When true, the watcher limits input to 0-9, a-z and A-Z.
     */
    private boolean isBarCode = false;

    public ContentEditDialog(Context context) {
        this(context, false);
    }

    public ContentEditDialog(Context context, boolean isBarCode) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_content_edit);
        ButterKnife.bind(this);
        this.isBarCode = isBarCode;
    }

    /**
     * Must be called before typing starts, since the watcher writes through editView; the cursor
     * is placed at the end of any existing content.
     */
    public void setEditView(BaseControlView editView) {
        this.editView = editView;
        if (!StringUtil.isEmpty(editView.getContent())) {
            mEtContent.setText(editView.getContent());
            mEtContent.setSelection(editView.getContent().length());
        }
        mEtContent.addTextChangedListener(new TextWatcher() {
            // Remembers, across nested watcher calls, that a character was removed so the warning
            // is shown once the text is clean.
            private boolean haveZh = false;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Removes one bad character per pass; the delete fires this watcher again on the
                // shorter text. Example: pasting "a#b#" removes index 1 giving "ab#", the nested
                // call removes index 2 giving "ab", the next call finds no bad character, shows
                // the warning and sets content "ab", and the outer calls return right after their
                // deletes.
                if (isBarCode && editable.length() > 0) {
                    String regex = "^[0-9a-zA-Z]*$";
                    for (int len = 0; len <= editable.length() - 1; len++) {
                        if (!Pattern.matches(regex, editable.subSequence(len, len + 1))) {
                            haveZh = true;
                            editable.delete(len, len + 1);
                            return;
                        }
                    }
                }

                // Reached only on a pass with no bad characters, so the warning appears after
                // cleaning is complete.
                if (haveZh) {
                    haveZh = false;
                    XlabelToastUtil.show(R.string.error_tip_barcode_paste_2);
                }

                // Pushes every accepted change to the edited view immediately.
                ContentEditDialog.this.editView.setContent(editable.toString());
            }
        });
        mEtContent.setSelectAllOnFocus(true);
    }

    @Override
    public void show() {
        super.show();
        // Focus and keyboard are requested 100 ms after show so the window is up when
        // showSoftInput is called.
        mEtContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputMethodManager = (InputMethodManager) mEtContent.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null && mEtContent != null) {
                    mEtContent.requestFocus();
                    inputMethodManager.showSoftInput(mEtContent, 0);
                }
            }
        }, 100);
    }

    /**
     * Both confirm and a tap on the root layout only dismiss, since the content was already pushed
     * on each edit.
     */
    @OnClick({R.id.btn_confirm, R.id.layout_root})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
            case R.id.layout_root:
                dismiss();
                break;
        }
    }
}
