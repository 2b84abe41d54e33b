/*
 * Edits the attributes of the shape view held in relatedView, which comes from the base class.
 * bindAttribute copies its width, height, corner radius and border width into four adjust
 * controls. onResume attaches listeners that write control changes back to the view, and onPause
 * removes them, so edits reach the view only while the fragment is resumed. Two click targets
 * switch the shape between filled and outlined.
 */
package com.lanlatra.ezlabel.page.add;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.config.AttributeModuleFragment;
import com.lanlatra.ezlabel.util.ConvertUtil;
import com.lanlatra.ezlabel.widget.AdShapeJustView;
import com.lanlatra.ezlabel.widget.XlabelShapeRecView;

/**
 * 封装关于图形的属性
 */

public class AttributeShapeRecModuleFragment extends AttributeModuleFragment<XlabelShapeRecView> {

    @BindView(R.id.ad_line_width)
    AdShapeJustView mAdjbtnWidth;
    @BindView(R.id.ad_line_heigh)
    AdShapeJustView mAdjbtnHeigh;
    @BindView(R.id.ad_line_rote)
    AdShapeJustView mAdjbtnRote;
    @BindView(R.id.ad_line_line)
    AdShapeJustView mAdjbtnLine;
    @BindView(R.id.ll_radus)
    LinearLayout llRadus;


    @Override
    protected void initComponent() {
        // Base setup runs first, then the radius row is made visible for this shape.
        super.initComponent();

        llRadus.setVisibility(View.VISIBLE);
    }

    /**
     * Shapes take no text content, so content updates are ignored.
     */
    @Override
    public void setContent(String content) {

    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_attribute_shape_module;
    }

    @Override
    public void bindAttribute() {
        mAdjbtnWidth.setInitData(relatedView.getLWith());
        mAdjbtnHeigh.setInitData(relatedView.getLHeigh());
        // The int cast drops the fraction, e.g. a radius of 4.7 shows as 4.
        mAdjbtnRote.setInitData((int) relatedView.getBorderRadus());
        // border width is shown scaled by the screen factor and 3.5
        mAdjbtnLine.setShapeInitData((int) (relatedView.getBorderWidth() * 3.5 * ConvertUtil.getScale()));
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each listener applies the integer receivedMik and ignores the float value.
        mAdjbtnWidth.operateLisnnter = new AdShapeJustView.OperateLisnnter() {
            @Override
            public void onAdd(float value, int receivedMik) {
                relatedView.setLWith(receivedMik);
            }
        };

        mAdjbtnHeigh.operateLisnnter = new AdShapeJustView.OperateLisnnter() {
            @Override
            public void onAdd(float value, int receivedMik) {
                relatedView.setLHeigh(receivedMik);
            }
        };

        mAdjbtnRote.operateLisnnter = new AdShapeJustView.OperateLisnnter() {
            @Override
            public void onAdd(float value, int receivedMik) {
                relatedView.setBorderRadus(receivedMik);
            }
        };

        mAdjbtnLine.operateLisnnter = new AdShapeJustView.OperateLisnnter() {
            @Override
            public void onAdd(float value, int receivedMik) {
                // Inverse of the scaling in bindAttribute: with scale 2, a control value of 14
                // gives 14 / (2 * 3.5) = 2.0 as the border width.
                relatedView.setBorderWidth((float) (receivedMik / (ConvertUtil.getScale() * 3.5)));
            }
        };
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the listeners stops paused controls from writing to relatedView.
        mAdjbtnWidth.operateLisnnter = null;
        mAdjbtnHeigh.operateLisnnter = null;
        mAdjbtnRote.operateLisnnter = null;
        mAdjbtnLine.operateLisnnter = null;
    }

    /**
     * ll_line_s sets fill on and ll_line_d sets it off; any other id does nothing.
     */
    @OnClick({R.id.ll_line_s, R.id.ll_line_d})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_line_s:
                relatedView.setFill(true);
                break;
            case R.id.ll_line_d:
                relatedView.setFill(false);
                break;
        }
    }
}
