/*
 * Edits a time label's attributes. bindAttribute copies relatedView's text size, bold, underline,
 * italic and alignment into the selector and icon states, and the click and selector handlers push
 * each later user change back onto relatedView. The three style flags mirror the view between
 * clicks, so a style tap before bindAttribute starts from false. The date and time rows open a
 * chooser with request code 10, and onActivityResult writes the chosen format to both the view and
 * the matching label. The adjust control sends its offset straight to the view as a time shift.
 */
package com.lanlatra.ezlabel.page.impact;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.page.add.ChooseBarcodeActivity;
import com.lanlatra.ezlabel.widget.AdJustView;
import com.lanlatra.ezlabel.widget.SelectorBtn;

public class Attribute76TimeModuleFragment extends AttributeModuleFragmentImpact<XlabelTimeViewImpact> {

    /**
     * These fields are filled by the binding class's constructor and nulled by its unbind, so they
     * are valid only between those two calls.
     */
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
    @BindView(R.id.txt_date)
    TextView txtDate;
    @BindView(R.id.txt_time)
    TextView txtTime;
    @BindView(R.id.ad_time_offset)
    AdJustView adTimeOffset;
    @BindView(R.id.selector_btn_print_dfont)
    SelectorBtn mSelectorBtnPrintFont;

    /**
     * Local copies of the view's bold, underline and italic flags. onStyleClick flips them and
     * sends the new value to relatedView, and each flag picks the pressed (_p) or plain icon.
     */
    private boolean isStyle1 = false;
    private boolean isStyle2 = false;
    private boolean isStyle3 = false;

    /**
     * Ignores the content it is given, so calling it on this module has no effect.
     */
    @Override
    public void setContent(String content) {

    }

    @Override
    public void bindAttribute() {
        // The callback receives (value, offset), and only offset is forwarded, as the view's time
        // migration.
        adTimeOffset.operateLisnnter = (value, offset) -> {
            this.relatedView.setTimeMigration(offset);
        };

        // Maps the stored size back to a selector value: 16 gives 3, 6 gives 1, and anything else
        // gives 2. The comparisons are exact, so a size such as 8.2 falls to the default branch.
        if (this.relatedView.getTextSize() == 16.0f) {
            this.mSelectorBtnPrintFont.setValue(3);
        } else if (this.relatedView.getTextSize() == 6.0f) {
            this.mSelectorBtnPrintFont.setValue(1);
        } else {
            this.mSelectorBtnPrintFont.setValue(2);
        }

        isStyle1 = relatedView.isBold();
        isStyle2 = relatedView.isUnderline();
        isStyle3 = relatedView.isItalic();
        ivStyle1.setImageResource(isStyle1 ? R.drawable.txt_iv1_p : R.drawable.txt_iv1);
        ivStyle2.setImageResource(isStyle2 ? R.drawable.txt_iv2_p : R.drawable.txt_iv2);
        ivStyle3.setImageResource(isStyle3 ? R.drawable.txt_iv3_p : R.drawable.txt_iv3);
        // Alignment codes 1, 2 and 3 each highlight one icon. Any other value leaves all three
        // plain.
        ivAlign1.setImageResource(relatedView.getAlignment() == 1 ? R.drawable.txt_iv4_p : R.drawable.txt_iv4);
        ivAlign2.setImageResource(relatedView.getAlignment() == 2 ? R.drawable.txt_iv5_p : R.drawable.txt_iv5);
        ivAlign3.setImageResource(relatedView.getAlignment() == 3 ? R.drawable.txt_iv6_p : R.drawable.txt_iv6);
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_attribute_imapct_time_module;
    }

