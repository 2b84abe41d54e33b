/*
 * Edits the serial-number settings and text styling of the linked XlabelTextViewImpact held in
 * relatedView. bindAttribute copies the view's prefix, suffix, start value, serial value, font
 * size, bold, underline and italic flags and alignment into the form. After that, an edit in any
 * of the four text fields sends all four values back through setfix, and the style and alignment
 * icons write to relatedView directly on click. The isValid flag pauses that sending while
 * bindAttribute fills the fields, and onStart and onStop attach and detach the shared watcher so
 * that each field holds it once.
 */
package com.lanlatra.ezlabel.page.impact;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.widget.SelectorBtn;

public class Attribute76SerialTextModuleFragment extends AttributeModuleFragmentImpact<XlabelTextViewImpact> {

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
    @BindView(R.id.selector_btn_print_dfont)
    SelectorBtn mSelectorBtnPrintFont;

    /**
     * Bold, underline and italic state as last read from or written to relatedView; onStyleClick
     * flips these flags and picks each icon from them.
     */
    private boolean isStyle1 = false;
    private boolean isStyle2 = false;
    private boolean isStyle3 = false;


    @BindView(R.id.edit_before)
    EditText editBefore;
    @BindView(R.id.edit_after)
    EditText editAfter;
    @BindView(R.id.edit_start)
    EditText editStart;
    @BindView(R.id.edit_serial)
    EditText editSerial;



    /**
     * When false, the shared watcher drops edits instead of calling setfix; bindAttribute clears
     * it while it fills the fields, and a delayed task sets it back.
     */
    public boolean isValid = true;
    /**
     * Set at the end of initComponent so the next onStart skips re-adding the watchers that
     * initComponent already attached.
     */
    private boolean hasLinner = false;


    @Override
    protected int layoutId() {
        return R.layout.fragment_attribute_imapct_serial_text_module;
    }

    @Override
    protected void initComponent() {
        super.initComponent();
        editAfter.addTextChangedListener(textWatcher);
        editSerial.addTextChangedListener(textWatcher);
        editBefore.addTextChangedListener(textWatcher);
        editStart.addTextChangedListener(textWatcher);

        // The font selector starts at value 2; picking 3 sets a text size of 16, and any other
        // value sets 8.2.
        mSelectorBtnPrintFont.setData(xlabelData.getImpactFont(getContext()));
        mSelectorBtnPrintFont.setValue(2);
        mSelectorBtnPrintFont.setOnSelectChangedListener(new SelectorBtn.OnSelectChangedListener() {
            @Override
            public void onSelected(SelectorBtn.Bean bean) {
                if (bean.getValue() == 3) {
                    relatedView.setTextSize(16);
                } else if (bean.getValue() == 2) {
                    relatedView.setTextSize(8.2f);
                } else {
                    relatedView.setTextSize(8.2f);
                }
            }
        });

        hasLinner=true;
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
            // A change in any one of the four fields resends all four texts in the order before,
            // after, start, serial, so relatedView always gets a full set. For example, typing "A"
            // into editBefore while the others hold "", "0" and "1" sends setfix("A", "", "0",
            // "1").
            if (isValid)
                relatedView.setfix(editBefore.getText().toString(),editAfter.getText().toString(),editStart.getText().toString(),editSerial.getText().toString());

        }
    };


    @Override
    public void onStart() {
        super.onStart();
        // listeners were already added in initComponent on the first start
        if(hasLinner){
            hasLinner=false;
        }else{
            editBefore.addTextChangedListener(textWatcher);
            editAfter.addTextChangedListener(textWatcher);
            editStart.addTextChangedListener(textWatcher);
            editSerial.addTextChangedListener(textWatcher);
        }
    }

    @Override
    public void onStop() {
        // Detaching here pairs with the re-adding in onStart, so a field never carries the watcher
        // twice. Without it, every restart would stack another copy, and each keystroke would call
        // setfix once per copy.
        super.onStop();
        editBefore.removeTextChangedListener(textWatcher);
        editAfter.removeTextChangedListener(textWatcher);
        editStart.removeTextChangedListener(textWatcher);
        editSerial.removeTextChangedListener(textWatcher);
    }

    @Override
    public void setContent(String content) {

    }

    @Override
    public void bindAttribute() {
        relatedView.getContent();
        // Each of the four setText calls below fires the watcher; with isValid false, those
        // changes are not sent back through setfix.
        isValid=false;

        editBefore.setText(relatedView.getPrefix());
        editAfter.setText(relatedView.getSuffix());
        editStart.setText(relatedView.getInitial());
        editSerial.setText(relatedView.getTransmutationValue()+"");
        // The flag comes back 800 ms later on editAfter's message queue, after the setText calls
        // above have run; edits made before then are not sent.
        editAfter.postDelayed(new Runnable() {
            @Override
            public void run() {
                isValid=true;
            }
        },800);

        // Maps the stored size to a selector value: 16 gives 3, 6 gives 1, and anything else, such
        // as 8.2, gives 2.
        if (relatedView.getTextSize() == 16) {
            mSelectorBtnPrintFont.setValue(3);
        } else if (relatedView.getTextSize() == 6) {
            mSelectorBtnPrintFont.setValue(1);
        } else {
            mSelectorBtnPrintFont.setValue(2);
        }

        // The flags are reloaded from relatedView so the next click toggles from the view's real
        // state; the _p drawables mark an option that is on.
        isStyle1 = relatedView.isBold();
        isStyle2 = relatedView.isUnderline();
        isStyle3 = relatedView.isItalic();
        ivStyle1.setImageResource(isStyle1 ? R.drawable.txt_iv1_p : R.drawable.txt_iv1);
        ivStyle2.setImageResource(isStyle2 ? R.drawable.txt_iv2_p : R.drawable.txt_iv2);
        ivStyle3.setImageResource(isStyle3 ? R.drawable.txt_iv3_p : R.drawable.txt_iv3);
        // Only the icon whose number equals the stored alignment shows as selected; a value
        // outside 1 to 3 leaves all three unselected.
        ivAlign1.setImageResource(relatedView.gethAlignment() == 1 ? R.drawable.txt_iv4_p : R.drawable.txt_iv4);
        ivAlign2.setImageResource(relatedView.gethAlignment() == 2 ? R.drawable.txt_iv5_p : R.drawable.txt_iv5);
        ivAlign3.setImageResource(relatedView.gethAlignment() == 3 ? R.drawable.txt_iv6_p : R.drawable.txt_iv6);
    }



    @OnClick({R.id.iv_style_1, R.id.iv_style_2, R.id.iv_style_3, R.id.iv_align_1, R.id.iv_align_2, R.id.iv_align_3})
    public void onStyleClick(View view) {
        // Style buttons toggle independently, each swapping its icon and then writing the new
        // flag. The three alignment buttons are exclusive: each sets alignment 1, 2 or 3 and marks
        // only its own icon.
        switch (view.getId()) {
            case R.id.iv_style_1: {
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

    @Override
    public void repaint() {

    }

    /**
     * Left empty, so these fields change only through bindAttribute or user edits.
     */
    @Override
    public void notifySerialContent() {

    }
}
