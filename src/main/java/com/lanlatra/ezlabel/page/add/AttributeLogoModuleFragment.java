/*
 * Drives the attribute panel for a logo element. Two selector buttons push a color mode and a
 * rotation to the element, and a slider pushes its gray value. Two rows switch between
 * setTile(true) and setTile(false) and highlight the chosen label. A LockEvent on the default
 * EventBus sets lean, which blocks rotation changes while it is true. initComponent registers the
 * subscriber and onDestroy unregisters it, so the two calls must stay paired.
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
import com.lanlatra.ezlabel.widget.XlabelLogoView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AttributeLogoModuleFragment extends AttributeModuleFragment<XlabelLogoView> {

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
        return R.layout.fragment_attribute_logo_module;
    }

    /**
     * Mirrors the last LockEvent received; while it is true, angle selections are dropped and the
     * element keeps its current rotation.
     */
    private boolean lean = false;

    @Override
    protected void initComponent() {
        super.initComponent();
        //注册事件
        EventBus.getDefault().register(this);
        // Options come from xlabelData for the current context, and picking one applies the bean's
        // value to the related view at once.
        mSelectorBtnColorMode.setData(xlabelData.getColorMode(getContext()));
        mSelectorBtnColorMode.setOnSelectChangedListener(new SelectorBtn.OnSelectChangedListener() {
            @Override
            public void onSelected(SelectorBtn.Bean bean) {
                relatedView.setColorMode(bean.getValue());
            }
        });
        mSelectorBtnAngleMode.setData(xlabelData.getPrintDirection(getContext()));
        mSelectorBtnAngleMode.setOnSelectChangedListener(new SelectorBtn.OnSelectChangedListener() {
            @Override
            public void onSelected(SelectorBtn.Bean bean) {
                // Only the rotation is gated by lean; color mode and gray value stay editable
                // while it is set.
                if (!lean) {
                    relatedView.setRotationAngle(bean.getValue());
                }
            }
        });
        seekBar.operateLisnnter = (position) ->{
            relatedView.setGrayValue(position);
        };
        // Seeds the slider with the element's current gray value and a maximum of 255, so it opens
        // at the element's existing setting.
        seekBar.setInitData(relatedView.getGrayValue(),255);
    }

    @Override
    public void setContent(String str) {

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        //销毁事件
        EventBus.getDefault().unregister(this);
    }
    @OnClick({R.id.ll_line_d, R.id.ll_line_s})
    public void onClick(View v) {
        // Only the two rows reach here. The tapped row's label takes the theme color and the other
        // label turns black, so exactly one label is highlighted.
        switch (v.getId()) {
            case R.id.ll_line_s:
                relatedView.setTile(true);
                tv_line_s.setTextColor(getResources().getColor(R.color.theme_color));
                tv_line_d.setTextColor(getResources().getColor(R.color.black_color));
                break;
            case R.id.ll_line_d:
                relatedView.setTile(false);
                tv_line_d.setTextColor(getResources().getColor(R.color.theme_color));
                tv_line_s.setTextColor(getResources().getColor(R.color.black_color));
                break;
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(LockEvent event) {
        // Stores the event's lean value. It changes nothing now and only applies to the next angle
        // selection.
        lean = event.getLean();

    }
    @Override
    public void bindAttribute() {

    }
}
