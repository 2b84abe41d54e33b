/*
 * Lets the user bind a label element to an Excel file and one of its columns, then announces the
 * change to the rest of the editor through EventBus. The host first passes a TemplatePageView with
 * setAttribute and either an IDTControlView or an XlabelTableView; the setters keep the two
 * exclusive, and only the control view path updates data. Tapping the file row starts a folder
 * picker whose result sets the file, key and position. Tapping the line row opens an
 * ExcelColDialog whose choice arrives in onChoose and is applied by refreshItem.
 */
package com.lanlatra.ezlabel.page.add;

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
import com.lanlatra.ezlabel.widget.IDTControlView;
import com.lanlatra.ezlabel.widget.SwitchBtn;
import com.lanlatra.ezlabel.widget.TemplatePageView;
import com.lanlatra.ezlabel.widget.XlabelTableView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class InputFragment extends XlabelFragment implements ExcelColDialog.OnExcelColListener {
  @BindView(R.id.txt_name)
  TextView txtFile;
  @BindView(R.id.txt_line)
  TextView txtLine;
  @BindView(R.id.switch_btn_show_key)
  SwitchBtn mSwitchBtnShowKey;

  /**
   * At most one of these two is non-null, since each setter clears the other.
   */
  private IDTControlView controlView;
  private XlabelTableView tableView;

  private TemplatePageView templatePage = null;

  /**
   * The last column picked in the dialog; -1 means none has been picked yet.
   */
  private int currentPostion = -1;
  private ExcelKeyBean currentExcelKeyBean;

  @Override
  protected int layoutId() {
    return R.layout.fragment_input;
  }

  @Override
  protected void initComponent() {
    mSwitchBtnShowKey.setOnSwitchListener(new SwitchBtn.OnSwitchListener() {
      @Override
      public void onSwitch(boolean check) {
        // The switch is ignored when a table view is set, since only a control view can show key
        // names.
        if (null != controlView) {
          controlView.setShowKeyName(check);
          controlView.refresh();
        }
      }
    });
  }

  public void setAttribute(TemplatePageView attrObj) {
    templatePage = attrObj;
  }

  public void setControlView(IDTControlView view) {
    this.controlView = view;
    this.tableView = null;
  }

  public void setTableView(XlabelTableView view) {
    this.tableView = view;
    this.controlView = null;
  }

  @Override
  protected void refreshUI() {

  }

  @Override
  public void onResume() {
    super.onResume();
    // Shows the bound file name on each resume, leaving the row's existing text when no file is
    // bound.
    if (templatePage != null && !TextUtils.isEmpty(templatePage.excelName)) {
      txtFile.setText(templatePage.excelName);
    }
  }

  @OnClick({R.id.rl_file, R.id.rl_line})
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.rl_file:
        // Request code 9 must match the check in onActivityResult.
        gotoActivityForResult(9, XlabelFolderActivity.class, null);
        break;
      case R.id.rl_line:
        // Without a bound file there are no columns to choose, so a toast is shown instead of the
        // dialog.
        if (templatePage.excelName.equals("")) {
          XlabelToastUtil.show(R.string.PleaseBindTheExcelFile);
          return;
        }
        List<ExcelKeyBean> list = templatePage.getExcelKeyData();
        ExcelColDialog excelColDialog = new ExcelColDialog(getContext(), list);
        excelColDialog.setOnExcelColListener(this);
        excelColDialog.show();
        break;
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // If the picker returns no data, nothing is changed.
    if(data == null){
      return;
    }
    // The result carries the column name under txt, its index under postion and the file path
    // under path; the control is set to input data type 3 and an event with code 6 carries its new
    // position.
    if (requestCode == 9) {
      String key = data.getStringExtra("txt");
      int postion = data.getIntExtra("postion", -1);
      txtLine.setText(key);
      txtFile.setText(templatePage.excelName);
      String excelPath = data.getStringExtra("path");
      templatePage.setExeclFile(excelPath);
      if (controlView != null) {
        controlView.setInputDataType(3);
        controlView.setExcelPosition(postion);
        controlView.setExcelKey(key);

        ExcelEvent event = new ExcelEvent(controlView.getExcelPosition(), 6);
        EventBus.getDefault().post(event);
      }
    }
  }

  @Override
  public void onChoose(ExcelKeyBean bean, int position) {
    currentExcelKeyBean = bean;
    currentPostion = position;
    txtLine.setText(bean.getName());
    refreshItem(bean, position);
  }

  /**
   * Does nothing when only a table view is set. For a first binding, old position -1, an event
   * with code 6 announces the new position; code 8 follows on every call that gets this far; a
   * rebinding also posts code 9 with both positions, e.g. moving from column 2 to 4 posts code 8
   * then (2, 4, 9).
   */
  private void refreshItem(ExcelKeyBean bean, int postion) {
    if (null == controlView) {
      return;
    }
    controlView.setInputDataType(3);
    int oldPosition = controlView.getExcelPosition();
    if (oldPosition == -1) {
      ExcelEvent event = new ExcelEvent(postion, 6);
      EventBus.getDefault().post(event);
    }
    controlView.setExcelPosition(postion);
    controlView.setExcelKey(bean.getName());

    ExcelEvent event1 = new ExcelEvent(8);
    EventBus.getDefault().post(event1);

    if (oldPosition != -1) {
      ExcelEvent event2 = new ExcelEvent(oldPosition, postion, 9);
      EventBus.getDefault().post(event2);
    }
  }
}
