/*
 * Binds the widgets of a table-attribute editing layout to fields of AttributeTableModuleFragment
 * and routes their clicks to the fragment's handlers, using ButterKnife's Unbinder pattern. The
 * constructor looks up each required view by resource id under the given source view, casts it
 * where the fragment keeps a typed field, and attaches a debouncing click listener where a handler
 * is bound. Each view that gets a listener is also kept in a private field of this class, so that
 * unbind can later detach it. The expected order is one constructor call, then exactly one unbind
 * call; a second unbind throws.
 */
package com.lanlatra.ezlabel.page.add;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.widget.AdJustProcessView;
import com.lanlatra.ezlabel.widget.AdJustProcessViewMM;
import com.lanlatra.ezlabel.widget.AdJustView;
import com.lanlatra.ezlabel.widget.AdjustmentBtn;
import com.lanlatra.ezlabel.widget.SelectorBtn;
import com.lanlatra.ezlabel.widget.SwitchBtn;
import com.lanlatra.ezlabel.widget.TextSizeAdjustmentBtn;

/**
 * Each instance serves one fragment and one inflated view tree. The fragment's widget fields are
 * only valid between construction and unbind.
 */
public class AttributeTableModuleFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared at the start of unbind. Its being null is how a repeated
     * unbind is detected.
     */
    private AttributeTableModuleFragment target;

    /**
     * These fields hold every view that received a click listener, so unbind can remove the
     * listener without a new lookup. rlFont and the four add/remove row and column buttons have no
     * fragment field, so these fields are their only references here.
     */
    private View ivStyle1View;
    private View ivStyle2View;
    private View ivStyle3View;
    private View ivAlign1View;
    private View ivAlign2View;
    private View ivAlign3View;
    private View ivMultipleView;
    private View ivSplitView;
    private View rlFontView;
    private View ivAddRowView;
    private View ivAddColumnView;
    private View ivDecRowView;
    private View ivDecColumnView;

    /**
     * source must be the root that contains every id used below. If any id is absent, or a typed
     * field's view has the wrong widget class, ButterKnife's lookup throws at once. In that case
     * the fragment is left partly bound.
     */
    public AttributeTableModuleFragment_ViewBinding(final AttributeTableModuleFragment target, View source) {
        this.target = target;

        // Field-only bindings: each view is fetched and cast to the declared widget type, with no
        // listener attached. The quoted text is only used in the exception message if the lookup
        // or cast fails.
        target.mTvRowNumber = Utils.findRequiredViewAsType(source, R.id.tv_row_number, "field 'mTvRowNumber'", TextView.class);
        target.mAdjbtnRowNumber = Utils.findRequiredViewAsType(source, R.id.adjbtn_row_number, "field 'mAdjbtnRowNumber'", AdjustmentBtn.class);
        target.mSwitchBtnLockLocation = Utils.findRequiredViewAsType(source, R.id.switch_btn_lock_location, "field 'mSwitchBtnLockLocation'", SwitchBtn.class);
        target.mSwitchBtnTakePrint = Utils.findRequiredViewAsType(source, R.id.switch_btn_take_print, "field 'mSwitchBtnTakePrint'", SwitchBtn.class);
        target.mLayoutRowHeight = Utils.findRequiredViewAsType(source, R.id.layout_row_height, "field 'mLayoutRowHeight'", LinearLayout.class);
        target.mBtnLocationCenterHor = Utils.findRequiredViewAsType(source, R.id.btn_location_center_hor, "field 'mBtnLocationCenterHor'", Button.class);
        target.mBtnLocationCenterVer = Utils.findRequiredViewAsType(source, R.id.btn_location_center_ver, "field 'mBtnLocationCenterVer'", Button.class);
        target.mTvBorderWidth = Utils.findRequiredViewAsType(source, R.id.tv_border_width, "field 'mTvBorderWidth'", TextView.class);
        target.mAdjbtnBorderWidth = Utils.findRequiredViewAsType(source, R.id.adjbtn_border_width, "field 'mAdjbtnBorderWidth'", AdjustmentBtn.class);
        target.mTvColumnNumber = Utils.findRequiredViewAsType(source, R.id.tv_column_number, "field 'mTvColumnNumber'", TextView.class);
        target.mAdjbtnColumnNumber = Utils.findRequiredViewAsType(source, R.id.adjbtn_column_number, "field 'mAdjbtnColumnNumber'", AdjustmentBtn.class);
        target.mLayoutColumnWidth = Utils.findRequiredViewAsType(source, R.id.layout_column_width, "field 'mLayoutColumnWidth'", LinearLayout.class);
        target.mSelectorBtnSelectMode = Utils.findRequiredViewAsType(source, R.id.selector_btn_select_mode, "field 'mSelectorBtnSelectMode'", SelectorBtn.class);
        target.mBtnMerge = Utils.findRequiredViewAsType(source, R.id.btn_merge, "field 'mBtnMerge'", Button.class);
        target.mBtnSplit = Utils.findRequiredViewAsType(source, R.id.btn_split, "field 'mBtnSplit'", Button.class);
        target.mTvCurrentContent = Utils.findRequiredViewAsType(source, R.id.tv_current_content, "field 'mTvCurrentContent'", TextView.class);
        target.mBtnEditCurrentContent = Utils.findRequiredViewAsType(source, R.id.btn_edit_current_content, "field 'mBtnEditCurrentContent'", LinearLayout.class);
        target.mTvFontType = Utils.findRequiredViewAsType(source, R.id.tv_font_type, "field 'mTvFontType'", TextView.class);
        target.mBtnFontTypeSelected = Utils.findRequiredViewAsType(source, R.id.btn_font_type_selected, "field 'mBtnFontTypeSelected'", LinearLayout.class);
        target.mTvTextSize = Utils.findRequiredViewAsType(source, R.id.tv_text_size, "field 'mTvTextSize'", TextView.class);
        target.mTextSizeAdjbtn = Utils.findRequiredViewAsType(source, R.id.text_size_adjbtn, "field 'mTextSizeAdjbtn'", TextSizeAdjustmentBtn.class);
        target.mSwitchBtnBold = Utils.findRequiredViewAsType(source, R.id.switch_btn_bold, "field 'mSwitchBtnBold'", SwitchBtn.class);
        target.mSwitchBtnItalic = Utils.findRequiredViewAsType(source, R.id.switch_btn_italic, "field 'mSwitchBtnItalic'", SwitchBtn.class);
        target.mSwitchBtnUnderline = Utils.findRequiredViewAsType(source, R.id.switch_btn_underline, "field 'mSwitchBtnUnderline'", SwitchBtn.class);
        target.mSwitchBtnStrikethrough = Utils.findRequiredViewAsType(source, R.id.switch_btn_strikethrough, "field 'mSwitchBtnStrikethrough'", SwitchBtn.class);
        target.mLayoutCell = Utils.findRequiredViewAsType(source, R.id.layout_cell, "field 'mLayoutCell'", LinearLayout.class);
        target.mSelectorBtnHAlignment = Utils.findRequiredViewAsType(source, R.id.selector_btn_h_alignment, "field 'mSelectorBtnHAlignment'", SelectorBtn.class);
        target.mSelectorBtnVAlignment = Utils.findRequiredViewAsType(source, R.id.selector_btn_v_alignment, "field 'mSelectorBtnVAlignment'", SelectorBtn.class);
        target.mSelectorBtnRotationAngle = Utils.findRequiredViewAsType(source, R.id.selector_btn_rotation_angle, "field 'mSelectorBtnRotationAngle'", SelectorBtn.class);
        // One local variable is reused for every view that needs both a field and a listener, or
        // only a listener.
        View view;
        // The view is fetched first without a type, then cast separately. The same instance can
        // then go to the fragment field, the local ivStyle1View field and the listener. The
        // description names both the field and the method, so an error points at either use.
        view = Utils.findRequiredView(source, R.id.iv_style_1, "field 'ivStyle1' and method 'onStyleClick'");
        target.ivStyle1 = Utils.castView(view, R.id.iv_style_1, "field 'ivStyle1'", ImageView.class);
        ivStyle1View = view;
        // ButterKnife's debouncing listener ignores a click that arrives before the previous click
        // has been handed off, which filters double taps. It then forwards to doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The anonymous listener captures target, so the listener keeps the fragment
                // reachable until unbind removes it.
                target.onStyleClick(v);
            }
        });
        // Second style button; it uses the same handler as the first. onStyleClick must tell the
        // buttons apart by the id of v.
        view = Utils.findRequiredView(source, R.id.iv_style_2, "field 'ivStyle2' and method 'onStyleClick'");
        target.ivStyle2 = Utils.castView(view, R.id.iv_style_2, "field 'ivStyle2'", ImageView.class);
        ivStyle2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onStyleClick(v);
            }
        });
        // Third style button, same handler and same pattern.
        view = Utils.findRequiredView(source, R.id.iv_style_3, "field 'ivStyle3' and method 'onStyleClick'");
        target.ivStyle3 = Utils.castView(view, R.id.iv_style_3, "field 'ivStyle3'", ImageView.class);
        ivStyle3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onStyleClick(v);
            }
        });
        // The three alignment buttons also go to onStyleClick rather than a handler of their own.
        // That handler therefore covers style, alignment and the font row, all keyed by view id.
        view = Utils.findRequiredView(source, R.id.iv_align_1, "field 'ivAlign1' and method 'onStyleClick'");
        target.ivAlign1 = Utils.castView(view, R.id.iv_align_1, "field 'ivAlign1'", ImageView.class);
        ivAlign1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onStyleClick(v);
            }
        });
        // Second alignment button, routed to the same shared handler.
        view = Utils.findRequiredView(source, R.id.iv_align_2, "field 'ivAlign2' and method 'onStyleClick'");
        target.ivAlign2 = Utils.castView(view, R.id.iv_align_2, "field 'ivAlign2'", ImageView.class);
        ivAlign2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onStyleClick(v);
            }
        });
        // Third alignment button, routed to the same shared handler.
        view = Utils.findRequiredView(source, R.id.iv_align_3, "field 'ivAlign3' and method 'onStyleClick'");
        target.ivAlign3 = Utils.castView(view, R.id.iv_align_3, "field 'ivAlign3'", ImageView.class);
        ivAlign3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onStyleClick(v);
            }
        });
        // The merge and split icons go to the general onClick handler, which the row and column
        // buttons below share.
        view = Utils.findRequiredView(source, R.id.iv_multiple, "field 'ivMultiple' and method 'onClick'");
        target.ivMultiple = Utils.castView(view, R.id.iv_multiple, "field 'ivMultiple'", ImageView.class);
        ivMultipleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Split icon: kept both as a fragment field and as ivSplitView for later listener removal.
        view = Utils.findRequiredView(source, R.id.iv_split, "field 'ivSplit' and method 'onClick'");
        target.ivSplit = Utils.castView(view, R.id.iv_split, "field 'ivSplit'", ImageView.class);
        ivSplitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // A second group of field-only bindings. seekBarRow and seekBarCloumn use the
        // AdJustProcessViewMM widget, while seekBar and seekBorderBar use AdJustProcessView.
        // Changing a layout widget class means changing the matching class here too.
        target.txtFont = Utils.findRequiredViewAsType(source, R.id.txt_font, "field 'txtFont'", TextView.class);
        target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
        target.adTextspace = Utils.findRequiredViewAsType(source, R.id.ad_txt_space, "field 'adTextspace'", AdJustView.class);
        target.adLineSpace = Utils.findRequiredViewAsType(source, R.id.ad_line_space, "field 'adLineSpace'", AdJustView.class);
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.ad_seek_bar, "field 'seekBar'", AdJustProcessView.class);
        target.seekBarRow = Utils.findRequiredViewAsType(source, R.id.seek_bar_row, "field 'seekBarRow'", AdJustProcessViewMM.class);
        target.seekBarCloumn = Utils.findRequiredViewAsType(source, R.id.seek_bar_cloumn, "field 'seekBarCloumn'", AdJustProcessViewMM.class);
        target.seekBorderBar = Utils.findRequiredViewAsType(source, R.id.seek_border_row, "field 'seekBorderBar'", AdJustProcessView.class);
        target.txtRow = Utils.findRequiredViewAsType(source, R.id.txt_row, "field 'txtRow'", TextView.class);
        target.txtColumn = Utils.findRequiredViewAsType(source, R.id.txt_column, "field 'txtColumn'", TextView.class);
        target.txtBorder = Utils.findRequiredViewAsType(source, R.id.txt_border, "field 'txtBorder'", TextView.class);
        // rl_font is bound for its click only, with no fragment field. The description therefore
        // names just the method.
        view = Utils.findRequiredView(source, R.id.rl_font, "method 'onStyleClick'");
        rlFontView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onStyleClick(v);
            }
        });
        // The add and remove row and column buttons are also listener-only, and all go to onClick.
        // A new button of this kind needs both a tracking field and a matching line in unbind.
        view = Utils.findRequiredView(source, R.id.iv_add_row, "method 'onClick'");
        ivAddRowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_add_column, "method 'onClick'");
        ivAddColumnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Remove-row button, handled by the shared onClick handler.
        view = Utils.findRequiredView(source, R.id.iv_dec_row, "method 'onClick'");
        ivDecRowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Remove-column button, handled by the shared onClick handler.
        view = Utils.findRequiredView(source, R.id.iv_dec_column, "method 'onClick'");
        ivDecColumnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Clears every reference set by the constructor, so the fragment no longer holds views from a
     * destroyed layout. Any access to those fields afterwards yields null.
     */
    @Override
    public void unbind() {
        // The local copy is the fragment, not a View, despite its name. It is taken before target
        // is cleared so the fragment's fields can still be reached.
        AttributeTableModuleFragment view = this.target;
        if(view != null) {
            // target is cleared before anything else, so a later call fails the null check and
            // throws. This holds even if the field clearing below is interrupted.
            this.target = null;
            // Resets each widget field of the fragment. The list must match the constructor's
            // field assignments; a field left out would keep its view alive after unbind.
            view.mTvRowNumber = null;
            view.mAdjbtnRowNumber = null;
            view.mSwitchBtnLockLocation = null;
            view.mSwitchBtnTakePrint = null;
            view.mLayoutRowHeight = null;
            view.mBtnLocationCenterHor = null;
            view.mBtnLocationCenterVer = null;
            view.mTvBorderWidth = null;
            view.mAdjbtnBorderWidth = null;
            view.mTvColumnNumber = null;
            view.mAdjbtnColumnNumber = null;
            view.mLayoutColumnWidth = null;
            view.mSelectorBtnSelectMode = null;
            view.mBtnMerge = null;
            view.mBtnSplit = null;
            view.mTvCurrentContent = null;
            view.mBtnEditCurrentContent = null;
            view.mTvFontType = null;
            view.mBtnFontTypeSelected = null;
            view.mTvTextSize = null;
            view.mTextSizeAdjbtn = null;
            view.mSwitchBtnBold = null;
            view.mSwitchBtnItalic = null;
            view.mSwitchBtnUnderline = null;
            view.mSwitchBtnStrikethrough = null;
            view.mLayoutCell = null;
            view.mSelectorBtnHAlignment = null;
            view.mSelectorBtnVAlignment = null;
            view.mSelectorBtnRotationAngle = null;
            view.ivStyle1 = null;
            view.ivStyle2 = null;
            view.ivStyle3 = null;
            view.ivAlign1 = null;
            view.ivAlign2 = null;
            view.ivAlign3 = null;
            view.ivMultiple = null;
            view.ivSplit = null;
            view.txtFont = null;
            view.editName = null;
            view.adTextspace = null;
            view.adLineSpace = null;
            view.seekBar = null;
            view.seekBarRow = null;
            view.seekBarCloumn = null;
            view.seekBorderBar = null;
            view.txtRow = null;
            view.txtColumn = null;
            view.txtBorder = null;
            // Removing each listener breaks the link from the view to the anonymous listener and,
            // through it, to the fragment. Each tracking field is then nulled.
            ivStyle1View.setOnClickListener(null);
            ivStyle1View = null;
            ivStyle2View.setOnClickListener(null);
            ivStyle2View = null;
            ivStyle3View.setOnClickListener(null);
            ivStyle3View = null;
            ivAlign1View.setOnClickListener(null);
            ivAlign1View = null;
            ivAlign2View.setOnClickListener(null);
            ivAlign2View = null;
            ivAlign3View.setOnClickListener(null);
            ivAlign3View = null;
            ivMultipleView.setOnClickListener(null);
            ivMultipleView = null;
            ivSplitView.setOnClickListener(null);
            ivSplitView = null;
            // rlFont and the row and column buttons are cleared here too, although they never had
            // fragment fields.
            rlFontView.setOnClickListener(null);
            rlFontView = null;
            ivAddRowView.setOnClickListener(null);
            ivAddRowView = null;
            ivAddColumnView.setOnClickListener(null);
            ivAddColumnView = null;
            ivDecRowView.setOnClickListener(null);
            ivDecRowView = null;
            ivDecColumnView.setOnClickListener(null);
            ivDecColumnView = null;
            // Successful unbind ends here; falling through would reach the exception.
            return;
        }
        // Reached only when target was already null, that is, on a second unbind.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
