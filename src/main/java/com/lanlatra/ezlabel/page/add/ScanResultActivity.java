/*
 * Shows a scanned string and lets the user return it as text, as a barcode or as a QR code. The
 * string arrives in receiveDataFromPreActivity, is put into an editable field in initComponent,
 * and is kept in scanResult, which the text watcher and the selector listener both update.
 * scanResultTypeRefreshUI switches the visible preview for selector values 1, 2 and 3, rebuilding
 * the bitmaps from the current text. onScanResultSetClick puts the text and the chosen type into
 * the result Intent and finishes.
 */
package com.lanlatra.ezlabel.page.add;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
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

public class ScanResultActivity extends XlabelActivity {


    @BindView(R.id.display_text_view)
    EditText mDisplayText;
    @BindView(R.id.display_text_view_wrapper)//多行输入框
    LinearLayout mDisplayTextWrapper;
    @BindView(R.id.display_image_view)//二维码
    ImageView mDisplayImage;
    @BindView(R.id.display_barcode_view)//条形码
    ImageView mDisplayBarcode;
    @BindView(R.id.selector_btn_result_type)
    SelectorBtn mSelectorBtnResultType;
    @BindView(R.id.tv_code_hite)
    TextView mCodeHiteText;

    /**
     * Supplies the option list for the result-type selector; created in initComponent.
     */
    private XlabelData xlabelData = null;

    /**
     * 正常扫码扫到的数据
     */
    private String scanResult = "";

    /**
     * Lines of the text, rebuilt on each confirm click when type 1 is selected and sent as the
     * "list" extra.
     */
    private ArrayList<String> checkList;
    @Override
    protected int layoutId() {
        return R.layout.activity_scan_code_result;
    }

    /**
     * Reads the same "scan_code_result" key that onScanResultSetClick writes back; a missing key
     * gives null from Bundle.getString.
     */
    @Override
    protected void receiveDataFromPreActivity(Bundle bundle) {
        //获取扫码数据
        scanResult = bundle.getString("scan_code_result");

    }

    @Override
    protected void initComponent() {
        super.initComponent();
        // Sets a cancelled result up front, so leaving with Back, or confirming while the selector
        // holds a value outside 1 to 3, returns RESULT_CANCELED with no data.
        setResult(RESULT_CANCELED);
        xlabelData = new XlabelData();
        mSelectorBtnResultType.setData(xlabelData.getScanResultType(this, true));
        mSelectorBtnResultType.setValue(1);
        mDisplayText.setText(scanResult);

       // A null bitmap means the text could not be encoded, including when generateBarCode caught
       // an exception, so the hint is shown instead of a barcode.
       if(generateBarCode(scanResult) == null){//无法生成条形码的情况
           mCodeHiteText.setVisibility(View.VISIBLE);
       }else{
           mCodeHiteText.setVisibility(View.GONE);
           mDisplayBarcode.setImageBitmap(generateBarCode(scanResult));
       }
        mDisplayImage.setImageBitmap(generateQrCode(scanResult));

        scanResultTypeRefreshUI(mSelectorBtnResultType.getValue());

        mSelectorBtnResultType.setOnSelectChangedListener(new SelectorBtn.OnSelectChangedListener() {
            @Override
            public void onSelected(SelectorBtn.Bean type) {
                scanResult = mDisplayText.getText().toString();
                scanResultTypeRefreshUI(type.getValue());
            }
        });

        // Attached after setText, so filling the field with the scan does not fire it; from here
        // on, every edit is copied into scanResult.
        mDisplayText.addTextChangedListener(textWatcher);

    }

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

    /**
     * Shows the text for type 1, the barcode for type 2 or the QR code for type 3, and hides the
     * others. Bitmaps are rebuilt from scanResult, so edits appear after switching. Any other
     * value only hides the hint.
     */
    private void scanResultTypeRefreshUI(int type) {
        if (type == 1) {
            mDisplayTextWrapper.setVisibility(View.VISIBLE);
            mDisplayBarcode.setVisibility(View.GONE);
            mDisplayImage.setVisibility(View.GONE);
            mCodeHiteText.setVisibility(View.GONE);
        } else if (type == 2) {
            // On failure the old bitmap is cleared, so a barcode of earlier text does not stay
            // under the hint.
            if(generateBarCode(scanResult) == null){//无法生成条形码的情况
                mCodeHiteText.setVisibility(View.VISIBLE);
                mDisplayBarcode.setImageBitmap(null);
            }else{
                mCodeHiteText.setVisibility(View.GONE);
                mDisplayBarcode.setImageBitmap(generateBarCode(scanResult));
            }
            mDisplayBarcode.setVisibility(View.VISIBLE);
            mDisplayTextWrapper.setVisibility(View.GONE);
            mDisplayImage.setVisibility(View.GONE);
        } else if(type == 3){
            mDisplayImage.setVisibility(View.VISIBLE);
            mDisplayTextWrapper.setVisibility(View.GONE);
            mDisplayBarcode.setVisibility(View.GONE);
            mCodeHiteText.setVisibility(View.GONE);
            mDisplayImage.setImageBitmap(generateQrCode(scanResult));
        }else{
            mCodeHiteText.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.btn_set_result)
    public void onScanResultSetClick(View view) {
        Intent extra = new Intent();
        extra.putExtra("scan_code_result", scanResult);
        switch (mSelectorBtnResultType.getValue()) {
            case 1:
                checkList = new ArrayList<>();
                // Splits on newlines. String.split drops trailing empty strings, so "a\nb\n" gives
                // ["a", "b"], while empty text gives one empty element.
                String[] split = scanResult.split("\\n");
                for (int i = 0; i < split.length; i++) {
                    checkList.add(split[i]);
                }
                extra.putStringArrayListExtra("list", checkList);
                extra.putExtra("scan_code_result_type", 1);
                setResult(RESULT_OK, extra);
                break;
            case 2:
                extra.putExtra("scan_code_result_type", 2);
                setResult(RESULT_OK, extra);
                break;
            case 3:
                extra.putExtra("scan_code_result_type", 3);
                setResult(RESULT_OK, extra);
                break;
        }
        finish();
    }

    /**
     * Builds a 600 by 180 barcode with its text at size 20, centred horizontally. Text over 80
     * characters is cut, so a 100-character scan encodes only characters 0 to 79. The outcome is
     * recorded through ImgUtil.setCodeState. Null data throws at length() inside the try, so it is
     * handled like any other failure.
     */
    private Bitmap generateBarCode(String data) {
        try {
            QRUtils.TextViewConfig textViewConfig3 = new QRUtils.TextViewConfig();
            textViewConfig3.setSize(20);
            textViewConfig3.setGravity(Gravity.CENTER_HORIZONTAL);
            String newData = (data.length() > 80) ? data.substring(0, 80) : data;
            Bitmap bitmap = QRUtils.getInstance().createBarCodeWithText(getApplicationContext(),
                    newData, 600, 180, textViewConfig3);
            if (bitmap == null)
                ImgUtil.setCodeState(false);
            else
                ImgUtil.setCodeState(true);
            return bitmap;
        } catch (Exception e) {
            Log.d("===", "error=" + e);
            ImgUtil.setCodeState(false);
        }
        return null;
    }

    private Bitmap generateQrCode(String data) {
        // Builds a 400 by 400 QR bitmap; unlike generateBarCode, it does not truncate the text or
        // catch exceptions.
        Bitmap bitmap = QRUtils.getInstance().createQRCode(data,
                400, 400);
        return bitmap;
    }

}
