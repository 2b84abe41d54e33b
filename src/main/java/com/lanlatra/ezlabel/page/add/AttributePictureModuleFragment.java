/*
 * Drives the attribute panel for a picture element. Selector buttons set the element's color mode
 * and rotation, a slider sets its gray value, and tapping a row or its label switches setTile
 * between true and false. bindAttribute copies the element's current color mode, rotation and tile
 * state back into the controls, and changeTile keeps both labels' colors matched to that state. A
 * LockEvent on the default EventBus sets lean, which blocks rotation changes. Registration in
 * initComponent is undone in onDestroy.
 */
package com.lanlatra.ezlabel.page.add;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.config.AttributeModuleFragment;
import com.lanlatra.ezlabel.event.LockEvent;
import com.lanlatra.ezlabel.widget.AdJustProcessView;
import com.lanlatra.ezlabel.widget.SelectorBtn;
import com.lanlatra.ezlabel.widget.XlabelPictureView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AttributePictureModuleFragment extends AttributeModuleFragment<XlabelPictureView> {

    @BindView(R.id.selector_btn_color_mode)
    SelectorBtn mSelectorBtnColorMode;
    @BindView(R.id.selector_btn_angle_mode)
    SelectorBtn mSelectorBtnAngleMode;
    @BindView(R.id.ad_seek_bar)
    AdJustProcessView seekBar;
    @BindView(R.id.tv_line_s)
    TextView tv_line_s;
    @BindView(R.id.tv_line_d)
    TextView tv_line_d;



    @Override
    protected int layoutId() {
        return R.layout.fragment_attribute_picture_module;
    }
    /**
     * While true, angle picks are dropped and the picture keeps its rotation; color and gray
     * changes still apply.
     */
    private boolean lean =false;

    @Override
    protected void initComponent() {
        super.initComponent();
        //注册事件
        EventBus.getDefault().register(this);
        mSelectorBtnColorMode.setData(xlabelData.getColorMode(getContext()));
        mSelectorBtnColorMode.setOnSelectChangedListener(new SelectorBtn.OnSelectChangedListener() {
            @Override
            public void onSelected(SelectorBtn.Bean bean) {
                // Each color pick is written straight to the picture, with no confirm step.
                relatedView.setColorMode(bean.getValue());
            }
        });
        mSelectorBtnAngleMode.setData(xlabelData.getPrintDirection(getContext()));
        mSelectorBtnAngleMode.setOnSelectChangedListener(new SelectorBtn.OnSelectChangedListener() {
            @Override
            public void onSelected(SelectorBtn.Bean bean) {
                // Gated by the last LockEvent, so a selection made while locked is lost and is not
                // replayed when the lock clears.
                if (!lean) {
                    relatedView.setRotationAngle(bean.getValue());
                }
            }
        });
        seekBar.operateLisnnter = (position) ->{
            relatedView.setGrayValue(position);
        };
        // Starts the slider at the picture's current gray value, with a maximum of 255.
        seekBar.setInitData(relatedView.getGrayValue(),255);
    }

    @Override
    public void setContent(String str) {

    }

    @Override
    public void bindAttribute() {
        // Reads state from relatedView into the controls, the reverse of the listeners set in
        // initComponent, so the panel reflects the picture it is bound to.
        mSelectorBtnColorMode.setValue(relatedView.getColorMode());
        mSelectorBtnAngleMode.setValue(relatedView.getRotationAngle());
        changeTile(relatedView.isTile());

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        //销毁事件
        EventBus.getDefault().unregister(this);
    }
    @OnClick({R.id.ll_line_d, R.id.ll_line_s, R.id.tv_line_s, R.id.tv_line_d})
    public void onClick(View v) {
        // Each row and its label share a case, so tapping the ll_line_s row or the tv_line_s text
        // has the same effect, and likewise for the d pair.
        switch (v.getId()) {
            case R.id.ll_line_s:
            case R.id.tv_line_s:
                relatedView.setTile(true);
                changeTile(true);
                break;
            case R.id.ll_line_d:
            case R.id.tv_line_d:
                relatedView.setTile(false);
                changeTile(false);
                break;
            }

    }
    /**
     * Highlights exactly one label: true gives tv_line_s the theme color and turns tv_line_d
     * black, false does the reverse.
     */
    private void changeTile(boolean isTile){
        if(isTile){
            tv_line_s.setTextColor(getResources().getColor(R.color.theme_color));
            tv_line_d.setTextColor(getResources().getColor(R.color.black_color));
        }else {
            tv_line_d.setTextColor(getResources().getColor(R.color.theme_color));
            tv_line_s.setTextColor(getResources().getColor(R.color.black_color));
        }

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(LockEvent event) {
        // Takes effect from the next angle selection onward.
        lean = event.getLean();

    }
}
