/*
 * Shows a live date and time string in a child text view, built from a date pattern, a time
 * pattern and a whole-day offset. A Handler-posted runnable re-renders the text once a second.
 * Attach and detach remove and repost that runnable, so this view keeps at most one pending tick.
 * Format, offset and styling setters run through runWithTemplateEdit and then either re-render the
 * time or re-run updateView. getJson writes the formats, the offset and btv's text style into
 * saveObject as strings. recoverFromJson reads them back, then relays out, re-renders and
 * refreshes the attribute panel.
 */
package com.lanlatra.ezlabel.widget;

import android.os.Handler;
import android.text.TextPaint;
import android.text.format.DateFormat;
import android.widget.RelativeLayout;

import com.library.base.util.DateUtil;
import com.lanlatra.ezlabel.util.XLabelLogUtil;
import com.library.base.util.StringUtil;
import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.config.AttributeModuleFragment;
import com.lanlatra.ezlabel.page.add.AttributeTimeModuleFragment;
import com.lanlatra.ezlabel.util.ConvertUtil;
import com.lanlatra.ezlabel.util.LanguageUtil;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class XlabelTimeView extends BaseControlView {
    /**
     * Holds all text styling and the rendered string; the style getters and getJson read their
     * values from it rather than from fields of this class.
     */
    private BaseTextView btv = null;

    /**
     * Created in each constructor after super, so the first post happens only once btv has been
     * looked up.
     */
    private Handler handler = null;

    private String dateFormat = "yyyy年MM月dd日";
    /**
     * The "hh" (12-hour) default is not final: updateTimeContent rewrites hh or HH to match the
     * device clock setting and stores the result back here, so a saved template carries the last
     * rendered variant.
     */
    private String timeFormat = "hh:mm:ss";
    /**
     * Only the integer part is applied, because (int) truncates toward zero: 1.9 shifts one day
     * and -0.5 shifts none.
     */
    private float timeMigration = 0;//时间偏移量 单位天

    private Runnable runnable = new Runnable() {

        @Override
        public void run() {
            // The tick reposts itself every 1000 ms while btv is non-null and until the view is
            // detached, so the label keeps showing the current time plus the offset.
            if (btv != null) {
                updateTimeContent();
                handler.postDelayed(runnable, 1000);
            }
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing first means the post made by the constructor and this one do not produce two
        // chains that each repost every second.
        handler.removeCallbacks(runnable);
        handler.post(runnable);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Callbacks are cleared before super so no tick runs against a detached view.
        handler.removeCallbacks(runnable);
        super.onDetachedFromWindow();
    }

    /**
     * Language code 2, and any code other than 1 or 3, selects the dash pattern; codes 1 and 3
     * select the 年月日 pattern. Only this constructor also calls updateTextPaint and updateView.
     */
    public XlabelTimeView(TemplatePageView parent, float ratio) {
        super(parent, ratio);

        btv = (BaseTextView) findViewById(R.id.btv_content);
        btv.updateTextPaint();
        handler = new Handler();
        switch (LanguageUtil.getCurrentLanguage()) {
            case 2:
                dateFormat = "yyyy-MM-dd";
                break;
            case 1:
            case 3:
                dateFormat = "yyyy年MM月dd日";
                break;
            default:
                dateFormat = "yyyy-MM-dd";
                break;
        }
        // Ticking starts before the view is attached; onAttachedToWindow later replaces this
        // pending post.
        handler.post(runnable);

        updateView();
    }

    /**
     * Codes 2 and 4 select dashes; every other code, including unknown ones, falls back to the 年月日
     * pattern, unlike the first constructor. It sets the text size but does not call updateView.
     */
    public XlabelTimeView(TemplatePageView parent, float ratio, float textSize) {
        super(parent, ratio);

        btv = (BaseTextView) findViewById(R.id.btv_content);
        handler = new Handler();
        switch (LanguageUtil.getCurrentLanguage()) {
            case 2:
                dateFormat = "yyyy-MM-dd";
                break;
            case 4:
                dateFormat = "yyyy-MM-dd";
                break;
            case 1:
            case 3:
                dateFormat = "yyyy年MM月dd日";
                break;
            default:
                dateFormat = "yyyy年MM月dd日";
                break;
        }
        btv.setTextSize(textSize);
        handler.post(runnable);
    }

    /**
     * Same language mapping as the size constructor, but it sets no text size and does not call
     * updateView.
     */
    public XlabelTimeView(TemplatePageView parent, float ratio, boolean init) {
        super(parent, ratio);

        btv = (BaseTextView) findViewById(R.id.btv_content);
        handler = new Handler();
        switch (LanguageUtil.getCurrentLanguage()) {
            case 2:
                dateFormat = "yyyy-MM-dd";
                break;
            case 4:
                dateFormat = "yyyy-MM-dd";
                break;
            case 1:
            case 3:
                dateFormat = "yyyy年MM月dd日";
                break;
            default:
                dateFormat = "yyyy年MM月dd日";
                break;
        }
        handler.post(runnable);
    }

    /**
     * 获取起始文字宽度
     */
    public int getStartTextW() {
        return btv.getTextTimeWidh();
    }

    /**
     * 获取字符的宽度
     */
    public int getWordWidth(String str) {
        // Measures with the paint of btv's current StaticLayout, so the width follows the current
        // font, size and style; the fractional part is truncated.
        TextPaint paint = btv.getStaticLayout().getPaint();
        return (int) paint.measureText(str);
    }

    /**
     * 获取时间内容
     */
    public String getControlViewContent() {
        // Returns the rendered time string, while getContent returns null.
        return btv.getContent();
    }

    @Override
    public void setContent(String content) {
        super.setContent(content);
    }

    @Override
    protected AttributeModuleFragment createAttributeModule() {
        // Kept in the inherited field so recoverFromJson can refresh the panel after loading.
        attributeModuleFragment = new AttributeTimeModuleFragment();
        return attributeModuleFragment;
    }

    @Override
    protected int elementType() {
        return 9;
    }

    /**
     * Builds a pattern from the date part, a space and the time part. For example, "yyyy-MM-dd"
     * with "hh:mm:ss" on a 24-hour device gives "yyyy-MM-dd HH:mm:ss". When both parts are empty
     * or a "none" word, an empty pattern is passed to DateUtil.format.
     */
    private void updateTimeContent() {
        String format = "";
        // The listed strings are the "none" choices in several languages; a matching date pattern
        // is skipped entirely.
        if (!StringUtil.isEmpty(dateFormat) && !"无".equals(dateFormat)
                && !"empty".equals(dateFormat) && !"無し".equals(dateFormat)
                && !"없음".equals(dateFormat) && !"keiner".equals(dateFormat)
                && !"ninguno".equals(dateFormat) && !"aucun".equals(dateFormat)
                && !"nessuno".equals(dateFormat) && !"無".equals(dateFormat))
            format += dateFormat;
        if (!StringUtil.isEmpty(timeFormat) && !"无".equals(timeFormat)
                && !"empty".equals(timeFormat) && !"無し".equals(timeFormat)
                && !"없음".equals(timeFormat) && !"keiner".equals(timeFormat)
                && !"ninguno".equals(timeFormat) && !"aucun".equals(timeFormat)
                && !"nessuno".equals(timeFormat) && !"無".equals(timeFormat)) {
            // The replace also writes back to the field, so the field always matches the current
            // device setting after a render.
            if (DateFormat.is24HourFormat(getContext()))
                timeFormat = timeFormat.replace("hh", "HH");
            else
                timeFormat = timeFormat.replace("HH", "hh");
            // The separator is added only when a date part precedes it, so a time-only pattern has
            // no leading space.
            if (!StringUtil.isEmpty(format))
                format += " ";
            format += timeFormat;
        }

        Calendar c = Calendar.getInstance();
        // Calendar.add carries across month and year boundaries: 31 December plus 1 gives 1
        // January of the next year.
        c.add(Calendar.DAY_OF_YEAR, (int) timeMigration);
        String result = DateUtil.format(format, c.getTimeInMillis());
        btv.setContent(result);
    }

    @Override
    protected void updateView() {
        RelativeLayout.LayoutParams btvLp = (RelativeLayout.LayoutParams) btv.getLayoutParams();
        // WRAP_CONTENT lets the text view's height follow its text after a size or font change.
        btvLp.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        btv.setLayoutParams(btvLp);

        this.setControlType(3);
        super.updateView();
    }

    public void setTimeMigration(final float timeMigration) {
        // Re-renders at once instead of waiting up to a second for the next tick.
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                XlabelTimeView.this.timeMigration = timeMigration;
                updateTimeContent();
            }
        });
    }

    public void setDateFormat(final String dateFormat) {
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                XlabelTimeView.this.dateFormat = dateFormat;
                updateTimeContent();
            }
        });
    }

    public void setTimeFormat(final String timeFormat) {
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                XlabelTimeView.this.timeFormat = timeFormat;
                updateTimeContent();
            }
        });
    }

    /**
     * Each style setter changes btv and then calls updateView, so the layout follows the new text
     * metrics; the same pattern repeats through setStrikethrough.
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
    public void setTextSize(final float textSize) {
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                btv.setTextSize(textSize);
                updateView();
            }
        });
    }

    public void setWordSpace(final float wordSpace) {
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                btv.setWordSpace(wordSpace);
                updateView();
            }
        });
    }

    public void setLinesSpace(final float linesSpace) {
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                btv.setLinesSpace(linesSpace);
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

    public void setBold(final boolean isBold) {
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                btv.setBold(isBold);
                updateView();
            }
        });
    }

    public void setItalic(final boolean isItalic) {
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                btv.setItalic(isItalic);
                updateView();
            }
        });
    }

    public void setUnderline(final boolean isUnderline) {
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                btv.setUnderline(isUnderline);
                updateView();
            }
        });
    }

    public void setStrikethrough(final boolean isStrikethrough) {
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                btv.setStrikethrough(isStrikethrough);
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

    @Override
    protected int defaultWidth() {
        return 10 * 100;
    }

    @Override
    protected int defaultHeight() {
        return (1 * 100);
    }

    @Override
    protected int layoutId() {
        return R.layout.xlabel_time_view;
    }

    /**
     * Returns null; the displayed string comes from getControlViewContent.
     */
    @Override
    public String getContent() {
        return null;
    }

    private int getTextW() {
        int result = 0;
        // Measures the current rendered string with btv's layout paint, truncated to whole pixels.
        TextPaint paint = btv.getStaticLayout().getPaint();
        float scale = getContext().getResources().getDisplayMetrics().scaledDensity;
        result = (int) paint.measureText(btv.getContent());
        return result;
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

    public boolean isStrikethrough() {
        return btv.isStrikethrough();
    }

    public float getwordSpace() {
        // Converts the stored spacing into steps of 0.2, so a stored 0.4 reads back as about 2.
        return (float) (btv.getWordSpace() / 0.2);
    }

    public float getLinesSpaceMore() {
        // Converts line spacing into steps of 0.15 above 1.0: 1.3 gives (1.3 - 1) / 0.15, about 2,
        // before ConvertUtil.floatToInt.
        return ConvertUtil.floatToInt((float) ((btv.getLinesSpace() - 1) / 0.15));
    }

    // ================================save===================================
    protected final String KEY_DATE_FORMAT = "dateFormat";
    protected final String KEY_TIME_FORMAT = "timeFormat";
    protected final String KEY_TIME_MIGRATION = "timeMigration";
    protected final String KEY_FONTTYPE = "fontType";
    protected final String KEY_TEXTSIZE = "textSize";
    protected final String KEY_H_ALALIGNMENT = "hAlignment";
    protected final String KEY_BOLD = "bold";
    protected final String KEY_ITALIC = "italic";
    protected final String KEY_UNDERLINE = "underline";
    protected final String KEY_STRIKETHROUGH = "strikethrough";
    protected final String FONT_SCALE = "fontScale"; // 字体缩放系数
    protected final String KEY_WORDSPACE = "wordSpace"; // 保存文字间距
    protected final String KEY_LINESSPACE = "linesSpace"; // 保存行间距

    @Override
    public JSONObject getJson() {
        // super.getJson fills saveObject first, and the keys below are added to that same object.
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
            saveObject.put(KEY_WORDSPACE, String.valueOf(btv.getWordSpace()));
            saveObject.put(KEY_LINESSPACE, String.valueOf(btv.getLinesSpace()));
        } catch (Exception e) {
            XLabelLogUtil.e(TAG, e.toString());
        }

        return saveObject;
    }

    @Override
    public void recoverFromJson(JSONObject json) {
        super.recoverFromJson(json);
        try {
            // getString throws when a key is missing. The catch then skips all the remaining
            // reads, including setInitTime, and the current values stay in place.
            dateFormat = json.getString(KEY_DATE_FORMAT);
            timeFormat = json.getString(KEY_TIME_FORMAT);
            timeMigration = getObjectFloat(json, KEY_TIME_MIGRATION, timeMigration);
            // Alignment falls back to 2 when absent; size and spacing fall back to btv's current
            // values.
            btv.setInitTime(json.getInt(KEY_FONTTYPE),
                    json.has(KEY_H_ALALIGNMENT) ? json.getInt(KEY_H_ALALIGNMENT) : 2,
                    getObjectFloat(json, KEY_TEXTSIZE, btv.getTextSize()),
                    getObjectBoolean(json, KEY_BOLD),
                    getObjectBoolean(json, KEY_ITALIC),
                    getObjectBoolean(json, KEY_UNDERLINE),
                    getObjectBoolean(json, KEY_STRIKETHROUGH),
                    getObjectFloat(json, KEY_WORDSPACE, btv.getWordSpace()),
                    getObjectFloat(json, KEY_LINESSPACE, btv.getLinesSpace()));

        } catch (JSONException e) {
            XLabelLogUtil.e(TAG, e.toString());
        }
        // Styles are restored and laid out before updateTimeContent renders with the restored
        // formats, and the attribute panel is refreshed last.
        updateView();

        updateTimeContent();
        if (attributeModuleFragment != null)
            attributeModuleFragment.refreshAttribute();
    }
}
