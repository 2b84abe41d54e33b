/*
 * Shows each spreadsheet row as a card in a two-column grid. Each card lists only the cells of the
 * chosen columns and is numbered from 1 with a "P" suffix. The rows come from the "data" extra and
 * the column indices from "postions". Tapping a card returns its index with result code 10020 and
 * closes the screen.
 */
package com.lanlatra.ezlabel.function;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.library.base.util.recyclerview.BaseAdapterHelper;
import com.library.base.util.recyclerview.QuickAdapter;
import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.config.XlabelActivity;

import java.util.ArrayList;
import java.util.List;

public class ExcelListActivity extends XlabelActivity {

    @BindView(R.id.rv_data)
    RecyclerView rvKey;

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    private List<List<String>> excelData = null;
    private List<Integer> postions;
    private int page = 1;
    private static final int pageNumber = 20;
    private Context mContext;

    private List<List<String>> showListData = new ArrayList<>();
    /**
     * Each card builds its own inner adapter for its cell strings.
     */
    private QuickAdapter<List<String>> keyShowAdapter = new QuickAdapter<List<String>>(this, R.layout.item_excel) {

        @Override
        protected void convert(BaseAdapterHelper helper, List<String> item) {
            TextView textNumber = helper.getTextView(R.id.txt_number);
            textNumber.setText(helper.getAdapterPosition() + 1 + "P");
            RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.rv_data);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            // The index is read when the card is tapped, not when it is bound, so it matches the
            // card's current place in the list.
            helper.getView(R.id.view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("index", helper.getAdapterPosition());
                    setResult(10020, intent);
                    finish();
                }
            });
            QuickAdapter<String> txtAdapter = new QuickAdapter<String>(context, R.layout.item_excel_col) {

                @Override
                protected void convert(BaseAdapterHelper helper, String item) {
                    helper.getTextView(R.id.data_content).setText(item);
                }

            };
            recyclerView.setAdapter(txtAdapter);
            txtAdapter.replaceAll(item);
        }
    };

    @Override
    protected int layoutId() {
        return R.layout.activity_excel_list;
    }

    @Override
    protected void initComponent() {
        super.initComponent();
        mContext = this;
        refreshLayout.setEnabled(false);
        excelData = (List<List<String>>) getIntent().getSerializableExtra("data");
        postions = getIntent().getIntegerArrayListExtra("postions");
        // The adapter is attached empty first, and getPageData then fills it.
        rvKey.setLayoutManager(new GridLayoutManager(this,2));
        rvKey.setAdapter(keyShowAdapter);
        keyShowAdapter.replaceAll(showListData);
        int currentPos = getIntent().getIntExtra("currentPos", 0);
        if(currentPos>0){
            rvKey.scrollToPosition(currentPos);
        }
        getPageData(page);
    }

    /**
     * Keeps, from each row, the cells whose index is in postions, in row order. For example, row
     * [a,b,c] with postions [2,0] gives [a,c]. Any exception, such as a missing extra, is logged
     * and the grid stays empty.
     */
    private void getPageData(int page) {
        try {
            int size=excelData.size();
            List<List<String>> listData = new ArrayList<>();
            for (List items : excelData) {
                List<String> list = new ArrayList<>();
                for(int i=0;i<items.size();i++){
                    if(postions.contains(i)){
                        list.add((String) items.get(i));
                    }
                }
                listData.add(list);
            }
            keyShowAdapter.replaceAll(listData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
