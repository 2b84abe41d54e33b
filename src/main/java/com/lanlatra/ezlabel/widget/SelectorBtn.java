/*
 * A horizontal row of equal-width text buttons showing each Bean's name, with the chosen option in
 * white text on the enabled background. setData rebuilds the row with index 0 styled as chosen. A
 * shared click listener finds the tapped Bean through the view's tag, restyles every child and
 * notifies the listener, and setValue picks an option by value from code. Unavailable names get
 * white text on the unavailable background and ignore taps. Every method reads the same data list,
 * so setData must come first.
 */
package com.lanlatra.ezlabel.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlatra.ezlabel.R;

import java.util.ArrayList;
import java.util.List;

public class SelectorBtn extends LinearLayout {
    /**
     * White is used for the chosen button's text and for unavailable ones; black for the rest.
     */
    private final int choiceEnColor = Color.parseColor("#ffffff");
    private final int choiceUnColor = Color.parseColor("#000000");
    /**
     * Passed to TextView.setTextSize, so it is in scaled pixels.
     */
    private int textSize = 13;
    private List<Bean> data = null;
    private List<String> unAvailableData = new ArrayList<>();
    /**
     * Stays null after setData until a tap, setValue or getValue fills it.
     */
    private Integer value = null;
    private OnSelectChangedListener onSelectChangedListener = null;
    private OnClickListener onSelectorClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // The early returns keep the listener for real changes: tapping the held value or an
            // unavailable name does nothing. While value is still null, a tap on index 0 goes
            // through and is reported.
            Bean bean = data.get((Integer) v.getTag());
            if (value != null && value == bean.getValue())
                return;

            if (unAvailableData != null && unAvailableData.contains(bean.name))
                return;

            for (int i = 0, size = getChildCount() - 1; i <= size; i++) {
                // Every child is a TextView built by getButtonView, so the cast holds.
                TextView child = (TextView) getChildAt(i);

                Bean bean1 = data.get((Integer) child.getTag());

                Boolean isSelect = child == v ? true : false;
                child.setTextColor(isSelect ? choiceEnColor : choiceUnColor);
                child.setBackgroundResource(isSelect ? R.drawable.bg_selector_button_middle_enable : R.drawable.bg_selector_button_middle_unable);
                // An unavailable child that was not tapped gets white text on the unavailable
                // background instead of black on the plain one.
                if (unAvailableData != null && isSelect == false && unAvailableData.contains(bean1.name)) {
                    child.setTextColor(choiceEnColor);
                    child.setBackgroundResource(R.drawable.bg_selector_button_middle_unavailabel);
                }

                if (isSelect) {
                    // Only the tapped child reaches this branch, so the listener fires once per
                    // tap.
                    value = bean.getValue();
                    if (onSelectChangedListener != null) {
                        onSelectChangedListener.onSelected(bean);
                    }
                }
            }


        }
    };

    public SelectorBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    public SelectorBtn(Context context) {
        this(context, null);
    }

    public SelectorBtn(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public List<Bean> getData() {
        return data;
    }

    public void setData(List<Bean> data) {
        setData(data, null);
    }

    public void setData(List<Bean> data, List<String> unAvailableData) {
        this.data = data;
        // Assigned before the rebuild so that getButtonView styles unavailable names from the new
        // list; null keeps the old list.
        if (unAvailableData != null)
            this.unAvailableData = unAvailableData;
        removeAllViews();
        value = null;
        for (int i = 0, size = data.size() - 1; i <= size; i++) {
            addView(getButtonView(i, data.get(i)));
        }
    }

    /**
     * Affects later taps and later builds only; the current buttons keep their look.
     */
    public void setNoAvailable(List<String> unAvailableData) {
        this.unAvailableData = unAvailableData;
    }

    /**
     * Lazily takes the first option's value; data must hold at least one Bean.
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
     * The list parameter, not the field, decides which non-current children get the unavailable
     * look, so setValue(int) draws every non-current child plain. Example: with values [10, 20,
     * 30], setValue(30) colours the third child and stores 30, while setValue(40) matches none and
     * the block below picks the first.
     */
    public void setValue(int value, List<String> unAvailableData) {
        boolean isExists = false;
        for (int i = 0, size = getChildCount() - 1; i <= size; i++) {
            TextView textView = (TextView) getChildAt(i);
            Bean bean = data.get((Integer) textView.getTag());
            boolean isCurrent = bean.getValue() == value;

            textView.setTextColor(isCurrent ? choiceEnColor : choiceUnColor);
            textView.setBackgroundResource(isCurrent ? R.drawable.bg_selector_button_middle_enable : R.drawable.bg_selector_button_middle_unable);
            if (unAvailableData != null) {
                if (!isCurrent && unAvailableData.contains(bean.name)) {
                    textView.setTextColor(choiceEnColor);
                    textView.setBackgroundResource(R.drawable.bg_selector_button_middle_unavailabel);
                }
            }

            if (isCurrent) {
                isExists = true;
                this.value = value;
            }
        }
        // No option matches: fall back to the first one
        if (!isExists) {
            // Needs at least one child. Only the first child is restyled; the others keep the
            // plain look the loop gave them.
            TextView textView = (TextView) getChildAt(0);
            this.value = data.get((Integer) textView.getTag()).getValue();
            textView.setTextColor(choiceEnColor);
            textView.setBackgroundResource(R.drawable.bg_selector_button_middle_enable);
        }
    }

    public OnSelectChangedListener getOnSelectChangedListener() {
        return onSelectChangedListener;
    }

    public void setOnSelectChangedListener(OnSelectChangedListener onSelectChangedListener) {
        this.onSelectChangedListener = onSelectChangedListener;
    }

    /**
     * Zero width with weight 1 splits the row evenly, and the margin is in pixels; the text is one
     * centred line. The tag is the index used later to find the Bean. Index 0 is always drawn
     * chosen, even when its name is unavailable.
     */
    private View getButtonView(final int i, final Bean bean) {
        TextView buttonView = new TextView(getContext());
        LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        params.weight = 1;
        params.leftMargin = 13;
        buttonView.setLayoutParams(params);
        buttonView.setTextColor(i == 0 ? choiceEnColor : choiceUnColor);
        buttonView.setTextSize(textSize);
        buttonView.setMaxLines(1);
        buttonView.setText(bean.getName());
        buttonView.setTag(i);
        buttonView.setGravity(Gravity.CENTER);
        buttonView.setBackgroundResource(i == 0 ? R.drawable.bg_selector_button_middle_enable : R.drawable.bg_selector_button_middle_unable);
        if (i != 0 && unAvailableData != null && unAvailableData.contains(bean.name)) {
            buttonView.setTextColor(choiceEnColor);
            buttonView.setBackgroundResource(R.drawable.bg_selector_button_middle_unavailabel);
        }
        buttonView.setOnClickListener(onSelectorClickListener);
        return buttonView;
    }

    /**
     * Fired only from a tap, never from setData or setValue.
     */
    public interface OnSelectChangedListener {
        void onSelected(Bean bean);
    }

    /**
     * The name is both the displayed label and the key matched against the unavailable list.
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
