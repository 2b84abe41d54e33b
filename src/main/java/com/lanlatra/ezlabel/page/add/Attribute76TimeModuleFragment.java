/*
 * Edits a time element on the label (relatedView, an XlabelTimeView): bold, underline and italic
 * toggles, horizontal alignment, font size and a time offset. Date and time formats are picked in
 * ChooseBarcodeActivity, launched for result with request code 10 and a type extra of 3 for date
 * or 4 for time. onActivityResult applies the returned name to relatedView and shows it in txtDate
 * or txtTime. initComponent fills the font selector, and bindAttribute hooks up the offset control
 * and selects the font choice matching the stored size.
 */
package com.lanlatra.ezlabel.page.add;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.config.AttributeModuleFragment;
import com.lanlatra.ezlabel.widget.AdJustView;
import com.lanlatra.ezlabel.widget.SelectorBtn;
import com.lanlatra.ezlabel.widget.XlabelTimeView;

public class Attribute76TimeModuleFragment extends AttributeModuleFragment<XlabelTimeView> {

    /**
     * Left empty; this fragment sets no free text.
     */
    @Override
    public void setContent(String content) {
    }

    /**
     * Toggle state of the bold, underline and italic buttons, starting false and flipped only by
     * onStyleClick.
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
    @BindView(R.id.ad_time_offset)
    AdJustView adTimeOffset;

    @BindView(R.id.selector_btn_print_dfont)
    SelectorBtn mSelectorBtnPrintFont;

    @Override
    public void bindAttribute() {
        // The offset listener is assigned here, so offset changes reach setTimeMigration only
        // after bindAttribute has run; each call replaces the previous listener.
        adTimeOffset.operateLisnnter = (view, value) -> relatedView.setTimeMigration(value);

        // Same mapping as the text fragment: size 16 selects 3, size 6 selects 1, any other size
        // selects 2.
        if (relatedView.getTextSize() == 16) {
            mSelectorBtnPrintFont.setValue(3);
        } else if (relatedView.getTextSize() == 6) {
            mSelectorBtnPrintFont.setValue(1);
        } else {
            mSelectorBtnPrintFont.setValue(2);
        }
    }

    @Override
    protected void initComponent() {
        super.initComponent();
        mSelectorBtnPrintFont.setData(xlabelData.getImpactFont(getContext()));
        // Starts at choice 2, which the listener below turns into size 8.2.
        mSelectorBtnPrintFont.setValue(2);
        mSelectorBtnPrintFont.setOnSelectChangedListener(new SelectorBtn.OnSelectChangedListener() {
            @Override
            public void onSelected(SelectorBtn.Bean bean) {
                // Choice 3 sets size 16 and every other choice sets 8.2; unlike the text fragment,
                // no caculateFirst step is involved.
                if (bean.getValue() == 3) {
                    relatedView.setTextSize(16);
                } else if (bean.getValue() == 2) {
                    relatedView.setTextSize(8.2f);
                } else {
                    relatedView.setTextSize(8.2f);
                }

            }
        });
    }

    @BindView(R.id.txt_date)
    TextView txtDate;

    @BindView(R.id.txt_time)
    TextView txtTime;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the date and time launches use request code 10, so only the type extra in the
        // result tells them apart.
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            String name = data.getStringExtra("name");
            int value = data.getIntExtra("value", 0);
            int type = data.getIntExtra("type", 0);
            // Type 3 updates the date format and type 4 the time format; any other type changes
            // nothing.
            if (type == 3) {
                relatedView.setDateFormat(name);
                txtDate.setText(name);
            } else if (type == 4) {
                relatedView.setTimeFormat(name);
                txtTime.setText(name);
            }

        }
    }

    @OnClick({R.id.iv_style_1, R.id.iv_style_2, R.id.iv_style_3, R.id.iv_align_1, R.id.iv_align_2, R.id.iv_align_3, R.id.rl_date, R.id.rl_time})
    public void onStyleClick(View view) {
        switch (view.getId()) {
            // Time and date rows open the same chooser with the same request code; only the
            // bundle's type differs (4 for time, 3 for date).
            case R.id.rl_time:
                Bundle bundle = new Bundle();
                bundle.putInt("type", 4);
                gotoActivityForResult(10, ChooseBarcodeActivity.class, bundle);
                break;
            case R.id.rl_date:
                Bundle bundle1 = new Bundle();
                bundle1.putInt("type", 3);
                gotoActivityForResult(10, ChooseBarcodeActivity.class, bundle1);
                break;
            case R.id.iv_style_1:
                // Example: with isStyle1 false, a click shows txt_iv1_p, flips the flag and calls
                // setBold(true).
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
                // Alignments 1, 2 and 3 show only the chosen button with its pressed image.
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
        // Layout holding the style, alignment, offset, font and date/time rows bound above.
        return R.layout.fragment_attribute_imapct_time_module;
    }

}
