/*
 * Presents a BaseTableView of BaseTextView cells as a template control. Layout edits (rows,
 * columns, sizes, split, merge, border) and content go to the whole table, while the font and
 * alignment setters reach only cells tagged as selected; every mutating call is wrapped in
 * runWithTemplateEdit. getJson stores border width, row heights, column widths and cells.
 * recoverFromJson restores them in that order, then redraws and refreshes the attribute panel. The
 * panel is also refreshed whenever the table reports an edit change.
 */
package com.lanlatra.ezlabel.widget;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.lanlatra.ezlabel.util.XLabelLogUtil;
import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.config.AttributeModuleFragment;
import com.lanlatra.ezlabel.page.add.AttributeTableModuleFragment;
import com.lanlatra.ezlabel.util.ConvertUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Table control: a BaseTableView of text cells. Text and style changes go to the selected cells.
 */
public class XlabelTableView extends BaseControlView {

    protected final String KEY_ROW_HEIGHTS = "rowHeights";
    protected final String KEY_COLUMN_WIDTHS = "columnWidths";
    protected final String KEY_CELLS = "cells";
    protected final String KEY_BORDER_WIDTH = "borderWidth";

    private BaseTableView tbv = null;

    /**
     * One action applied to a single cell; each style setter passes one as a lambda to
     * forSelectedCells.
     */
    private interface CellTask {
        void run(BaseTextView cell);
    }

    public XlabelTableView(TemplatePageView templatePageView, float scale) {
        super(templatePageView, scale);
        initTable();
        // Builds the grid at the default size times scale, truncated to int; at scale 0.5 that is
        // 300 by 150.
        tbv.initView((int) (defaultWidth() * scale), (int) (defaultHeight() * scale));
        updateView();
    }

    /**
     * Wires the table but skips initView and updateView, so no grid size is set here; showKeyName
     * is not read.
     */
    public XlabelTableView(TemplatePageView templatePageView, float scale, boolean showKeyName) {
        super(templatePageView, scale);
        initTable();
    }

    /**
     * Shared by both constructors. It finds the table view, gives it a fresh GradientDrawable
     * background, links it back to this control and applies the display mode from
     * ConvertUtil.geType. It then makes each edit-cell change refresh the attribute panel, if one
     * exists.
     */
    private void initTable() {
        tbv = (BaseTableView) findViewById(R.id.tbv_content);
        tbv.setBackground(new GradientDrawable());
        tbv.setControlView(this);
        tbv.initShow(ConvertUtil.geType());
        tbv.setOnEditChangedListener(new BaseTableView.OnEditChangedListener() {
            @Override
            public void onChanged(BaseTextView editView) {
                if (attributeModuleFragment != null) {
                    attributeModuleFragment.refreshAttribute();
                }
            }
        });
    }

