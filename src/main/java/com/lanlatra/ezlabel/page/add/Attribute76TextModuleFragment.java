/*
 * Edits the attributes of one text element on the label, held in relatedView, through a bound
 * layout. initComponent attaches text watchers and fills the data-type and font selectors.
 * bindAttribute copies the element's current values into the fields, and the watchers send edits
 * back as either plain content (setContent) or four serial parts (setfix). The shared isValid flag
 * controls when the watchers may write to relatedView, so programmatic setText calls do not echo
 * half-updated values. onStop removes the watchers and onStart adds them back, with hasLinner
 * keeping the first onStart from adding a second copy.
 */
package com.lanlatra.ezlabel.page.add;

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
import com.lanlatra.ezlabel.config.AttributeModuleFragment;
import com.lanlatra.ezlabel.page.impact.BaseControlViewImpact;
import com.lanlatra.ezlabel.page.impact.XlabelTextViewImpact;
import com.lanlatra.ezlabel.widget.SelectorBtn;

public class Attribute76TextModuleFragment extends AttributeModuleFragment<XlabelTextViewImpact> {

    /**
     * Toggle state of the bold, underline and italic buttons; each starts false and only
     * onStyleClick flips it.
     */
    private boolean isStyle1 = false;
    private boolean isStyle2 = false;
    private boolean isStyle3 = false;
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
    @BindView(R.id.ll_input)
    LinearLayout llInput;

