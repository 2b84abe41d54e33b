/*
 * A seek bar row whose change listener is attached only by setInitData. Until that call, drags and
 * setProgress raise no callbacks and initData stays at 0. Reports go through operateLisnnter with
 * a direction: 0 for bar changes, -1 and 1 for the buttons. isValid decides whether a bar change
 * is reported. Drag starts and each handled change raise it. Drag ends and the button handler
 * lower it just before their own setProgress, so a button step is reported once, with its
 * direction.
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

public class AdJustProcessViewText extends LinearLayout {

    @BindView(R.id.seek_bar)
    TextThumbSeekBar       progressBar;
    /**
     * Stays 0 until setInitData or a bar change assigns it.
     */
    private int            initData       =0;
    private boolean        isValid        = false;
    public interface SeekBarChangeListener {
        String onChange(int currentSize);
    }

    public interface OperateLisnnter {
        void onAdd(int value, int direction);
    }

    public SeekBarChangeListener seekbarChangeListener;

    public OperateLisnnter operateLisnnter;

    public AdJustProcessViewText(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.view_adjust_process, this);
        ButterKnife.bind(view);
        initParams(context, attrs);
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

    public void setInitData(int initData, int max) {
        setInitData(initData,max,false);
    }

    /**
     * The field takes the requested value before only the local copy is clamped to max.
     * setProgress runs before the new listener is attached, so on the first call nothing reacts.
     * Example: setInitData(15, 10) then leaves initData at 15 while progress is 10. On later calls
     * the previous listener reacts and reads the isValid just stored here.
     */
    public void setInitData(int initData,int max,final boolean isValid) {
        this.isValid=isValid;
        this.initData = initData;
        if(initData >max){
            initData = max;
        }
        progressBar.setMax(max);
        progressBar.setProgress(initData);
        // Each call replaces the previous listener with a new one.
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                AdJustProcessViewText.this.initData = progress;
                String showText = String.valueOf(AdJustProcessViewText.this.initData);
                if (seekbarChangeListener != null) {
                    showText = seekbarChangeListener.onChange(progress);
                }
                // A null from seekbarChangeListener would make isEmpty throw; an empty string
                // leaves the thumb text unchanged.
                if (!showText.isEmpty()) {
                    progressBar.setSeekText(showText);
                }
                // isValid is raised after this check, so only the first change after a button
                // step, a drag end or setInitData(..., false) goes unreported; later changes
                // report with direction 0.
                if (AdJustProcessViewText.this.isValid) {
                    operateLisnnter.onAdd(AdJustProcessViewText.this.initData, 0);
                }
                AdJustProcessViewText.this.isValid = true;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                AdJustProcessViewText.this.isValid = true;
                seekBar.setThumb(getResources().getDrawable(R.drawable.select_bar));
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                AdJustProcessViewText.this.isValid = false;
                seekBar.setThumb(getResources().getDrawable(R.drawable.seek_bar_thumb));
            }
        });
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
     * isValid is cleared before setProgress so the listener records and relabels but skips its
     * report. The click then reports once with -1 or 1. iv_dec stops at 1 and iv_add at the bar's
     * max. operateLisnnter is called unchecked, so it must be set first.
     */
    @OnClick({R.id.iv_dec, R.id.iv_add})
    void ondecClick(View view) {
        switch (view.getId()) {
            case R.id.iv_dec:

                    if(initData >1)
                    {
                        initData--;
                        isValid=false;
                        progressBar.setProgress(initData);
                        operateLisnnter.onAdd(initData, -1);
                    }
                break;
            case R.id.iv_add:
                if (initData < progressBar.getMax()) {
                    initData ++;
                    isValid=false;
                    progressBar.setProgress(initData);
                    operateLisnnter.onAdd(initData, 1);
                }
                break;
            default:
                break;
        }
    }
    /**
     * Converts pixels to dip as pxValue / density + 0.5, truncated to int.
     */
    public  int px2dip(AdJustProcessViewText adJustProcessView, float pxValue) {
        final float scale = adJustProcessView.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
