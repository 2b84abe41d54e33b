/*
 * Offers rename and delete actions for one group and passes that group's id and name, fixed at
 * construction, to an OnOperateGroupsListener. Any bound click closes the dialog. Modify calls
 * onModify, delete calls ondelete, and cancel or view_null only dismiss. The listener is called
 * before dismiss, and only if one is set.
 */
package com.lanlatra.ezlabel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlatra.ezlabel.R;

/**
 * 功能描述：操作分组(历史分组、云分组)
 */
public class OperateGroupsDialog extends Dialog {
    @BindView(R.id.btn_modify_group_name)
    TextView mBtnModifyGroupName;
    @BindView(R.id.btn_delete_group)
    TextView mBtnDeleteGroup;
    @BindView(R.id.btn_cancel)
    TextView mBtnCancel;

    // 必须有参数 1历史分组 2云分组
    private  int  mode = 1;
    /**
     * The -1 default is always replaced by the constructor argument. The value is then returned
     * unchanged through both callbacks.
     */
    private long groupId = -1;
    private String name = null;
    private OnOperateGroupsListener onOperateGroupsListener = null;

    public OperateGroupsDialog(Context context, int mode, long groupId, String name) {
        super(context, R.style.Dialog);
        this.groupId = groupId;
        this.mode = mode;
        this.name = name;
        setContentView(R.layout.dialog_operate_groups);
        ButterKnife.bind(this);
    }

    public OnOperateGroupsListener getOnOperateGroupsListener() {
        return onOperateGroupsListener;
    }

    public void setOnOperateGroupsListener(OnOperateGroupsListener onOperateGroupsListener) {
        this.onOperateGroupsListener = onOperateGroupsListener;
    }

    @OnClick({R.id.btn_modify_group_name, R.id.btn_delete_group, R.id.btn_cancel,R.id.view_null})
    public void onBtnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_modify_group_name:
                if (onOperateGroupsListener != null) {
                    onOperateGroupsListener.onModify(groupId,name);
                }
                break;
            case R.id.btn_delete_group:
                if (onOperateGroupsListener != null) {
                    onOperateGroupsListener.ondelete(groupId,name);
                }
                break;
        }
        // Every click ends here, including cancel and view_null, which have no case of their own.
        dismiss();
    }

    public interface OnOperateGroupsListener {
        void onModify(long id,String name);

        void ondelete(long id,String name);


    }
}
