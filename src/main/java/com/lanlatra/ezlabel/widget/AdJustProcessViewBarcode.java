/*
 * A seek bar row for a value of 1 or more whose reachable top can be lowered at runtime through
 * mTouchLimit, working with ChangTextSizeEvent's static flags over EventBus. Every progress
 * change, whether from a drag or from setProgress, relabels the thumb and reports to
 * operateLisnnter, stepping back while progress exceeds mTouchLimit. A touch listener consumes
 * touches to the right of a pixel threshold derived from mTouchLimit and shows a toast there. The
 * EventBus subscriber lowers or restores that limit depending on
 * ChangTextSizeEvent.getISChangSize() and getType(). The buttons step by one, and iv_add is gated
 * by the same flag.
 */
package com.lanlatra.ezlabel.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.event.ChangTextSizeEvent;
import com.lanlatra.ezlabel.util.XlabelToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AdJustProcessViewBarcode extends LinearLayout {

    @BindView(R.id.seek_bar)
    TextThumbSeekBar       progressBar;
    /**
     * Follows every reported progress and each button step; starts at 5.
     */
    private int            initData       =5;
    public SeekBarChangeListener seekbarChangeListener;

    /**
     * Highest progress accepted without stepping back, and the basis of the touch threshold. At 20
     * the threshold equals the full bar width. onChangTextSizeEvent sets it to initData - 1 when
     * growth is refused and back to 20 when it is allowed.
     */
    private int mTouchLimit = 20;


    public interface SeekBarChangeListener {
        String onChange(int currentSize);
    }

    public interface OperateLisnnter {
        void onAdd(int value);
    }

    public OperateLisnnter operateLisnnter;

    public AdJustProcessViewBarcode(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.view_adjust_process, this);
        ButterKnife.bind(view);
        initParams(context, attrs);
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Reapplied on each change, so the bar's lower bound is 1 from the first reported
                // change on.
                seekBar.setMin(1);
                // Sets the shared type to 1, which onChangTextSizeEvent requires before it changes
                // mTouchLimit.
                ChangTextSizeEvent.setType(1);
                initData = progress;
                String showText = String.valueOf(initData);
                if (seekbarChangeListener != null) {
                    showText = seekbarChangeListener.onChange(progress);
                }
                if (!showText.isEmpty()) {
                    progressBar.setSeekText(showText);
                }

                // operateLisnnter is called without a null check, so it must be set before any
                // progress change, including the one from setInitData. Progress above mTouchLimit
                // is stepped back by one through setProgress, which re-enters this method until
                // the limit is met. Example: with mTouchLimit 7 and progress 8, initData becomes
                // 7. The nested call reports 7, and this call then reports 7 again.
                if (progress <= mTouchLimit) {
                    operateLisnnter.onAdd(initData);
                } else {
                    initData--;
                    progressBar.setProgress(initData);
                    operateLisnnter.onAdd(initData);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seekBar.setThumb(getResources().getDrawable(R.drawable.select_bar));
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seekBar.setThumb(getResources().getDrawable(R.drawable.seek_bar_thumb));
            }
        });
        // The threshold is j = width - (width / 20) * (20 - mTouchLimit), using integer division.
        // Example: width 400 and mTouchLimit 10 give j = 400 - 20 * 10 = 200. Touches right of j
        // show the toast and return true, so the bar never receives them. When mTouchLimit is 0 or
        // less, every touch passes through.
        progressBar.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int i;
                float j;
                i = progressBar.getWidth();
                if(mTouchLimit>0){
                    j =  i- (i/20)*Integer.valueOf((20-mTouchLimit));

                    if (event.getX() > j) {
                        XlabelToastUtil.show();
                        // This listener consumes the real ACTION_UP, so one is built at x = j and
                        // handed to the bar, then recycled.
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            //  模拟松手
                            long uptime = SystemClock.uptimeMillis();
                            MotionEvent eventUp = MotionEvent.obtain(
                                    uptime,
                                    uptime,
                                    MotionEvent.ACTION_UP,
                                    j,
                                    event.getY(),
                                    0);
                            progressBar.onTouchEvent(eventUp);
                            eventUp.recycle();
                        }
                        return true;
                    }
                }
                return false;
            }
        });
        // Registers at construction; onAttachedToWindow checks isRegistered before registering
        // again, since EventBus rejects a second registration of the same subscriber.
        EventBus.getDefault().register(this);
    }

    private void initParams(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AdJustProcessView);
        if (ta != null) {
            if (ta.getBoolean(0, false)) {
                progressBar.setShowSeek(true);
            }
            ta.recycle();
        }
    }

    /**
     * Max is set before progress here, so the value is clamped against the new max.
     */
    public void setInitData(int initData,int max) {
        progressBar.setMax(max);
        progressBar.setProgress(initData);

    }

    public int getInitData()
    {
        return initData;
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Unregisters on detach, before the super call; onAttachedToWindow registers again if the view
     * is reattached.
     */
    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    public void setSeekText(String text)
    {
        progressBar.setSeekText(text);
    }

    /**
     * iv_dec steps down only while initData is above 1. iv_add steps up only when
     * ChangTextSizeEvent.getISChangSize() is true and initData is below max; when that flag is
     * false it shows the toast instead. Each step also triggers onProgressChanged through
     * setProgress, so operateLisnnter hears the new value from both places.
     */
    @OnClick({R.id.iv_dec, R.id.iv_add})
    void ondecClick(View view) {
        switch (view.getId()) {
            case R.id.iv_dec:
                new ChangTextSizeEvent(true);
                if (initData > 1) {
                    initData--;
                    progressBar.setProgress(initData);
                    operateLisnnter.onAdd(initData);
                }

                break;

            case R.id.iv_add:
                if (!ChangTextSizeEvent.getISChangSize()) {
                    XlabelToastUtil.show();
                } else {
                    ChangTextSizeEvent.setType(1);
                    if (initData < progressBar.getMax()) {
                        initData++;
                        progressBar.setProgress(initData);
                        operateLisnnter.onAdd(initData);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Same rounding as px2dip in AdJustProcessView: pxValue / density + 0.5, truncated.
     */
    public int px2dip(AdJustProcessView adJustProcessView, float pxValue) {
        final float scale = adJustProcessView.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Delivered on the main thread, and acts only when type is 1. If growth is refused, the limit
     * drops to initData - 1 and the value steps down one. Example: initData 9 gives mTouchLimit 8
     * and setProgress(8). The listener reports 8, and this method reports 8 again. If growth is
     * allowed, the limit resets to 20.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangTextSizeEvent(ChangTextSizeEvent event) {
        if (!ChangTextSizeEvent.getISChangSize() && ChangTextSizeEvent.getType() == 1) {
            mTouchLimit = initData-1;
            if (initData > 1) {
                initData--;
                progressBar.setProgress(initData);
                operateLisnnter.onAdd(initData);
            }
        }
        if (ChangTextSizeEvent.getISChangSize() && ChangTextSizeEvent.getType() == 1) {
            mTouchLimit = 20;
        }
    }
}
