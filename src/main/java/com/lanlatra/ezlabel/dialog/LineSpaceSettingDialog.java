/*
 * Edits a text view's line spacing in millimetres. It reads a value, checks it, stores it on the
 * XlabelTextView and also converts it into a spacing multiplier. The constructor keeps the view
 * and may prefill the field from it. Confirm writes both values and closes; cancel closes without
 * changes.
 */
package com.lanlatra.ezlabel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.library.base.util.StringUtil;
import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.util.ConvertUtil;
import com.lanlatra.ezlabel.util.XlabelToastUtil;
import com.lanlatra.ezlabel.widget.XlabelTextView;

public class LineSpaceSettingDialog extends Dialog {
    @BindView(R.id.et_line_space)
    EditText mEtLineSpace;

    private XlabelTextView xlabelTextView = null;

    public LineSpaceSettingDialog(Context context, XlabelTextView xlabelTextView) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_line_space_setting);
        ButterKnife.bind(this);
        this.xlabelTextView = xlabelTextView;
        // The field is prefilled only when getLinesSpace() equals exactly 5; otherwise it starts
        // empty.
        if (xlabelTextView.getLinesSpace() == 5) {
            mEtLineSpace.setText(String.valueOf(this.xlabelTextView.getLineSpaceMM()));
        }
    }

    @OnClick({R.id.btn_cancel, R.id.btn_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_confirm:
                String text = mEtLineSpace.getText().toString().trim();
                if (StringUtil.isEmpty(text)) {
                    XlabelToastUtil.show(R.string.ToastPleaseInputLineSpace);
                    return;
                }
                float lineSpaceMM = (float) StringUtil.toDouble(text);
                // Out-of-range values show a toast and keep the dialog open; 0 and 10 themselves
                // are accepted.
                if (lineSpaceMM < 0 || lineSpaceMM > 10) {
                    XlabelToastUtil.show(R.string.LineSpaceRangeError);
                    return;
                }
                xlabelTextView.setLineSpaceMM(lineSpaceMM);
                float textPixels = ConvertUtil.mm2pxWithScale(lineSpaceMM);
                float textSizePixels = ConvertUtil.pt2pxWithScale(xlabelTextView.getTextSize());
                // The multiplier is the spacing divided by the text height, plus one. For example,
                // if 2 mm converts to 16 px and the text size to 32 px, linesSpace is 16 / 32 + 1
                // = 1.5, and 0 mm gives 1. A text size that converts to 0 px gives Infinity under
                // float division instead of throwing.
                float linesSpace = textPixels / textSizePixels + 1;
                xlabelTextView.setLinesSpace(linesSpace);
                dismiss();
                break;
        }
    }


}