    /**
     * Runs the task on each direct child that is a BaseTextView whose table_select tag is
     * Boolean.TRUE; a null or false tag, or any other child type, is skipped. The whole loop sits
     * inside one runWithTemplateEdit call, so a change to five selected cells is made as a single
     * wrapped edit.
     */
    private void forSelectedCells(final CellTask task) {
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                for (int i = 0; i < tbv.getChildCount(); i++) {
                    View child = tbv.getChildAt(i);
                    if (child instanceof BaseTextView && Boolean.TRUE.equals(child.getTag(R.id.table_select))) {
                        task.run((BaseTextView) child);
                    }
                }
            }
        });
    }

    @Override
    public void setContent(final String content) {
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                tbv.setAllText(content);
            }
        });
    }

    public void setFontType(final int fontType) {
        forSelectedCells(cell -> cell.setFontType(fontType));
    }

    public void setBold(final boolean bold) {
        forSelectedCells(cell -> cell.setBold(bold));
    }

    public void setItalic(final boolean italic) {
        forSelectedCells(cell -> cell.setItalic(italic));
    }

    public void setUnderline(final boolean underline) {
        forSelectedCells(cell -> cell.setUnderline(underline));
    }

    public void sethAlignment(final int hAlignment) {
        forSelectedCells(cell -> cell.sethAlignment(hAlignment));
    }

    @Override
    public float getTextSize() {
        BaseTextView edit = tbv.getEditView();
        // Reports the text size of the cell being edited, or 9 when no cell is being edited.
        return edit != null ? edit.getTextSize() : 9;
    }

    public BaseTextView getEditView() {
        return tbv.getEditView();
    }

    public boolean eidtviewEmpty() {
        return tbv.eidtviewEmpty();
    }

    public void clearEditView() {
        tbv.clearEditView();
    }

    public int getSelectMode() {
        return tbv.getSelectMode();
    }

    public void setSelectMode(int mode) {
        tbv.setSelectMode(mode);
    }

    public void reset() {
        tbv.reset();
    }

    public void resetSingle() {
        tbv.resetSingle();
    }

    public boolean isSplit() {
        return tbv.isSplit();
    }

    public void split() {
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                tbv.split();
            }
        });
    }

    public void merge() {
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                tbv.merge();
            }
        });
    }

    public int getRowNumber() {
        return tbv.getRowNumber();
    }

    public int getColumnNumber() {
        return tbv.getColumnNumber();
    }

    public void setRow(final int number) {
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                tbv.setRowNumber(number);
            }
        });
    }

    public void setColumn(final int number) {
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                tbv.setColumnNumber(number);
            }
        });
    }

    public List<Integer> getRowHeights() {
        return tbv.getRowHeights();
    }

    public List<Integer> getColumnWidths() {
        return tbv.getColumnWidths();
    }

    public void setRowH(final int height) {
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                tbv.setRowNewHeight(height);
            }
        });
    }

    public void setCloumnW(final int width) {
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                tbv.setColumnNewWidth(width);
            }
        });
    }

    public int getBorderWidth() {
        return tbv.getBorderWidth();
    }

    public void setBorderWidth(final int borderWidth) {
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                tbv.setBorderWidth(borderWidth);
            }
        });
    }

    @Override
    protected void onSizeChanged(int width, int height) {
        // Each new control size is passed straight to BaseTableView.reSizeTable; nothing else here
        // reacts to it.
        tbv.reSizeTable(width, height);
    }

    @Override
    protected int defaultWidth() {
        return 600;
    }

    @Override
    protected int defaultHeight() {
        return 300;
    }

    @Override
    protected int layoutId() {
        return R.layout.xlabel_table_view;
    }

    @Override
    protected AttributeModuleFragment createAttributeModule() {
        this.attributeModuleFragment = new AttributeTableModuleFragment();
        return attributeModuleFragment;
    }

    @Override
    protected void updateView() {
        setControlType(2);
        super.updateView();
    }

    @Override
    protected int elementType() {
        return 10;
    }

    @Override
    public JSONObject getJson() {
        // The base fields are filled first. Border width is saved as a string, while row heights,
        // column widths and cells are stored as whatever JSON values the table builds.
        super.getJson();
        try {
            saveObject.put(KEY_BORDER_WIDTH, String.valueOf(tbv.getBorderWidth()));
            saveObject.put(KEY_ROW_HEIGHTS, tbv.getRowHeightsJson());
            saveObject.put(KEY_COLUMN_WIDTHS, tbv.getColumnWidthsJson());
            saveObject.put(KEY_CELLS, tbv.getCells());
        } catch (JSONException e) {
            XLabelLogUtil.e(TAG, e.toString());
        }
        return saveObject;
    }

    @Override
    public void recoverFromJson(JSONObject jsonObject) {
        super.recoverFromJson(jsonObject);
        try {
            // getJSONArray throws when a key is missing or is not an array. The catch then skips
            // every later step, including initShow, but updateView and the panel refresh below
            // still run. A missing border width only falls back to the current width.
            tbv.setBorderWidth(jsonObject.optInt(KEY_BORDER_WIDTH, tbv.getBorderWidth()), false);
            tbv.setRowHeightsJson(jsonObject.getJSONArray(KEY_ROW_HEIGHTS));
            tbv.setColumnWidthsJson(jsonObject.getJSONArray(KEY_COLUMN_WIDTHS));
            tbv.setCells(jsonObject.getJSONArray(KEY_CELLS));
            tbv.initShow(ConvertUtil.geType());
        } catch (JSONException e) {
            XLabelLogUtil.e(TAG, e.toString());
        }
        updateView();
        if (attributeModuleFragment != null) {
            attributeModuleFragment.refreshAttribute();
        }
    }
}
