/*
 * Fragment panel that edits a TemplatePageViewImpact's text: bold, underline and italic toggles,
 * alignments 1 to 3, six position aligns, character and line spacing, size and font. setAttribute
 * must supply the page view before initComponent runs, or the host activity is closed. Each
 * control writes straight to the page view. Size changes come back through EventBus as
 * SizeChangeEvent and move the size bar, and the font choice round-trips through
 * FontManagementActivity under request code 1.
 */
package com.lanlatra.ezlabel.page.impact;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.bean.TemplateConfigBean;
import com.lanlatra.ezlabel.config.XlabelConstant;
import com.lanlatra.ezlabel.config.XlabelFragment;
import com.lanlatra.ezlabel.event.SizeChangeEvent;
import com.lanlatra.ezlabel.page.setting.FontManagementActivity;
import com.lanlatra.ezlabel.util.ConvertUtil;
import com.lanlatra.ezlabel.util.FontDataManager;
import com.lanlatra.ezlabel.util.TextSizeUtil;
import com.lanlatra.ezlabel.widget.AdJustProcessView;
import com.lanlatra.ezlabel.widget.AdJustView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The text editing panel of the impact editor: EditTemplateModuleFragment on TemplatePageViewImpact.
 */
public class EditTemplateModuleFragmentImpact extends XlabelFragment {

    /**
     * The three style buttons drive setBold, setUnderline and setItalic, in that order.
     */
    @BindView(R.id.iv_style_1)
    ImageView ivStyle1;
    @BindView(R.id.iv_style_2)
    ImageView ivStyle2;
    @BindView(R.id.iv_style_3)
    ImageView ivStyle3;
    /**
     * Text alignment buttons for sethAlignment values 1, 2 and 3.
     */
    @BindView(R.id.iv_align_1)
    ImageView ivAlign1;
    @BindView(R.id.iv_align_2)
    ImageView ivAlign2;
    @BindView(R.id.iv_align_3)
    ImageView ivAlign3;
    /**
     * Position buttons: 11 to 13 call alignLeft, alignHorizontalCenter and alignRight; 14 to 16
     * call alignTop, alignVeritalCenter and alignBottom.
     */
    @BindView(R.id.iv_align_11)
    ImageView ivAlign11;
    @BindView(R.id.iv_align_12)
    ImageView ivAlign12;
    @BindView(R.id.iv_align_13)
    ImageView ivAlign13;
    @BindView(R.id.iv_align_14)
    ImageView ivAlign14;
    @BindView(R.id.iv_align_15)
    ImageView ivAlign15;
    @BindView(R.id.iv_align_16)
    ImageView ivAlign16;

    @BindView(R.id.ad_txt_space)
    AdJustView adTextspace;
    @BindView(R.id.ad_line_space)
    AdJustView adLineSpace;

    @BindView(R.id.ad_seek_bar)
    AdJustProcessView seekBar;
    @BindView(R.id.txt_font)
    TextView txtFont;
    /**
     * Local toggle state for the style buttons; it starts false, is not read from the page view,
     * and each click flips it and sends the new value.
     */
    private boolean isStyle1 = false, isStyle2 = false,isStyle3 = false;
    /**
     * Set only by setAttribute; if it is still null, initComponent finishes the activity.
     */
    private TemplatePageViewImpact templatePageView = null;
    protected FontDataManager fontDataManager = null;
    public void setAttribute(TemplatePageViewImpact pageView, TemplateConfigBean config, PrintConfigDialogImpact dialog) {
        this.templatePageView = pageView;
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_edit_impact_template_module;
    }

    @Override
    protected void initData() {
        super.initData();

    }
    @Override
    protected void refreshUI() {
    }

    @Override
    protected void initComponent() {
        // Registered before the null check, so even the early-return path stays registered until
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
        if (templatePageView == null) {
            getActivity().finish();
            return;
        }

        fontDataManager = new FontDataManager();
        txtFont.setText(fontDataManager.getFontName(getContext(),templatePageView.getFontType()));
        // Each character-spacing step adds 0.2 to the word space; for example, change 5 gives 1.0.
        adTextspace.operateLisnnter = (position, change) -> templatePageView.setWordSpace((float) (change*0.2));

        adLineSpace.operateLisnnter = (position, change) -> {
            // half-millimetre steps turned into a line spacing multiple of the text height
            float wordLineSpace = ConvertUtil.mm2pxWithScale((float) (change / 2.0)) / ConvertUtil.pt2pxWithScale(templatePageView.getTextSize()) + 1;
            templatePageView.setLinesSpace(wordLineSpace);
        };

        if(XlabelConstant.DP_FONT_MAPPING.containsKey(seekBar.getInitData())){
            seekBar.setSeekText(XlabelConstant.DP_FONT_MAPPING.get(seekBar.getInitData()));
        }

        // Starts the size bar at step 5, with one step for each entry of
        // TextSizeUtil.AllTextSizes.
        seekBar.setInitData(5, TextSizeUtil.AllTextSizes.length);
        // The index is clamped to the last entry: with 20 sizes, a position of 20 reads entry 19
        // instead of throwing.
        seekBar.operateLisnnter = position -> templatePageView.setTextSize(TextSizeUtil.AllTextSizes[Math.min(position, TextSizeUtil.AllTextSizes.length - 1)], false);
        seekBar.setSeekText("9pt");
        // Label text for a bar position: the DP_FONT_MAPPING entry, or empty when that position
        // has none.
        seekBar.seekbarChangeListener = position -> String.valueOf(XlabelConstant.DP_FONT_MAPPING.containsKey(position) ? XlabelConstant.DP_FONT_MAPPING.get(position) : "");

    }


