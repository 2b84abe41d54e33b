/*
 * A horizontal row of equal-width icon buttons, one per Bean, in which the chosen option shows its
 * pressed icon on the enabled background. setData rebuilds the row and draws index 0 as chosen.
 * Taps go through one shared click listener, which finds the Bean through the view's tag, restyles
 * every child and reports the change. setValue picks an option by value from code. The Bean list,
 * the current value and the unavailable names are shared by all of these, so setData must run
 * before getValue, setValue or any tap.
 */
package com.lanlatra.ezlabel.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanlatra.ezlabel.R;

import java.util.ArrayList;
import java.util.List;

public class PdfSelectorBtn extends LinearLayout {
    private final int choiceEnColor = Color.parseColor("#ffffff");
    private final int choiceUnColor = Color.parseColor("#000000");
    private int textSize = 13;
    /**
     * Options in display order; each child view's tag is its index in this list.
     */
    private List<Bean> data = null;
    /**
     * Names of options that cannot be chosen: taps on them are ignored, and tap restyling gives
     * them the unavailable background.
     */
    private List<String> unAvailableData = new ArrayList<>();
    /**
     * Stays null after setData until a tap, setValue or getValue fills it, even though setData
     * draws index 0 as chosen.
     */
    private Integer value = null;
    private OnSelectChangedListener onSelectChangedListener = null;
    /**
     * Shared by every button. A tap on the value already held, or on an unavailable name, returns
     * before any restyling, so the listener only hears real changes. While value is still null, a
     * tap on index 0 passes the first check and does fire the listener.
     */
    private OnClickListener onSelectorClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            int offset = (Integer) v.getTag();
            Bean bean = data.get(offset);
            if (value != null && value == bean.getValue())
                return;

