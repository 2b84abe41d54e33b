/*
 * Shows the key names of a spreadsheet, passed in by the previous screen, as a numbered list in
 * which each key's selection can be toggled. On confirm it returns the selected names, their
 * indices, the spreadsheet path and the switch's show-key state, with result code 1. The list in
 * excelKeyBeans is both the adapter's data and the source of the result, so each toggle changes
 * what is returned.
 */
package com.lanlatra.ezlabel.function;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.library.base.util.recyclerview.BaseAdapterHelper;
import com.library.base.util.recyclerview.LinearItemDecoration;
import com.library.base.util.recyclerview.QuickAdapter;
import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.bean.ExcelKeyBean;
import com.lanlatra.ezlabel.config.XlabelActivity;
import com.lanlatra.ezlabel.widget.SwitchBtn;

import java.util.ArrayList;
import java.util.List;

public class ExcelKeyDataListActivity extends XlabelActivity {


    @BindView(R.id.rv_key)
    RecyclerView rvKey;
    @BindView(R.id.switch_btn_show_key)
    SwitchBtn mSwitchBtnShowKey;

    private Context mContext;
    private List<ExcelKeyBean> excelKeyBeans;
    private String path;


    /**
     * Each row shows its 0-based adapter position as a number, and its styling follows the bean's
     * select flag.
     */
    private QuickAdapter<ExcelKeyBean> keyShowAdapter = new QuickAdapter<ExcelKeyBean>(this, R.layout.item_keydata) {

        @Override
        protected void convert(BaseAdapterHelper helper, ExcelKeyBean item) {
            TextView nameTv =  helper.getTextView(R.id.txt_name);
            TextView txtNumber =  helper.getTextView(R.id.txt_number);
            txtNumber.setText("" + helper.getAdapterPosition());
            nameTv.setText(item.getName());
            if (item.isSelect()) {
                helper.getImageView(R.id.iv_choose).setImageResource(R.drawable.key_no_check);
                // Uses mContext, so rows can only bind after receiveDataFromPreActivity has set
                // it.
                txtNumber.setTextColor(mContext.getResources().getColor(R.color.theme_color));
                txtNumber.setBackgroundResource(R.drawable.bg_txt_check);
                nameTv.setTextColor(mContext.getResources().getColor(R.color.text_black_color_1));
            } else {
                helper.getImageView(R.id.iv_choose).setImageResource(R.drawable.key_check);
                txtNumber.setTextColor(mContext.getResources().getColor(R.color.white_color));
                txtNumber.setBackgroundResource(R.drawable.bg_txt_check_no);
                nameTv.setTextColor(mContext.getResources().getColor(R.color.text_gray_color_1));
            }
            // The listener captures the position at bind time. notifyItemChanged after a toggle
            // rebinds the row, which attaches a fresh listener.
            helper.getImageView(R.id.iv_choose).setOnClickListener(new OnOperaterListenner(helper.getAdapterPosition()));
        }
    };

    @Override
    protected int layoutId() {
        return R.layout.activity_excel_keydata;
    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    protected void initComponent() {
        super.initComponent();
        rvKey.setLayoutManager(new LinearLayoutManager(this));
        rvKey.addItemDecoration(new LinearItemDecoration(getResources().getColor(R.color.bg_split_line_color),3));
        rvKey.setAdapter(keyShowAdapter);
        // Needs excelKeyBeans to be filled already by receiveDataFromPreActivity.
        keyShowAdapter.replaceAll(excelKeyBeans);
    }

    @Override
    protected void receiveDataFromPreActivity(Bundle extras) {
        super.receiveDataFromPreActivity(extras);
        mContext = this;
        // The list comes from the "key" extra, and "path" is passed back unchanged in the result.
        excelKeyBeans = extras.getParcelableArrayList("key");
        path = extras.getString("path");
    }



    /**
     * Flips one bean's select flag and redraws only that row.
     */
    public class OnOperaterListenner implements View.OnClickListener {
        private int postion;

        public OnOperaterListenner(int postion) {
            this.postion = postion;
        }

        @Override
        public void onClick(View v) {
            ExcelKeyDataListActivity.this.excelKeyBeans.get(postion).setSelect(!ExcelKeyDataListActivity.this.excelKeyBeans.get(postion).isSelect());
            keyShowAdapter.notifyItemChanged(postion);
        }
    }

    @OnClick(R.id.sure)
    public void onSureClick(View v) {
        // Names and indices are gathered in list order. For example, beans 0 and 2 selected give
        // postions [0,2] and key [name0,name2].
        ArrayList<String> arrayList = new ArrayList<>();
        ArrayList<Integer> arrayInt = new ArrayList<>();
        int i=0;
        for (ExcelKeyBean bean : ExcelKeyDataListActivity.this.excelKeyBeans) {
            if (bean.isSelect()) {
                arrayInt.add(i);
                arrayList.add(bean.getName());
            }
            i++;
        }
        Intent intent = new Intent();
        intent.putStringArrayListExtra("key", arrayList);
        intent.putIntegerArrayListExtra("postions", arrayInt);
        intent.putExtra("path", path);
        intent.putExtra("showkey", mSwitchBtnShowKey.isSwitch());
        // The caller must check for result code 1 to read these extras.
        setResult(1, intent);
        finish();
    }
}
