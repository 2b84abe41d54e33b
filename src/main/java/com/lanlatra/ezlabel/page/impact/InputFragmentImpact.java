/*
 * Fragment for binding a template element to Excel data. Picking a file opens a folder activity;
 * its result, with request code 9, installs the file on the template page and binds the chosen
 * column to the element. Picking a column from a dialog rebinds the element. Both paths put the
 * element into input type 3 and post ExcelEvent messages on the default EventBus. setAttribute and
 * setControlView must be called before these clicks arrive, because both references start out
 * unset.
 */
package com.lanlatra.ezlabel.page.impact;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatra.ezlabel.util.XlabelToastUtil;
import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.bean.ExcelKeyBean;
import com.lanlatra.ezlabel.config.XlabelFragment;
import com.lanlatra.ezlabel.dialog.ExcelColDialog;
import com.lanlatra.ezlabel.event.ExcelEvent;
import com.lanlatra.ezlabel.function.XlabelFolderActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class InputFragmentImpact extends XlabelFragment implements ExcelColDialog.OnExcelColListener {
    @BindView(R.id.txt_name)
    TextView txtFile;// 文件名
    @BindView(R.id.txt_line)
    TextView txtLine;// 显示为excel列名
    private IDTControlViewImpact controlView;
    private TemplatePageViewImpact templatePage = null;

    @Override
    protected void initComponent() {
    }

    public void setAttribute(TemplatePageViewImpact page) {
        this.templatePage = page;
    }

    public void setControlView(IDTControlViewImpact controlView) {
        this.controlView = controlView;
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_input;
    }

    @Override
    protected void refreshUI() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // 刷新文件名
        if (templatePage != null && !TextUtils.isEmpty(templatePage.excelName)) {
            txtFile.setText(templatePage.excelName);
        }
    }

    @OnClick({R.id.rl_file, R.id.rl_line})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_file:
                gotoActivityForResult(9, XlabelFolderActivity.class, null);
                break;
            case R.id.rl_line:
                // A column list only exists once a file is bound, so an empty name shows a toast
                // instead of the dialog.
                if (templatePage.excelName.equals("")) {
                    XlabelToastUtil.show(R.string.PleaseBindTheExcelFile);
                } else {
                    List<ExcelKeyBean> list = templatePage.getExcelKeyData();
                    ExcelColDialog excelColDialog = new ExcelColDialog(getContext(), list);
                    excelColDialog.setOnExcelColListener(this);
                    excelColDialog.show();
                }

                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;
        // Only request code 9 is handled. The extras carry the column name, its position (key
        // "postion", -1 if absent) and the file path.
        if (requestCode == 9) {
            String txt = data.getStringExtra("txt");
            int postion = data.getIntExtra("postion", -1);

            txtLine.setText(txt);
            txtFile.setText(templatePage.excelName);

            // The file is installed on the page before the element is bound, because setExcelKey
            // reads its content from the page.
            templatePage.setExeclFile(data.getStringExtra("path"));
            if (controlView != null) {
                controlView.setInputDataType(3);
                controlView.setExcelPosition(postion);
                controlView.setExcelKey(txt);
                EventBus.getDefault().post(new ExcelEvent(controlView.getExcelPosition(), 6));
            }
        }
    }

    /**
     * txtLine is updated before the null check, so the label changes even when no element is
     * attached.
     */
    @Override
    public void onChoose(ExcelKeyBean b, int position) {
        txtLine.setText(b.getName());
        int oldPosition ;
        if (controlView == null) return;
        controlView.setInputDataType(3);
        oldPosition = controlView.getExcelPosition();
        // Posts code 6 with the new position only for an element that had no column yet, and posts
        // it before the position changes.
        if (oldPosition == -1) {
            EventBus.getDefault().post(new ExcelEvent(position, 6));
        }
        controlView.setExcelPosition(position);
        controlView.setExcelKey(b.getName());
        // Code 8 is posted on every choice. Code 9 follows only when a previous column existed,
        // carrying the old and the new position.
        EventBus.getDefault().post(new ExcelEvent(8));
        if (oldPosition != -1) {
            EventBus.getDefault().post(new ExcelEvent(oldPosition, position, 9));
        }
    }
}
