/*
 * Attribute panel for a line view. Taps pick a line type, and three adjusters set width, height
 * and rotation on relatedView; bindAttribute loads the current values back into the adjusters,
 * with rotation converted between degrees and quarter-turn steps.
 */
package com.lanlatra.ezlabel.page.add;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.config.AttributeModuleFragment;
import com.lanlatra.ezlabel.widget.AdJustViewLine;
import com.lanlatra.ezlabel.widget.XlabelLineView;

public class AttributeLineModuleFragment extends AttributeModuleFragment<XlabelLineView> {


    @BindView(R.id.ad_line_with)
    AdJustViewLine mAdjbtnWidth;

    @BindView(R.id.ad_line_heigh)
    AdJustViewLine mAdjbtnHeigh;

    @BindView(R.id.ad_line_rote)
    AdJustViewLine mAdjbtnRote;

    /**
     * The two rows set line type 1 or 2 on relatedView.
     */
    @OnClick({R.id.ll_line_s, R.id.ll_line_d})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_line_s:
                relatedView.setLineType(1);
                break;
            case R.id.ll_line_d:
                relatedView.setLineType(2);
                break;
        }
    }

    @Override
    protected void initComponent() {
        super.initComponent();
        mAdjbtnWidth.operateLisnnter = new AdJustViewLine.OperateLisnnter() {
            @Override
            public void onAdd(float precision, int valueInt) {
                int a = 0;
                // An adjuster value of 0 is replaced by 358 before it reaches relatedView; any
                // other value passes through unchanged.
                if (valueInt == 0) a = 358;
                else a = valueInt;
                relatedView.setLWith(a);
            }
        };

        mAdjbtnHeigh.operateLisnnter = new AdJustViewLine.OperateLisnnter() {
            @Override
            public void onAdd(float precision, int valueInt) {
                int a = 0;
                // Same rule as the width, with 0 replaced by 71.
                if (valueInt == 0) a = 71;
                else a = valueInt;
                relatedView.setLHeigh(a);
            }
        };

        mAdjbtnRote.operateLisnnter = new AdJustViewLine.OperateLisnnter() {
            @Override
            public void onAdd(float precision, int valueInt) {
                // The step count becomes quarter turns: 5 gives 5 % 4 = 1, which is 90 degrees,
                // and 4 gives 0. Java's remainder keeps the sign, so -1 gives -90.
                int v = valueInt % 4;
                int r = v * 90;
                relatedView.setRotationAngle(r);
            }
        };

    }


    @Override
    public void bindAttribute() {
        mAdjbtnWidth.setInitData(relatedView.getLWith());
        mAdjbtnHeigh.setInitData(relatedView.getLHeigh());
        // Reverses the rotation mapping, turning degrees back into steps: 270 becomes 3.
        mAdjbtnRote.setInitData(relatedView.getRotationAngle() / 90);
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_attribute_line_module;
    }

    @Override
    public void setContent(String content) {

    }

    @Override
    public void notifySerialContent() {

    }
}
