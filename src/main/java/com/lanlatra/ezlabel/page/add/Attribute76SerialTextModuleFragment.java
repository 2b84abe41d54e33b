/*
 * Edits a serial text element through relatedView. The four boxes (editBefore, editAfter,
 * editStart, editSerial) feed relatedView.setfix through one shared TextWatcher. Three toggle
 * icons switch bold, underline and italic, three icons pick an alignment, and a selector picks the
 * text size. bindAttribute copies the element's values into the boxes with isValid cleared, so
 * that copy is not written back. initComponent, onStart and onStop share hasLinner so the watcher
 * is not registered twice on a box.
 */
package com.lanlatra.ezlabel.page.add;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.config.AttributeModuleFragment;
import com.lanlatra.ezlabel.widget.SelectorBtn;
import com.lanlatra.ezlabel.widget.XlabelTextView;

public class Attribute76SerialTextModuleFragment extends AttributeModuleFragment<XlabelTextView> {

    @Override
    public void repaint() {

    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_attribute_imapct_serial_text_module;
    }

    @BindView(R.id.iv_style_1)
    ImageView ivStyle1;
    private boolean isStyle1 = false;
    @BindView(R.id.iv_style_2)
    ImageView ivStyle2;
    private boolean isStyle2 = false;
    @BindView(R.id.iv_style_3)
    ImageView ivStyle3;
    private boolean isStyle3 = false;
    @BindView(R.id.iv_align_1)
    ImageView ivAlign1;
    @BindView(R.id.iv_align_2)
    ImageView ivAlign2;
    @BindView(R.id.iv_align_3)
    ImageView ivAlign3;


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
    /**
     * When false, the watcher ignores edits; bindAttribute clears it while it fills the boxes and
     * restores it 800 ms later.
     */
    public boolean isValid = true;
    /**
     * True only between initComponent and the next onStart; marks that the watcher is already
     * attached to all four boxes.
     */
    private boolean hasLinner = false;

    /**
     * Style icons toggle: the image is chosen from the old flag, then the flag flips and is sent
     * to relatedView; e.g. with isStyle1 false a tap shows txt_iv1_p, sets isStyle1 true and calls
     * setBold(true), and a second tap reverts both.
     */
    @OnClick({R.id.iv_style_1, R.id.iv_style_2, R.id.iv_style_3, R.id.iv_align_1, R.id.iv_align_2, R.id.iv_align_3})
    public void onStyleClick(View view) {
        switch (view.getId()) {
            case R.id.iv_style_1:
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
            // Alignment icons act as a radio group: the tapped one passes its index 1, 2 or 3 to
            // sethAlignment and is the only one shown with its _p image.
            case R.id.iv_align_1:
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
    protected void initComponent() {
        super.initComponent();
        editAfter.addTextChangedListener(textWatcher);
        editSerial.addTextChangedListener(textWatcher);
        editBefore.addTextChangedListener(textWatcher);
        editStart.addTextChangedListener(textWatcher);

        // Font choices come from xlabelData, and the selector starts at value 2.
        mSelectorBtnPrintFont.setData(xlabelData.getImpactFont(getContext()));
        mSelectorBtnPrintFont.setValue(2);
        mSelectorBtnPrintFont.setOnSelectChangedListener(new SelectorBtn.OnSelectChangedListener() {
            @Override
            public void onSelected(SelectorBtn.Bean bean) {
                // Value 3 maps to size 16; value 2 and any other value map to 8.2.
                if (bean.getValue() == 3) {
                    relatedView.setTextSize(16f);
                } else if (bean.getValue() == 2) {
                    relatedView.setTextSize(8.2f);
                } else {
                    relatedView.setTextSize(8.2f);
                }
            }
        });
        hasLinner = true;

    }

    @Override
    public void onStart() {
        super.onStart();
        // Listeners were already added in initComponent for the first start
        if (hasLinner) {
            hasLinner = false;
            return;
        }
        // After an onStop has removed the watcher, each later onStart adds it back to all four
        // boxes.
        editBefore.addTextChangedListener(textWatcher);
        editAfter.addTextChangedListener(textWatcher);
        editStart.addTextChangedListener(textWatcher);
        editSerial.addTextChangedListener(textWatcher);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Removing here pairs with the adds in onStart, so text set while the fragment is stopped
        // does not reach setfix.
        editBefore.removeTextChangedListener(textWatcher);
        editAfter.removeTextChangedListener(textWatcher);
        editStart.removeTextChangedListener(textWatcher);
        editSerial.removeTextChangedListener(textWatcher);
    }

    @Override
    public void bindAttribute() {

        relatedView.getContent();
        // Each setText below fires afterTextChanged; with isValid false those calls skip setfix,
        // so half-filled boxes are not written back to relatedView.
        isValid = false;
        editBefore.setText(relatedView.getPrefix());
        editAfter.setText(relatedView.getSuffix());
        editStart.setText(relatedView.getInitial());
        editSerial.setText(relatedView.getTransmutationValue() + "");
        // The flag comes back 800 ms later via editAfter's message queue, not right after the
        // setText calls, so edits inside that window are also ignored.
        editAfter.postDelayed(new Runnable() {
            @Override
            public void run() {
                isValid = true;
            }
        }, 800);
        // Maps the element's size back to a selector value: 16 gives 3, 6 gives 1, and any other
        // size, such as 8.2, gives 2.
        if (relatedView.getTextSize() == 16f) {
            mSelectorBtnPrintFont.setValue(3);
        } else if (relatedView.getTextSize() == 6f) {
            mSelectorBtnPrintFont.setValue(1);
        } else {
            mSelectorBtnPrintFont.setValue(2);
        }


    }


    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // A change in any box sends all four current texts together, so setfix always receives
            // the full set.
            if (isValid) {
                relatedView.setfix(editBefore.getText().toString(), editAfter.getText().toString(), editStart.getText().toString(), editSerial.getText().toString());

            }
        }
    };

    @Override
    public void setContent(String content) {


    }

    @Override
    public void notifySerialContent() {


    }


}