    @Override
    protected void initComponent() {
        super.initComponent();
        // Options come from xlabelData's impact font list for this context. Value 2 is only the
        // starting choice, and bindAttribute replaces it with the view's size.
        mSelectorBtnPrintFont.setData(this.xlabelData.getImpactFont(this.getContext()));
        mSelectorBtnPrintFont.setValue(2);
        mSelectorBtnPrintFont.setOnSelectChangedListener(new SelectorBtn.OnSelectChangedListener() {
            @Override
            public void onSelected(SelectorBtn.Bean bean) {
                // Value 3 sets size 16 and widens the view with adjustWidth by one character's
                // width. Value 2, and any other value, set 8.2 and call adjustWidthMin instead.
                if (bean.getValue() == 3) {
                    Attribute76TimeModuleFragment.this.relatedView.setTextSize(16f);
                    Attribute76TimeModuleFragment.this.relatedView.adjustWidth(Attribute76TimeModuleFragment.this.relatedView.getOneWordWidh());
                } else if (bean.getValue() == 2) {
                    Attribute76TimeModuleFragment.this.relatedView.setTextSize(8.2f);
                    Attribute76TimeModuleFragment.this.relatedView.adjustWidthMin(Attribute76TimeModuleFragment.this.relatedView.getOneWordWidh());
                } else {
                    Attribute76TimeModuleFragment.this.relatedView.setTextSize(8.2f);
                    Attribute76TimeModuleFragment.this.relatedView.adjustWidthMin(Attribute76TimeModuleFragment.this.relatedView.getOneWordWidh());
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Acts only on request code 10, which both the date and time rows use, and only when the
        // chooser returned RESULT_OK.
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            String content = data.getStringExtra("name");
            data.getIntExtra("value", 0);

            // type defaults to 0 when absent. That matches neither branch, so the view and labels
            // stay unchanged.
            int type = data.getIntExtra("type", 0);

            // 3 = date format, 4 = time format
            if (type == 3) {
                relatedView.setDateFormat(content);
                // The model and the visible label are updated together, so the row shows the
                // format the label will print.
                txtDate.setText(content);

            } else if (type == 4) {
                relatedView.setTimeFormat(content);
                txtTime.setText(content);

            }
        }
    }

    /**
     * One handler for every bound click, chosen by view id. The style cases toggle, the align
     * cases select exactly one of three, and the date and time rows open the chooser.
     */
    @OnClick({R.id.iv_style_1, R.id.iv_style_2, R.id.iv_style_3, R.id.iv_align_1, R.id.iv_align_2, R.id.iv_align_3, R.id.rl_date, R.id.rl_time})
    public void onStyleClick(View view) {
        switch (view.getId()) {
            case R.id.iv_style_1:
                // The icon is chosen from the old flag before it flips. For example, with isStyle1
                // false the pressed icon is shown, the flag becomes true, and setBold(true) is
                // sent.
                if (isStyle1) {
                    ivStyle1.setImageResource(R.drawable.txt_iv1);
                } else {
                    ivStyle1.setImageResource(R.drawable.txt_iv1_p);
                }
                isStyle1 = !isStyle1;
                this.relatedView.setBold(isStyle1);
                break;
            case R.id.iv_style_2:
                if (isStyle2) {
                    ivStyle2.setImageResource(R.drawable.txt_iv2);
                } else {
                    ivStyle2.setImageResource(R.drawable.txt_iv2_p);
                }
                isStyle2 = !isStyle2;
                this.relatedView.setUnderline(isStyle2);
                break;
            case R.id.iv_style_3:
                if (isStyle3) {
                    ivStyle3.setImageResource(R.drawable.txt_iv3);

                } else {
                    ivStyle3.setImageResource(R.drawable.txt_iv3_p);
                }
                isStyle3 = !isStyle3;
                this.relatedView.setItalic(isStyle3);
                break;
            case R.id.iv_align_1:
                // Alignment acts as a radio choice: the chosen icon gets its _p drawable and the
                // other two are reset to plain.
                this.relatedView.sethAlignment(1);
                ivAlign1.setImageResource(R.drawable.txt_iv4_p);
                ivAlign2.setImageResource(R.drawable.txt_iv5);
                ivAlign3.setImageResource(R.drawable.txt_iv6);
                break;
            case R.id.iv_align_2:
                this.relatedView.sethAlignment(2);
                ivAlign1.setImageResource(R.drawable.txt_iv4);
                ivAlign2.setImageResource(R.drawable.txt_iv5_p);
                ivAlign3.setImageResource(R.drawable.txt_iv6);
                break;
            case R.id.iv_align_3:
                this.relatedView.sethAlignment(3);
                ivAlign1.setImageResource(R.drawable.txt_iv4);
                ivAlign2.setImageResource(R.drawable.txt_iv5);
                ivAlign3.setImageResource(R.drawable.txt_iv6_p);
                break;
            case R.id.rl_date:
                // Both rows launch with request 10, so onActivityResult tells date from time by
                // the type extra on the result (3 here, 4 for time), not by the request code.
                Bundle bundle = new Bundle();
                bundle.putInt("type", 3);
                gotoActivityForResult(10, ChooseBarcodeActivity.class, bundle);
                break;
            case R.id.rl_time:
                bundle = new Bundle();
                bundle.putInt("type", 4);
                gotoActivityForResult(10, ChooseBarcodeActivity.class, bundle);
                break;
        }
    }
}
