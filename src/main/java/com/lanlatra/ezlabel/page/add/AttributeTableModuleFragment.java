/*
 * Attribute panel for a table element, with relatedView as the XlabelTableView being edited.
 * bindAttribute reads the cell currently being edited and its "row,column" tag. It loads that
 * cell's row height, column width, border width, text size, spacing, style and alignment into the
 * controls, then installs listeners that write control changes back into the table. A TextWatcher
 * copies the name field into the table and is detached whenever text is set from code, and also
 * across onStop/onStart. Click handlers change row and column counts, toggle single or multi
 * selection, and merge or split cells. EventBus messages, registered in initComponent and
 * unregistered in onDestroy, keep the select-mode and split/merge icons in step with the table.
 */
package com.lanlatra.ezlabel.page.add;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.config.AttributeModuleFragment;
import com.lanlatra.ezlabel.config.XlabelConstant;
import com.lanlatra.ezlabel.event.SingleModeEvent;
import com.lanlatra.ezlabel.event.SplitEvent;
import com.lanlatra.ezlabel.page.setting.FontManagementActivity;
import com.lanlatra.ezlabel.util.ConvertUtil;
import com.lanlatra.ezlabel.widget.AdJustProcessView;
import com.lanlatra.ezlabel.widget.AdJustProcessViewMM;
import com.lanlatra.ezlabel.widget.AdJustView;
import com.lanlatra.ezlabel.widget.AdjustmentBtn;
import com.lanlatra.ezlabel.widget.BaseTextView;
import com.lanlatra.ezlabel.widget.SelectorBtn;
import com.lanlatra.ezlabel.widget.SwitchBtn;
import com.lanlatra.ezlabel.widget.TextSizeAdjustmentBtn;
import com.lanlatra.ezlabel.widget.XlabelTableView;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 表格文本属性
 */

public class AttributeTableModuleFragment extends AttributeModuleFragment<XlabelTableView> {
    @BindView(R.id.ad_seek_bar)
    AdJustProcessView seekBar;
    @BindView(R.id.seek_bar_cloumn)
    AdJustProcessViewMM seekBarCloumn;
    @BindView(R.id.seek_bar_row)
    AdJustProcessViewMM seekBarRow;
    @BindView(R.id.seek_border_row)
    AdJustProcessView seekBorderBar;

    @BindView(R.id.ad_txt_space)
    AdJustView adTextspace;
    @BindView(R.id.ad_line_space)
    AdJustView adLineSpace;
    @BindView(R.id.edit_name)
    EditText editName;


    @BindView(R.id.txt_font)
    TextView txtFont;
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
    @BindView(R.id.btn_font_type_selected)
    LinearLayout mBtnFontTypeSelected;
    @BindView(R.id.tv_font_type)
    TextView mTvFontType;
    @BindView(R.id.selector_btn_select_mode)
    SelectorBtn mSelectorBtnSelectMode;
    @BindView(R.id.tv_current_content)
    TextView mTvCurrentContent;
    @BindView(R.id.btn_edit_current_content)
    LinearLayout mBtnEditCurrentContent;
    @BindView(R.id.text_size_adjbtn)
    TextSizeAdjustmentBtn mTextSizeAdjbtn;
    @BindView(R.id.tv_text_size)
    TextView mTvTextSize;
    @BindView(R.id.adjbtn_border_width)
    AdjustmentBtn mAdjbtnBorderWidth;
    @BindView(R.id.tv_border_width)
    TextView mTvBorderWidth;
    @BindView(R.id.switch_btn_bold)
    SwitchBtn mSwitchBtnBold;
    @BindView(R.id.switch_btn_underline)
    SwitchBtn mSwitchBtnUnderline;
    @BindView(R.id.switch_btn_italic)
    SwitchBtn mSwitchBtnItalic;
    @BindView(R.id.switch_btn_strikethrough)
    SwitchBtn mSwitchBtnStrikethrough;
    @BindView(R.id.selector_btn_h_alignment)
    SelectorBtn mSelectorBtnHAlignment;
    @BindView(R.id.selector_btn_v_alignment)
    SelectorBtn mSelectorBtnVAlignment;
    @BindView(R.id.btn_location_center_hor)
    Button mBtnLocationCenterHor;
    @BindView(R.id.btn_location_center_ver)
    Button mBtnLocationCenterVer;
    @BindView(R.id.switch_btn_lock_location)
    SwitchBtn mSwitchBtnLockLocation;
    @BindView(R.id.layout_cell)
    LinearLayout mLayoutCell;
    @BindView(R.id.switch_btn_take_print)
    SwitchBtn mSwitchBtnTakePrint;
    @BindView(R.id.selector_btn_rotation_angle)
    SelectorBtn mSelectorBtnRotationAngle;


