/*
 * Edits a serial-number text element on the label: four text fields (before, after, start, serial)
 * feed relatedView through one shared TextWatcher, and icon buttons, adjusters and a seek bar
 * change its style, alignment, font, spacing and size. bindAttribute copies the element's current
 * values into the fields with isValid turned off, so those programmatic edits are not written
 * back. The watcher is attached in initComponent, detached in onStop and reattached in later
 * onStart calls, with hasLinner preventing a double attach on the first start. Font choice goes
 * through FontManagementActivity and comes back in onActivityResult under request code 1.
 */
package com.lanlatra.ezlabel.page.add;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.config.AttributeModuleFragment;
import com.lanlatra.ezlabel.config.XlabelConstant;
import com.lanlatra.ezlabel.page.setting.FontManagementActivity;
import com.lanlatra.ezlabel.util.ConvertUtil;
import com.lanlatra.ezlabel.widget.AdJustProcessView;
import com.lanlatra.ezlabel.widget.AdJustView;
import com.lanlatra.ezlabel.widget.XlabelTextView;

public class AttributeSerialTextModuleFragment extends AttributeModuleFragment<XlabelTextView> {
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

    @BindView(R.id.txt_font)
    TextView txtFont;

    @BindView(R.id.edit_before)
    EditText editBefore;
    @BindView(R.id.edit_after)
    EditText editAfter;
    @BindView(R.id.edit_start)
    EditText editStart;
    @BindView(R.id.edit_serial)
    EditText editSerial;


    @BindView(R.id.ad_txt_space)
    AdJustView adTextspace;
    @BindView(R.id.ad_line_space)
    AdJustView adLineSpace;
    @BindView(R.id.ad_seek_bar)
    AdJustProcessView seekBar;


    /**
     * Bold, underline and italic toggle states; each starts off and is flipped by onStyleClick,
     * which then pushes the new value to relatedView.
     */
    private boolean isStyle1 = false;
    private boolean isStyle2 = false;
    private boolean isStyle3 = false;

    /**
     * Gate for textWatcher: while false, edits to the four fields are not forwarded to
     * relatedView. bindAttribute clears it before filling the fields, and a delayed task sets it
     * back.
     */
    public boolean isValid = true;

    @Override
    protected int layoutId() {
        return R.layout.fragment_attribute_serial_text_module;
    }

    /**
     * True only between initComponent attaching the watchers and the next onStart, so that onStart
     * knows not to attach them a second time.
     */
    private boolean hasLinner = false;

    @Override
    protected void initComponent() {
        super.initComponent();
        editAfter.addTextChangedListener(textWatcher);
        editSerial.addTextChangedListener(textWatcher);
        editBefore.addTextChangedListener(textWatcher);
        editStart.addTextChangedListener(textWatcher);
        hasLinner = true;
        // Shows the name of relatedView's current font type on the font row.
        txtFont.setText(fontDataManager.getFontName(getContext(), relatedView.getFontType()));
        // Word spacing is 0.2 per adjuster step, e.g. progress 5 gives a word space of 1.0.
        adTextspace.operateLisnnter = (value, progress) -> relatedView.setWordSpace((float) (progress * 0.2));
        adLineSpace.operateLisnnter = (value, progress) -> {
            // Line spacing is a multiplier: progress/2 millimetres of extra gap, converted to
            // scaled pixels and divided by the text size in scaled pixels, plus 1. Progress 0
            // gives exactly 1, meaning no extra gap.
            float pt = ConvertUtil.mm2pxWithScale((float) progress / 2) / ConvertUtil.pt2pxWithScale(relatedView.getTextSize()) + 1;
            relatedView.setLinesSpace(pt);
        };

        // The seek bar label takes the DP_FONT_MAPPING entry for the initial value when one
        // exists; otherwise the label is left unchanged.
        if (XlabelConstant.DP_FONT_MAPPING.containsKey(seekBar.getInitData())) {
            seekBar.setSeekText(XlabelConstant.DP_FONT_MAPPING.get(seekBar.getInitData()));
        }
        // Text size is 1.8 per seek step, e.g. progress 10 sets size 18. The change listener below
        // returns the mapped label for the new progress, or an empty string when the mapping has
        // no entry.
        seekBar.operateLisnnter = (progress -> relatedView.setTextSize((float) (progress * 1.8)));
        seekBar.seekbarChangeListener = (progress -> String.valueOf((XlabelConstant.DP_FONT_MAPPING.containsKey(progress) ? XlabelConstant.DP_FONT_MAPPING.get(progress) : "")));

    }

