/*
 * Lays out a table as a grid of BaseTextView cells inside this RelativeLayout, sized from two
 * pixel lists: one height per row and one width per column. Each cell is found by its string tag
 * "row,col", and carries extra view tags for its row span, column span and selection flag. The
 * public operations (initView, setRowNumber, merge, split, reSizeTable, setCells and others)
 * change the lists or those tags and then call paintingTable, which creates missing cells,
 * positions and sizes the rest, removes cells covered by a span and repaints selection colours.
 * Touching a cell toggles its selection according to selectMode, updates editView, posts an
 * EditContentEvent and a SplitEvent on the EventBus and notifies the listener. The layout is read
 * from and written to JSON, with sizes converted between millimetres and pixels through
 * ConvertUtil.
 */
package com.lanlatra.ezlabel.widget;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lanlatra.ezlabel.util.XLabelLogUtil;
import com.library.base.util.StringUtil;
import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.event.EditContentEvent;
import com.lanlatra.ezlabel.event.SplitEvent;
import com.lanlatra.ezlabel.util.ConvertUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each cell's touch listener is this view, so onTouch receives touches for every cell that
 * paintingTable or setCells creates.
 */
public class BaseTableView extends RelativeLayout implements View.OnTouchListener {
    private final String TAG = "BaseTableView";

    //基本对象
    private BaseControlView baseControlView;

    //画表格的边框
    /**
     * 默认边框为10px
     */
    private int borderWidth = 10;

    /**
     * 记录需要显示的总宽高，用于比例调整
     */
    private int tempWidth = 0;
    private int tempHeight = 0;

    /**
     * 初始化行列数
     */
    private int defaultRowNumber = 3;
    /**
     * Used only by initView to build the first grid.
     */
    private int defaultColumnNumber = 3;

    /**
     * 选择模式：1=单选，2=多选
     */
    private int selectMode = 1;

    /**
     * Cell that row, column and text edits act on: in single mode the selected cell, in multi mode
     * the first cell selected; it is set to null whenever that cell is removed or selection is
     * cleared.
     */
    private BaseTextView editView = null;

    /**
     * True only during split's repaint, so cells created there to fill the freed area start out
     * selected.
     */
    private boolean nowSplit = false;

    private boolean isEdit = false;

    //单元格JSON的键
    protected final String KEY_ROW = "row";
    protected final String KEY_COL = "col";
    protected final String KEY_ROW_SPAN = "rowSpan";
    protected final String KEY_COL_SPAN = "colSpan";
    protected final String KEY_CONTENT = "content";
    protected final String KEY_FONTTYPE = "fontType";
    protected final String KEY_TEXTSIZE = "textSize";
    protected final String KEY_WORDSPACE = "wordSpace";
    protected final String KEY_LINESSPACE = "linesSpace";
    protected final String KEY_LINEWRAP = "lineWrap";
    protected final String KEY_H_ALALIGNMENT = "hAlignment";
    protected final String KEY_V_ALALIGNMENT = "vAlignment";
    protected final String KEY_BOLD = "bold";
    protected final String KEY_ITALIC = "italic";
    protected final String KEY_UNDERLINE = "underline";
    protected final String KEY_STRIKETHROUGH = "strikethrough";



    /**
     * 是否显示拆分
     */
    private boolean isSplit = false;

    private OnEditChangedListener onEditChangedListener = null;


    //表格行高：单位像素(默认)
    private List<Integer> rowHeights = new ArrayList<>();

    //表格列宽：单位像素(默认)
    private List<Integer> columnWidths = new ArrayList<>();


    public BaseTableView(Context context) {
        this(context, null);
    }