            if (unAvailableData != null && unAvailableData.contains(bean.name))
                return;
            // Each child is restyled: the tapped one gets its pressed icon and the enabled
            // background, and the others get the plain icon and unabled background. That
            // background is swapped for the unavailable one when the child's name is listed.
            for (int i = 0, size = getChildCount() - 1; i <= size; i++) {
                View child = getChildAt(i);
                int id = (Integer) child.getTag();
                Bean bean1 = data.get(id);

                Boolean isSelect = false;
                if (child == v) {
                    isSelect = true;
                }
                ImageView imageView = child.findViewById(R.id.image);
                imageView.setImageResource(getImage(id, isSelect));
                child.setBackgroundResource(isSelect ? R.drawable.bg_selector_button_middle_enable : R.drawable.bg_selector_button_middle_unable);
                if (unAvailableData != null && isSelect == false && unAvailableData.contains(bean1.name)) {
                    child.setBackgroundResource(R.drawable.bg_selector_button_middle_unavailabel);
                }

                // Only the tapped child reaches this branch, so the value is stored and the
                // listener called once per tap.
                if (isSelect) {
                    value = bean.getValue();
                    if (onSelectChangedListener != null) {
                        onSelectChangedListener.onSelected(bean);
                    }
                }
            }


        }
    };
    /**
     * Used to inflate each button; it is set by the three-argument constructor that the other
     * constructors chain to.
     */
    private Context mContext;

    public PdfSelectorBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        mContext = context;
    }

    public PdfSelectorBtn(Context context) {
        this(context, null);
        mContext = context;
    }

    public PdfSelectorBtn(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        mContext = context;
    }

    public List<Bean> getData() {
        return data;
    }

    public void setData(List<Bean> data) {
        setData(data, null);
    }

    /**
     * Replaces the options, rebuilds every child and clears value. A null second argument keeps
     * the previous unavailable list rather than clearing it. Index 0 is never given the
     * unavailable background; e.g. with names [A, B, C] and unavailable [A, C], A looks chosen and
     * only C looks unavailable.
     */
    public void setData(List<Bean> data, List<String> unAvailableData) {
        this.data = data;
        if (unAvailableData != null)
            this.unAvailableData = unAvailableData;
        removeAllViews();
        value = null;
        for (int i = 0, size = data.size() - 1; i <= size; i++) {
            View buttonView = getButtonView(i, data.get(i));
            if (i != 0 && this.unAvailableData != null && this.unAvailableData.contains(data.get(i).name)) {
                buttonView.setBackgroundResource(R.drawable.bg_selector_button_middle_unavailabel);
            }
            addView(buttonView);
        }
    }

    /**
     * Only swaps the list read by later taps; backgrounds already drawn are not restyled.
     */
    public void setNoAvailable(List<String> unAvailableData) {
        this.unAvailableData = unAvailableData;
    }

    /**
     * Falls back to the first option's value and stores it; data must hold at least one Bean.
     */
    public int getValue() {
        if (value == null)
            value = data.get(0).value;
        return value;
    }

    public void setValue(int value) {
        setValue(value, null);
    }

    /**
     * Each child whose Bean value equals the argument gets the pressed icon and enabled
     * background, and every other child gets the plain icon and unabled background. No background
     * here uses the unavailable drawable, whatever list is passed. Example: with values [10, 20,
     * 30], setValue(20) marks the second button and stores 20, while setValue(25) matches nothing
     * and drops to the fallback below.
     */
    public void setValue(int value, List<String> unAvailableData) {
        boolean isExists = false;
        for (int i = 0, size = getChildCount() - 1; i <= size; i++) {
            View child = getChildAt(i);
            ImageView imageView = child.findViewById(R.id.image);

            int offset = (Integer) child.getTag();
            Bean bean = data.get(offset);
            boolean isCurrent = bean.getValue() == value;
            child.setBackgroundResource(isCurrent ? R.drawable.bg_selector_button_middle_enable : R.drawable.bg_selector_button_middle_unable);
            if (unAvailableData != null) {
                if (!isCurrent && unAvailableData.contains(bean.name)) {
                    imageView.setImageResource(getImage(offset, false));
                }
            }

            if (!isCurrent) {
                imageView.setImageResource(getImage(offset, false));
            }
            if (isCurrent) {
                isExists = true;
                this.value = value;
                imageView.setImageResource(getImage(offset, true));
            }
        }
        // No option matches: fall back to the first one
        if (!isExists) {
            // Needs at least one child; the first Bean's value is stored, so getValue then returns
            // it.
            View child = getChildAt(0);
            int offset = (Integer) child.getTag();
            this.value = data.get(offset).getValue();
            ImageView imageView = child.findViewById(R.id.image);
            imageView.setImageResource(getImage(offset, true));
            child.setBackgroundResource(R.drawable.bg_selector_button_middle_enable);
        }
    }

    public OnSelectChangedListener getOnSelectChangedListener() {
        return onSelectChangedListener;
    }

    public void setOnSelectChangedListener(OnSelectChangedListener onSelectChangedListener) {
        this.onSelectChangedListener = onSelectChangedListener;
    }

    /**
     * Inflated with a null parent, so the layout root's own params are replaced: zero width with
     * weight 1 splits the row evenly, and the 13 left margin is in pixels. The tag holds the index
     * that the click listener and setValue use to find the Bean.
     */
    private View getButtonView(final int i, final Bean bean) {
        View buttonView = LayoutInflater.from(mContext).inflate(R.layout.pdf_direction, null);
        LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        params.weight = 1;
        params.leftMargin = 13;
        buttonView.setLayoutParams(params);
        if (i == 0)
            ((ImageView) buttonView.findViewById(R.id.image)).setImageResource(getImage(0, true));
        else
            ((ImageView) buttonView.findViewById(R.id.image)).setImageResource(getImage(i, false));

        buttonView.setBackgroundResource(i == 0 ? R.drawable.bg_selector_button_middle_enable : R.drawable.bg_selector_button_middle_unable);
        buttonView.setOnClickListener(onSelectorClickListener);
        buttonView.setTag(i);
        return buttonView;
    }

    /**
     * Picks the icon by position in the row, not by Bean value. Positions 0 to 3 each have a plain
     * and a pressed drawable; any other position gets the plain rotate0 icon even when pressed.
     */
    private int getImage(int position, Boolean isPress) {
        switch (position) {
            case 0:

                return isPress ? R.drawable.rotate0_p : R.drawable.rotate0;
            case 1:
                return isPress ? R.drawable.rotate90_p : R.drawable.rotate90;
            case 2:
                return isPress ? R.drawable.rotate180_p : R.drawable.rotate180;
            case 3:
                return isPress ? R.drawable.rotate270_p : R.drawable.rotate270;
            default:
                return R.drawable.rotate0;
        }
    }

    /**
     * Called only from a tap, never from setData or setValue.
     */
    public interface OnSelectChangedListener {
        void onSelected(Bean bean);
    }

    /**
     * One option's label and integer value; the name is not drawn here and is only matched against
     * the unavailable list.
     */
    public static class Bean {
        private String name;
        private int value;  //添加整型的值标识

        public Bean(String name, int value) {
            this.name = name;
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }
}
