/*
 * Lets the user pick a group to move a template into, and create a new group along the way. The
 * constructor chooses a history or cloud pair of data and add presenters by mode, attaches this
 * dialog to both, and starts loading. A successful load fills the adapter. Creating a group opens
 * EditGroupsDialog, whose name goes to the add presenter; on success the list is loaded again.
 * Confirm reports the template id and the selected group's id to the listener, then the dialog
 * closes.
 */
package com.lanlatra.ezlabel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlatra.ezlabel.util.XpLoadingUtil;
import com.library.base.util.recyclerview.LinearItemDecoration;
import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.adapter.MoveGroupsAdapter;
import com.lanlatra.ezlabel.bean.GroupBean;
import com.lanlatra.ezlabel.util.XlabelToastUtil;
import com.lanlatra.ezlabel.worker.group.CloudGroupAddWorker;
import com.lanlatra.ezlabel.worker.group.CloudGroupDataWorker;
import com.lanlatra.ezlabel.worker.group.GroupAddV2P;
import com.lanlatra.ezlabel.worker.group.GroupDataV2P;
import com.lanlatra.ezlabel.worker.group.HistoryGroupAddWorker;
import com.lanlatra.ezlabel.worker.group.HistoryGroupDataWorker;

import java.util.List;

public class TemplateMoveGroupsDialog extends Dialog implements GroupDataV2P.XView, GroupAddV2P.XView {

    @BindView(R.id.btn_cancel)
    TextView mBtnCancel;
    @BindView(R.id.btn_confirm)
    TextView mBtnConfirm;
    @BindView(R.id.rv_group)
    RecyclerView mRvGroup;


    /**
     * Picks the presenter pair: 1 selects the history workers and 2 the cloud workers. The same
     * value is passed on to EditGroupsDialog.
     */
    private int mode = 1;


    private long templateId = -1;
    private long currentGroupId = -1;


    /**
     * 数据获取
     */
    private GroupDataV2P.Presenter groupDataWorker = null;
    /**
     * 数据添加
     */
    private GroupAddV2P.Presenter groupAddWorker = null;


    private MoveGroupsAdapter moveGroupsAdapter = null;

    private OnTemplateMoveGroupListener onTemplateMoveGroupListener = null;


    /**
     * Kept in a field so addGroupSuccess can dismiss the edit dialog once the add presenter
     * reports back.
     */
    private EditGroupsDialog editGroupsDialog = null;

    public TemplateMoveGroupsDialog(Context context, int mode, long templateId, long currentGroupId) {
        super(context, R.style.Dialog);
        this.mode = mode;

        setContentView(R.layout.dialog_template_move_group);
        ButterKnife.bind(this);


        this.templateId = templateId;
        this.currentGroupId = currentGroupId;


        if (mode == 1) {
            groupDataWorker = new HistoryGroupDataWorker();
            groupAddWorker = new HistoryGroupAddWorker();
        } else if (mode == 2) {
            groupDataWorker = new CloudGroupDataWorker();
            groupAddWorker = new CloudGroupAddWorker();
        }

        // Both presenters are attached before getGroupData runs at the end of the constructor, so
        // the first result has a view to report to.
        groupAddWorker.attachView(this);
        groupDataWorker.attachView(this);

        moveGroupsAdapter = new MoveGroupsAdapter(context);

        moveGroupsAdapter.setOnMoveGroupsListener(moveGroupsListener);

        mRvGroup.setLayoutManager(new LinearLayoutManager(context));
        mRvGroup.addItemDecoration(new LinearItemDecoration(context.getResources().getColor(R.color.defaultStroke_F2), 1));

        mRvGroup.setAdapter(moveGroupsAdapter);


        groupDataWorker.getGroupData();
    }


    public void setOnTemplateMoveGroupListener(OnTemplateMoveGroupListener onTemplateMoveGroupListener) {
        this.onTemplateMoveGroupListener = onTemplateMoveGroupListener;
    }


    /**
     * 获取分组列表成功
     *
     * @param groupList
     */
    @Override
    public void getGroupDataSuccess(List<GroupBean> groupList) {

        // This also runs after each successful group creation, because addGroupSuccess requests
        // the list again.
        moveGroupsAdapter.addAll(groupList, currentGroupId);

    }

    /**
     * 获取分组列表失败
     *
     * @param msg
     */
    @Override
    public void getGroupDataFailure(String msg) {
        XlabelToastUtil.show(msg);
    }

    @OnClick({R.id.btn_cancel, R.id.btn_confirm})
    public void onOperateBtnClick(View view) {
        switch (view.getId()) {
            // Confirm has no break, so after notifying the listener it falls through into the
            // cancel case and dismisses the dialog.
            case R.id.btn_confirm:
                if (onTemplateMoveGroupListener != null) {
                    GroupBean temp = moveGroupsAdapter.getCurrentSelected();


                    // The listener gets the template id given to the constructor and the id of the
                    // group that the adapter holds as selected.
                    onTemplateMoveGroupListener.onMove(templateId, temp.getId());
                }
            case R.id.btn_cancel:
                this.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * 添加分组监听
     */
    private MoveGroupsAdapter.OnMoveGroupsListener moveGroupsListener = new MoveGroupsAdapter.OnMoveGroupsListener() {
        @Override
        public void onCreate() {

            // A new edit dialog is built for each create request and replaces the one held in the
            // field.
            editGroupsDialog = new EditGroupsDialog(getContext(), mode);
            editGroupsDialog.setOnEditListener(new EditGroupsDialog.OnEditListener() {


                /**
                 * 创建分组
                 * @param groupName
                 */
                @Override
                public void onCreate(String groupName) {

                    // The loading indicator stays up until addGroupSuccess or addGroupFailure
                    // hides it.
                    XpLoadingUtil.show();
                    groupAddWorker.addGroup(groupName);

                }


                @Override
                public void onUpdate(long id, String groupName) {

                }
            });

            editGroupsDialog.show();
        }
    };


    @Override
    public void addGroupSuccess(long groupId) {

        // On success the edit dialog closes and the group list is fetched again, so the new group
        // appears.
        XpLoadingUtil.hidden();
        editGroupsDialog.dismiss();

        groupDataWorker.getGroupData();
    }

    @Override
    public void addGroupFailure(String msg) {
        // On failure only the loader is hidden and the message shown; the edit dialog stays open.
        XpLoadingUtil.hidden();

        XlabelToastUtil.show(msg);
    }


    public interface OnTemplateMoveGroupListener {


        void onMove(long templateId, long groupId);
    }
}
