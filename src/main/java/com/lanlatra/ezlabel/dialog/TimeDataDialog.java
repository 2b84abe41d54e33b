/*
 * Offers a list of date or time pattern strings and reports the one the user taps to a listener.
 * The constructor fills the list by dialog type: a localized empty choice, followed by date
 * patterns for DIALOG_TYPE_DATE or time patterns for DIALOG_TYPE_TIME. Any other type leaves the
 * list empty. Tapping a row passes its string to the listener, if one is set, and closes the
 * dialog; cancel only closes it.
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

public class TimeDataDialog extends Dialog {


    public static final int DIALOG_TYPE_TIME = 1;

    public static final int DIALOG_TYPE_DATE = 2;

    /**
     * 日期数据
     */
    private RecyclerView mRecData = null;

    private TextView mBtnCancel = null;

    private TimeDataAdapter timeDataAdapter = null;

    /**
     * Defaults to the date type, but the constructor always overwrites it with its argument.
     */
    private int dialogType = DIALOG_TYPE_DATE;

    private OnSelectedTimeDataListener onSelectedTimeDataListener = null;

    public TimeDataDialog(Context context, int dialogType) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_time_data);

        mRecData = findViewById(R.id.rec_data);
        mBtnCancel = findViewById(R.id.btn_cancel);


        this.dialogType = dialogType;
        timeDataAdapter = new TimeDataAdapter(getContext());
        mRecData.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecData.addItemDecoration(new LinearItemDecoration(getContext().getResources().getColor(R.color.bg_split_line_color), 3));
        mRecData.setAdapter(timeDataAdapter);

        if (dialogType == DIALOG_TYPE_DATE) {
            // The first row is the localized timeEmpty text, so tapping position 0 hands that text
            // to the listener rather than a pattern.
            timeDataAdapter.add(context.getString(R.string.timeEmpty));
            // The remaining rows are literal patterns, and a selected row is passed on as the
            // exact string it shows.
            timeDataAdapter.add("yyyy年MM月dd日");
            timeDataAdapter.add("yyyy年MM月");
            timeDataAdapter.add("MM月dd日");
            timeDataAdapter.add("yyyy-MM-dd");
            timeDataAdapter.add("yyyy-MM");
            timeDataAdapter.add("MM-dd");
            timeDataAdapter.add("yyyy/MM/dd");
            timeDataAdapter.add("yyyy/MM");
            timeDataAdapter.add("MM/dd");
            timeDataAdapter.add("MM-dd-yyyy");
            timeDataAdapter.add("dd-MM-yyyy");
        } else if (dialogType == DIALOG_TYPE_TIME) {
            timeDataAdapter.add(context.getString(R.string.timeEmpty));
            timeDataAdapter.add("hh:mm:ss");
            timeDataAdapter.add("hh:mm");
            timeDataAdapter.add("mm:ss");
        }

        // The listener field is read at click time, so setOnSelectedTimeDataListener may be called
        // after construction, as long as it happens before the user taps.
        timeDataAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {


                if (onSelectedTimeDataListener != null) {
                    // The tapped row's string is looked up by its adapter position and handed to
                    // the listener before the dialog closes.
                    onSelectedTimeDataListener.onSelected(timeDataAdapter.getItem(position));
                }
                TimeDataDialog.this.dismiss();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TimeDataDialog.this.dismiss();
            }
        });
    }

    public OnSelectedTimeDataListener getOnSelectedTimeDataListener() {
        return onSelectedTimeDataListener;
    }

    public void setOnSelectedTimeDataListener(OnSelectedTimeDataListener onSelectedTimeDataListener) {
        this.onSelectedTimeDataListener = onSelectedTimeDataListener;
    }

    public interface OnSelectedTimeDataListener {
        void onSelected(String timeData);
    }

    /**
     * An inner, non-static adapter that shows each string in the data_content view of the
     * item_time_data layout. Rows appear in the order the constructor adds them.
     */
    public class TimeDataAdapter extends QuickAdapter<String> {


        public TimeDataAdapter(Context context) {
            super(context, R.layout.item_time_data);
        }

        @Override
        protected void convert(BaseAdapterHelper helper, String item) {

            helper.setText(R.id.data_content, item);
        }
    }
}
