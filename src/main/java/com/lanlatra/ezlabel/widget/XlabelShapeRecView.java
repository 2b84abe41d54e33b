/*
 * Rectangle-style shape element on a template page that holds a BaseShapeView from the
 * xlabel_shape_view layout and passes shape type, fill, border width and corner radius on to it.
 * Setters make their changes inside runWithTemplateEdit tasks and then call updateView, which
 * always sets control type 2 before the base refresh. getJson and recoverFromJson move these four
 * shape settings through the base class's saveObject.
 */
package com.lanlatra.ezlabel.widget;

import com.lanlatra.ezlabel.util.XLabelLogUtil;
import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.config.AttributeModuleFragment;
import com.lanlatra.ezlabel.page.add.AttributeShapeRecModuleFragment;
import com.lanlatra.ezlabel.util.ConvertUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class XlabelShapeRecView extends BaseControlView {

    protected final String KEY_SHAPE_TYPE = "shapeType";
    protected final String KEY_FILL = "fill";
    protected final String KEY_BORDER_WIDTH = "borderWidth";
    protected final String KEY_CORNER_WIDTH = "cornerWidth";

    /**
     * Both constructors look this up by id right after the base constructor, and every getter and
     * setter here reads it.
     */
    private BaseShapeView bsv = null;

    public void setShapeType(final int shapeType) {
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                bsv.setShapeType(shapeType);
                updateView();
            }
        });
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

    /**
     * The radius goes to bsv.setRauds, and getBorderRadus reads it back as bsv's corner width.
     */
    public void setBorderRadus(final float radius) {
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                bsv.setRauds(radius);
                updateView();
            }
        });
    }

    public float getBorderRadus() {
        return bsv.getCornerWidth();
    }

    public int getShapeType() {
        return bsv.getShapeType();
    }

    public boolean isFill() {
        return bsv.isFill();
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
        this.attributeModuleFragment = new AttributeShapeRecModuleFragment();
        return attributeModuleFragment;
    }

    @Override
    protected void updateView() {
        setControlType(2);
        super.updateView();
    }

    public XlabelShapeRecView(TemplatePageView templatePageView, float scale) {
        super(templatePageView, scale);
        bsv = (BaseShapeView) findViewById(R.id.bsv_content);
        bsv.setShapeType(2);
        bsv.setFill(false);
        // The default border width is 4 divided by 3.5 times ConvertUtil.getScale(); for a scale
        // of 2 that is 4 / 7, about 0.57.
        bsv.setBorderWidth((float) (4/(ConvertUtil.getScale() * 3.5)));
        updateView();
    }

    /**
     * Sets only the shape type; unlike the other constructor it sets no fill or border width and
     * does not call updateView.
     */
    public XlabelShapeRecView(TemplatePageView templatePageView, float scale, boolean showKeyName) {
        super(templatePageView, scale);
        bsv = (BaseShapeView) findViewById(R.id.bsv_content);
        bsv.setShapeType(2);
    }

    @Override
    protected int elementType() {
        return 11;
    }

    @Override
    public String getContent() {
        // A shape carries no text, so its content reads as null.
        return null;
    }

    @Override
    public void setContent(String content) {
        super.setContent(content);
    }

    @Override
    public JSONObject getJson() {
        super.getJson();
        try {
            saveObject.put(KEY_SHAPE_TYPE, String.valueOf(bsv.getShapeType()));
            saveObject.put(KEY_FILL, String.valueOf(bsv.isFill()));
            saveObject.put(KEY_BORDER_WIDTH, String.valueOf(bsv.getBorderWidth()));
            // Border width is saved as stored, while corner width is first converted with
            // ConvertUtil.px2mmWithScale; all four values are written as strings.
            saveObject.put(KEY_CORNER_WIDTH, String.valueOf(ConvertUtil.px2mmWithScale(bsv.getCornerWidth())));
        } catch (JSONException e) {
            XLabelLogUtil.e(TAG, e.toString());
        }
        return saveObject;
    }

    @Override
    public void recoverFromJson(JSONObject jsonObject) {
        super.recoverFromJson(jsonObject);
        try {
            // Shape type is required, since getInt throws when it is absent and setInit is then
            // skipped; border and corner width pass bsv's current values as fallbacks. The corner
            // value read here goes to setInit as read, with no conversion.
            bsv.setInit(
                    jsonObject.getInt(KEY_SHAPE_TYPE),
                    getObjectBoolean(jsonObject, KEY_FILL),
                    getObjectFloat(jsonObject, KEY_BORDER_WIDTH, bsv.getBorderWidth()),
                    getObjectFloat(jsonObject, KEY_CORNER_WIDTH, bsv.getCornerWidth()));
        } catch (JSONException e) {
            XLabelLogUtil.e(TAG, e.toString());
        }
        // Refreshes the attribute panel if one was created, even after a read error; no updateView
        // call is made here.
        if (attributeModuleFragment != null) {
            attributeModuleFragment.refreshAttribute();
        }
    }
}
