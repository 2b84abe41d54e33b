/*
 * Toolbar fragment that edits controls on a TemplatePageView supplied through setAttribute. Arrow,
 * copy, rotate, mode, select-all and lock buttons all reach the single onClick, which calls into
 * the page and keeps the mode label, mode icons and select-all check in step with it. extracted
 * reads the page's lock state into the lock field, updates the lock label and posts a LockEvent on
 * the default EventBus. setAttribute must be called before onResume or any click, because both use
 * templatePage without a null check.
 */
package com.lanlatra.ezlabel.page.add;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.config.XlabelFragment;
import com.lanlatra.ezlabel.event.LockEvent;
import com.lanlatra.ezlabel.widget.CheckableOperateBtn;
import com.lanlatra.ezlabel.widget.TemplatePageView;

import me.jessyan.autosize.internal.CustomAdapt;

import org.greenrobot.eventbus.EventBus;

public class OperateModuleFragment extends XlabelFragment implements CustomAdapt {


    @BindView(R.id.txt_mode)
    TextView txtMode;
    @BindView(R.id.txt_lock)
    TextView txtLock;
    @BindView(R.id.txt_all)
    CheckableOperateBtn txtAll;
    @BindView(R.id.btn_mode_single)
    ImageView btnModeSingle;
    @BindView(R.id.btn_mode_multiple)
    ImageView btnModeMultiple;

    /**
     * Public hook whose close method is declared below; nothing in this class calls it.
     */
    public SetEventListener eventListener;
    private TemplatePageView templatePage = null;
    /**
     * Cached result of templatePage.isSomeLock(), refreshed by extracted. onClick uses it to block
     * rotation and to pick the next lock action.
     */
    private Boolean lock = false;


    @Override
    protected int layoutId() {
        return R.layout.fragment_operate_module;
    }

    @Override
    protected void initComponent() {
    }

    @Override
    protected void refreshUI() {
    }

    @OnClick({R.id.image_up, R.id.image_down, R.id.image_left, R.id.image_right, R.id.txt_copy, R.id.txt_all, R.id.txt_mode, R.id.txt_lock, R.id.txt_rotate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_up:
                // Each arrow button passes its own code, 1 to 4, to the page.
                templatePage.moveSelectedControlViewIndex(1);
                break;
            case R.id.image_down:
                templatePage.moveSelectedControlViewIndex(2);
                break;
            case R.id.image_left:
                templatePage.moveSelectedControlViewIndex(3);
                break;
            case R.id.image_right:
                templatePage.moveSelectedControlViewIndex(4);
                break;
            case R.id.txt_copy:
                templatePage.copyAllSelect();
                break;
            //模式, 单选or多选
            case R.id.txt_mode:
                Boolean mode = templatePage.isMultipleMode();
                if (mode) {
                    txtMode.setText(R.string.module_btn_single_choice);
                    txtAll.setChecked(false);
                    templatePage.deselectOtherControlView(templatePage.getCurrentView());
                    btnModeMultiple.setVisibility(View.GONE);
                    btnModeSingle.setVisibility(View.VISIBLE);

                } else {
                    txtMode.setText(R.string.module_btn_multiple_choice);
                    btnModeMultiple.setVisibility(View.VISIBLE);
                    btnModeSingle.setVisibility(View.GONE);
                }
                templatePage.setMultipleMode(!mode);
                break;

            //全选
            case R.id.txt_all:
                // Re-reads the lock state and broadcasts it before the selection changes.
                extracted();
                // The button's checked state decides the action. Unchecked means enter multiple
                // mode and select everything, and checked means deselect everything and return to
                // single mode. So select-all is only ever on in multiple mode.
                if (!txtAll.isChecked()) {
                    templatePage.setMultipleMode(true);
                    txtMode.setText(R.string.module_btn_multiple_choice);
                    btnModeMultiple.setVisibility(View.VISIBLE);
                    btnModeSingle.setVisibility(View.GONE);
                    templatePage.selectAll();
                    txtAll.setChecked(true);
                } else {
                    txtAll.setChecked(false);
                    templatePage.deSelectAll();
                    templatePage.setMultipleMode(false);
                    txtMode.setText(R.string.module_btn_single_choice);
                    btnModeMultiple.setVisibility(View.GONE);
                    btnModeSingle.setVisibility(View.VISIBLE);
                }
                break;

            //旋转
            case R.id.txt_rotate:
                // Rotation is skipped while the cached state says some control is locked.
                if (!lock) {
                    templatePage.roteAllSelect();
                }
                break;

            //锁定或解锁选中的控件
            case R.id.txt_lock:
                // Applies the opposite of the cached state. extracted then reads the page again,
                // so lock ends up matching isSomeLock() rather than just the flip.
                templatePage.lockAllSelect(!lock);
                lock = !lock;
                extracted();
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        extracted();
        // Syncs the select-all check with the page on every resume, since the selection may have
        // changed elsewhere.
        if (templatePage.isAllChoose()) {
            txtAll.setChecked(true);
        } else {
            txtAll.setChecked(false);
        }
    }

    private void extracted() {
        lock = templatePage.isSomeLock();

        if (lock) {
            // The label offers the opposite action: unlock when something is locked, lock
            // otherwise.
            txtLock.setText(getContext().getString(R.string.unlock));
        } else {
            txtLock.setText(getContext().getString(R.string.operate_lock));
        }
        // Other screens that subscribe to LockEvent receive the same lock flag that drives this
        // label.
        EventBus.getDefault().post(new LockEvent(lock));
    }


    /**
     * 设置要操作的模板页面
     *
     * @param templatePage 模板页面
     */
    public void setAttribute(TemplatePageView templatePage) {
        this.templatePage = templatePage;

    }


    public interface SetEventListener {
        void close();
    }

    /**
     * With isBaseOnWidth true, AutoSize scales this fragment's layout as if the screen were 375 dp
     * wide.
     */
    @Override
    public float getSizeInDp() {
        return 375f;
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }
}
