/*
 * Edits the properties of a time label held in relatedView. bindAttribute copies the view's bold,
 * underline and italic flags, font, spacing, time offset, alignment and date and time formats into
 * the controls, and attaches listeners that write each adjustment back to the view. onStyleClick
 * toggles a style, sets the alignment, or opens a picker screen. onActivityResult applies the
 * picked font (request 1) or the picked date or time format (request 10) to the view and to its
 * label. The three style flags start false until bindAttribute copies them from the view.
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
import com.lanlatra.ezlabel.page.setting.FontManagementActivity;
import com.lanlatra.ezlabel.util.ConvertUtil;
import com.lanlatra.ezlabel.widget.AdJustProcessView;
import com.lanlatra.ezlabel.widget.AdJustView;
import com.lanlatra.ezlabel.widget.XlabelTimeView;

public class AttributeTimeModuleFragment extends AttributeModuleFragment<XlabelTimeView> {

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
    @BindView(R.id.txt_date)
    TextView txtDate;
    @BindView(R.id.txt_time)
    TextView txtTime;
    @BindView(R.id.ad_txt_space)
    AdJustView adTextspace;
    @BindView(R.id.ad_line_space)
    AdJustView adLineSpace;
    @BindView(R.id.ad_time_offset)
    AdJustView adTimeOffset;
    @BindView(R.id.ad_seek_bar)
    AdJustProcessView seekBar;
    /**
     * Mirrors of relatedView's bold, underline and italic flags. The icons show these, and
     * onStyleClick flips a flag and pushes it to the view, so the flag and the view must stay in
     * step.
     */
    private boolean isStyle1 = false;
    private boolean isStyle2 = false;
    private boolean isStyle3 = false;

    @Override
    protected int layoutId() {
        return R.layout.fragment_attribute_time_module;
    }

    @Override
    public void bindAttribute() {
        isStyle1 = relatedView.isBold();
        isStyle2 = relatedView.isUnderline();
        isStyle3 = relatedView.isItalic();
        txtFont.setText(fontDataManager.getFontName(getContext(), relatedView.getFontType()));
        // The adjuster's step value is scaled by 0.2 before it becomes the word space, so a value
        // of 5 gives a word space of 1.0.
        adTextspace.operateLisnnter = (direction, value) -> relatedView.setWordSpace((float) (value * 0.2));
        adLineSpace.operateLisnnter = (direction, value) -> {
            // Half the value is taken as millimetres and converted to pixels, then divided by the
            // text size converted from points to pixels, and 1 is added, giving a line-spacing
            // factor. For example, a value of 4 is 2 mm; if 2 mm and the text size come to the
            // same pixel count, the factor is 2.0.
            float space = ConvertUtil.mm2pxWithScale(value / 2f) / ConvertUtil.pt2pxWithScale(relatedView.getTextSize()) + 1f;
            relatedView.setLinesSpace(space);
        };
        adTimeOffset.operateLisnnter = (direction, value) -> relatedView.setTimeMigration(value);
        seekBar.operateLisnnter = value -> {
            // The seek value is multiplied by 1.8 to give the text size, so 10 gives 18. The seek
            // bar's own text is then cleared.
            relatedView.setTextSize((float) (value * 1.8));
            seekBar.setSeekText("");
        };
        //initdatas
        adTimeOffset.setInitData(((int) relatedView.getTimeMigration()));

        // These casts truncate, so a fractional line space or word space from the view shows on
        // the adjuster rounded down toward zero.
        adLineSpace.setInitData((int) relatedView.getLinesSpaceMore());

        adTextspace.setInitData((int) relatedView.getwordSpace());
        txtFont.setText(fontDataManager.getFontName(this.getContext(), relatedView.getFontType()));
        ivStyle1.setImageResource(isStyle1 ? R.drawable.txt_iv1_p : R.drawable.txt_iv1);
        ivStyle2.setImageResource(isStyle2 ? R.drawable.txt_iv2_p : R.drawable.txt_iv2);
        ivStyle3.setImageResource(isStyle3 ? R.drawable.txt_iv3_p : R.drawable.txt_iv3);
        int alignment = relatedView.getAlignment();
        // Alignment 1, 2 or 3 highlights the matching icon with its _p drawable and resets the
        // other two. Any other value leaves the icons as they were.
        switch (alignment) {
            case 1:
                ivAlign1.setImageResource(R.drawable.txt_iv4_p);
                ivAlign2.setImageResource(R.drawable.txt_iv5);
                ivAlign3.setImageResource(R.drawable.txt_iv6);
                break;
            case 2:
                ivAlign1.setImageResource(R.drawable.txt_iv4);
                ivAlign2.setImageResource(R.drawable.txt_iv5_p);
                ivAlign3.setImageResource(R.drawable.txt_iv6);

                break;
            case 3:
                ivAlign1.setImageResource(R.drawable.txt_iv4);
                ivAlign2.setImageResource(R.drawable.txt_iv5);
                ivAlign3.setImageResource(R.drawable.txt_iv6_p);

                break;
        }
        txtDate.setText(relatedView.getDateFormat());
        txtTime.setText(relatedView.getTimeFormat());
    }

    @OnClick({R.id.iv_style_1, R.id.iv_style_2, R.id.iv_style_3,
            R.id.iv_align_1, R.id.iv_align_2, R.id.iv_align_3,
            R.id.rl_font, R.id.rl_time, R.id.rl_date})
    public void onStyleClick(View view) {
        // For the style icons, the icon is chosen from the old flag before the flag is flipped.
        // The new flag is then sent to the view, so a bold view shows txt_iv1_p until it is
        // clicked once more.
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
            // Uses the same 1/2/3 mapping that bindAttribute reads back through getAlignment.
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
            case R.id.rl_font:
                // Request code 1 is the one the font branch in onActivityResult checks for.
                gotoActivityForResult(1, FontManagementActivity.class, FontManagementActivity.createSelectFont());
                break;
            case R.id.rl_date: {
                Bundle dateBundle = new Bundle();
                // Type 3 makes ChooseBarcodeActivity list date formats, and that activity sends
                // the type back. Date and time both use request code 10, so the returned type is
                // the only way to tell them apart.
                dateBundle.putInt("type", 3);
                gotoActivityForResult(10, ChooseBarcodeActivity.class, dateBundle);
            }
            break;
            case R.id.rl_time:
                Bundle timeBundle = new Bundle();
                timeBundle.putInt("type", 4);
                gotoActivityForResult(10, ChooseBarcodeActivity.class, timeBundle);
                break;
        }
    }

    /**
     * Does nothing; this fragment takes no free-text content.
     */
    @Override
    public void setContent(String content) {

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // The picker returns the font index under "data_font_type"; 1 is used if the extra is
            // absent.
            int type = data.getIntExtra("data_font_type", 1);
            relatedView.setFontType(type);
            txtFont.setText(fontDataManager.getFontName(getContext(), type));
        }
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            String name = data.getStringExtra("name");
            data.getIntExtra("value", 0);
            int type = data.getIntExtra("type", 0);
            // Any returned type other than 3 or 4 is ignored, so a successful result with a
            // missing type changes nothing.
            if (type == 3) {
                relatedView.setDateFormat(name);
                txtDate.setText(name);
            } else if (type == 4) {
                relatedView.setTimeFormat(name);
                txtTime.setText(name);
            }
        }
    }
}