    /**
     * Shared by all four fields; any change resends all four current values together, so setfix
     * always receives the full set rather than only the field that changed.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (isValid) {
                relatedView.setfix(editBefore.getText().toString(), editAfter.getText().toString(), editStart.getText().toString(), editSerial.getText().toString());
            }
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        // The first start after initComponent only clears the flag, because the watchers are
        // already attached; later starts follow an onStop that removed them, so they are added
        // back here.
        if (hasLinner) {
            hasLinner = false;
        } else {
            editBefore.addTextChangedListener(textWatcher);
            editAfter.addTextChangedListener(textWatcher);
            editStart.addTextChangedListener(textWatcher);
            editSerial.addTextChangedListener(textWatcher);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Detached while stopped so field changes made while the fragment is stopped do not reach
        // relatedView; onStart reattaches them.
        editBefore.removeTextChangedListener(textWatcher);
        editAfter.removeTextChangedListener(textWatcher);
        editStart.removeTextChangedListener(textWatcher);
        editSerial.removeTextChangedListener(textWatcher);
    }

    @Override
    public void bindAttribute() {
        relatedView.getContent();

        // Disabled first so the four setText calls below do not each trigger setfix with a
        // half-updated set of values.
        isValid = false;
        editBefore.setText(relatedView.getPrefix());
        editAfter.setText(relatedView.getSuffix());
        editStart.setText(relatedView.getInitial());
        // Concatenating with an empty string turns the value into text whatever its numeric type.
        editSerial.setText("" + relatedView.getTransmutationValue());
        // re-enable the watcher once the programmatic text changes have settled
        editAfter.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Until this runs, 800 ms after binding, user edits in the four fields are not
                // forwarded either; forwarding resumes with the next change after it.
                isValid = true;
            }
        }, 800L);
    }

    /**
     * One handler for the font row and the six icon buttons. Style buttons toggle: each click
     * flips its flag, shows the _p icon when it becomes on and the plain icon when off, then
     * applies it. Alignment buttons act as a radio group: the chosen icon gets its _p image, the
     * other two are reset, and 1, 2 or 3 is sent to sethAlignment.
     */
    @OnClick({R.id.rl_font, R.id.iv_style_1, R.id.iv_style_2, R.id.iv_style_3, R.id.iv_align_1, R.id.iv_align_2, R.id.iv_align_3})
    public void onStyleClick(View view) {
        switch (view.getId()) {
            case R.id.rl_font:
                // Request code 1 must match the case handled in onActivityResult.
                gotoActivityForResult(1, FontManagementActivity.class, FontManagementActivity.createSelectFont());
                break;
            case R.id.iv_style_1: // select bold
                if (isStyle1) {
                    ivStyle1.setImageResource(R.drawable.txt_iv1);
                    isStyle1 = !isStyle1;
                } else {
                    ivStyle1.setImageResource(R.drawable.txt_iv1_p);
                    isStyle1 = !isStyle1;
                }
                relatedView.setBold(isStyle1);
                break;
            case R.id.iv_style_2: // select underline
                if (isStyle2) {
                    ivStyle2.setImageResource(R.drawable.txt_iv2);
                    isStyle2 = !isStyle2;
                } else {
                    ivStyle2.setImageResource(R.drawable.txt_iv2_p);
                    isStyle2 = !isStyle2;
                }
                relatedView.setUnderline(isStyle2);

                break;
            case R.id.iv_style_3:  // select italic
                if (isStyle3) {
                    ivStyle3.setImageResource(R.drawable.txt_iv3);
                    isStyle3 = !isStyle3;
                } else {
                    ivStyle3.setImageResource(R.drawable.txt_iv3_p);
                    isStyle3 = !isStyle3;
                }
                relatedView.setItalic(isStyle3);
                break;

            case R.id.iv_align_1: // select align left
                ivAlign1.setImageResource(R.drawable.txt_iv4_p);
                ivAlign2.setImageResource(R.drawable.txt_iv5);
                ivAlign3.setImageResource(R.drawable.txt_iv6);
                relatedView.sethAlignment(1);
                break;
            case R.id.iv_align_2:  // select align center
                ivAlign1.setImageResource(R.drawable.txt_iv4);
                ivAlign2.setImageResource(R.drawable.txt_iv5_p);
                ivAlign3.setImageResource(R.drawable.txt_iv6);
                relatedView.sethAlignment(2);
                break;
            case R.id.iv_align_3:    // select align right
                ivAlign1.setImageResource(R.drawable.txt_iv4);
                ivAlign2.setImageResource(R.drawable.txt_iv5);
                ivAlign3.setImageResource(R.drawable.txt_iv6_p);
                relatedView.sethAlignment(3);
                break;
            default:
                break;
        }
    }


    @Override
    public void setContent(String content) {

    }

    @Override
    public void notifySerialContent() {

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    // Falls back to font type 1 when the result has no font extra; the font row
                    // text is refreshed from the same value so it matches relatedView.
                    int fontType = data.getIntExtra("data_font_type", 1);
                    relatedView.setFontType(fontType);
                    txtFont.setText(fontDataManager.getFontName(getContext(), fontType));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void repaint() {

    }
}