    @BindView(R.id.ll_serial)
    LinearLayout llSerial;

    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.edit_before)
    EditText editBefore;
    @BindView(R.id.edit_after)
    EditText editAfter;
    @BindView(R.id.edit_start)
    EditText editStart;
    @BindView(R.id.edit_serial)
    EditText editSerial;

    @BindView(R.id.selector_btn_print_dfont)
    SelectorBtn mSelectorBtnPrintFont;

    @BindView(R.id.selector_btn_data_type)
    SelectorBtn mSelectorBtnDataType;

    /**
     * Starts false. The first editName change after that only sets it true and sends nothing;
     * textWatcherSerial sends only while it is true.
     */
    public boolean isValid = false;

    /**
     * Left empty; content reaches relatedView only through the text watchers and the data-type
     * selector.
     */
    @Override
    public void setContent(String content) {
    }

    @Override
    protected void initComponent() {
        super.initComponent();

        // editName gets its own watcher, while the four serial fields share one that reads all
        // four each time, so an edit to any one resends the whole set.
        editName.addTextChangedListener(textWatcher);
        editAfter.addTextChangedListener(textWatcherSerial);
        editSerial.addTextChangedListener(textWatcherSerial);
        editBefore.addTextChangedListener(textWatcherSerial);
        editStart.addTextChangedListener(textWatcherSerial);
        hasLinner = true;

        String fontType = String.valueOf(relatedView.getFontType());
        TextUtils.isEmpty(fontType);
        // Marks centre alignment as selected at start; txt_iv5_p is the pressed image that
        // onStyleClick gives iv_align_2, which maps to sethAlignment(2).
        ivAlign2.setImageResource(R.drawable.txt_iv5_p);

        // The choices come from xlabelData; the listener below reacts to value 1 versus any other
        // value.
        mSelectorBtnDataType.setData(xlabelData.getDataType(getContext()));
        mSelectorBtnDataType.setOnSelectChangedListener(new SelectorBtn.OnSelectChangedListener() {
            @Override
            public void onSelected(SelectorBtn.Bean bean) {
                // Value 1 shows the typed-text panel, and anything else shows the serial panel.
                // Setting isValid lets the next editName or serial field change be sent.
                if (bean.getValue() == 1) {
                    llSerial.setVisibility(View.GONE);
                    relatedView.setInputDataType(1);
                    llInput.setVisibility(View.VISIBLE);
                    isValid = true;
                    relatedView.setContent(editName.getText().toString());
                } else {
                    llSerial.setVisibility(View.VISIBLE);
                    llInput.setVisibility(View.GONE);
                    relatedView.setInputDataType(2);
                    // Resets the serial parts in setfix order (before, after, start, serial)
                    // without changing the four edit fields.
                    relatedView.setfix("", "", "0", "1");
                }
            }
        });

        // Font choice defaults to value 2; the listener maps 3 to size 16 and everything else to
        // 8.2.
        mSelectorBtnPrintFont.setData(xlabelData.getImpactFont(getContext()));
        mSelectorBtnPrintFont.setValue(2);
        mSelectorBtnPrintFont.setOnSelectChangedListener(new SelectorBtn.OnSelectChangedListener() {
            @Override
            public void onSelected(SelectorBtn.Bean bean) {
                if (bean.getValue() == 3) {
                    // For size 16, the result of caculateFirst is taken before the size changes
                    // and passed to caculateAfter 200 ms later, posted on relatedView's own queue.
                    final BaseControlViewImpact baseControlView = relatedView.caculateFirst();
                    relatedView.setTextSize(16);
                    relatedView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            relatedView.caculateAfter(baseControlView);
                        }
                    }, 200);
                } else if (bean.getValue() == 2) {
                    // Values 2 and 1 both set 8.2. Because bindAttribute maps only 16 and 6 to
                    // other choices, reading 8.2 back selects value 2.
                    relatedView.setTextSize(8.2f);
                } else {
                    relatedView.setTextSize(8.2f);
                }

            }
        });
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
            // Example: with isValid false, typing "A" only sets the flag and sends nothing; typing
            // "B" next sends "AB" through setContent.
            if (isValid) {
                relatedView.setContent(s.toString());
            } else {
                isValid = true;
                Log.e("isValid", "变成true");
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
            if (isValid) {
                // Sends the current text of all four fields together, so each setfix call carries
                // one complete serial set.
                relatedView.setfix(editBefore.getText().toString(), editAfter.getText().toString(), editStart.getText().toString(), editSerial.getText().toString());
            }

        }
    };

    @Override
    public void onStart() {
        super.onStart();
        // After this first pass hasLinner is false, so every later onStart re-adds the watchers
        // that onStop removed.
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
        // While the fragment is stopped, changes to these fields call neither setContent nor
        // setfix.
        editName.removeTextChangedListener(textWatcher);
        editBefore.removeTextChangedListener(textWatcherSerial);
        editAfter.removeTextChangedListener(textWatcherSerial);
        editStart.removeTextChangedListener(textWatcherSerial);
        editSerial.removeTextChangedListener(textWatcherSerial);
    }

    @Override
    public void repaint() {
        // editName is null before binding and after unbind clears the fields; in both cases there
        // is nothing to focus.
        if (editName == null) {
            return;
        }
        // With empty content, focuses the field and toggles the soft keyboard, which opens it if
        // it is hidden.
        if (TextUtils.isEmpty(editName.getText())) {
            editName.setFocusable(true);
            editName.setFocusableInTouchMode(true);
            editName.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void bindAttribute() {
        // Input type 2 is the serial mode set by the data-type selector; anything else is treated
        // as typed text.
        if (relatedView.getInputDataType() == 2) {
            String content = relatedView.getContent();
            // Each setText below fires textWatcherSerial. With isValid false, no setfix runs with
            // the new prefix mixed with the old suffix, start and serial. The flag returns to true
            // after 800 ms.
            isValid = false;
            editBefore.setText(relatedView.getPrefix());
            editAfter.setText(relatedView.getSuffix());
            editStart.setText(relatedView.getInitial());
            // Concatenating with the empty string turns the transmutation value into text for the
            // field.
            editSerial.setText(relatedView.getTransmutationValue() + "");
            editAfter.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isValid = true;
                }
            }, 800);
        } else {
            String content = relatedView.getContent();
            // This setText fires textWatcher. If isValid is false it only sets the flag; otherwise
            // it sends the same content back. The cursor is then placed after the last character.
            editName.setText(content);
            editName.setSelection(content.length());
        }

        // Maps the stored size back to a selector value: 16 gives 3, 6 gives 1, any other size
        // gives 2.
        if (relatedView.getTextSize() == 16) {
            mSelectorBtnPrintFont.setValue(3);
        } else if (relatedView.getTextSize() == 6) {
            mSelectorBtnPrintFont.setValue(1);
        } else {
            mSelectorBtnPrintFont.setValue(2);
        }
    }

    // Set when initComponent has already attached the text listeners, so the first onStart skips it
    private boolean hasLinner = false;

    @OnClick({R.id.iv_style_1, R.id.iv_style_2, R.id.iv_style_3, R.id.iv_align_1, R.id.iv_align_2, R.id.iv_align_3})
    public void onStyleClick(View view) {
        switch (view.getId()) {
            case R.id.iv_style_1:
                // Example: with isStyle1 false, a click shows txt_iv1_p, flips the flag to true
                // and calls setBold(true); a second click reverses all three.
                if (isStyle1) {
                    ivStyle1.setImageResource(R.drawable.txt_iv1);
                } else {
                    ivStyle1.setImageResource(R.drawable.txt_iv1_p);
                }
                isStyle1 = !isStyle1;
                relatedView.setBold(isStyle1);
                break;
            case R.id.iv_style_2:
                if (isStyle2) {
                    ivStyle2.setImageResource(R.drawable.txt_iv2);
                } else {
                    ivStyle2.setImageResource(R.drawable.txt_iv2_p);
                }
                isStyle2 = !isStyle2;
                relatedView.setUnderline(isStyle2);
                break;
            case R.id.iv_style_3:
                if (isStyle3) {
                    ivStyle3.setImageResource(R.drawable.txt_iv3);
                } else {
                    ivStyle3.setImageResource(R.drawable.txt_iv3_p);
                }
                isStyle3 = !isStyle3;
                relatedView.setItalic(isStyle3);
                break;

            case R.id.iv_align_1:
                // Alignments 1, 2 and 3 each show only their own button pressed and the other two
                // released.
                relatedView.sethAlignment(1);
                ivAlign1.setImageResource(R.drawable.txt_iv4_p);
                ivAlign2.setImageResource(R.drawable.txt_iv5);
                ivAlign3.setImageResource(R.drawable.txt_iv6);
                break;
            case R.id.iv_align_2:
                relatedView.sethAlignment(2);
                ivAlign1.setImageResource(R.drawable.txt_iv4);
                ivAlign2.setImageResource(R.drawable.txt_iv5_p);
                ivAlign3.setImageResource(R.drawable.txt_iv6);
                break;
            case R.id.iv_align_3:
                relatedView.sethAlignment(3);
                ivAlign1.setImageResource(R.drawable.txt_iv4);
                ivAlign2.setImageResource(R.drawable.txt_iv5);
                ivAlign3.setImageResource(R.drawable.txt_iv6_p);

                break;
        }
    }


    @Override
    protected int layoutId() {
        // Layout whose view ids the binding class looks up.
        return R.layout.fragment_attribute_imapct_text_module;
    }

}
