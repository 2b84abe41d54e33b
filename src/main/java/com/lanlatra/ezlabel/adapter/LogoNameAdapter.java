/*
 * Shows logo group names in a list where a single row, chosen by adapter position, is drawn as
 * selected. The selected row shows its logo view and a highlight background; all other rows hide
 * the logo and use the white colour.
 */
package com.lanlatra.ezlabel.adapter;

import android.content.Context;
import android.widget.LinearLayout;

import com.library.base.util.recyclerview.BaseAdapterHelper;
import com.library.base.util.recyclerview.BaseQuickAdapter;
import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.dto.online_data.LogoData;

import java.util.List;

public class LogoNameAdapter extends BaseQuickAdapter<LogoData, BaseAdapterHelper> {
    /**
     * Adapter position drawn as selected; -1 matches no row.
     */
    private int selectedPosition = -1;

    public LogoNameAdapter(Context context, List<LogoData> list) {
        super(context, R.layout.item_logo_name, list);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, LogoData item) {
        LinearLayout layout = (LinearLayout) helper.getView(R.id.layout);
        helper.setText(R.id.name, item.getGroupName());

        // Compared with the holder's current adapter position, so the highlight follows the
        // position, not the data item.
        if (selectedPosition == helper.getAdapterPosition()) {
            helper.setVisible(R.id.logo, true);
            layout.setBackgroundColor(context.getResources().getColor(R.color.bg_logo_left));
        } else {
            helper.setVisible(R.id.logo, false);
            layout.setBackgroundColor(context.getResources().getColor(R.color.white_color));
        }


    }

    /**
     * Despite its name, this sets the highlighted position; passing -1 clears it. It does not
     * notify the adapter, so the caller must refresh the list for the change to show.
     */
    public void clearSelection(int i) {
        selectedPosition = i;
    }
}