    @OnClick({R.id.iv_style_1,R.id.iv_style_2,R.id.iv_style_3,R.id.iv_align_1,R.id.iv_align_2,R.id.iv_align_3,R.id.iv_align_11,R.id.iv_align_12,R.id.iv_align_13,R.id
            .iv_align_14,R.id.iv_align_15,R.id.iv_align_16,R.id.rl_font})
    public void onStyleClick(View view) {
        switch (view.getId()) {
            // The icon shows the state after the flip: the _p drawable when turning on, the plain
            // one when turning off.
            case R.id.iv_style_1:
                if(isStyle1){
                    ivStyle1.setImageResource(R.drawable.txt_iv1);
                }else{
                    ivStyle1.setImageResource(R.drawable.txt_iv1_p);
                }
                isStyle1 = !isStyle1;
                // Sends the flipped value, so two clicks restore the starting state.
                templatePageView.setBold(isStyle1);
                break;
            case R.id.iv_style_2:
                if(isStyle2){
                    ivStyle2.setImageResource(R.drawable.txt_iv2);
                }else{
                    ivStyle2.setImageResource(R.drawable.txt_iv2_p);
                }
                isStyle2 = !isStyle2;
                templatePageView.setUnderline(isStyle2);
                break;
            case R.id.iv_style_3:
                if(isStyle3){
                    ivStyle3.setImageResource(R.drawable.txt_iv3);
                }else{
                    ivStyle3.setImageResource(R.drawable.txt_iv3_p);
                }
                isStyle3 = !isStyle3;
                templatePageView.setItalic(isStyle3);
                break;
            // These three buttons work as a radio group: the clicked one gets its _p icon, the
            // other two reset, and 1, 2 or 3 goes to sethAlignment.
            case R.id.iv_align_1:
                ivAlign1.setImageResource(R.drawable.txt_iv4_p);
                ivAlign2.setImageResource(R.drawable.txt_iv5);
                ivAlign3.setImageResource(R.drawable.txt_iv6);
                templatePageView.sethAlignment(1);
                break;
            case R.id.iv_align_2:
                ivAlign1.setImageResource(R.drawable.txt_iv4);
                ivAlign2.setImageResource(R.drawable.txt_iv5_p);
                ivAlign3.setImageResource(R.drawable.txt_iv6);
                templatePageView.sethAlignment(2);
                break;
            case R.id.iv_align_3:
                ivAlign1.setImageResource(R.drawable.txt_iv4);
                ivAlign2.setImageResource(R.drawable.txt_iv5);
                ivAlign3.setImageResource(R.drawable.txt_iv6_p);
                templatePageView.sethAlignment(3);
                break;
            // Same radio pattern, applied separately to buttons 11 to 13 and 14 to 16; these call
            // the page view's position aligns rather than sethAlignment.
            case R.id.iv_align_11:
                ivAlign11.setImageResource(R.drawable.a11_p);
                ivAlign12.setImageResource(R.drawable.a12);
                ivAlign13.setImageResource(R.drawable.a13);
                templatePageView.alignLeft();
                break;
            case R.id.iv_align_12:
                ivAlign11.setImageResource(R.drawable.a11);
                ivAlign12.setImageResource(R.drawable.a12_p);
                ivAlign13.setImageResource(R.drawable.a13);
                templatePageView.alignHorizontalCenter();
                break;
            case R.id.iv_align_13:
                ivAlign11.setImageResource(R.drawable.a11);
                ivAlign12.setImageResource(R.drawable.a12);
                ivAlign13.setImageResource(R.drawable.a13_p);
                templatePageView.alignRight();
                break;
            case R.id.iv_align_14:
                ivAlign14.setImageResource(R.drawable.a14_p);
                ivAlign15.setImageResource(R.drawable.a15);
                ivAlign16.setImageResource(R.drawable.a16);
                templatePageView.alignTop();
                break;
            case R.id.iv_align_15:
                ivAlign14.setImageResource(R.drawable.a14);
                ivAlign15.setImageResource(R.drawable.a15_p);
                ivAlign16.setImageResource(R.drawable.a16);
                templatePageView.alignVeritalCenter();
                break;
            case R.id.iv_align_16:
                ivAlign14.setImageResource(R.drawable.a14);
                ivAlign15.setImageResource(R.drawable.a15);
                ivAlign16.setImageResource(R.drawable.a16_p);
                templatePageView.alignBottom();
                break;
            case R.id.rl_font:
                // Opens font selection for a result under request code 1, which onActivityResult
                // matches.
                gotoActivityForResult(1, FontManagementActivity.class, FontManagementActivity.createSelectFont());
                break;
            default:
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful request-1 result is applied; a cancelled pick keeps the current font,
        // and the page view and label are updated together.
        if (1 == requestCode && Activity.RESULT_OK == resultCode) {
            // Falls back to font type 1 when the extra is absent.
            int fontType = data.getIntExtra("data_font_type", 1);
            templatePageView.setFontType(fontType);
            txtFont.setText(fontDataManager.getFontName(getContext(), fontType));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initComponent, so the bus drops its reference to this
        // fragment.
        EventBus.getDefault().unregister(this);
    }
    /**
     * Runs on the main thread because it touches the seek bar; only element type 1 moves the bar,
     * to the step TextSizeUtil finds for the new size.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangTextSizeEvent(SizeChangeEvent event){
        if(event.getElementType() == 1){
            seekBar.setInitData(TextSizeUtil.getCurrentProcess(event.getSize()), TextSizeUtil.AllTextSizes.length);
        }
    }
}
