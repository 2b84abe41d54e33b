/*
 * Lists fonts with a state icon for each one and hands delete and download taps to an
 * OnBtnClickListener. Each bind works out the item's state: downloaded shows the done icon, which
 * triggers a delete; not downloaded shows the download icon. While a download is running, both
 * icons are hidden and a progress text is shown instead. The displayed name is chosen by the
 * current app language and falls back to the base font name when that variant is empty.
 */
package com.lanlatra.ezlabel.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.library.base.util.recyclerview.BaseAdapterHelper;
import com.library.base.util.recyclerview.BaseQuickAdapter;
import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.bean.FontDataBean;
import com.lanlatra.ezlabel.util.LanguageUtil;

import java.util.List;

public class FontCommonListAdapter extends BaseQuickAdapter<FontDataBean, BaseAdapterHelper> {

    /**
     * Set by the host screen; while it is null, both icons ignore taps.
     */
    private OnBtnClickListener onBtnClickListener;

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }

    private Context mContext;

    public FontCommonListAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
        this.mContext = context;
    }

    public FontCommonListAdapter(Context context, int layoutResId, List<FontDataBean> list) {
        super(context, layoutResId, list);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseAdapterHelper viewHolder, FontDataBean item) {
        final ImageView ivDowning = viewHolder.getImageView(R.id.iv_state_downing);
        final ImageView ivDone = viewHolder.getImageView(R.id.iv_state_done);
        TextView percentTv = viewHolder.getTextView(R.id.tv_percent);
        // Hidden by default so a recycled row does not keep a progress text from an earlier item.
        percentTv.setVisibility(View.GONE);

        //是否已下载
        //未下载，判断是否在下载 已下载的肯定是100%已完成的
        if (item.isDownload()) {
            item.setDownload(true);
            item.setDowning(false);
        }

        if (item.isDownload()) {
            ivDone.setVisibility(View.VISIBLE);
            ivDowning.setVisibility(View.GONE);
            ivDone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onBtnClickListener != null) {
                        // A font id of -1 marks a font that cannot be deleted; tapping it shows a
                        // toast and the listener is never called.
                        if (item.getFontId() == -1) {
                            Toast.makeText(mContext, context.getString(R.string.tx_default_no_deleted), Toast.LENGTH_SHORT).show();
                        } else {
                            onBtnClickListener.onDeleteFont(item);
                        }
                    }
                }
            });
        } else { //未下载
            ivDone.setVisibility(View.GONE);
            ivDowning.setVisibility(View.VISIBLE);
            ivDowning.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onBtnClickListener != null) {
                        onBtnClickListener.onDownloadFont(item);
                    }
                }
            });
        }

        // This runs after the icon setup on purpose: it overrides the visibility chosen above and
        // hides both icons while the progress text is shown.
        if (!item.isDownload() && item.isDowning()) {
            String text = context.getString(R.string.text_downloading);
            // getAllSize is in bytes and is converted to MB. Example: 10485760 bytes and a 25
            // percent download give 10.00 MB total and 2.50 MB done, shown as
            // "25%(2.50MB/10.00MB)".
            float totalsize = item.getAllSize() / (1024f * 1024f);
            float downloadPercent = (item.getDownPercent() / 100f) * totalsize;
            percentTv.setText(text + String.format("%d%%(%.2fMB/%.2fMB)", item.getDownPercent(), downloadPercent, totalsize));
            percentTv.setVisibility(View.VISIBLE);
            ivDone.setVisibility(View.GONE);
            ivDowning.setVisibility(View.GONE);
        }


        // Codes 1, 3 and 4 pick the base, c-prefixed and Korean name fields; any other code shows
        // the English name.
        switch (LanguageUtil.getCurrentLanguage()) {
            case 1:
                viewHolder.setText(R.id.font_name, item.getFontName());
                break;
            case 3:
                viewHolder.setText(R.id.font_name, item.getcFontName());
                break;
            case 4:
                viewHolder.setText(R.id.font_name, item.getFontKoreanName());
                break;
            default:
                viewHolder.setText(R.id.font_name, item.getEnFontName());
                break;
        }
        // If the chosen language field was empty, the base font name is used instead.
        if (viewHolder.getTextView(R.id.font_name).getText().toString().equals("")) {
            viewHolder.setText(R.id.font_name, item.getFontName());
        }
    }

    /**
     * Callbacks for the two icon taps; each gets the bound FontDataBean.
     */
    public interface OnBtnClickListener {
        void onDeleteFont(FontDataBean item);

        void onDownloadFont(FontDataBean item);
    }
}
