/*
 * Lists one kind of choice, picked by the "type" extra: 1 for barcode types, 2 for QR code types,
 * 3 for date formats and 4 for time formats, all taken from XlabelData. The title changes to match
 * for types 2 to 4. Tapping a row returns that row's name, its value and the same type as a
 * RESULT_OK result, then closes the screen.
 */
package com.lanlatra.ezlabel.page.add;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.library.base.util.recyclerview.BaseAdapterHelper;
import com.library.base.util.recyclerview.LinearItemDecoration;
import com.library.base.util.recyclerview.OnItemClickListener;
import com.library.base.util.recyclerview.QuickAdapter;
import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.bean.BarcodeTypeBean;
import com.lanlatra.ezlabel.config.XlabelActivity;
import com.lanlatra.ezlabel.config.XlabelData;

public class ChooseBarcodeActivity extends XlabelActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_code_list)
    RecyclerView rvList;


    private XlabelData xlabelData = null;
    /**
     * Stays -1 until receiveDataFromPreActivity runs. A type outside 1 to 4 leaves the list empty.
     */
    private int type = -1;
    private BarcodeTypeAdapter barcodeTypeAdapter = null;

    @Override
    protected int layoutId() {
        return R.layout.activity_choose_barcode;
    }

    @Override
    protected void receiveDataFromPreActivity(Bundle saveInstanceState) {
        super.receiveDataFromPreActivity(saveInstanceState);
        xlabelData = new XlabelData();
        // Bundle.getInt gives 0 when the key is missing, which also leads to an empty list.
        type = saveInstanceState.getInt("type");
    }

    @Override
    protected void initData() {
        super.initData();
        barcodeTypeAdapter = new BarcodeTypeAdapter(this);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.addItemDecoration(new LinearItemDecoration(getResources().getColor(R.color.bg_split_line_color), 3));
        rvList.setAdapter(barcodeTypeAdapter);
        // Type 1 keeps the title from the layout; only the other types set one.
        if (type == 1) {
            barcodeTypeAdapter.addAll(xlabelData.getBarcodeTypes(ChooseBarcodeActivity.this));
        } else if (type == 2) {
            barcodeTypeAdapter.addAll(xlabelData.getNewQRCodeType(this));
            tvTitle.setText(getString(R.string.QRCodeType));
        } else if (type == 3) {
            barcodeTypeAdapter.addAll(xlabelData.getDateTypes(this));
            tvTitle.setText(getString(R.string.date_format));
        } else if (type == 4) {
            barcodeTypeAdapter.addAll(xlabelData.getTimeTypes(this));
            tvTitle.setText(getString(R.string.time_format));
        }
        barcodeTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                BarcodeTypeBean bean = (BarcodeTypeBean) barcodeTypeAdapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra("name", bean.getName());
                intent.putExtra("value", bean.getValue());
                // The type is sent back unchanged so that a caller using one request code for
                // several lists can tell which list answered.
                intent.putExtra("type", type);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    /**
     * Each row shows only the bean's name; its value reaches the caller only through the result
     * intent.
     */
    public class BarcodeTypeAdapter extends QuickAdapter<BarcodeTypeBean> {

        public BarcodeTypeAdapter(Context context) {
            super(context, R.layout.item_barcode_type);
        }

        @Override
        protected void convert(BaseAdapterHelper helper, BarcodeTypeBean item) {
            helper.setText(R.id.data_content, item.getName());
        }
    }
}
