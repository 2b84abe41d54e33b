/*
 * A seek bar row whose buttons move the value by 10 from a starting value of 50 and report it
 * through operateLisnnter. A drag change is reported only while isValid is true:
 * onStartTrackingTouch sets it and onStopTrackingTouch clears it. setProgress calls made by the
 * setters or buttons therefore update initData without relabelling or reporting, and the buttons
 * report their new value themselves.
 */
package com.lanlatra.ezlabel.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlatra.ezlabel.R;

public class AdJustProcessViewMM extends LinearLayout {

    @BindView(R.id.seek_bar)
    TextThumbSeekBar       progressBar;
    /**
     * Starts at 50 and is overwritten by every progress change, dragged or not.
     */
    private int            initData       =50;
    private boolean        iShow          = false;
    private boolean        isValid        = false;
    private boolean notify=true;
    public SeekBarChangeListener seekbarChangeListener;

    public interface SeekBarChangeListener {
        String onChange(int currentSize);
    }

    public interface OperateLisnnter {
        void onAdd(int value);
    }

    public OperateLisnnter operateLisnnter;

    public AdJustProcessViewMM(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.view_adjust_process, this);
        ButterKnife.bind(view);
        initParams(context, attrs);
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                initData = progress;
                // Outside a drag the handler stops after recording progress, so programmatic
                // changes neither relabel the thumb nor reach operateLisnnter.
                if (!isValid) {
                    return;
                }
                isValid = true;
                String showText = String.valueOf(initData);
                if (seekbarChangeListener != null) {
                    showText = seekbarChangeListener.onChange(progress);
                }
                // A null return from the listener would make isEmpty throw; an empty one keeps the
                // previous thumb text.
                if (!showText.isEmpty()) {
                    // 设置 ThumbText
                    progressBar.setSeekText(showText);
                }
                if( operateLisnnter != null) {
                    operateLisnnter.onAdd(initData);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isValid = true;
                seekBar.setThumb(getResources().getDrawable(R.drawable.select_bar));
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isValid = false;
                seekBar.setThumb(getResources().getDrawable(R.drawable.seek_bar_thumb));
            }
        });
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
     * Sets max before progress; no thumb text is written, and the listener skips non-drag changes,
     * so the thumb keeps its previous label.
     */
    public void setInitData(int initData, int total) {
        progressBar.setMax(total);
        progressBar.setProgress(initData);
    }
    /**
     * initData is set after setProgress so it keeps the requested value; iShow decides whether
     * iv_add may go on past max.
     */
    public void setInitDataTable(int initData, boolean iShow) {
        this.iShow = iShow;
        notify=false;
        progressBar.setProgress(initData);
        this.initData = initData;

    }
    public void setMax(int initData) {
        notify=false;
        progressBar.setMax(initData);

    }

    public int getInitData()
    {
        return initData;
    }

    public void setSeekText(String text)
    {
        progressBar.setSeekText(text);
    }

    /**
     * The guards are checked before the step, so one click can cross them. Example: from 50,
     * iv_dec gives 40 and iv_add gives 60. From 5, iv_dec gives -5. operateLisnnter is called
     * unchecked, so it must be set before a click.
     */
    @OnClick({R.id.iv_dec, R.id.iv_add})
    void ondecClick(View view) {
        switch (view.getId()) {
            case R.id.iv_dec:
                if(initData > 1) {
                    initData = initData - 10;
                    progressBar.setProgress(initData);
                    operateLisnnter.onAdd(initData);}
                break;

            case R.id.iv_add:
                if(initData < progressBar.getMax() || iShow )
                {
                    initData += 10;
                    progressBar.setProgress(initData);
                    operateLisnnter.onAdd(initData);
                }
                break;
            default:
                break;
        }
    }
    /**
     * Rounds pxValue / density to the nearest integer by adding 0.5 and truncating.
     */
    public  int px2dip(AdJustProcessViewMM adJustProcessView, float pxValue) {
        final float scale = adJustProcessView.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
