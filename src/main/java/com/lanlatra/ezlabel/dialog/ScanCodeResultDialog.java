/*
 * Shows the content of a scanned code and lets the user add it to the template page as a text,
 * barcode or QR code element. The chosen button builds that element from the stored content at the
 * page's current scale and hands it to the page. Every click, including one on the root view or on
 * cancel, ends by dismissing the dialog.
 */
package com.lanlatra.ezlabel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.widget.TemplatePageView;
import com.lanlatra.ezlabel.widget.XlabelBarCodeView;
import com.lanlatra.ezlabel.widget.XlabelQrCodeView;
import com.lanlatra.ezlabel.widget.XlabelTextView;

public class ScanCodeResultDialog extends Dialog {

    @BindView(R.id.tv_scan_result)
    TextView mTvScanResult;


    /**
     * 模板预览控件
     */
    private TemplatePageView templatePage = null;


    private String content = null;

    public ScanCodeResultDialog(Context context, TemplatePageView templatePage, String content) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_scan_code_result);
        // Binding must come before the text is set, since mTvScanResult stays null until it is
        // bound.
        ButterKnife.bind(this);

        this.templatePage = templatePage;
        this.content = content;

        // The scanned content is passed as the format argument of the scanResultFormat string
        // resource.
        mTvScanResult.setText(context.getString(R.string.scanResultFormat, content));
    }


    @OnClick({R.id.root, R.id.btn_cancel, R.id.btn_text, R.id.btn_bar_code, R.id.btn_qr_code})
    public void onClick(View view) {

        switch (view.getId()) {
            // Tapping the background or cancel adds nothing; both fall through to the shared
            // dismiss below the switch.
            case R.id.root:
            case R.id.btn_cancel:
                break;
            case R.id.btn_text:

                templatePage.addElementView(new XlabelTextView(templatePage, content, templatePage.getScale()));
                break;
            case R.id.btn_bar_code:
                templatePage.addElementView(new XlabelBarCodeView(templatePage, content, templatePage.getScale()));
                break;
            case R.id.btn_qr_code:
                templatePage.addElementView(new XlabelQrCodeView(templatePage, content, templatePage.getScale()));
                break;
            default:
                break;
        }

        this.dismiss();
    }
}
