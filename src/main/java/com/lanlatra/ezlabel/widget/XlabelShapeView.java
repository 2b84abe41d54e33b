/*
 * Wraps a BaseShapeView as a template control for an oval. The setters route fill and border-width
 * changes through runWithTemplateEdit and then redraw. getJson adds the shape type, fill and
 * border width as strings to the base save object, and recoverFromJson reads them back and
 * refreshes the attribute panel when one exists. The two-argument constructor sets full defaults
 * and draws; the three-argument one only fixes the shape type.
 */
package com.lanlatra.ezlabel.widget;

import com.lanlatra.ezlabel.util.XLabelLogUtil;
import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.config.AttributeModuleFragment;
import com.lanlatra.ezlabel.page.add.AttributeShapeModuleFragment;
import com.lanlatra.ezlabel.util.ConvertUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Oval shape control (the rectangles are XlabelShapeRecView): fill and border width.
 */
public class XlabelShapeView extends BaseControlView {

    protected final String KEY_SHAPE_TYPE = "shapeType";
    protected final String KEY_FILL = "fill";
    protected final String KEY_BORDER_WIDTH = "borderWidth";

    private BaseShapeView bsv = null;

    public XlabelShapeView(TemplatePageView templatePageView, float scale) {
        super(templatePageView, scale);
        bsv = (BaseShapeView) findViewById(R.id.bsv_content);
        bsv.setShapeType(3);
        bsv.setFill(false);
        // The default border width is 4 / (ConvertUtil.getScale() * 3.5), worked out in double
        // arithmetic; for a scale of 2 that is 4 / 7, about 0.571.
        bsv.setBorderWidth((float) (4 / (ConvertUtil.getScale() * 3.5)));
        updateView();
    }

    /**
     * Sets only the shape type and never calls updateView. showKeyName is not read, so fill and
     * border width keep BaseShapeView's own values.
     */
    public XlabelShapeView(TemplatePageView templatePageView, float scale, boolean showKeyName) {
        super(templatePageView, scale);
        bsv = (BaseShapeView) findViewById(R.id.bsv_content);
        bsv.setShapeType(3);
    }

    public void setFill(final boolean fill) {
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                bsv.setFill(fill);
                updateView();
            }
        });
    }

    public void setBorderWidth(final float borderWidth) {
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                bsv.setBorderWidth(borderWidth);
                updateView();
            }
        });
    }

    public float getBorderWidth() {
        return bsv.getBorderWidth();
    }

    @Override
    protected int defaultHeight() {
        return 300;
    }

    @Override
    protected int defaultWidth() {
        return 300;
    }

    @Override
    protected int layoutId() {
        return R.layout.xlabel_shape_view;
    }

    @Override
    protected AttributeModuleFragment createAttributeModule() {
        this.attributeModuleFragment = new AttributeShapeModuleFragment();
        return attributeModuleFragment;
    }

    @Override
    protected void updateView() {
        setControlType(2);
        super.updateView();
    }

    @Override
    protected int elementType() {
        return 8;
    }

    @Override
    public JSONObject getJson() {
        // super.getJson runs first, so saveObject already holds the base fields when the three
        // shape keys are added to it.
        super.getJson();
        try {
            saveObject.put(KEY_SHAPE_TYPE, String.valueOf(bsv.getShapeType()));
            saveObject.put(KEY_FILL, String.valueOf(bsv.isFill()));
            saveObject.put(KEY_BORDER_WIDTH, String.valueOf(bsv.getBorderWidth()));
        } catch (JSONException e) {
            XLabelLogUtil.e(TAG, e.toString());
        }
        return saveObject;
    }

    @Override
    public void recoverFromJson(JSONObject jsonObject) {
        super.recoverFromJson(jsonObject);
        // The shape type is stored as a string, and optInt still parses it. A missing or
        // unparsable value keeps the current type, and a missing border width keeps the current
        // width.
        bsv.setInit(jsonObject.optInt(KEY_SHAPE_TYPE, bsv.getShapeType()),
                getObjectBoolean(jsonObject, KEY_FILL),
                getObjectFloat(jsonObject, KEY_BORDER_WIDTH, bsv.getBorderWidth()), 0);
        if (attributeModuleFragment != null) {
            attributeModuleFragment.refreshAttribute();
        }
    }
}
