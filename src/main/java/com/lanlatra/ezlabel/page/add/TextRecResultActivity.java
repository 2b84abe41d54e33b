/*
 * Shows a scanned string and lets the user choose whether to hand it back to the caller as text, a
 * barcode or a QR code. The string arrives in the extras under scan_code_result. initComponent
 * puts it in an editable field, renders previews for both code types and defaults the selector to
 * text. A TextWatcher keeps scanResult equal to the edited text, and the selector listener
 * re-renders the matching preview whenever the type changes. The set-result button returns the
 * current text, the chosen type number and, for text, its lines as a list, then closes the screen.
 */
package com.lanlatra.ezlabel.page.add;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bertsir.zbar.utils.QRUtils;

import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.config.XlabelActivity;
import com.lanlatra.ezlabel.config.XlabelData;
import com.lanlatra.ezlabel.util.ImgUtil;
import com.lanlatra.ezlabel.widget.SelectorBtn;

import java.util.ArrayList;

public class TextRecResultActivity extends XlabelActivity {
    @BindView(R.id.display_text_view)
    EditText mDisplayText;
    @BindView(R.id.display_text_view_wrapper)
    LinearLayout mDisplayTextWrapper;
    @BindView(R.id.display_image_view)
    ImageView mDisplayImage;
    @BindView(R.id.display_barcode_view)
    ImageView mDisplayBarcode;
    @BindView(R.id.selector_btn_result_type)
    SelectorBtn mSelectorBtnResultType;
    private XlabelData xlabelData = null;
    /**
     * Holds the current text; the watcher and the selector listener both overwrite it with the
     * field's contents, so it reflects edits when the result is returned.
     */
    private String scanResult = "";
    @BindView(R.id.tv_code_hite)
    TextView mCodeHiteText;
    /**
     * Filled only when the text type is returned.
     */
    private ArrayList<String> checkList;

    @Override
    protected int layoutId() {
        return R.layout.activity_text_rec_result;
    }

    @Override
    protected void receiveDataFromPreActivity(Bundle bundle) {
        // Bundle.getString returns null when the caller sent no scan_code_result extra, replacing
        // the empty default above.
        scanResult = bundle.getString("scan_code_result");
    }

    @Override
    protected void initComponent() {
        super.initComponent();
        // Marks the result as cancelled up front, so leaving by back, or confirming with a type
        // outside 1 to 3, reports RESULT_CANCELED with no data.
        setResult(RESULT_CANCELED);
        xlabelData = new XlabelData();
        mSelectorBtnResultType.setData(xlabelData.getScanResultType(this, true));
        // Value 1 selects text, matching the type numbers used by scanResultTypeRefreshUI and
        // onScanResultSetClick.
        mSelectorBtnResultType.setValue(1);

        mDisplayText.setText(scanResult);
        // A null barcode means the text could not be encoded (generateBarCode also returns null on
        // any exception), so the hint is shown instead of an image.
        if (generateBarCode(scanResult) == null) {
            mCodeHiteText.setVisibility(View.VISIBLE);
        } else {
            mCodeHiteText.setVisibility(View.GONE);
            mDisplayBarcode.setImageBitmap(generateBarCode(scanResult));
        }
        // The QR preview is drawn here too, though it stays hidden until type 3 is picked.
        mDisplayImage.setImageBitmap(generateQrCode(scanResult));

        // Applies the visibility for the default type before any listener is attached.
        scanResultTypeRefreshUI(mSelectorBtnResultType.getValue());
        mSelectorBtnResultType.setOnSelectChangedListener(new SelectorBtn.OnSelectChangedListener() {
            @Override
            public void onSelected(SelectorBtn.Bean bean) {
                // Re-reads the field before redrawing so the new preview encodes the current text.
                scanResult = mDisplayText.getText().toString();
                scanResultTypeRefreshUI(bean.getValue());
            }
        });

        // Added after the initial setText, so that call does not go through the watcher.
        // textWatcher is already non-null because field initializers run at construction, before
        // initComponent.
        mDisplayText.addTextChangedListener(textWatcher);
    }