    public BaseTableView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseTableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);


    }

    public void setControlView(BaseControlView controlView) {
        this.baseControlView = controlView;
    }

    /**
     * A now_opreat other than 1 draws the outer stroke translucent and turns it black 2 ms later;
     * 1 draws it black at once. The background must be a GradientDrawable for the cast to succeed.
     */
    public void initShow(int now_opreat) {
        GradientDrawable background = (GradientDrawable) getBackground();
        if (now_opreat != 1) {
            background.setStroke(borderWidth, getResources().getColor(R.color.translucent_tabel_color));
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    background.setStroke(borderWidth, getResources().getColor(R.color.black_color));
                }
            }, 2);
        } else {
            background.setStroke(borderWidth, getResources().getColor(R.color.black_color));
        }
    }

    /**
     * paintTable公共基础方法
     *
     * @param width  表格起始的宽
     * @param height 表格起始的高
     */
    public void initView(int width, int height) {

        // Both lists already filled, for example by setRowHeightsJson and setColumnWidthsJson,
        // means the table exists, so the sizes are kept.
        if (rowHeights.size() > 0 && columnWidths.size() > 0) {
            return;
        }

        tempWidth = width;
        tempHeight = height;

        //计算初始化的行高和列宽
        int defaultColumnWidth = (width - borderWidth) / defaultColumnNumber;
        int lastColumnWidth = width - borderWidth - defaultColumnWidth * (defaultColumnNumber - 1);

        int defaultRowHeight = (height - borderWidth) / defaultRowNumber;
        int lastRowHeight = height - borderWidth - defaultRowHeight * (defaultRowNumber - 1);

        for (int i = 0; i <= defaultRowNumber - 1; i++) {
            if (i == defaultRowNumber - 1) {
                rowHeights.add(lastRowHeight);
            } else {
                rowHeights.add(defaultRowHeight);
            }
        }

        for (int i = 0; i <= defaultColumnNumber - 1; i++) {
            if (i == defaultColumnNumber - 1) {
                columnWidths.add(lastColumnWidth);
            } else {
                columnWidths.add(defaultColumnWidth);
            }
        }

        isEdit = true;
        // The parent is not resized here, because the sizes were derived from its current size.
        paintingTable(false);
    }

    /**
     * 表格列宽重新设置
     *
     * @param index 第几列
     * @param width 列宽
     */
    public void setColumnWidth(int index, int width) {
        // index must lie within columnWidths, otherwise ArrayList.set throws.
        columnWidths.set(index, width);
        paintingTable(true);
    }


    /**
     * 表格行高重新设置（编辑模式下有效）
     *
     * @param height 行高
     */
    public void setRowNewHeight(int height) {
        if (editView == null) {
            return;
        }
        Log.e("奇怪", height + "setRowNewHeight");
        // Tag "row,col" gives the row in tags[0]; a merged cell carries the tag of its top-left
        // slot, so only the first row of its span is resized.
        String[] tags = ((String) editView.getTag()).split(",");
        rowHeights.set(Integer.parseInt(tags[0]), height);
        paintingTable(true);
    }

    /**
     * 表格列宽重新设置（编辑模式下有效）
     *
     * @param width 列宽
     */
    public void setColumnNewWidth(int width) {
        if (editView == null) {
            return;
        }
        Log.e("奇怪", width + "setColumnNewWidth");
        // tags[1] is the column of the edited cell, or of the first column of its span.
        String[] tags = ((String) editView.getTag()).split(",");
        columnWidths.set(Integer.parseInt(tags[1]), width);
        paintingTable(true);
    }

    public boolean eidtviewEmpty() {
        if (editView == null) {
            return true;
        }
        return false;
    }

    /**
     * 重新设置表格行数
     *
     * @param number 表格行数
     */
    public void setRowNumber(int number) {
        // Growing adds exactly one row, a copy of the last row's height; paintingTable then
        // creates that row's cells, because no view carries their tags yet.
        if (number > rowHeights.size()) {
            rowHeights.add(rowHeights.get(rowHeights.size() - 1));
        } else {
            //先重新更新行高
            List<Integer> wrong = new ArrayList<>();
            // Shrinking keeps the first number heights; number must not exceed the current row
            // count, or get throws.
            for (int i = 0; i <= number - 1; i++) {
                wrong.add(rowHeights.get(i));
            }
            //然后处理存在行号超过上限的view，如果是合并单元格，那么合并的信息也需要更新，如果没有，则直接删除
            for (int i = 0; i <= rowHeights.size() - 1; i++) {
                for (int j = 0; j <= columnWidths.size() - 1; j++) {
                    BaseTextView WrongView = (BaseTextView) findViewWithTag(String.format("%d,%d", i, j));
                    if (WrongView == null) {
                        continue;
                    }

                    int rowSpanNum = (Integer) WrongView.getTag(R.id.table_row_span);
                    // Rows are zero-based, so i + 1 > number means row i falls outside the new
                    // table and its cell is removed; editView is cleared first if it is that cell.
                    if (i + 1 > number) {
                        if (WrongView == editView) {
                            editView = null;
                        }
                        if (WrongView != null) {
                            removeView(WrongView); //直接删除合并单元格
                        }
                        continue;
                    }

                    //需要更新行号数的情况
                    if ((i + 1 + rowSpanNum) > number) {
                        int nowRowSpanNum = number - (i + 1);
                        WrongView.setTag(R.id.table_row_span, nowRowSpanNum);
                    }
                }
            }
            // The new list is installed only after the cell pass above, so that pass could still
            // reach every old row.
            rowHeights = wrong;
        }
        paintingTable(true);
    }

    /**
     * 重新设置表格列数
     *
     * @param number 表格列数
     */
    public void setColumnNumber(int number) {
        // Same as setRowNumber but for columns: growing appends one copy of the last width, and
        // shrinking trims columns, removes cells beyond the limit and shortens column spans.
        if (number > columnWidths.size()) {
            columnWidths.add(columnWidths.get(columnWidths.size() - 1));
        } else {
            //先重新更新列宽
            List<Integer> wrong = new ArrayList<>();
            for (int i = 0; i <= number - 1; i++) {
                wrong.add(columnWidths.get(i));
            }
            //然后处理存在列号超过上限的view，如果是合并单元格，那么合并的信息也需要更新，如果没有，则直接删除
            for (int i = 0; i <= rowHeights.size() - 1; i++) {
                for (int j = 0; j <= columnWidths.size() - 1; j++) {
                    BaseTextView WrongView = (BaseTextView) findViewWithTag(String.format("%d,%d", i, j));
                    if (WrongView == null) {
                        continue;
                    }

                    int colSpanNum = (Integer) WrongView.getTag(R.id.table_col_span);
                    if (j + 1 > number) {
                        if (WrongView == editView) {
                            editView = null;
                        }
                        if (WrongView != null) {
                            removeView(WrongView); //直接删除合并单元格
                        }
                        continue;
                    }

                    //需要更新列号数的情况
                    if ((j + 1 + colSpanNum) > number) {
                        int nowColSpanNum = number - (j + 1);
                        WrongView.setTag(R.id.table_col_span, nowColSpanNum);
                    }
                }
            }
            columnWidths = wrong;
        }
        paintingTable(true);
    }


    /**
     * 设置表格边框粗细
     *
     * @param borderWidth 边框粗细
     */
    public void setBorderWidth(int borderWidth) {
        // The grid has one more vertical border line than it has columns, so the total width
        // changes by the width difference times columns + 1. Example: 3 columns and a border going
        // from 10 to 14 add 4 * 4 = 16. When a parent exists, paintingTable then recomputes both
        // totals from the real sizes.
        tempWidth += (borderWidth - this.borderWidth) * (columnWidths.size() + 1);
        tempHeight += (borderWidth - this.borderWidth) * (rowHeights.size() + 1);
        setBorderWidth(borderWidth, true);
        GradientDrawable gradientDrawable = (GradientDrawable) getBackground();
        // Redraws the outer stroke with the new width.
        gradientDrawable.setStroke(this.borderWidth, getResources().getColor(R.color.black_color));
    }


    /**
     * With update false only the width is stored: no repaint, and tempWidth and tempHeight are
     * left unchanged.
     */
    public void setBorderWidth(int borderWidth, boolean update) {
        isEdit = false;
        this.borderWidth = borderWidth;
        if (update) {
            paintingTable(update);
        }
    }

    public void setSelectMode(int mode) {
        this.selectMode = mode;
        // Entering multi select drops the edit target; single select keeps it.
        if (mode == 2) {
            editView = null;
        }
    }

    public BaseTextView getEditView() {
        return editView;
    }


    /**
     * 设置表格文字（编辑模式下有效）
     *
     * @param text 表格文字
     */
    public void setAllText(String text) {
        for (int i = 0; i <= getChildCount() - 1; i++) {
            BaseTextView view = (BaseTextView) getChildAt(i);
            if (view == null) {
                continue;
            }
            // Only selected cells get the text; this relies on every child having the boolean
            // table_select tag, which paintingTable and setCells set.
            if ((boolean) view.getTag(R.id.table_select)) {
                view.setContent(text);
            }
        }
    }

    public void clearEditView() {
        editView = null;
    }



    /**
     * 单元格合并
     *
     * @param start_row 起始行
     * @param start_col 起始列
     * @param end_row   结束行
     * @param end_col   结束列
     */
    public void merge(int start_row, int start_col, int end_row, int end_col) {

        // Spans count the extra rows and columns, so a one-slot region gives 0 and 0. The merged
        // cell becomes editView, and paintingTable then enlarges it and removes the cells it
        // covers.
        BaseTextView targetView = (BaseTextView) findViewWithTag(String.format("%d,%d", start_row, start_col));
        if (targetView != null) {
            targetView.setTag(R.id.table_row_span, end_row - start_row);
            targetView.setTag(R.id.table_col_span, end_col - start_col);
            editView = targetView;
            EventBus.getDefault().post(new EditContentEvent(baseControlView));
            if (onEditChangedListener != null) {
                onEditChangedListener.onChanged(editView);
            }
        }
        paintingTable(false, false);
    }

    public void merge() {
        // Builds the bounding box of all selected cells, each extended by its own span, so merging
        // a selection that contains merged cells covers those cells fully. Example: (0,0) with no
        // span and (1,1) with column span 1 give rows 0 to 1 and columns 0 to 2.
        int mylowrow = Integer.MAX_VALUE;
        int mylowcol = Integer.MAX_VALUE;
        int myHighrow = Integer.MIN_VALUE;
        int myHighcol = Integer.MIN_VALUE;
        for (int i = 0; i <= rowHeights.size() - 1; i++) {
            for (int j = 0; j <= columnWidths.size() - 1; j++) {
                BaseTextView view = (BaseTextView) findViewWithTag(String.format("%d,%d", i, j));
                if (view == null) {
                    continue;
                }
                if ((boolean) view.getTag(R.id.table_select)) {
                    int rhspan = (Integer) view.getTag(R.id.table_row_span);
                    int cwspan = (Integer) view.getTag(R.id.table_col_span);
                    for (int n = i; n <= i + rhspan; n++) {
                        for (int m = j; m <= j + cwspan; m++) {
                            if (n < mylowrow) {
                                mylowrow = n;
                            }
                            if (m < mylowcol) {
                                mylowcol = m;
                            }
                            if (n > myHighrow) {
                                myHighrow = n;
                            }
                            if (m > myHighcol) {
                                myHighcol = m;
                            }
                        }
                    }
                }
            }
        }

        // A merge happens only when the box is larger than one slot; setSplit runs either way to
        // refresh the split state.
        if (myHighrow != mylowrow || myHighcol != mylowcol) {
            merge(mylowrow, mylowcol, myHighrow, myHighcol);
        }
        setSplit();
    }

    public void split() {
        // Boxed 0, so the span tags keep holding Integer values as the rest of the class expects.
        Integer set = 0;
        for (int i = 0; i <= rowHeights.size() - 1; i++) {
            for (int j = 0; j <= columnWidths.size() - 1; j++) {
                BaseTextView view = (BaseTextView) findViewWithTag(String.format("%d,%d", i, j));
                if (view == null) {
                    continue;
                }
                if ((boolean) view.getTag(R.id.table_select)) {
                    view.setTag(R.id.table_row_span, set);
                    view.setTag(R.id.table_col_span, set);
                }
            }
        }
        // Selected cells shrink back to one slot; the repaint creates new cells for the uncovered
        // slots, and nowSplit makes those start selected before the flag is reset.
        nowSplit = true;
        paintingTable(false, false);
        nowSplit = false;
        setSplit();
    }

    private void paintingTable(boolean update_size) {
        paintingTable(update_size, false);
    }

    /**
     * 渲染表格
     *
     * @param update_size 是否调整父布局大小
     */
    private void paintingTable(boolean update_size, boolean usingpaper) {
        // Draws nothing while either list is empty.
        Log.e("保存", tempHeight + "bow" + borderWidth + update_size + usingpaper);

        if (rowHeights.size() <= 0 || columnWidths.size() <= 0) {
            return;
        }

        // Slots covered by a span are collected here and removed after the layout pass. A missing
        // covered slot may be created during the loop and is then removed, so afterwards only the
        // span's owner occupies the area.
        List<Point> deleteAble = new ArrayList<>();

        int top = 0;
        int left = 0;
        //从头开始依次渲染表格-颜色：透明色
        for (int i = 0; i <= rowHeights.size() - 1; i++) {
            // top accumulates the heights of the rows above. Example: border 10 and heights 96,
            // 96, 98 give tops 5, 101 and 197.
            if (i == 0) {
                top = borderWidth / 2;
            } else {
                top += rowHeights.get(i - 1);
            }
            for (int j = 0; j <= columnWidths.size() - 1; j++) {
                if (j == 0) {
                    left = borderWidth / 2;
                } else {
                    left += columnWidths.get(j - 1);
                }
                int initHeight = rowHeights.get(i);
                int initWidth = columnWidths.get(j);
                BaseTextView view = (BaseTextView) findViewWithTag(String.format("%d,%d", i, j));

                // A new cell occupies one slot with zero spans. It is added through
                // addViewInLayout with preventRequestLayout true, and only when its background is
                // a GradientDrawable.
                if (view == null) {
                    view = new BaseTextView(getContext());
                    view.setDefaultContent("");
                    LayoutParams layoutParams = new LayoutParams(initWidth, initHeight);
                    layoutParams.topMargin = top;
                    layoutParams.leftMargin = left;
                    view.setOnTouchListener(this);
                    view.setContent("");
                    view.setTag(String.format("%d,%d", i, j));
                    view.setTag(R.id.table_row_span, 0);
                    view.setTag(R.id.table_col_span, 0);
                    if (nowSplit) {
                        view.setTag(R.id.table_select, true);
                    } else {
                        view.setTag(R.id.table_select, false);
                    }

                    view.setLayoutParams(layoutParams);
                    view.setBackground(getResources().getDrawable(R.drawable.bg_table_item));
                    GradientDrawable gradientDrawable = (GradientDrawable) view.getBackground();
                    if (gradientDrawable != null) {
                        gradientDrawable.setColor(getResources().getColor(R.color.translucent_white_color));
                        gradientDrawable.setStroke(borderWidth / 2, getResources().getColor(R.color.black_color));
                        addViewInLayout(view, -1, view.getLayoutParams(), true);
                    }
                } else {
                    // An existing cell keeps its spans, and its size grows by the rows and columns
                    // it covers.
                    int rhspan = (Integer) view.getTag(R.id.table_row_span);
                    int cwspan = (Integer) view.getTag(R.id.table_col_span);


                    if (rhspan > 0 || cwspan > 0) {
                        List<Point> span = new ArrayList<>();
                        for (int n = 0; n <= rhspan; n++) {
                            for (int m = 0; m <= cwspan; m++) {
                                span.add(new Point(i + n, j + m));
                            }
                        }
                        //合并后的单元格自身保留，其余被覆盖的单元格删除
                        span.remove(0);
                        deleteAble.addAll(span);
                    }

                    // Example: heights 96, 96, 98 and a cell at row 0 with row span 2 give a
                    // height of 96 + 96 + 98 = 290.
                    for (int n = 1; n <= rhspan; n++) {
                        initHeight += rowHeights.get(i + n);
                    }

                    for (int m = 1; m <= cwspan; m++) {
                        initWidth += columnWidths.get(j + m);
                    }

                    LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
                    layoutParams.width = initWidth;
                    layoutParams.height = initHeight;
                    layoutParams.topMargin = top;
                    layoutParams.leftMargin = left;
                    view.setLayoutParams(layoutParams);
                    view.setBackground(getResources().getDrawable(R.drawable.bg_table_item));
                    GradientDrawable gradientDrawable = (GradientDrawable) view.getBackground();
                    gradientDrawable.setColor(getResources().getColor(R.color.translucent_white_color));
                    gradientDrawable.setStroke(borderWidth / 2, getResources().getColor(R.color.black_color));
                }

                // Every cell's vertical alignment is reset to 2 on each paint.
                view.setvAlignment(2);
            }
        }
        //调整自身大小
        if (update_size) {
            ViewGroup viewGroup;
            if ((viewGroup = (ViewGroup) getParent()) != null) {
                int bottom = top + rowHeights.get(rowHeights.size() - 1);
                int right = left + columnWidths.get(columnWidths.size() - 1);
                ViewGroup.LayoutParams layoutParams = viewGroup.getLayoutParams();
                layoutParams.width = right + borderWidth / 2;
                layoutParams.height = bottom + borderWidth / 2;
                viewGroup.setLayoutParams(layoutParams);

                tempWidth = right + borderWidth / 2;
                tempHeight = bottom + borderWidth / 2;
            }
        }

        for (Point point : deleteAble) {
            BaseTextView view = (BaseTextView) findViewWithTag(String.format("%d,%d", point.x, point.y));
            if (view != null) {
                removeView(view); //直接删除合并单元格
            }
        }

        // Runs after the removals so the remaining cells show their selection colour.
        resetSelected();

    }

    /**
     * 按比例调整表格大小
     *
     * @param width  最终修改之后的宽
     * @param height 最终修改之后的高
     */
    public void reSizeTable(int width, int height) {
        // Integer division spreads the difference evenly and drops the remainder, and the totals
        // grow only by the amount applied. Example: tempWidth 300, width 310 and 3 columns give 3
        // per column and a tempWidth of 309. Both lists must be non-empty, or the division fails.
        int diffw = width - tempWidth;
        int diffh = height - tempHeight;

        int perw = diffw / columnWidths.size();
        int perh = diffh / rowHeights.size();

        for (int i = 0; i < rowHeights.size(); i++) {
            int old = rowHeights.get(i);
            rowHeights.set(i, old + perh);
        }

        for (int i = 0; i < columnWidths.size(); i++) {
            int old = columnWidths.get(i);
            columnWidths.set(i, old + perw);
        }

        tempHeight += perh * rowHeights.size();
        tempWidth += perw * columnWidths.size();

        isEdit = false;
        paintingTable(true);
    }

    /**
     * Paints every cell as unselected but leaves the table_select tags alone, so resetSelected can
     * restore the highlight.
     */
    public void hiddenSelected() {
        for (int i = 0; i <= getChildCount() - 1; i++) {
            BaseTextView baseTextView = (BaseTextView) getChildAt(i);
            if (baseTextView == null) {
                continue;
            }
            GradientDrawable background = (GradientDrawable) baseTextView.getBackground();
            background.setColor(getResources().getColor(R.color.translucent_white_color));
            background.setStroke(borderWidth / 2, getResources().getColor(R.color.black_color));
        }
    }

    /**
     * 按选中状态刷新所有单元格的背景色
     */
    public void resetSelected() {
        for (int i = 0; i <= getChildCount() - 1; i++) {
            BaseTextView baseTextView = (BaseTextView) getChildAt(i);
            if (baseTextView == null) {
                continue;
            }
            GradientDrawable background = (GradientDrawable) baseTextView.getBackground();
            background.setColor(getResources().getColor((boolean) baseTextView.getTag(R.id.table_select) ? R.color.main_blue_tabel_color : R.color.translucent_white_color));
            background.setStroke(borderWidth / 2, getResources().getColor(R.color.black_color));
        }
    }

    /**
     * Does nothing in multi mode; in single mode it clears every selection flag and colour and
     * drops editView.
     */
    public void reset() {
        if (selectMode == 2) {
            return;
        }
        for (int i = 0; i <= getChildCount() - 1; i++) {
            getChildAt(i).setTag(R.id.table_select, false);
            GradientDrawable background = (GradientDrawable) getChildAt(i).getBackground();
            background.setColor(getResources().getColor(R.color.translucent_white_color));
            background.setStroke(borderWidth / 2, getResources().getColor(R.color.black_color));
        }
        editView = null;
    }

    /**
     * Keeps the first selected child, in child order, as editView and clears every other child;
     * the kept cell's colour is not touched.
     */
    public void resetSingle() {
        boolean old_view = false;
        for (int i = 0; i <= getChildCount() - 1; i++) {
            BaseTextView textView = (BaseTextView) getChildAt(i);
            if ((boolean) textView.getTag(R.id.table_select) && old_view == false) {
                editView = textView;
                old_view = true;
            } else {
                textView.setTag(R.id.table_select, false);
                GradientDrawable background = (GradientDrawable) getChildAt(i).getBackground();
                background.setColor(getResources().getColor(R.color.translucent_white_color));
                background.setStroke(borderWidth / 2, getResources().getColor(R.color.black_color));
            }
        }

        if (old_view == false) {
            editView = null;
        }
    }


    /**
     * 初始化行高（JSON数组）
     *
     * @param jsonArray 行高数组
     */
    public void setRowHeightsJson(JSONArray jsonArray) {
        // Values are millimetres converted to pixels. An entry that fails to parse is logged and
        // skipped, so the list can end up shorter than the array. No repaint happens here;
        // setCells paints with these sizes, so they must be set first.
        rowHeights.clear();
        for (int i = 0; i <= jsonArray.length() - 1; i++) {
            try {
                rowHeights.add(ConvertUtil.mm2pxWithScale((float) jsonArray.getDouble(i)));
                Log.e("1保存的", ConvertUtil.mm2pxWithScale((float) jsonArray.getDouble(i)) + "");
            } catch (JSONException e) {
                XLabelLogUtil.e(TAG, e.toString());
            }
        }
        System.out.println();
    }

    /**
     * 初始化列宽（JSON数组）
     *
     * @param jsonArray 列宽数组
     */
    public void setColumnWidthsJson(JSONArray jsonArray) {
        // Same conversion and skipping as setRowHeightsJson, for the column widths.
        columnWidths.clear();
        for (int i = 0; i <= jsonArray.length() - 1; i++) {
            try {
                columnWidths.add(ConvertUtil.mm2pxWithScale((float) jsonArray.getDouble(i)));
            } catch (JSONException e) {
                XLabelLogUtil.e(TAG, e.toString());
            }
        }
    }


    /**
     * Replaces all cells. An object missing content, fontType, row, col, rowSpan or colSpan is
     * logged and skipped. Missing optional fields fall back to the cell's defaults, hAlignment
     * falls back to 2 and flags fall back to false. vAlignment is not read, since paintingTable
     * sets it to 2.
     */
    public void setCells(JSONArray jsonArray) {
        Log.e("环境", System.currentTimeMillis() + "-----");
        removeAllViews();
        editView = null;
        for (int i = 0; i <= jsonArray.length() - 1; i++) {
            try {
                JSONObject object = jsonArray.getJSONObject(i);
                BaseTextView view = new BaseTextView(getContext());
                view.setDefaultContent("");
                LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                view.setOnTouchListener(this);

                //初始化Table
                view.setTableInit(
                        object.getString(KEY_CONTENT),
                        getObjectFloat(object, KEY_WORDSPACE, view.getWordSpace()),
                        getObjectFloat(object, KEY_LINESSPACE, view.getLinesSpace()),
                        getObjectBoolean(object, KEY_LINEWRAP),
                        object.getInt(KEY_FONTTYPE),
                        getObjectFloat(object, KEY_TEXTSIZE, view.getTextSize()),
                        object.has(KEY_H_ALALIGNMENT) ? object.getInt(KEY_H_ALALIGNMENT) : 2,
                        getObjectBoolean(object, KEY_BOLD),
                        getObjectBoolean(object, KEY_ITALIC),
                        getObjectBoolean(object, KEY_UNDERLINE),
                        getObjectBoolean(object, KEY_STRIKETHROUGH)
                );

                // Android's JSONObject getInt coerces numeric strings, so the string values that
                // getCells writes read back here.
                view.setTag(String.format("%d,%d", object.getInt(KEY_ROW), object.getInt(KEY_COL)));
                view.setTag(R.id.table_row_span, object.getInt(KEY_ROW_SPAN));
                view.setTag(R.id.table_col_span, object.getInt(KEY_COL_SPAN));
                view.setTag(R.id.table_select, false);
                view.setLayoutParams(layoutParams);
                // Added with WRAP_CONTENT; the real size and position come from the paintingTable
                // call below.
                addView(view);
                Log.e("环境", System.currentTimeMillis() + "-----");
            } catch (JSONException e) {
                XLabelLogUtil.e(TAG, e.toString());
            }
        }
        isEdit = false;
        paintingTable(true, false);
    }

    public int getRowNumber() {
        return rowHeights.size();
    }

    /**
     * Returns the live list, so changes made through it bypass the repaint that the setters
     * trigger.
     */
    public List<Integer> getRowHeights() {
        return rowHeights;
    }

    public int getColumnNumber() {
        return columnWidths.size();
    }

    public List<Integer> getColumnWidths() {
        return columnWidths;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public int getSelectMode() {
        return selectMode;
    }

    /**
     * 保存已有行高（JSON数组）
     *
     * @return
     */
    public JSONArray getRowHeightsJson() {
        // Each height is converted from pixels to millimetres and stored as a string, in row
        // order.
        JSONArray res = new JSONArray();
        for (int itmheight : rowHeights) {
            float skjf = itmheight;
            try {
                res.put(String.valueOf(ConvertUtil.px2mmWithScale(skjf)));
                Log.e("保存的高度", itmheight + "");
            } catch (Exception e) {
                XLabelLogUtil.e(TAG, e.toString());
            }
        }
        return res;
    }

    /**
     * 保存已有列宽（JSON数组）
     *
     * @return
     */
    public JSONArray getColumnWidthsJson() {
        JSONArray res = new JSONArray();
        for (int itmheight : columnWidths) {
            float skjf = itmheight;
            try {
                res.put(String.valueOf(ConvertUtil.px2mmWithScale(skjf)));
            } catch (Exception e) {
                XLabelLogUtil.e(TAG, e.toString());
            }
        }
        return res;
    }

    /**
     * Writes one object per child, in child order, with every value as a string; setCells reads
     * these back through JSONObject coercion.
     */
    public JSONArray getCells() {
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i <= getChildCount() - 1; i++) {
            BaseTextView baseTextView = (BaseTextView) getChildAt(i);
            if (baseTextView == null) {
                continue;
            }
            JSONObject object = new JSONObject();
            String tag = (String) baseTextView.getTag();
            String[] tags = tag.split(",");
            try {
                object.put(KEY_ROW, String.valueOf(StringUtil.toInt(tags[0])));
                object.put(KEY_COL, String.valueOf(StringUtil.toInt(tags[1])));
                object.put(KEY_ROW_SPAN, String.valueOf(((Integer) baseTextView.getTag(R.id.table_row_span)).intValue()));
                object.put(KEY_COL_SPAN, String.valueOf(((Integer) baseTextView.getTag(R.id.table_col_span)).intValue()));
                object.put(KEY_CONTENT, baseTextView.getContent());
                object.put(KEY_FONTTYPE, String.valueOf(baseTextView.getFontType()));
                object.put(KEY_TEXTSIZE, String.valueOf(baseTextView.getTextSize()));
                object.put(KEY_H_ALALIGNMENT, String.valueOf(baseTextView.gethAlignment()));
                object.put(KEY_V_ALALIGNMENT, String.valueOf(baseTextView.getvAlignment()));
                object.put(KEY_BOLD, String.valueOf(baseTextView.isBold()));
                object.put(KEY_ITALIC, String.valueOf(baseTextView.isItalic()));
                object.put(KEY_UNDERLINE, String.valueOf(baseTextView.isUnderline()));
                object.put(KEY_STRIKETHROUGH, String.valueOf(baseTextView.isStrikethrough()));
                object.put(KEY_WORDSPACE, String.valueOf(baseTextView.getWordSpace()));
                object.put(KEY_LINESSPACE, String.valueOf(baseTextView.getLinesSpace()));
                object.put(KEY_LINEWRAP, String.valueOf(baseTextView.isLineWrap()));
            } catch (Exception e) {
                XLabelLogUtil.e(TAG, e.toString());
            }
            jsonArray.put(object);
        }
        return jsonArray;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // The new state is the opposite of the current flag. Only ACTION_DOWN toggles it, and
        // returning false lets the cell handle the event as well.
        boolean has_select = !(boolean) v.getTag(R.id.table_select);
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        v.setTag(R.id.table_select, has_select);
        // Single mode clears the colour and flag of any other selected cell, so the touched cell
        // becomes editView when selected and editView becomes null when it is deselected.
        if (selectMode == 1) {
            for (int i = 0, length = getChildCount() - 1; i <= length; i++) {
                View textView = getChildAt(i);
                if (textView == null) {
                    continue;
                }
                if (v != textView && (boolean) (textView.getTag(R.id.table_select))) {
                    GradientDrawable background = (GradientDrawable) textView.getBackground();
                    background.setColor(getResources().getColor(R.color.translucent_white_color));
                    textView.setTag(R.id.table_select, false);
                }
            }

            if (has_select) {
                editView = (BaseTextView) v;
            } else {
                editView = null;
            }


        } else if (selectMode == 2) {
            // Multi mode keeps the first selected cell as editView. Deselecting a cell moves
            // editView to the first other selected child, in child order, or to null when none is
            // left.
            if (has_select) {
                if (editView == null) {
                    editView = (BaseTextView) v;
                }
            } else {
                View select = IntStream.range(0, getChildCount()).mapToObj(this::getChildAt).filter(view -> view != null && view != v).filter(view -> (boolean) view.getTag(R.id.table_select)).findFirst().orElse(null);
                if (select != null) {
                    editView = (BaseTextView) select;
                } else {
                    editView = null;
                }
            }
        }
        // Repaints the touched cell, then publishes the change so that edit panels and the split
        // option follow the new selection.
        GradientDrawable gradientDrawable = (GradientDrawable) v.getBackground();
        gradientDrawable.setColor(getResources().getColor(has_select ? R.color.main_blue_tabel_color : R.color.translucent_white_color));
        gradientDrawable.setStroke(borderWidth / 2, getResources().getColor(R.color.black_color));
        EventBus.getDefault().post(new EditContentEvent(baseControlView));
        if (onEditChangedListener != null) {
            onEditChangedListener.onChanged(editView);
        }
        setSplit();
        return false;
    }

    public boolean isSplit() {
        return isSplit;
    }

    /**
     * 设置是否显示拆分
     */
    private void setSplit() {
        // Counts selected cells and stops at 2. no_single reflects the last selected cell counted,
        // so isSplit is true only when exactly one merged cell is selected. The event is posted in
        // every case.
        if (selectMode == 2) {
            int targetcontarl = 0;
            boolean no_single = false;
            for (int i = 0; i <= getChildCount() - 1; i++) {
                BaseTextView textView = (BaseTextView) getChildAt(i);
                if (textView == null) {
                    continue;
                }
                if ((boolean) textView.getTag(R.id.table_select)) {
                    targetcontarl++;
                    int rhspan = (Integer) textView.getTag(R.id.table_row_span);
                    int cwspan = (Integer) textView.getTag(R.id.table_col_span);
                    if (rhspan == 0 && cwspan == 0) {
                        no_single = false;
                    } else {
                        no_single = true;
                    }
                }

                if (targetcontarl >= 2) {
                    break;
                }
            }
            if (targetcontarl == 1 && no_single == true) {
                isSplit = true;
            } else {
                isSplit = false;
            }
        } else {
            isSplit = false;
        }

        EventBus.getDefault().post(new SplitEvent(isSplit));
    }

    /**
     * A missing or non-boolean value gives false.
     */
    protected boolean getObjectBoolean(JSONObject object, String key) {
        try {
            return object.getBoolean(key);
        } catch (JSONException e) {
            return false;
        }
    }

    /**
     * A missing or non-numeric value gives defaultValue.
     */
    protected float getObjectFloat(JSONObject object, String key, float defaultValue) {
        try {
            return (float) object.getDouble(key);
        } catch (JSONException e) {
            return defaultValue;
        }
    }

    public void setOnEditChangedListener(OnEditChangedListener onEditChangedListener) {
        this.onEditChangedListener = onEditChangedListener;
    }

    /**
     * Called with the current editView, which can be null, after a touch or a successful merge.
     */
    public interface OnEditChangedListener {
        void onChanged(BaseTextView editView);
    }

}
