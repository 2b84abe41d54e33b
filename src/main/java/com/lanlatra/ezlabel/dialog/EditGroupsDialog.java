/*
 * Shows one text field for a group name and passes the trimmed name to an OnEditListener, either
 * as a new group or as a rename of an existing group id. The constructor sets the mode. The
 * (context, mode) form sets type 1 and loads one of two create layouts depending on mode. The
 * (context, id, name) form sets type 2, loads the update layout and prefills the field. Callers
 * attach the listener with setOnEditListener before confirm is pressed; with no listener set,
 * confirm only runs the empty-name check.
 */
package com.lanlatra.ezlabel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.library.base.util.StringUtil;
import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.util.XlabelToastUtil;

/**
 * 功能描述：新建、更新分组(历史分组、云分组)
 */
public class EditGroupsDialog extends Dialog {
    @BindView(R.id.et_group_name)
    EditText mEtGroupName;
    @BindView(R.id.btn_cancel)
    TextView mBtnCancel;
    @BindView(R.id.btn_confirm)
    TextView mBtnConfirm;

    //新建、修改
    private int type = 1;

    // 必须有参数 1历史分组 2云分组
    private int mode = 1;

    /**
     * Id passed back through onUpdate. It stays -1 for dialogs built with the create constructor,
     * which set type 1 and so never reach onUpdate.
     */
    private long groudId = -1;

    private OnEditListener onEditListener = null;

    public EditGroupsDialog(Context context, int mode) {
        super(context, R.style.Dialog);
        this.mode = mode;
        this.type = 1;
        // Any mode other than 1 gets the cloud layout, not only mode 2.
        if (mode == 1) {
            setContentView(R.layout.dialog_create_history_groups);
        } else {
            setContentView(R.layout.dialog_create_cloud_groups);
        }
        ButterKnife.bind(this);
    }

    public EditGroupsDialog(Context context, long id, String name) {
        super(context, R.style.Dialog);
        this.groudId = id;
        this.type = 2;
        setContentView(R.layout.dialog_update_groups);
        ButterKnife.bind(this);
        // Must come after ButterKnife.bind, which is what assigns mEtGroupName; before that call
        // the field is null.
        mEtGroupName.setText(name);
    }


    public void setOnEditListener(OnEditListener onEditListener) {
        this.onEditListener = onEditListener;
    }

    @OnClick({R.id.btn_cancel, R.id.btn_confirm})
    public void onBtnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_confirm:
                // Trimming makes a name of only spaces count as empty, so it is rejected with a
                // toast and the dialog stays open.
                String name = mEtGroupName.getText().toString().trim();
                if (StringUtil.isEmpty(name)) {
                    XlabelToastUtil.show(R.string.PleaseEnterANewTagName);
                    return;
                }
                if (onEditListener != null) {
                    if (type == 1) {
                        onEditListener.onCreate(name);
                    } else if (type == 2) {
                        onEditListener.onUpdate(groudId, name);
                    }

                }
                break;
        }
    }


    public interface OnEditListener {
        void onCreate(String name);

        void onUpdate(long groudId, String name);
    }
}