    /**
     * Only afterTextChanged does work: it copies the whole text after every edit.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            scanResult = s.toString();
        }
    };

    // 1: text, 2: barcode, 3: QR code
    private void scanResultTypeRefreshUI(int scanResultType) {
        // Text mode hides both previews and the hint.
        if (scanResultType == 1) {
            mDisplayTextWrapper.setVisibility(View.VISIBLE);
            mDisplayBarcode.setVisibility(View.GONE);
            mDisplayImage.setVisibility(View.GONE);
            mCodeHiteText.setVisibility(View.GONE);
        } else if (scanResultType == 2) {
            // The barcode is rebuilt from the latest text each time. On failure the old image is
            // cleared so a stale code is not shown next to the hint.
            if (generateBarCode(scanResult) == null) {
                mCodeHiteText.setVisibility(View.VISIBLE);
                mDisplayBarcode.setImageBitmap(null);
            } else {
                mCodeHiteText.setVisibility(View.GONE);
                mDisplayBarcode.setImageBitmap(generateBarCode(scanResult));
            }
            mDisplayBarcode.setVisibility(View.VISIBLE);
            mDisplayTextWrapper.setVisibility(View.GONE);
            mDisplayImage.setVisibility(View.GONE);
        } else if (scanResultType == 3) {
            mDisplayImage.setVisibility(View.VISIBLE);
            mDisplayTextWrapper.setVisibility(View.GONE);
            mDisplayBarcode.setVisibility(View.GONE);
            mCodeHiteText.setVisibility(View.GONE);
            // The QR image is regenerated on every switch to type 3, and whatever createQRCode
            // returns is set.
            mDisplayImage.setImageBitmap(generateQrCode(scanResult));
        } else {
            // Any other value only hides the hint and leaves the other views as they were.
            mCodeHiteText.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.btn_set_result)
    public void onScanResultSetClick(View v) {
        Intent intent = new Intent();
        // The text is sent for every type; scan_code_result_type tells the caller how to read it.
        intent.putExtra("scan_code_result", scanResult);
        // A value outside 1 to 3 sets no result, so the RESULT_CANCELED from initComponent stands,
        // yet the screen still closes.
        switch (mSelectorBtnResultType.getValue()) {
            case 1:
                checkList = new ArrayList<>();
                // Splits on newline characters. String.split drops trailing empty pieces, so
                // "a\nb\n" gives [a, b], while an empty text gives a list holding one empty
                // string.
                String[] split = scanResult.split("\\n");
                for (int i = 0; i < split.length; i++) {
                    checkList.add(split[i]);
                }
                intent.putStringArrayListExtra("list",checkList);
                intent.putExtra("scan_code_result_type", 1);
                setResult(RESULT_OK, intent);
                break;
            case 2:
                intent.putExtra("scan_code_result_type", 2);
                setResult(RESULT_OK, intent);
                break;
            case 3:
                intent.putExtra("scan_code_result_type", 3);
                setResult(RESULT_OK, intent);
                break;
        }
        finish();
    }

    private Bitmap generateBarCode(String data) {
        try {
            QRUtils.TextViewConfig textViewConfig = new QRUtils.TextViewConfig();
            textViewConfig.setSize(20);
            // The caption under the bars uses size 20 and is centred horizontally.
            textViewConfig.setGravity(Gravity.CENTER_HORIZONTAL);
            // Barcode content is limited to the first 80 characters
            String BarcodeResult = data.substring(0, Math.min(data.length(), 80));
            if (TextUtils.isEmpty(BarcodeResult)){
                BarcodeResult = data;
            }
            // With at most 80 characters kept, a 100-character scan encodes only its first 80; the
            // image is 600 by 180 pixels.
            Bitmap barCode = QRUtils.getInstance().createBarCodeWithText(getApplicationContext(), BarcodeResult, 600, 180, textViewConfig);
            // The outcome is passed to ImgUtil.setCodeState both here and in the catch, so every
            // call reports its latest attempt.
            if (barCode == null) {
                ImgUtil.setCodeState(false);
            } else {
                ImgUtil.setCodeState(true);
            }
            return barCode;
        } catch (Exception e) {
            Log.d("===", "error=" + e);
            ImgUtil.setCodeState(false);
        }
        return null;
    }

    private Bitmap generateQrCode(String data) {
        // Builds a 400 by 400 image; unlike the barcode path, errors are not caught here.
        Bitmap mBitmap = QRUtils.getInstance().createQRCode(data, 400, 400);
        return mBitmap;
    }
}