    @BindView(R.id.layout_row_height)
    LinearLayout mLayoutRowHeight;
    @BindView(R.id.layout_column_width)
    LinearLayout mLayoutColumnWidth;
    @BindView(R.id.adjbtn_row_number)
    AdjustmentBtn mAdjbtnRowNumber;
    @BindView(R.id.tv_row_number)
    TextView mTvRowNumber;


    @BindView(R.id.adjbtn_column_number)
    AdjustmentBtn mAdjbtnColumnNumber;
    @BindView(R.id.btn_merge)
    Button mBtnMerge;
    @BindView(R.id.btn_split)
    Button mBtnSplit;
    @BindView(R.id.tv_column_number)
    TextView mTvColumnNumber;
    @BindView(R.id.txt_border)
    TextView txtBorder;
    @BindView(R.id.txt_row)
    TextView txtRow;
    @BindView(R.id.txt_column)
    TextView txtColumn;
    @BindView(R.id.iv_multiple)
    ImageView ivMultiple;
    @BindView(R.id.iv_split)
    ImageView ivSplit;


    /**
     * Mirror the bold, underline and italic state of the edited cell; bindAttribute loads them and
     * onStyleClick flips them, choosing the new icon from the value before the flip.
     */
    private boolean isStyle1 = false;
    private boolean isStyle2 = false;
    private boolean isStyle3 = false;
    /**
     * The pattern "#.0" prints exactly one decimal digit and drops a leading zero, so 0.5 becomes
     * ".5".
     */
    DecimalFormat df = new DecimalFormat("#.0");

    /**
     * Only afterTextChanged does any work: it pushes the whole current text of editName into the
     * table on every edit.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            relatedView.setContent(s.toString());
        }
    };


    @Override
    protected int layoutId() {
        return R.layout.fragment_attribute_table_module;
    }


    @Override
    protected void initComponent() {
        super.initComponent();
        // Registration here, together with hasLinner = true, lets the first onStart skip adding
        // the watcher a second time.
        editName.addTextChangedListener(textWatcher);
        hasLinner = true;
        // Paired with unregister in onDestroy, not onStop, so table events still arrive while the
        // fragment is stopped.
        EventBus.getDefault().register(this);
    }


    /**
     * True only from initComponent until the next onStart; it tells that onStart the watcher is
     * already attached.
     */
    private boolean hasLinner = false;

