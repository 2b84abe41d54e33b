/*
 * Builds a two-column style grid of device help entries, each with a logo and a name. On every
 * bind the row container is resized to half the screen width minus a fixed dimension. The logo is
 * then loaded from the asset host joined with the item's path, and the name text is set.
 */
package com.lanlatra.ezlabel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.library.base.util.glide.GlideUtil;
import com.library.base.util.recyclerview.BaseAdapterHelper;
import com.library.base.util.recyclerview.BaseQuickAdapter;
import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.dto.online_data.DeviceHelpData;

import java.util.List;
import com.lanlatra.ezlabel.config.XlabelConstant;

public class DeviceHelpAdapter extends BaseQuickAdapter<DeviceHelpData, BaseAdapterHelper> {
    /**
     * Kept so convert can read display metrics and dimension resources.
     */
    private Context context;

    public DeviceHelpAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
        this.context = context;
    }

    public DeviceHelpAdapter(Context context, int layoutResId, List<DeviceHelpData> list) {
        super(context, layoutResId, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseAdapterHelper viewHolder, DeviceHelpData item) {
        LinearLayout imageView = (LinearLayout) viewHolder.getView(R.id.ll_layout);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();

        // Example: a 1080 px wide screen with R.dimen.px40dp resolving to 60 px gives 540 - 60 =
        // 480 px per cell.
        int screenWidth = (dm.widthPixels) / 2 - (int) context.getResources().getDimension(R.dimen.px40dp);//宽
        // The width is written back through setLayoutParams so the parent lays the row out again
        // at the new size.
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        lp.width = screenWidth;
        imageView.setLayoutParams(lp);

        // getHelpLogo is treated as a path relative to XlabelConstant.ASSET_HOST; the two strings
        // are joined without any separator being added.
        GlideUtil.loadPicture(XlabelConstant.ASSET_HOST + item.getHelpLogo(), viewHolder.getImageView(R.id.iv_img));
        // An empty or null name clears the text, so a recycled view shows no earlier name.
        if (!TextUtils.isEmpty(item.getHelpName())) {
            viewHolder.setText(R.id.tv_name, item.getHelpName());
        } else {
            viewHolder.setText(R.id.tv_name, "");
        }
    }
}
