/*
 * Edits a shape element: bindAttribute loads its width, height and border width into
 * AdShapeJustView adjusters, and while the fragment is resumed the adjusters write changes back to
 * relatedView. The border width is held in millimetres on the element and shown in scaled pixels,
 * converted in both directions. Two rows switch the shape between filled and unfilled.
 */
package com.lanlatra.ezlabel.page.add;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.config.AttributeModuleFragment;
import com.lanlatra.ezlabel.util.ConvertUtil;
import com.lanlatra.ezlabel.widget.AdShapeJustView;
import com.lanlatra.ezlabel.widget.XlabelShapeView;

public class AttributeShapeModuleFragment extends AttributeModuleFragment<XlabelShapeView> {
    @BindView(R.id.ad_line_width)
    AdShapeJustView mAdjbtnWidth;
    @BindView(R.id.ad_line_heigh)
    AdShapeJustView mAdjbtnHeigh;
    @BindView(R.id.ad_line_rote)
    AdShapeJustView mAdjbtnRote;
    @BindView(R.id.ad_line_line)
    AdShapeJustView mAdjbtnLine;
    @BindView(R.id.iv_s_line)
    ImageView mIvSline;
    @BindView(R.id.iv_d_line)
    ImageView mIvDline;
    @BindView(R.id.iv_solid)
    ImageView mIvSolid;
    @BindView(R.id.iv_hollow)
    ImageView mIvHollow;
    @BindView(R.id.tv_hint)
    TextView tv_hint;

    @Override
    protected int layoutId() {
        return R.layout.fragment_attribute_shape_module;
    }


    @Override
    protected void initComponent() {
        super.initComponent();
        // In this layout only the solid and hollow icons are shown; the single and double line
        // icons stay hidden.
        mIvSline.setVisibility(View.GONE);
        mIvDline.setVisibility(View.GONE);
        mIvSolid.setVisibility(View.VISIBLE);
        mIvHollow.setVisibility(View.VISIBLE);
        tv_hint.setText(getString(R.string.img_5));
    }

    @Override
    public void setContent(String stringBundle) {

    }

    @Override
    public void bindAttribute() {
        mAdjbtnWidth.setInitData(relatedView.getLWith());
        mAdjbtnHeigh.setInitData(relatedView.getLHeigh());
        // Border width is converted from millimetres to scaled pixels and then truncated to an
        // int, so any fraction of a pixel is dropped before display.
        float borderWidth = relatedView.getBorderWidth();
        borderWidth = ConvertUtil.mm2pxWithScale(borderWidth);
        mAdjbtnLine.setShapeInitData((int) borderWidth);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listeners are set on each resume and cleared in onPause, so adjuster changes reach
        // relatedView only while the fragment is resumed.
        mAdjbtnWidth.operateLisnnter = (new AdShapeJustView.OperateLisnnter() {
            @Override
            public void onAdd(float z, int value) {
                relatedView.setLWith(value);
            }
        });
        mAdjbtnHeigh.operateLisnnter = (new AdShapeJustView.OperateLisnnter() {
            @Override
            public void onAdd(float z, int value) {
                relatedView.setLHeigh(value);
            }
        });

        mAdjbtnLine.operateLisnnter = (new AdShapeJustView.OperateLisnnter() {
            @Override
            public void onAdd(float z, int value) {
                // The adjuster value is in pixels; converting it back keeps relatedView's border
                // width in millimetres, the unit bindAttribute reads.
                relatedView.setBorderWidth(ConvertUtil.px2mmWithScale(value));
            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();
        mAdjbtnWidth.operateLisnnter = null;
        mAdjbtnHeigh.operateLisnnter = null;
        mAdjbtnRote.operateLisnnter = null;
        mAdjbtnLine.operateLisnnter = null;
    }

    @OnClick({R.id.ll_line_s, R.id.ll_line_d})
    public void onClick(View vew) {
        switch (vew.getId()) {
            case R.id.ll_line_s:
                relatedView.setFill(true);
                break;

            case R.id.ll_line_d:
                relatedView.setFill(false);
                break;


            default:
                break;
        }
    }
}
