/*
 * Lets the user pick one column from a list of ExcelKeyBean entries on a wheel, then passes the
 * chosen entry and its index to an OnExcelColListener. The constructor copies each entry's name
 * into the wheel in list order and tracks the wheel's current selection in choosePos. On confirm
 * it looks up data at that index, so wheel positions and list indexes must line up. Cancel and
 * confirm both dismiss; the listener is called only on confirm, and only if one is set.
 */
package com.lanlatra.ezlabel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.library.base.util.recyclerview.BaseAdapterHelper;
import com.library.base.util.recyclerview.QuickAdapter;
import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.bean.ExcelKeyBean;
import com.lanlatra.ezlabel.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：excel 列
 */
public class ExcelColDialog extends Dialog {
    private TextView mBtnCancel = null;
    private TextView mBtSure = null;
    private OnExcelColListener onExcelColListener = null;
    private WheelView wheelView = null;
    /**
     * Starts at 0, so confirming without moving the wheel returns the first entry. With an empty
     * data list, data.get(0) would throw IndexOutOfBoundsException.
     */
    private int choosePos = 0;

    public ExcelColDialog(Context context, List<ExcelKeyBean> data) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_excel_col);
        mBtnCancel = findViewById(R.id.btn_cancel);
        mBtSure = findViewById(R.id.btn_sure);

        // Names are added in the same order as data, which is what lets choosePos index straight
        // back into data.
        ArrayList<String> items = new ArrayList<>();
        for (ExcelKeyBean item : data) {
            items.add(item.getName());
        }
        wheelView = findViewById(R.id.wheel_view);
        wheelView.setItems(items);
        wheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int position, String item) {
                choosePos = position;
            }
        });
        mBtnCancel.setOnClickListener(view -> dismiss());
        mBtSure.setOnClickListener(view -> {
            if (onExcelColListener != null) {
                // Data is the constructor's list captured by the lambda, so any later changes to
                // that same list object are seen here.
                onExcelColListener.onChoose(data.get(choosePos), choosePos);
            }
            dismiss();
        });
    }

    public void setOnExcelColListener(OnExcelColListener onExcelColListener) {
        this.onExcelColListener = onExcelColListener;
    }


    public class ExcelColAdapter extends QuickAdapter<ExcelKeyBean> {
        public ExcelColAdapter(Context context) {
            super(context, R.layout.item_excel_col);
        }

        @Override
        protected void convert(BaseAdapterHelper helper, ExcelKeyBean item) {
            // Each time a row is bound, it sets a fixed white background and the entry name on the
            // same data_content view.
            helper.setBackgroundColor(R.id.data_content, R.color.white_color);

            // 数据列
            helper.setText(R.id.data_content, item.getName());
        }
    }

    public interface OnExcelColListener {
        void onChoose(ExcelKeyBean data, int choosePos);
    }
}