    @Override
    public void onStart() {
        super.onStart();
        // After a stop, onStop has removed the watcher, so it is re-added here; on the first start
        // after initComponent it is already attached.
        if (hasLinner) {
            hasLinner = false;
        } else {
            editName.addTextChangedListener(textWatcher);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Detaching the watcher and the seek bar listeners means nothing reaches the table while
        // stopped; bindAttribute installs the seek bar listeners again.
        editName.removeTextChangedListener(textWatcher);
        seekBarRow.operateLisnnter = null;
        seekBarCloumn.operateLisnnter = null;
        seekBorderBar.operateLisnnter = null;
    }

    @Override
    public void bindAttribute() {

        // edit is null when no cell is being edited; the listeners below check for that before
        // touching it.
        BaseTextView edit = relatedView.getEditView();
        // Default of 5 is used when the cell has no text. Otherwise the value is the view's text
        // size divided by 1.8, the inverse of the seekBar listener, so a size of 18 gives 10. A
        // null edit throws inside the try and is swallowed, leaving the seek text unchanged.
        float text_size = 5;
        try {
            if (!TextUtils.isEmpty(edit.getContent())) {
                text_size = (float) (edit.getTextSize() / 1.8);
            }

            // The label is set only when the rounded size is a key of DP_FONT_MAPPING.
            if (XlabelConstant.DP_FONT_MAPPING.containsKey(ConvertUtil.floatToInt(text_size)))
                seekBar.setSeekText(XlabelConstant.DP_FONT_MAPPING.get(ConvertUtil.floatToInt(text_size)),
                        ConvertUtil.floatToInt(text_size));
        } catch (Exception e) {
        }


        // Border width is read here and becomes the initial position of seekBorderBar.
        int cloumnWith = relatedView.getBorderWidth();


        adTextspace.operateLisnnter = (adjustView, position) -> {
            if (edit == null) return;
            edit.setWordSpace((float) (position * 0.2));
        };

        adLineSpace.operateLisnnter = (adjustView, position) -> {
            if (edit == null) return;
            // Yields a line-spacing factor of 1 plus the ratio of half the position in mm,
            // converted to px, to the text size converted from pt to px; position 0 therefore
            // gives a factor of 1.
            edit.setLinesSpace(
                    ConvertUtil.mm2pxWithScale(position / 2) / ConvertUtil.pt2pxWithScale(relatedView.getTextSize()) + 1
            );
        };

        seekBar.operateLisnnter = (prgress) -> {

            if (edit == null) return;
            // Text size is progress times 1.8, so progress 25 sets 45.
            edit.setTextSize((float) (prgress * 1.8));
            // Above 20 the label key is one less than the progress, so progress 25 shows the label
            // mapped to 24.
            if (prgress > 20) {
                prgress = prgress - 1;
            }
            seekBar.setSeekText(XlabelConstant.DP_FONT_MAPPING.get(prgress));

        };


        // Without an edited cell both indexes stay 0, so the first row and column supply the
        // initial heights.
        int rows = 0;
        int columns = 0;
        if (edit != null) {
            // The tag must read "row,column" as two integers, for example "2,3" selects row 2 and
            // column 3; a malformed tag throws here, since this is outside the try.
            String tag = (String) edit.getTag();
            String[] splits = tag.split(",");
            rows = Integer.parseInt(splits[0]);
            columns = Integer.parseInt(splits[1]);
        }
        // Height is kept in tenths of a millimetre. For example, 4.567 mm becomes 45.67, rounds
        // half-up to 45.7, and intValue truncates that to 45. The column width below uses the same
        // steps.
        int rowHeight = new BigDecimal(10.0f * ConvertUtil.px2mmWithScale(relatedView.getRowHeights().get(rows)))
                .setScale(1, BigDecimal.ROUND_HALF_UP).intValue();

        int columnWidth = new BigDecimal(10.0f * ConvertUtil.px2mmWithScale(relatedView.getColumnWidths().get(columns)))
                .setScale(1, BigDecimal.ROUND_HALF_UP).intValue();

        // Listeners are cleared before setting max and initial values, so any callback fired
        // during that setup has no listener to reach the table.
        seekBarRow.operateLisnnter = null;
        seekBarCloumn.operateLisnnter = null;
        seekBorderBar.operateLisnnter = null;

        // With tenths of a millimetre as the unit, 600 caps row height and column width at 60 mm.
        seekBarRow.setMax(600);
        seekBorderBar.setMax(60);
        seekBarCloumn.setMax(600);

        Log.e("test", "我的宽高" + rowHeight + "-----" + ConvertUtil.px2mmWithScale(relatedView.getRowHeights().get(rows)));
        seekBarRow.setInitDataTable(rowHeight, true);
        seekBarCloumn.setInitDataTable(columnWidth, true);
        seekBorderBar.setInitDataTable(cloumnWith, true);

        seekBarRow.operateLisnnter = (prgress) -> {
            // Row height is not applied when the table reports its edited cell as empty.
            if (relatedView.eidtviewEmpty()) {
                return;
            }
            // Progress is in tenths of a millimetre: it is converted to px as if it were
            // millimetres and then divided by 10, so progress 123 sets the px height of 12.3 mm.
            float mmData = ConvertUtil.mm2pxWithScaleFloat(prgress);
            float rea = mmData / 10;
            Log.e("test", "seekBarRow高===" + prgress + "-----" + rea);
            relatedView.setRowH((int) rea);
        };
        // Same conversion as the row bar, applied to the column width.
        seekBarCloumn.operateLisnnter = (prgress) -> {
            Log.e("test", "seekBarCloumn");
            if (relatedView.eidtviewEmpty()) {
                return;
            }
            float mmData = ConvertUtil.mm2pxWithScaleFloat(prgress);
            float rea = mmData / 10;
            Log.e("gaodu", "我现在得到的调整是" + (rea));
            relatedView.setCloumnW((int) rea);
        };
        // Unlike the row and column bars, border width is applied with no empty-cell check, and
        // the raw progress is passed as the width.
        seekBorderBar.operateLisnnter = (prgress) -> {

            Log.e("test", "seekBorderBar" + ((XlabelTableView) relatedView).getBorderWidth() + "-----" + prgress);
            relatedView.setBorderWidth(prgress);
        };


        // With no edited cell the table is reset, and the text, style and alignment controls are
        // not refreshed; the seek bar listeners above stay installed.
        if (edit == null) {
            relatedView.reset();
            return;
        }


        // The watcher is detached while the text is set from code, so this update is not echoed
        // back into the table; the cursor is then placed at the end.
        editName.removeTextChangedListener(textWatcher);
        editName.setText(edit.getContent());
        editName.setSelection(edit.getContent().length());
        editName.addTextChangedListener(textWatcher);
        txtFont.setText(fontDataManager.getFontName(getContext(), edit.getFontType()));

        if (edit != null) {
            isStyle1 = edit.isBold();
            isStyle2 = edit.isUnderline();
            isStyle3 = edit.isItalic();
            if (!isStyle1) {
                ivStyle1.setImageResource(R.drawable.txt_iv1);
            } else {
                ivStyle1.setImageResource(R.drawable.txt_iv1_p);
            }
            if (!isStyle2) {
                ivStyle2.setImageResource(R.drawable.txt_iv2);
            } else {
                ivStyle2.setImageResource(R.drawable.txt_iv2_p);
            }
            if (!isStyle3) {
                ivStyle3.setImageResource(R.drawable.txt_iv3);
            } else {
                ivStyle3.setImageResource(R.drawable.txt_iv3_p);
            }

            // Value 1 highlights the first icon and 2 the second; any other value highlights the
            // third. These are the same icon sets that onStyleClick uses.
            int gravity = edit.gethAlignment();

            if (gravity == 1) {
                ivAlign1.setImageResource(R.drawable.txt_iv4_p);
                ivAlign2.setImageResource(R.drawable.txt_iv5);
                ivAlign3.setImageResource(R.drawable.txt_iv6);
            } else if (gravity == 2) {
                ivAlign1.setImageResource(R.drawable.txt_iv4);
                ivAlign2.setImageResource(R.drawable.txt_iv5_p);
                ivAlign3.setImageResource(R.drawable.txt_iv6);
            } else {
                ivAlign1.setImageResource(R.drawable.txt_iv4);
                ivAlign2.setImageResource(R.drawable.txt_iv5);
                ivAlign3.setImageResource(R.drawable.txt_iv6_p);
            }
            // Turns the stored spacing factor back into a position: (factor − 1) / 0.15, rounded,
            // so a factor of 1.3 gives 2.
            float lineSpace = (float) ((edit.getLinesSpace() - 1) / 0.15);
            adLineSpace.setInitData(ConvertUtil.floatToInt(lineSpace));
            adTextspace.setInitData((int) (edit.getWordSpace() / 0.2));
        }
    }

    @Override
    public void setContent(String content) {
        editName.removeTextChangedListener(textWatcher);
        editName.setText(content);
        // Same detach, set and re-attach sequence as bindAttribute, so table-driven content
        // changes do not loop back through the watcher.
        editName.setSelection(content.length());
        editName.addTextChangedListener(textWatcher);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Request code 1 is the one the rl_font click uses to open FontManagementActivity; a
            // result without the extra falls back to font type 1.
            if (requestCode == 1) {
                int fontType = data.getIntExtra("data_font_type", 1);
                relatedView.setFontType(fontType);
                txtFont.setText(fontDataManager.getFontName(getContext(), fontType));
            }
        }
    }

