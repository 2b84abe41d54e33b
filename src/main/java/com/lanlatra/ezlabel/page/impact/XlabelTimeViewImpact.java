/*
 * Shows a label element whose text is the current date and/or time, rebuilt from a date pattern, a
 * time pattern and a day offset. A self-reposting runnable on a Handler refreshes the text once
 * per second while the view is attached. Format and offset setters rebuild the text, while style
 * setters forward to the inner text view and re-run updateView; all of them go through
 * runWithTemplateEdit. getJson and recoverFromJson save and restore the patterns, the offset and
 * the text style, and restoring rebuilds the text immediately.
 */
package com.lanlatra.ezlabel.page.impact;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.text.TextPaint;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

import com.baidu.ocr.ui.util.DimensionUtil;
import com.library.base.util.DateUtil;
import com.lanlatra.ezlabel.util.XLabelLogUtil;
import com.library.base.util.StringUtil;
import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.util.LanguageUtil;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class XlabelTimeViewImpact extends BaseControlViewImpact {
    /**
     * Inner text view that holds the formatted time; the getters, setters and JSON methods all
     * read or write its style.
     */
    private BaseTextViewImpact btv = null;
    /**
     * Created in the constructor with no Looper argument, so it posts onto the Looper of the
     * thread that constructs the view.
     */
    private Handler handler = null;
    private String dateFormat = "yyyy年MM月dd日";//yyyy-MM-dd
    private String timeFormat = "hh:mm:ss";//hh:mm:ss/HH:mm:ss
    /**
     * Offset in days added to the current date; it is cast to int when applied, so 1.7 shifts by
     * one day and -1.5 by minus one.
     */
    private float timeMigration = 0;

    // dateFormat
    protected final String KEY_DATE_FORMAT = "dateFormat";
    // timeFormat
    protected final String KEY_TIME_FORMAT = "timeFormat";
    // timeMigration
    protected final String KEY_TIME_MIGRATION = "timeMigration";
    // fontType
    protected final String KEY_FONTTYPE = "fontType";
    // textSize
    protected final String KEY_TEXTSIZE = "textSize";
    // alignment
    protected final String KEY_H_ALALIGNMENT = "hAlignment";
    //extend
    protected final String KEY_BOLD = "bold";
    protected final String KEY_ITALIC = "italic";
    protected final String KEY_UNDERLINE = "underline";
    protected final String KEY_STRIKETHROUGH = "strikethrough";
    //font scale
    protected final String FONT_SCALE = "fontScale";


    // Refreshes the shown time once per second while the view is attached
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The task reposts itself after each update while btv is non-null; detaching removes
            // it and attaching posts it again.
            if (btv != null) {
                updateTimeContent();
                handler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Widens the element after 5 ms so the inner view's text width is measured first; the width is
     * that width plus 5 dp. Language codes 1 and 3 pick the pattern with year/month/day
     * characters, 2 and 4 pick dashes, and any other code keeps the field's initial value.
     */
    public XlabelTimeViewImpact(TemplatePageViewImpact t, float s) {
        super(t, s);
        btv = findViewById(R.id.btv_content);
        btv.postDelayed(new Runnable() {
            @Override
            public void run() {
                setLWith(getStartTextW() + DimensionUtil.dpToPx(5));
            }
        }, 5);

        handler = new Handler();
        switch (LanguageUtil.getCurrentLanguage()) {
            case 1:
            case 3:
                dateFormat = "yyyy年MM月dd日";
                break;
            case 2:
            case 4:
                dateFormat = "yyyy-MM-dd";
                break;
        }
        handler.post(runnable);
        updateView();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing before posting keeps a single copy of the runnable queued, so attaching twice
        // does not make the text tick twice a second.
        handler.removeCallbacks(runnable);
        handler.post(runnable);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(runnable);
        super.onDetachedFromWindow();
    }

    public int getStartTextW() {
        return btv.getTextTimeWidh();
    }

    public int getWordWidth(String text) {
        return (int) btv.getStaticLayout().getPaint().measureText(text);
    }

    @Override
    public int getOneWordWidh() {
        return btv.getOneWordWidh(1);
    }

    public String getControlViewContent() {
        return btv.getContent();
    }

    @Override
    public void setContent(String content) {
        super.setContent(content);
    }

    @Override
    protected AttributeModuleFragmentImpact createAttributeModule() {
        attributeModuleFragment = new Attribute76TimeModuleFragment();
        return attributeModuleFragment;
    }

    /**
     * Builds one pattern from the parts that are set, with "无", "無", "empty" or an empty string
     * meaning a part is left out, then formats now plus the day offset. For example, with
     * "yyyy-MM-dd" and "hh:mm:ss" on a 24-hour device the pattern is "yyyy-MM-dd HH:mm:ss". If
     * both parts are left out, the pattern is empty.
     */
    private void updateTimeContent() {
        String tmpContent = "";
        if (!StringUtil.isEmpty(dateFormat) && !"无".equals(dateFormat) && !"empty".equals(dateFormat) && !"無".equals(dateFormat)) {
            tmpContent += dateFormat;
        }
        if (!StringUtil.isEmpty(timeFormat) && !"无".equals(timeFormat) && !"empty".equals(timeFormat) && !"無".equals(timeFormat)) {
            boolean is24HourFormat = DateFormat.is24HourFormat(getContext());
            if (is24HourFormat) {
                // The swap is written back into timeFormat, so getTimeFormat and getJson return
                // the pattern matching the device's clock setting at the last refresh.
                timeFormat = timeFormat.replace("hh", "HH");
            } else {
                timeFormat = timeFormat.replace("HH", "hh");
            }

            // Adds the separating space only when a date part is already present, so a time-only
            // pattern has no leading space.
            if (!StringUtil.isEmpty(tmpContent)) {
                tmpContent += " ";
            }
            tmpContent += timeFormat;
        }
        Calendar now = Calendar.getInstance();
        now.add(Calendar.DAY_OF_YEAR, (int) timeMigration);
        String data = DateUtil.format(tmpContent, now.getTimeInMillis());
        btv.setContent(data);
    }

    @Override
    protected void updateView() {
        // Assumes the inner view sits in a RelativeLayout; its height is set to wrap its text
        // before the base class lays out the element.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) btv.getLayoutParams();
        layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        btv.setLayoutParams(layoutParams);

        setControlType(3);
        super.updateView();
    }

    /**
     * Stores the offset and rebuilds the text at once instead of waiting for the next one-second
     * tick; setDateFormat and setTimeFormat follow the same pattern.
     */
    public void setTimeMigration(final float timeMigration) {
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                XlabelTimeViewImpact.this.timeMigration = timeMigration;
                updateTimeContent();
            }
        });
    }

    public void setDateFormat(final String dateFormat) {
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                XlabelTimeViewImpact.this.dateFormat = dateFormat;
                updateTimeContent();
            }
        });
    }

    public void setTimeFormat(final String timeFormat) {
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                XlabelTimeViewImpact.this.timeFormat = timeFormat;
                updateTimeContent();
            }
        });
    }

    /**
     * Each style setter changes the inner view and then runs updateView, so the element re-lays
     * out around the new text metrics.
     */
    public void setFontType(final int fontType) {
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                btv.setFontType(fontType);
                updateView();
            }
        });
    }

    @Override
    public void setTextSize(final float size) {
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                btv.setTextSize(size);
                updateView();
            }
        });
    }

    public void setWordSpace(final float spaceMultiplier) {
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                btv.setWordSpace(spaceMultiplier);
                updateView();
            }
        });
    }

    public void setLinesSpace(final float gap) {
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                btv.setLinesSpace(gap);
                updateView();
            }
        });
    }

    public void sethAlignment(final int hAlignment) {
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                btv.sethAlignment(hAlignment);
                updateView();
            }
        });
    }

    public void setBold(final boolean bold) {
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                btv.setBold(bold);
                updateView();
            }
        });
    }

    public void setItalic(final boolean italic) {
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                btv.setItalic(italic);
                updateView();
            }
        });
    }

    public void setUnderline(final boolean underline) {
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                btv.setUnderline(underline);
                updateView();
            }
        });
    }

    public void setStrikethrough(final boolean strikethrough) {
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                btv.setStrikethrough(strikethrough);
                updateView();
            }
        });
    }

    public float getTimeMigration() {
        return timeMigration;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public String getTimeFormat() {
        return timeFormat;
    }

    public int getFontType() {
        return btv.getFontType();
    }

    @Override
    public float getTextSize() {
        return btv.getTextSize();
    }

    @Override
    public int getAlignment() {
        return btv.gethAlignment();
    }

    /**
     * Returns the inner view's width minus the measured width of its current text, i.e. the
     * horizontal space left over.
     */
    @Override
    public int getTextWidth() {
        int measuredWidth = btv.getWidth();
        int textW = getTextW();
        return btv.getWidth() - getTextW();
    }

    /**
     * Measures the current content with the paint of the inner view's static layout.
     */
    private int getTextW() {
        TextPaint textPaint = btv.getStaticLayout().getPaint();
        Context context = getContext();
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();

        float scaledDensity = metrics.scaledDensity;
        int l = (int) (textPaint.measureText(btv.getContent()));
        return l;
    }

    public boolean isBold() {
        return btv.isBold();
    }

    public boolean isItalic() {
        return btv.isItalic();
    }

    public boolean isUnderline() {
        return btv.isUnderline();
    }

    @Override
    public Boolean isTextBold() {
        return btv.isBold();
    }

    @Override
    public Boolean isTextUnderLine() {
        return btv.isUnderline();
    }

    public boolean isStrikethrough() {
        return btv.isStrikethrough();
    }

    @Override
    public JSONObject getJson() {
        // The base call fills saveObject first, and the keys below are added to it. All values
        // except fontScale are stored as strings.
        super.getJson();
        try {
            saveObject.put(KEY_DATE_FORMAT, dateFormat);
            saveObject.put(KEY_TIME_FORMAT, timeFormat);
            saveObject.put(KEY_TIME_MIGRATION, String.valueOf(timeMigration));
            saveObject.put(KEY_FONTTYPE, String.valueOf(btv.getFontType()));
            saveObject.put(KEY_TEXTSIZE, String.valueOf(btv.getTextSize()));
            saveObject.put(KEY_H_ALALIGNMENT, String.valueOf(btv.gethAlignment()));
            saveObject.put(KEY_BOLD, String.valueOf(btv.isBold()));
            saveObject.put(KEY_ITALIC, String.valueOf(btv.isItalic()));
            saveObject.put(KEY_UNDERLINE, String.valueOf(btv.isUnderline()));
            saveObject.put(KEY_STRIKETHROUGH, String.valueOf(btv.isStrikethrough()));

            float textSize = btv.getTextSize();
            // Records 3 when the text size is exactly 16 and 2 for any other size.
            int fontScale = (int) (textSize == 16 ? 3 : 2);
            saveObject.put(FONT_SCALE, fontScale);

        } catch (Exception e) {
            XLabelLogUtil.e(TAG, e.toString());
        }
        return saveObject;
    }

    @Override
    public void recoverFromJson(JSONObject object) {
        super.recoverFromJson(object);
        //time format
        try {
            // getString throws if either pattern key is absent, which skips the remaining fields;
            // the text is still rebuilt below from the current values.
            dateFormat = object.getString(KEY_DATE_FORMAT);
            timeFormat = object.getString(KEY_TIME_FORMAT);
            timeMigration = getObjectFloat(object, KEY_TIME_MIGRATION, timeMigration);
            // Alignment falls back to 2 when the saved object has no alignment key.
            int hAlignment = 2;
            if (object.has(KEY_H_ALALIGNMENT)) {
                hAlignment = object.getInt(KEY_H_ALALIGNMENT);
            }
            // The text size is read through the fontScale key, with the current size as the
            // fallback.
            btv.setInitTime(object.getInt(KEY_FONTTYPE)
                    , hAlignment
                    , getObjectTextSize(object, FONT_SCALE, btv.getTextSize())
                    , getObjectBoolean(object, KEY_BOLD)
                    , getObjectBoolean(object, KEY_ITALIC)
                    , getObjectBoolean(object, KEY_UNDERLINE)
                    , getObjectBoolean(object, KEY_STRIKETHROUGH));
        } catch (JSONException e) {
            XLabelLogUtil.e(TAG, e.toString());
        }
        // Rebuilds the text from the restored patterns, then refreshes the attribute panel if one
        // has been created.
        updateTimeContent();
        if (null != attributeModuleFragment) {
            attributeModuleFragment.refreshAttribute();
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.xlabel_time_view_impact;
    }

    @Override
    protected int defaultHeight() {
        return 100;
    }

    @Override
    protected int defaultWidth() {
        return 900;
    }

    @Override
    protected int elementType() {
        return 9;
    }

    @Override
    public String getContent() {
        return null;
    }
}
