/*
 * Draws a line element by wrapping a BaseLineView and exposing its line type and interval value as
 * editable attributes. Setters route changes through runWithTemplateEdit. getJson writes both
 * values as strings under lineType and intervalValue, and recoverFromJson reads them back and
 * applies them together through setInit.
 */
package com.lanlatra.ezlabel.widget;

import android.widget.RelativeLayout;

import com.lanlatra.ezlabel.util.XLabelLogUtil;
import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.config.AttributeModuleFragment;
import com.lanlatra.ezlabel.page.add.AttributeLineModuleFragment;
import com.lanlatra.ezlabel.util.DisplayUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class XlabelLineView extends BaseControlView {

    private BaseLineView blv = null;

    protected final String KEY_LINE_TYPE = "lineType";
    protected final String KEY_INTERVAL_VALUE = "intervalValue";

    /**
     * Calls updateView at once; the three-argument constructor does not, so sizing waits for a
     * later call.
     */
    public XlabelLineView(TemplatePageView tpv, float scale) {
        super(tpv, scale);
        blv = findViewById(R.id.blv_content);
        updateView();
    }

    public XlabelLineView(TemplatePageView tpv, float scale, boolean EditEnable) {
        super(tpv, scale);
        blv = findViewById(R.id.blv_content);

    }


    @Override
    protected int elementType() {
        return 4;
    }

    @Override
    protected int layoutId() {
        return R.layout.xlabel_line_view;
    }

    @Override
    protected int defaultWidth() {
        return 360;
    }

    @Override
    protected int defaultHeight() {
        // 23 dp converted to pixels for the current display, while the default width is a fixed
        // 360.
        return DisplayUtil.dip2px(templatePage.getContext(),23);
    }

    @Override
    protected AttributeModuleFragment createAttributeModule() {
        return attributeModuleFragment = new AttributeLineModuleFragment();
    }

    public void setLineType(final int lt) {
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                blv.setLineType(lt);
            }
        });
    }

    public void setIntervalValue(final float iv) {
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                blv.setIntervalValue(iv);
            }
        });
    }

    public int getLineType() {
        return blv.getLineType();
    }

    public float getIntervalValue() {
        return blv.getIntervalValue();
    }

    @Override
    protected void updateView() {
        // Height is set to wrap content so the view takes the line's own drawn height; control
        // type 3 is set before the base update.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) blv.getLayoutParams();
        lp.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        blv.setLayoutParams(lp);
        setControlType(3);
        super.updateView();
    }

    @Override
    public JSONObject getJson() {
        super.getJson();
        try {
            saveObject.put(KEY_LINE_TYPE, String.valueOf(blv.getLineType()));
            saveObject.put(KEY_INTERVAL_VALUE, String.valueOf(blv.getIntervalValue()));
        } catch (JSONException e) {
            XLabelLogUtil.e(TAG, e.toString());
        }
        return saveObject;
    }

    @Override
    public void recoverFromJson(JSONObject jsonObject) {
        super.recoverFromJson(jsonObject);
        try {
            // getInt also accepts the numeric strings written by getJson. A missing lineType
            // throws before setInit, so neither value is applied, while a missing interval falls
            // back to the view's current value.
            int lt = jsonObject.getInt(KEY_LINE_TYPE);
            float iv = getObjectFloat(jsonObject, KEY_INTERVAL_VALUE, blv.getIntervalValue());
            blv.setInit(lt, iv);
        } catch (JSONException e) {
            XLabelLogUtil.e(TAG, e.toString());
        }
        if (attributeModuleFragment != null) {
            attributeModuleFragment.refreshAttribute();
        }
    }

}
