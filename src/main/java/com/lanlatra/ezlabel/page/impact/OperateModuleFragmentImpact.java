/*
 * Operation panel for a template page. Its buttons switch between single and multiple selection,
 * lock or unlock the selection, select or clear all, copy the selection and move it in four
 * directions, each by calling the TemplatePageViewImpact given through setAttribute. That page
 * must be set before the fragment resumes, because onResume and every click read it. Lock changes
 * re-read the page, relabel the lock button and post a LockEvent on the default EventBus. The mode
 * label and the two mode icons are kept in step by hand in every branch that changes the mode.
 */
package com.lanlatra.ezlabel.page.impact;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatra.ezlabel.util.XlabelToastUtil;
import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.config.XlabelFragment;
import com.lanlatra.ezlabel.event.LockEvent;
import com.lanlatra.ezlabel.event.ZoomingImpactEvent;
import com.lanlatra.ezlabel.widget.CheckableOperateBtn;

import me.jessyan.autosize.internal.CustomAdapt;

import org.greenrobot.eventbus.EventBus;

public class OperateModuleFragmentImpact extends XlabelFragment implements CustomAdapt {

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
     * Page this panel acts on. It stays null until setAttribute runs, so the first page call in
     * onResume needs it set by then.
     */
    private TemplatePageViewImpact templatePage = null;

    /**
     * Last lock state read from the page. The lock button uses it to choose between locking and
     * unlocking.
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

    @Override
    public void onResume() {
        super.onResume();
        // Resyncs the lock label and the select-all check with the page, since its selection may
        // have changed while the panel was hidden.
        updateLockState();

        if(templatePage.isAllChoose()) {
            txtAll.setChecked(true);
        }else {
            txtAll.setChecked(false);
        }
    }

    private void updateLockState(){
        // The page decides the state: if any element is locked, the button offers unlock, and the
        // same value goes out in the LockEvent.
        lock = templatePage.isSomeLock();
        if(lock) {
            txtLock.setText(getContext().getString(R.string.unlock));
        }else {
            txtLock.setText(getContext().getString(R.string.operate_lock));
        }
        EventBus.getDefault().post(new LockEvent(lock));
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }

    @Override
    public float getSizeInDp() {
        return 375;
    }

    public void setAttribute(TemplatePageViewImpact templatePage){
        this.templatePage = templatePage;
    }

    @OnClick({R.id.txt_mode, R.id.txt_lock, R.id.txt_all,
            R.id.image_up, R.id.image_down, R.id.image_left,
            R.id.image_right, R.id.txt_copy, R.id.txt_rotate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_mode://Single choice - multiple choice
                // Read before the toggle at the end of this case, so each branch handles the mode
                // being left.
                Boolean multipleMode = templatePage.isMultipleMode();
                if(multipleMode){
                    //Multiple choice->Click->Single choice
                    txtMode.setText(R.string.module_btn_single_choice);
                    txtAll.setChecked(false);
                    // Leaving multiple mode keeps only the current view selected and unchecks
                    // select-all, because not everything is selected any more.
                    templatePage.deselectOtherControlView(templatePage.getCurrentView());
                    btnModeMultiple.setVisibility(View.GONE);
                    btnModeSingle.setVisibility(View.VISIBLE);
                }
                else{
                    //Single choice->Click->Multiple choice
                    txtMode.setText(R.string.module_btn_multiple_choice);
                    btnModeMultiple.setVisibility(View.VISIBLE);
                    btnModeSingle.setVisibility(View.GONE);
                }

                templatePage.setMultipleMode(!multipleMode);
                break;
            case R.id.txt_lock://Lock-unlock
                // Locks or unlocks the whole selection from the cached flag. updateLockState then
                // replaces the flipped flag with what isSomeLock reports.
                templatePage.lockAllSelect(!lock);
                lock = !lock;
                updateLockState();
                break;
            case R.id.txt_all:
                updateLockState();
                // The check is read before it changes. Unchecked means switch to multiple mode and
                // select everything; checked means clear everything and fall back to single mode.
                if(!txtAll.isChecked()){
                    //switch to multiple mode when click select all button
                    templatePage.setMultipleMode(true);
                    //hide single mode icon and show multiple mode icon
                    txtMode.setText(R.string.module_btn_multiple_choice);

                    btnModeMultiple.setVisibility(View.VISIBLE);
                    btnModeSingle.setVisibility(View.GONE);
                    //select all controlviews
                    templatePage.selectAll();
                    txtAll.setChecked(true);
                }else{
                    txtAll.setChecked(false);
                    templatePage.deSelectAll();
                    //switch to single mode
                    templatePage.setMultipleMode(false);
                    //hide multiple mode icon and show single mode icon
                    txtMode.setText(R.string.module_btn_single_choice);
                    btnModeMultiple.setVisibility(View.GONE);
                    btnModeSingle.setVisibility(View.VISIBLE);
                }
                // Posted after either branch, so listeners react to the new selection.
                EventBus.getDefault().post(new ZoomingImpactEvent());
                break;
            case R.id.txt_copy://copy all selected elements
                templatePage.copyAllSelect();
                break;
            case R.id.txt_rotate://rotation is not supported, just show a hint
                XlabelToastUtil.show(getString(R.string.no_rotate));
                break;
            case R.id.image_up://move up
                // The page receives direction codes 1 to 4, matching the up, down, left and right
                // labels on these cases.
                templatePage.moveSelectedControlViewIndex(1);
                break;
            case R.id.image_down://move down
                templatePage.moveSelectedControlViewIndex( 2);
                break;
            case R.id.image_left://move left
                templatePage.moveSelectedControlViewIndex(3);
                break;
            case R.id.image_right://move right
                templatePage.moveSelectedControlViewIndex(4);
                break;
        }
    }


    public interface SetEventListener{
        void close();
    }

    public SetEventListener eventListener;
}
