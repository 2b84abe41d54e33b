/*
 * Lets the user toggle bold, underline and italic and pick text alignment and position for a
 * TemplatePageViewImpact, forwarding each choice to that view. The host must call setAttribute
 * before initComponent runs, or the host activity is closed. onStyleClick is the single entry
 * point for all twelve icons. It flips the local style flags, swaps each icon between its plain
 * and "_p" drawable to show selection, and calls the matching setter or align method on the page
 * view.
 */
package com.lanlatra.ezlabel.page.add;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.config.XlabelFragment;
import com.lanlatra.ezlabel.page.impact.TemplatePageViewImpact;

public class EditTemplateImpactModuleFragment extends XlabelFragment {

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

    /**
     * Local toggle state only; it starts false whatever the page view already shows, so the first
     * click on each style icon always turns that style on.
     */
    private boolean isStyle1 = false, isStyle2 = false,isStyle3 = false;
    /**
     * Every click handler dereferences this, so it must be set through setAttribute before any
     * click can arrive.
     */
    private TemplatePageViewImpact templatePageView = null;

    /**
     * Stores only the reference; it must run before initComponent, which checks it for null.
     */
    public void setAttribute(TemplatePageViewImpact impactView) {
        this.templatePageView = impactView;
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
        // With no page view the fragment has nothing to edit, so it closes the host activity
        // instead of showing controls that would act on null.
        if(templatePageView == null){
            getActivity().finish();
            return;
        }

    }

    @OnClick({R.id.iv_style_1,R.id.iv_style_2,R.id.iv_style_3,R.id.iv_align_1,R.id.iv_align_2,R.id.iv_align_3,R.id.iv_align_11,R.id.iv_align_12,R.id.iv_align_13,R.id
            .iv_align_14,R.id.iv_align_15,R.id.iv_align_16})
    public void onStyleClick(View view) {
        switch (view.getId()) {
            case R.id.iv_style_1:
                // The icon is chosen from the old flag before it flips. From false it shows
                // txt_iv1_p, becomes true and calls setBold(true). A second click shows txt_iv1
                // and calls setBold(false).
                if(isStyle1){
                    ivStyle1.setImageResource(R.drawable.txt_iv1);
                }else{
                    ivStyle1.setImageResource(R.drawable.txt_iv1_p);
                }
                isStyle1 = !isStyle1;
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
            // This group passes 1, 2 or 3 to sethAlignment for the first, second and third icon.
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
            // This group positions the element horizontally with alignLeft, alignHorizontalCenter
            // or alignRight.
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
            // This group positions the element vertically with alignTop, alignVeritalCenter or
            // alignBottom.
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
            default:
                break;
        }

    }

}
