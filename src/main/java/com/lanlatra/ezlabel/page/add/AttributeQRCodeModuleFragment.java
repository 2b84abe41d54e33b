/*
 * Edits the content of a QR code element. editName holds the text, editStart mirrors it,
 * editSerial shows the view's transmutation value, and every user edit is pushed to the view
 * through setfix. The isValid and isSerialVaild flags let code set a field without its watcher
 * treating that as a user edit; each flag skips one callback and then resets to true. Watchers are
 * attached in initComponent, removed in onStop and re-added in onStart, with hasLinner skipping
 * the re-add on the first start. Tapping the code row opens ChooseBarcodeActivity, and its result
 * sets the code type.
 */
package com.lanlatra.ezlabel.page.add;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.config.AttributeModuleFragment;
import com.lanlatra.ezlabel.widget.XlabelQrCodeView;

public class AttributeQRCodeModuleFragment extends AttributeModuleFragment<XlabelQrCodeView> {
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.edit_start)
    EditText editStart;
    @BindView(R.id.edit_serial)
    EditText editSerial;
    @BindView(R.id.txt_code_type)
    TextView txtCodeType;

    /**
     * True only between initComponent attaching the watchers and the next onStart, which clears it
     * instead of adding them a second time.
     */
    private boolean hasLinner =false;

    @Override
    protected int layoutId() {
        return R.layout.fragment_attribute_qrcode_module;
    }

    @Override
    protected void initComponent() {
        super.initComponent();
        editName.addTextChangedListener(textWatcher);
        editSerial.addTextChangedListener(textWatcherSerial);
        hasLinner = true;

    }

    @Override
    public void setContent(String str) {

    }

    @Override
    public void bindAttribute() {
        String str = relatedView.getContent();
        // Clears isValid so the name watcher skips the setText below instead of sending it back to
        // the view.
        isValid = false;
        editName.setText(str);
        editStart.setText(str);
        // Only type 1 updates the label here; any other type leaves txtCodeType showing its
        // previous text.
        if(relatedView.getCodeType() == 1){
            txtCodeType.setText(getResources().getString(R.string.DataMatrix));
        }
        // Places the cursor after the last character of the loaded content.
        editName.setSelection(str.length());
        editSerial.setText(relatedView.getTransmutationValue()+"");
    }

    @Override
    public void notifySerialContent() {
        String str = relatedView.getRealContent();
        if(TextUtils.isEmpty(str)) {
            // Falls back to a fixed sample when the view has no real content, so the fields are
            // not left blank.
            str = "12345678";
        }
        // Both flags are cleared, so neither watcher calls setfix for these code-driven updates.
        isValid = false;
        isSerialVaild = false;
        editName.setText(str);
        editStart.setText(str);
        editSerial.setText(relatedView.getTransmutationValue()+"");
    }

    @Override
    public void onStart() {
        super.onStart();
        // The first start after initComponent only clears the flag. Later starts re-add the
        // watchers that onStop removed, which keeps one registration per watcher across stop and
        // start cycles.
        if (hasLinner) {
            hasLinner = false;
        } else {
            editName.addTextChangedListener(textWatcher);
            editSerial.addTextChangedListener(textWatcherSerial);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        editName.removeTextChangedListener(textWatcher);
        editSerial.removeTextChangedListener(textWatcherSerial);
    }


    @OnClick(R.id.rl_code)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_code:
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                // Request code 10 links the reply to onActivityResult, and type 2 is passed to
                // ChooseBarcodeActivity in the bundle.
                gotoActivityForResult(10, ChooseBarcodeActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int arg0, int arg1, Intent arg2) {
        super.onActivityResult(arg0, arg1, arg2);
        // Cancelled replies and other request codes are ignored; if the reply has no value extra,
        // the code type falls back to 0.
        if (arg0 == 10 && arg1 == Activity.RESULT_OK) {
            String name = arg2.getStringExtra("name");
            int value = arg2.getIntExtra("value",0);
            relatedView.setCodeType(value);
            txtCodeType.setText(name);
        }
    }
    /**
     * One-shot suppression flag: code sets it to false before changing editName, and the next
     * afterTextChanged consumes it and sets it back to true.
     */
    public  boolean isValid =true;
    private boolean isSerialVaild =true;
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }
        @Override
        public void afterTextChanged(Editable s) {
            // On a user edit, copies the name into editStart and rebuilds the code from an empty
            // prefix and suffix, the name and the serial text.
            if(isValid) {
                editStart.setText(s.toString());
                relatedView.setfix("", "",editName.getText().toString(),editSerial.getText().toString());
            }else {
                isValid = true;
            }
        }
    };
    private TextWatcher textWatcherSerial = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if(isSerialVaild){
                // A serial change re-applies the name text with isValid cleared so the name
                // watcher stays quiet, then sends name and serial together through setfix.
                isValid = false;
                editName.setText(editName.getText().toString());
                relatedView.setfix("", "",editName.getText().toString(),editSerial.getText().toString());
            }else {
                // Consumes the one-shot skip set by notifySerialContent.
                isSerialVaild = true;
            }
        }
    };

}
