package com.lanlatra.ezlabel.widget;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.lanlatra.ezlabel.util.XLabelLogUtil;
import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.config.AttributeModuleFragment;
import com.lanlatra.ezlabel.page.add.AttributeQRCodeModuleFragment;
import com.lanlatra.ezlabel.util.ConvertUtil;
import com.lanlatra.ezlabel.util.QRCodeUtil;
import com.lanlatra.ezlabel.util.XlabelToastUtil;

import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 二维码控件
 */
public class XlabelQrCodeView extends IDTControlView {

    private ImageView iv = null;

    private String content = "";
    private int whiteMargin = 0; // 白边距 0:无， 2:窄， 4:宽
    private int errorCorrectionLevel = 4; // 纠错能力， H最强
    private int codeType = 2; // 二维码类型
    protected final String KEY_INPUTDATATYPE = "inputDataType";
    protected final String KEY_TRANSMUTATION_VALUE = "transmutationValue";
    protected final String KEY_EXCEL_KEY = "excelKey";

    protected final String KEY_CONTENT = "content";
    protected final String KEY_WHITE_MARGIN = "whiteMargin";
    protected final String KEY_ERROR_CORRECTION_LEVEL = "errorCorrectionLevel";
    protected final String KEY_CODE_TYPE = "codeType";
    protected final String EXCEL_POS = "excelPos"; // excel坐标

