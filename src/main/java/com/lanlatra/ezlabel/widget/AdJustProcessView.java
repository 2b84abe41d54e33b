/*
 * A compound row that inflates view_adjust_process, holding a TextThumbSeekBar between a decrement
 * and an increment button, keeps the current value in initData and reports changes through
 * operateLisnnter. Drags go through the seek bar listener, which relabels the thumb, using
 * seekbarChangeListener when one is set. Button clicks step initData by one, push it to the bar
 * and report it themselves. The isValid flag is true only during a touch drag. While it is false,
 * progress changes made by setProgress from the setters or buttons update initData silently.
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

public class AdJustProcessView extends LinearLayout {

    @BindView(R.id.seek_bar)
    TextThumbSeekBar       progressBar;
    /**
     * Last value taken from the bar, a setter or a button; it starts at 5 until one of them
     * assigns another.
     */
    private int            initData       =5;
    /**
     * Set by setInitDataTable; when true, iv_add keeps incrementing initData even once it has
     * reached getMax().
     */
    private boolean        iShow          = false;
    private boolean        isValid        = false;
    private boolean notify=true;
    /**
     * Optional; when set, its return value replaces the plain number as thumb text.
     */
    public SeekBarChangeListener seekbarChangeListener;

    public interface SeekBarChangeListener {
        String onChange(int currentSize);
    }

    public interface OperateLisnnter {
        void onAdd(int value);
    }

    public OperateLisnnter operateLisnnter;

    public AdJustProcessView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.view_adjust_process, this);
        // Binds the @BindView field and the @OnClick handler against the inflated children;
        // progressBar is null before this, so initParams and the listener setup must come after
        // it.
        ButterKnife.bind(view);
        initParams(context, attrs);
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs before the isValid check, so initData follows every progress change,
                // including those from setProgress outside a drag.
                initData = progress;
                // Until a drag starts (onStartTrackingTouch sets isValid), progress changes
                // neither relabel the thumb nor reach operateLisnnter. onStopTrackingTouch and
                // setSeekText(text, value) clear it again.
                if (!isValid) {
                    return;
                }
                isValid = true;
                String showText = String.valueOf(initData);
                if (seekbarChangeListener != null) {
                    showText = seekbarChangeListener.onChange(progress);
                }
                // A listener returning null would make isEmpty throw here; an empty string leaves
                // the previous thumb text in place.
                if (!showText.isEmpty()) {
                    // 设置 ThumbText
                    progressBar.setSeekText(showText);
                }
                // Null-checked here, but ondecClick calls operateLisnnter directly, so it must be
                // set before either button is clicked.
                if( operateLisnnter != null) {
                    operateLisnnter.onAdd(initData);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isValid = true;
                // The thumb shows select_bar for the length of a drag and goes back to
                // seek_bar_thumb on release.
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
        // Only index 0 of the AdJustProcessView styleable is read; when that boolean is true
        // setShowSeek(true) is called, otherwise the bar keeps its default.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AdJustProcessView);
        if (ta != null) {
            if (ta.getBoolean(0, false)) {
                progressBar.setShowSeek(true);
            }
            // recycle hands the TypedArray back, so ta must not be read after this line.
            ta.recycle();
        }
    }

    /**
     * Max is set before progress, and the thumb text is written here because the listener skips
     * relabelling outside a drag. Example: setInitData(3, 10) gives max 10, progress 3 and thumb
     * text "3". initData is not assigned here; only the listener's first line updates it.
     */
    public void setInitData(int initData, int total) {
        progressBar.setMax(total);
        progressBar.setProgress(initData);
        progressBar.setSeekText(String.valueOf(initData));
    }
    /**
     * initData is assigned after setProgress, so it holds the requested value whatever the
     * listener recorded. No thumb text is written.
     */
    public void setInitDataTable(int initData, boolean iShow) {
        this.iShow = iShow;
        notify=false;
        progressBar.setProgress(initData);
        this.initData = initData;

    }
    /**
     * Changes only the bar's max; initData is not touched here.
     */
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
     * isValid is cleared first, so the onProgressChanged raised by setProgress only records the
     * value and returns without relabelling or reporting. Example: setSeekText("2.0", 20) shows
     * "2.0" and leaves progress and initData at 20 with no onAdd call.
     */
    public void setSeekText(String text, int value )
    {
        isValid = false;
        progressBar.setSeekText(text);
        progressBar.setProgress( value);
        initData = value;
    }

    /**
     * Both buttons share this handler. iv_dec acts only when initData is above 1, so a click never
     * takes it below 1. iv_add acts while initData is below max, or at any value when iShow is
     * set. The listener stays silent for these setProgress calls outside a drag, so each step is
     * reported here.
     */
    @OnClick({R.id.iv_dec, R.id.iv_add})
    void ondecClick(View view) {
        switch (view.getId()) {
            case R.id.iv_dec:
                if(initData > 1) { initData--;progressBar.setProgress(initData);
                    operateLisnnter.onAdd(initData);}
                break;

            case R.id.iv_add:
                if(initData < progressBar.getMax() || iShow )
                {
                    initData++;
                    progressBar.setProgress(initData);
                    operateLisnnter.onAdd(initData);
                }
                break;
            default:
                break;
        }
    }
    /**
     * Divides pixels by display density and adds 0.5 before truncating, which rounds to the
     * nearest dip. Example: 30 px at density 2.0 gives 15.5, truncated to 15; 31 px gives 16.0, so
     * 16.
     */
    public  int px2dip(AdJustProcessView adJustProcessView, float pxValue) {
        final float scale = adJustProcessView.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
