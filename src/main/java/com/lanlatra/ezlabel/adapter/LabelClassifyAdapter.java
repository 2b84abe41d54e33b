/*
 * Shows label categories as a single-selection list and reports each newly selected category to a
 * listener. A row click calls select, which clears the old item's selected flag and sets the new
 * one. It then refreshes both rows and notifies the listener. convert colours each row's text and
 * background from that flag. addAll replaces the content and selects the first entry.
 */
package com.lanlatra.ezlabel.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.library.base.util.recyclerview.BaseAdapterHelper;
import com.library.base.util.recyclerview.OnItemClickListener;
import com.library.base.util.recyclerview.QuickAdapter;
import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.bean.LabelClassifyBean;

import java.util.List;

public class LabelClassifyAdapter extends QuickAdapter<LabelClassifyBean> {
    /**
     * Index of the selected row, or -1 before the first selection.
     */
    private int currentSelected = -1;
    private OnLabelClassifyChangedListener onLabelClassifyChangedListener = null;

    public void setOnLabelClassifyChangedListener(OnLabelClassifyChangedListener onLabelClassifyChangedListener) {
        this.onLabelClassifyChangedListener = onLabelClassifyChangedListener;
    }

    /**
     * Set to parsed colour values in the constructor; -1 is only their starting value.
     */
    private int normalTextColor = -1;
    private int selectedTextColor = -1;
    private int normalBgColor = -1;
    private int selectedBgColor = -1;

    public LabelClassifyAdapter(Context context) {
        super(context, R.layout.item_label_classify);

        normalTextColor = Color.parseColor("#666666");
        selectedTextColor = Color.parseColor("#599FE0");
        normalBgColor = Color.parseColor("#FFFFFF");
        selectedBgColor = Color.parseColor("#E8E8E8");

        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                select(position);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    @Override
    public void addAll(List<LabelClassifyBean> list) {
        // The old items are cleared first, so this replaces the data instead of adding to it.
        clear();
        super.addAll(list);
        // The list must be non-empty: select(0) reads item 0 at once, and this is also what fires
        // the first onChanged.
        select(0);
    }

    /**
     * Sends the currently selected item to the listener again without changing the selection. It
     * relies on addAll or a click having set currentSelected first.
     */
    public void refreshSelected() {
        if (onLabelClassifyChangedListener != null) {
            onLabelClassifyChangedListener.onChanged(getItem(currentSelected));
        }
    }

    private void select(int position) {
        // The range check skips the initial -1 and any index beyond a list that has since shrunk,
        // before the old row is unflagged.
        if (currentSelected >= 0 && currentSelected <= getItemCount() - 1) {
            getItem(currentSelected).setSelected(false);
            notifyItemChanged(currentSelected);
        }
        currentSelected = position;
        getItem(currentSelected).setSelected(true);
        notifyItemChanged(currentSelected);
        if (onLabelClassifyChangedListener != null) {
            onLabelClassifyChangedListener.onChanged(getItem(currentSelected));
        }
    }

    @Override
    protected void convert(BaseAdapterHelper helper, LabelClassifyBean item) {
        helper.setText(R.id.classify_name, item.getName())
                .setTextColor(R.id.classify_name, item.isSelected() ? selectedTextColor : normalTextColor)
                .setBackgroundColor(R.id.classify_name, item.isSelected() ? selectedBgColor : normalBgColor);
    }

    public interface OnLabelClassifyChangedListener {
        void onChanged(LabelClassifyBean item);
    }
}
