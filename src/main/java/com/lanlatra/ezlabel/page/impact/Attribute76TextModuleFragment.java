/*
 * Edits a linked XlabelTextViewImpact in relatedView whose content is either typed text or a
 * generated serial, chosen by the data-type selector: type 1 shows the name field, and other types
 * show the prefix, suffix, start and serial fields. Two watchers carry edits out: textWatcher
 * sends editName's text through setContent, and textWatcherSerial sends all four serial fields
 * through setfix. Both obey the shared isValid flag. bindAttribute loads the view's current values
 * into the group that matches its stored input type, plus the font size, style and alignment
 * icons, and the font selector also resizes the view's width. onStart and onStop re-attach and
 * detach the watchers across restarts.
 */
package com.lanlatra.ezlabel.page.impact;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.widget.SelectorBtn;

public class Attribute76TextModuleFragment extends AttributeModuleFragmentImpact<XlabelTextViewImpact> {
    @BindView(R.id.iv_style_1)
    ImageView ivStyle1;
    @BindView(R.id.iv_style_2)
    ImageView ivStyle2;
    @BindView(R.id.iv_style_3)
    ImageView ivStyle3;
    @BindView(R.id.iv_align_1)
    ImageView ivAlign1;
    @BindView(R.id.iv_align_2)
    ImageView ivAlign2;
    @BindView(R.id.iv_align_3)
    ImageView ivAlign3;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.selector_btn_data_type)
    SelectorBtn mSelectorBtnDataType;
    @BindView(R.id.selector_btn_print_dfont)
    SelectorBtn mSelectorBtnPrintFont;
    @BindView(R.id.ll_input)
    LinearLayout llInput;


    @BindView(R.id.ll_serial)
    LinearLayout llSerial;

    @BindView(R.id.edit_before)
    EditText editBefore;
    @BindView(R.id.edit_after)
    EditText editAfter;
    @BindView(R.id.edit_start)
    EditText editStart;
    @BindView(R.id.edit_serial)
    EditText editSerial;

    /**
     * Style flags mirrored from relatedView; onStyleClick flips them and chooses the icons from
     * them.
     */
    private boolean isStyle1 = false;
    private boolean isStyle2 = false;
    private boolean isStyle3 = false;

    /**
     * Starts false, so the first editName change after creation is swallowed by textWatcher, which
     * then turns the flag on; the serial watcher only drops changes while the flag is false and
     * never sets it.
     */
    public boolean isValid = false;
    /**
     * Set at the end of the listener setup so the next onStart skips re-adding the watchers
     * attached here.
     */
    private boolean hasLinner = false;

    @Override
    protected int layoutId() {
        return R.layout.fragment_attribute_imapct_text_module;
    }

    @Override
    protected void initComponent() {
        super.initComponent();
        // editName and the serial fields use separate watchers because one sends plain content and
        // the other the four-part serial setup.
        editName.addTextChangedListener(textWatcher);

        editAfter.addTextChangedListener(textWatcherSerial);
        editSerial.addTextChangedListener(textWatcherSerial);
        editBefore.addTextChangedListener(textWatcherSerial);
        editStart.addTextChangedListener(textWatcherSerial);


        hasLinner = true;
        TextUtils.isEmpty(String.valueOf(relatedView.getFontType()));
        // Alignment 2's icon starts selected until bindAttribute reads the stored alignment.
        ivAlign2.setImageResource(R.drawable.txt_iv5_p);

        mSelectorBtnDataType.setData(xlabelData.getDataType(getContext()));
        mSelectorBtnDataType.setOnSelectChangedListener(new SelectorBtn.OnSelectChangedListener() {
            @Override
            public void onSelected(SelectorBtn.Bean bean) {
                // Type 1 shows the input row and pushes editName's text directly. Setting isValid
                // lets the next editName or serial field change be sent.
                if (bean.getValue() == 1) {
                    llSerial.setVisibility(View.GONE);
                    relatedView.setInputDataType(1);
                    llInput.setVisibility(View.VISIBLE);
                    isValid = true;
                    // Type 1 content is taken from editName as it stands, empty text included.
                    relatedView.setContent(editName.getText().toString());
                } else {
                    llSerial.setVisibility(View.VISIBLE);
                    llInput.setVisibility(View.GONE);
                    relatedView.setInputDataType(2);
                    // Other types get fixed serial defaults, and the serial fields are reset to
                    // match with sending paused.
                    relatedView.setfix("", "", "0", "1");
                    isValid = false;
                    editBefore.setText("");
                    editAfter.setText("");
                    editStart.setText("0");
                    editSerial.setText("1");
                    isValid = true;
                }
            }
        });

        mSelectorBtnPrintFont.setData(xlabelData.getImpactFont(getContext()));
        mSelectorBtnPrintFont.setValue(2);
        mSelectorBtnPrintFont.setOnSelectChangedListener(new SelectorBtn.OnSelectChangedListener() {
            @Override
            public void onSelected(SelectorBtn.Bean bean) {
                if (bean.getValue() == 3) {
                    // caculateFirst runs before the size changes, and its result is kept.
                    // getOneWordWidh is read after setTextSize and passed to adjustWidth, and 200
                    // ms later caculateAfter receives the kept result on relatedView's message
                    // queue.
                    BaseControlViewImpact maxRecorder = relatedView.caculateFirst();
                    relatedView.setTextSize(16);
                    relatedView.adjustWidth(relatedView.getOneWordWidh());
                    relatedView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            relatedView.caculateAfter(maxRecorder);
                        }
                    }, 200);
                } else if (bean.getValue() == 2) {
                    // Other values set 8.2 and use adjustWidthMin with the one-word width instead;
                    // neither of these branches calls caculateFirst or caculateAfter.
                    relatedView.setTextSize(8.2f);
                    relatedView.adjustWidthMin(relatedView.getOneWordWidh());
                } else {
                    relatedView.setTextSize(8.2f);
                    relatedView.adjustWidthMin(relatedView.getOneWordWidh());
                }
            }
        });
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // While isValid is true, every editName change goes to relatedView.setContent. While
            // it is false, the change is dropped and the flag turns on, so exactly one change is
            // swallowed. For example, a setText on editName made with the flag off is not sent,
            // and the next keystroke is.
            if (isValid)
                relatedView.setContent(s.toString());
            else {
                isValid = true;
                Log.e("isValid", "变成true");
            }
        }
    };
    private TextWatcher textWatcherSerial = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Sends prefix, suffix, start and serial together whenever any of the four fields
            // changes, in the same order as bindAttribute reads them.
            if (isValid)
                relatedView.setfix(editBefore.getText().toString(), editAfter.getText().toString(), editStart.getText().toString(), editSerial.getText().toString());
        }
    };


    @Override
    public void onStart() {
        super.onStart();
        // listeners were already added in initComponent on the first start
        if (hasLinner) {
            hasLinner = false;
        } else {
            editName.addTextChangedListener(textWatcher);
            editBefore.addTextChangedListener(textWatcherSerial);
            editAfter.addTextChangedListener(textWatcherSerial);
            editStart.addTextChangedListener(textWatcherSerial);
            editSerial.addTextChangedListener(textWatcherSerial);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Detaching here pairs with the re-adding in onStart, so no field carries a watcher twice
        // and no edit is sent more than once per change.
        editName.removeTextChangedListener(textWatcher);
        editBefore.removeTextChangedListener(textWatcherSerial);
        editAfter.removeTextChangedListener(textWatcherSerial);
        editStart.removeTextChangedListener(textWatcherSerial);
        editSerial.removeTextChangedListener(textWatcherSerial);
    }

    @Override
    public void setContent(String content) {

    }

    @Override
    public void repaint() {
        // Returns when the views are not bound, since editName is then null.
        if (editName == null) return;
        // Only a blank name field takes focus and toggles the soft keyboard, so typing can start
        // at once; with text present, nothing changes.
        if (TextUtils.isEmpty(editName.getText())) {
            editName.setFocusable(true);
            editName.setFocusableInTouchMode(true);
            editName.requestFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

        }
    }

    @Override
    public void bindAttribute() {
        // The stored input type decides which group is filled: 2 loads the serial fields with
        // sending paused for 800 ms, and any other value loads editName.
        if (relatedView.getInputDataType() == 2) {
            relatedView.getContent();

            isValid = false;
            editBefore.setText(relatedView.getPrefix());
            editAfter.setText(relatedView.getSuffix());
            editStart.setText(relatedView.getInitial());
            editSerial.setText(relatedView.getTransmutationValue() + "");
            editAfter.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isValid = true;
                }
            }, 800);
        } else {
            String name = relatedView.getContent();
            // This setText fires textWatcher: if isValid is true, the same text goes back through
            // setContent; if false, it is dropped and the flag turns on. The cursor is then placed
            // at the end, which needs getContent to return non-null text.
            editName.setText(name);
            editName.setSelection(name.length());
        }

        // Maps the stored size to a selector value: 16 gives 3, 6 gives 1, and anything else, such
        // as 8.2, gives 2.
        if (relatedView.getTextSize() == 16) {
            mSelectorBtnPrintFont.setValue(3);
        } else if (relatedView.getTextSize() == 6) {
            mSelectorBtnPrintFont.setValue(1);
        } else {
            mSelectorBtnPrintFont.setValue(2);
        }

        // Reloading the flags from relatedView makes the next style click toggle from the view's
        // actual state.
        isStyle1 = relatedView.isBold();
        isStyle2 = relatedView.isUnderline();
        isStyle3 = relatedView.isItalic();
        ivStyle1.setImageResource(isStyle1 ? R.drawable.txt_iv1_p : R.drawable.txt_iv1);
        ivStyle2.setImageResource(isStyle2 ? R.drawable.txt_iv2_p : R.drawable.txt_iv2);
        ivStyle3.setImageResource(isStyle3 ? R.drawable.txt_iv3_p : R.drawable.txt_iv3);
        ivAlign1.setImageResource(relatedView.gethAlignment() == 1 ? R.drawable.txt_iv4_p : R.drawable.txt_iv4);
        ivAlign2.setImageResource(relatedView.gethAlignment() == 2 ? R.drawable.txt_iv5_p : R.drawable.txt_iv5);
        ivAlign3.setImageResource(relatedView.gethAlignment() == 3 ? R.drawable.txt_iv6_p : R.drawable.txt_iv6);
    }

    @OnClick({R.id.iv_style_1, R.id.iv_style_2, R.id.iv_style_3, R.id.iv_align_1, R.id.iv_align_2, R.id.iv_align_3})
    public void onStyleClick(View view) {
        switch (view.getId()) {
            case R.id.iv_style_1: {
                // The icon is picked from the old flag before flipping. bindAttribute reads the
                // flag from relatedView.
                if (isStyle1) {
                    ivStyle1.setImageResource(R.drawable.txt_iv1);
                } else {
                    ivStyle1.setImageResource(R.drawable.txt_iv1_p);
                }
                isStyle1 = !isStyle1;
                relatedView.setBold(isStyle1);
            }
            break;
            case R.id.iv_style_2: {
                if (isStyle2) {
                    ivStyle2.setImageResource(R.drawable.txt_iv2);
                } else {
                    ivStyle2.setImageResource(R.drawable.txt_iv2_p);
                }
                isStyle2 = !isStyle2;
                relatedView.setUnderline(isStyle2);
            }
            break;
            case R.id.iv_style_3: {
                if (isStyle3) {
                    ivStyle3.setImageResource(R.drawable.txt_iv3);
                } else {
                    ivStyle3.setImageResource(R.drawable.txt_iv3_p);
                }
                isStyle3 = !isStyle3;
                relatedView.setItalic(isStyle3);
            }
            break;
            // Alignment buttons are exclusive: each writes its number, 1 to 3, and shows only its
            // own icon as selected.
            case R.id.iv_align_1: {
                relatedView.sethAlignment(1);
                ivAlign1.setImageResource(R.drawable.txt_iv4_p);
                ivAlign2.setImageResource(R.drawable.txt_iv5);
                ivAlign3.setImageResource(R.drawable.txt_iv6);
            }
            break;
            case R.id.iv_align_2: {
                relatedView.sethAlignment(2);
                ivAlign1.setImageResource(R.drawable.txt_iv4);
                ivAlign2.setImageResource(R.drawable.txt_iv5_p);
                ivAlign3.setImageResource(R.drawable.txt_iv6);
            }
            break;
            case R.id.iv_align_3: {
                relatedView.sethAlignment(3);
                ivAlign1.setImageResource(R.drawable.txt_iv4);
                ivAlign2.setImageResource(R.drawable.txt_iv5);
                ivAlign3.setImageResource(R.drawable.txt_iv6_p);
            }
            break;
        }
    }
}