    @OnClick({R.id.iv_style_1, R.id.iv_style_2, R.id.iv_style_3, R.id.rl_font, R.id.iv_align_1, R.id.iv_align_2, R.id.iv_align_3})
    public void onStyleClick(View view) {
        //文本样式
        if (relatedView.getEditView() == null)
            return;
        // Each alignment branch sets the table value and lights only its own icon; the style
        // branches pick the icon from the current flag, flip the flag, then apply it.
        switch (view.getId()) {
            case R.id.iv_align_1:
                relatedView.sethAlignment(1);
                ivAlign1.setImageResource(R.drawable.txt_iv4_p);
                ivAlign2.setImageResource(R.drawable.txt_iv5);
                ivAlign3.setImageResource(R.drawable.txt_iv6);
                break;
            case R.id.iv_align_2:
                relatedView.sethAlignment(2);
                ivAlign1.setImageResource(R.drawable.txt_iv4);
                ivAlign2.setImageResource(R.drawable.txt_iv5_p);
                ivAlign3.setImageResource(R.drawable.txt_iv6);
                break;
            case R.id.iv_align_3:
                relatedView.sethAlignment(3);
                ivAlign1.setImageResource(R.drawable.txt_iv4);
                ivAlign2.setImageResource(R.drawable.txt_iv5);
                ivAlign3.setImageResource(R.drawable.txt_iv6_p);
                break;
            case R.id.iv_style_1:
                if (isStyle1)
                    ivStyle1.setImageResource(R.drawable.txt_iv1);
                else
                    ivStyle1.setImageResource(R.drawable.txt_iv1_p);
                isStyle1 = !isStyle1;
                relatedView.setBold(isStyle1);
                break;
            case R.id.iv_style_2:
                if (isStyle2)
                    ivStyle2.setImageResource(R.drawable.txt_iv2);
                else
                    ivStyle2.setImageResource(R.drawable.txt_iv2_p);
                isStyle2 = !isStyle2;
                relatedView.setUnderline(isStyle2);
                break;
            case R.id.iv_style_3:
                if (isStyle3)
                    ivStyle3.setImageResource(R.drawable.txt_iv3);
                else
                    ivStyle3.setImageResource(R.drawable.txt_iv3_p);
                isStyle3 = !isStyle3;
                relatedView.setItalic(isStyle3);
                break;
            case R.id.rl_font:
                // Opens font selection; the chosen font arrives in onActivityResult under request
                // code 1.
                gotoActivityForResult(1, FontManagementActivity.class,
                        FontManagementActivity.createSelectFont());
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.iv_add_column, R.id.iv_add_row, R.id.iv_dec_column, R.id.iv_dec_row, R.id.iv_multiple, R.id.iv_split})
    public void onClick(View view) {
        // Adding a row or column has no upper bound here, while removing one stops at 1.
        switch (view.getId()) {
            case R.id.iv_add_column://添加列数
                int cloumn = relatedView.getColumnNumber();
                relatedView.setColumn(cloumn + 1);
                break;
            case R.id.iv_dec_column://减少列数
                cloumn = relatedView.getColumnNumber();
                if (cloumn > 1) {
                    relatedView.setColumn(cloumn - 1);
                }
                break;
            case R.id.iv_add_row://添加行数
                int row = relatedView.getRowNumber();
                relatedView.setRow(row + 1);

                break;
            case R.id.iv_dec_row://减少行数
                row = relatedView.getRowNumber();
                if (row > 1) {
                    relatedView.setRow(row - 1);
                }

                break;
            case R.id.iv_multiple://多选
                // Mode 1 is single and 2 is multi. The icon is chosen from the mode before the
                // toggle, then the mode flips.
                ivMultiple.setImageResource(relatedView.getSelectMode() == 1 ?
                        R.drawable.table_more : R.drawable.table_sigle);
                relatedView.setSelectMode(relatedView.getSelectMode() == 1 ? 2 : 1);
                // In multi mode the row and column size bars are disabled; returning to single
                // mode re-enables them and calls resetSingle.
                if (relatedView.getSelectMode() == 2) {
                    seekBarCloumn.setEnabled(false);
                    seekBarRow.setEnabled(false);
                } else {
                    seekBarCloumn.setEnabled(true);
                    seekBarRow.setEnabled(true);
                }

                if (relatedView.getSelectMode() == 1) {
                    relatedView.resetSingle();
                }
                break;
            case R.id.iv_split://拆分and合并
                // In single mode the button always splits. In multi mode, isSplit decides between
                // split and merge; the return here has the same effect as the break.
                if (relatedView.getSelectMode() == 1) {

                    relatedView.split();
                    return;
                }
                if (relatedView.isSplit()) {
                    relatedView.split();
                } else {
                    relatedView.merge();
                }

                break;
            default:
                break;
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the EventBus registration started in initComponent.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Forces single selection whatever the current mode, because the toggle is followed by
     * setSelectMode(1). wasMulti is captured before either change and decides whether resetSingle
     * runs; the row and column bars are re-enabled either way.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSingleEvent(SingleModeEvent event) {
        Log.e("test", "onSingleEvent");

        ivMultiple.setImageResource(R.drawable.table_sigle);
        ivMultiple.setBackgroundResource(R.drawable.bg_no_select_radius);

        boolean wasMulti = relatedView.getSelectMode() == 2;
        relatedView.setSelectMode(relatedView.getSelectMode() == 1 ? 2 : 1);
        relatedView.setSelectMode(1);
        seekBarCloumn.setEnabled(true);
        seekBarRow.setEnabled(true);
        if (wasMulti) {
            relatedView.resetSingle();
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void splitEvent(SplitEvent event) {

        // Shows the split icon when the event says split and the merge icon otherwise, so the
        // button hints at the action onClick will take for iv_split.
        ivSplit.setImageResource((event).isSplit() ?
                R.drawable.split : R.drawable.merge);

    }
}