    public XlabelQrCodeView(TemplatePageView templatePageView, float zoomRatio) {
        super(templatePageView, zoomRatio);
        this.iv = (ImageView) findViewById(R.id.iv_qr_code);

        // When geType is not 1, the default text is set in a post 2 ms later. The updateView below
        // therefore first renders the empty content, and rendering runs again once the text
        // arrives.
        if (ConvertUtil.geType() != 1) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    XlabelQrCodeView.this.content = getResources().getString(R.string.XlabelQrCodeDefaultContent);
                    updateView();
                }
            }, 2);
        } else {
            this.content = getResources().getString(R.string.XlabelQrCodeDefaultContent);
        }
        updateView();
    }

    /**
     * No immediate updateView here, but when geType is not 1 the posted task still sets the
     * default text and renders.
     */
    public XlabelQrCodeView(TemplatePageView templatePageView, float zoomRatio, boolean isTemp) {
        super(templatePageView, zoomRatio);
        this.iv = (ImageView) findViewById(R.id.iv_qr_code);

        if (ConvertUtil.geType() != 1) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    XlabelQrCodeView.this.content = getResources().getString(R.string.XlabelQrCodeDefaultContent);
                    updateView();
                }
            }, 2);
        } else {
            this.content = getResources().getString(R.string.XlabelQrCodeDefaultContent);
        }
    }

    public XlabelQrCodeView(TemplatePageView templatePageView, String text, float zoomRatio) {
        super(templatePageView, zoomRatio);
        this.iv = (ImageView) findViewById(R.id.iv_qr_code);

        this.content = text;

        updateView();
    }

    public XlabelQrCodeView(TemplatePageView templatePageView, String text, float zoomRatio, Boolean isTemp) {
        super(templatePageView, zoomRatio);
        this.iv = (ImageView) findViewById(R.id.iv_qr_code);

        this.content = text;

        updateView();
    }

    /**
     * Unlike setContent, this skips the alphanumeric check for type 1 and the template edit
     * wrapper.
     */
    @Override
    protected void setControlViewContent(String content) {
        super.setContent(content);
        this.content = content;
        updateView();
    }

    @Override
    public String getControlViewContent() {
        return this.content;
    }

    @Override
    public void setContent(final String text) {
        // Type 1 accepts only ASCII letters and digits; the empty string also matches. Rejected
        // text shows a toast and leaves the content unchanged.
        if (this.codeType == 1) {
            String regex = "^[0-9a-zA-Z]*$";
            if (!Pattern.matches(regex, text)) {
                XlabelToastUtil.show(R.string.incorrect_input_please_retype);
                return;
            }
        }
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                XlabelQrCodeView.super.setContent(text);
                XlabelQrCodeView.this.content = text;
                updateView();
            }
        });
    }

    public String getPrefix() {
        return prefix;
    }

    public String getSuffix() {
        return suffix;
    }

    @Override
    public String getContent() {
        return this.content;
    }

    /**
     * Every occurrence of prefix and suffix is removed, not only at the ends: with prefix "A",
     * "ABA1" becomes "B1". A null prefix or suffix makes replace throw, and then "12345678" is
     * returned.
     */
    public String getRealContent() {
        try {
            return this.content.replace(prefix, "").replace(suffix, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "12345678";
        }
    }

    @Override
    protected AttributeModuleFragment createAttributeModule() {
        attributeModuleFragment = new AttributeQRCodeModuleFragment();
        return attributeModuleFragment;
    }

    @Override
    protected void updateView() {
        Bitmap bitmap = null;
        String content = this.content;
        try {
            // Before layout mRoot measures 0, so the 300x300 defaults are used. If encoding fails,
            // bitmap stays null and the image is cleared.
            bitmap = QRCodeUtil.createQRCodeBitmap(this.codeType, content, 
                    mRoot.getWidth() == 0 ? defaultWidth() : mRoot.getWidth(), 
                    mRoot.getHeight() == 0 ? defaultHeight() : mRoot.getHeight(), 
                    convertErrorCorrectionLevel(errorCorrectionLevel));
        } catch (Exception e) {
            e.printStackTrace();
        }

        iv.setImageBitmap(bitmap);

        int padding = 0; // 白边距
        // Only values 2 and 4 add padding; any other value gives none.
        if (this.whiteMargin == 2) {
            padding = getResources().getDimensionPixelOffset(R.dimen.px8dp);
        } else if (this.whiteMargin == 4) {
            padding = getResources().getDimensionPixelOffset(R.dimen.px16dp);
        }
        iv.setPadding(padding, padding, padding, padding);

        setControlType(2);
        super.updateView();
    }

    public void setWhiteMargin(final int level) {
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                XlabelQrCodeView.this.whiteMargin = level;
                updateView();
            }
        });
    }

    public void setErrorCorrectionLevel(final int level) {
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                XlabelQrCodeView.this.errorCorrectionLevel = level;
                updateView();
            }
        });
    }

    public void setCodeType(final int codeType) {
        // Switching to type 1 checks the current content. If it does not fit, the type is left
        // unchanged and the attribute panel is refreshed so it shows the old type again.
        if (codeType == 1) {
            String regex = "^[0-9a-zA-Z]*$";
            if (!Pattern.matches(regex, content)) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        XlabelToastUtil.show(R.string.incorrect_input_please_retype);
                        getAttributeModuleFragment().refreshAttribute();
                    }
                });
                return;
            }
        }
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                XlabelQrCodeView.this.codeType = codeType;
                updateView();
            }
        });
    }

    public int getWhiteMargin() { return this.whiteMargin; }
    public int getErrorCorrectionLevel() { return this.errorCorrectionLevel; }
    public int getCodeType() { return this.codeType; }

    @Override
    public JSONObject getJson() {
        super.getJson();
        try {
            // Everything is stored as a string except codeType, which is stored as an int. getInt
            // reads both forms back.
            saveObject.put(KEY_INPUTDATATYPE, String.valueOf(this.inputDataType));
            saveObject.put(KEY_TRANSMUTATION_VALUE, String.valueOf(transmutationValue));
            saveObject.put(KEY_EXCEL_KEY, excelKey);
            saveObject.put(KEY_CONTENT, this.content);
            saveObject.put(KEY_WHITE_MARGIN, String.valueOf(this.whiteMargin));
            saveObject.put(KEY_ERROR_CORRECTION_LEVEL, String.valueOf(this.errorCorrectionLevel));
            saveObject.put(KEY_CODE_TYPE, this.codeType);
            saveObject.put(EXCEL_POS, getExcelPosition());
        } catch (JSONException e) {
            XLabelLogUtil.e(TAG, e.toString());
        }
        return saveObject;
    }

    @Override
    public void recoverFromJson(JSONObject jsonObject) {
        super.recoverFromJson(jsonObject);
        try {
            // The input type, transmutation value, content and white margin must be present. A
            // missing one throws and skips every field after it, including excelPos. The other
            // fields are optional, and excelPos defaults to 0.
            this.inputDataType = jsonObject.getInt(KEY_INPUTDATATYPE);
            this.transmutationValue = jsonObject.getInt(KEY_TRANSMUTATION_VALUE);
            if(jsonObject.has(KEY_EXCEL_KEY))
                this.excelKey = jsonObject.getString(KEY_EXCEL_KEY);

            this.content = jsonObject.getString(KEY_CONTENT);
            this.whiteMargin = jsonObject.getInt(KEY_WHITE_MARGIN);
            if(jsonObject.has(KEY_ERROR_CORRECTION_LEVEL))
                this.errorCorrectionLevel = jsonObject.getInt(KEY_ERROR_CORRECTION_LEVEL);

            if(jsonObject.has(KEY_CODE_TYPE)) {
                this.codeType = jsonObject.getInt(KEY_CODE_TYPE);
            }
            setExcelPosition(jsonObject.optInt(EXCEL_POS, 0));
        } catch (JSONException e) {
            XLabelLogUtil.e(TAG, e.toString());
        }
        updateView();
        if (attributeModuleFragment != null)
            attributeModuleFragment.refreshAttribute();
    }

    /**
     * Levels 1–3 map to L, M and Q. Any other value, including the default 4, gives H.
     */
    private String convertErrorCorrectionLevel(int level) {
        String ret;
        switch (level) {
            case 1: ret = "L"; break;
            case 2: ret = "M"; break;
            case 3: ret = "Q"; break;
            default: ret = "H"; break;
        }
        return ret;
    }

    @Override
    protected int layoutId() {
        return R.layout.xlabel_qrcode_view;
    }

    @Override
    protected int defaultWidth() {
        return 300;
    }

    @Override
    protected int defaultHeight() {
        return 300;
    }

    @Override
    protected int elementType() {
        return 7;
    }
}
