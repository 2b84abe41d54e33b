/*
 * Dialog offering a list of barcode types from XlabelData. Each row shows the type's name; tapping
 * one passes that BarcodeTypeBean to the registered listener, if any, and closes the dialog, while
 * the cancel button only closes it. The list is loaded at the end of construction, so the dialog
 * is ready once created and needs no further setup besides an optional listener.
 */
package com.lanlatra.ezlabel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.library.base.util.recyclerview.BaseAdapterHelper;
import com.library.base.util.recyclerview.LinearItemDecoration;
import com.library.base.util.recyclerview.OnItemClickListener;
import com.library.base.util.recyclerview.QuickAdapter;
import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.bean.BarcodeTypeBean;
import com.lanlatra.ezlabel.config.XlabelData;

/**
 * 选择条码类型
 */
public class BarcodeTypeDialog extends Dialog {

    private RecyclerView mRecData = null;//数据
    private TextView mBtnCancel = null; //取消

    private XlabelData xlabelData = null;
    private BarcodeTypeAdapter barcodeTypeAdapter = null;
    /**
     * May stay null; item clicks then just dismiss without reporting a choice.
     */
    private OnBarcodeTypeListener onBarcodeTypeListener = null;

    public BarcodeTypeDialog(Context context) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_barcode_type);
        // A fresh XlabelData is created per dialog and used only to fetch the type list below.
        xlabelData = new XlabelData();
        mRecData = (RecyclerView) findViewById(R.id.rec_data);
        mBtnCancel = (TextView) findViewById(R.id.btn_cancel);
        barcodeTypeAdapter = new BarcodeTypeAdapter(getContext());
        mRecData.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecData.addItemDecoration(new LinearItemDecoration(getContext().getResources().getColor(R.color.bg_split_line_color), 3));
        mRecData.setAdapter(barcodeTypeAdapter);
        // Reports the tapped row's item before dismissing, so the listener runs while the dialog
        // is still open.
        barcodeTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (onBarcodeTypeListener != null) {
                    onBarcodeTypeListener.onSelected(barcodeTypeAdapter.getItem(position));
                }
                // Dismisses whether or not a listener is set.
                dismiss();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Filled after the adapter is attached, so the rows appear in the order getBarcodeTypes
        // returns them.
        barcodeTypeAdapter.addAll(xlabelData.getBarcodeTypes(getContext()));
    }

    /**
     * Returns the listener set by setOnBarcodeTypeListener, or null if none was set.
     */
    public OnBarcodeTypeListener getOnBarcodeTypeListener() {
        return onBarcodeTypeListener;
    }

    public void setOnBarcodeTypeListener(OnBarcodeTypeListener onBarcodeTypeListener) {
        this.onBarcodeTypeListener = onBarcodeTypeListener;
    }

    /**
     * Callback receiving the chosen type; not called on cancel.
     */
    public interface OnBarcodeTypeListener {
        void onSelected(BarcodeTypeBean item);
    }

    /**
     * Inner class so it can be built with the dialog's context; each row uses item_barcode_type.
     */
    public class BarcodeTypeAdapter extends QuickAdapter<BarcodeTypeBean> {
        public BarcodeTypeAdapter(Context context) {
            super(context, R.layout.item_barcode_type);
        }

        @Override
        protected void convert(BaseAdapterHelper helper, BarcodeTypeBean item) {
            // Only the type's name is shown; other bean fields are ignored.
            helper.setText(R.id.data_content, item.getName());
        }
    }

}
