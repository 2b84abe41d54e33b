/*
 * Abstract base for label controls whose text can be typed, read from an Excel column, or
 * generated as a serial number. Subclasses hold the text behind setControlViewContent and
 * getControlViewContent. Most setters here run their change inside runWithTemplateEdit and then
 * call updateView. For serials, initTransmutationContent snapshots the current text and splits it
 * into a String.format pattern and a numeric base. transmutationContent then renders base plus
 * count times step. The snapshot must come first; a count of 0 takes it automatically.
 */
package com.lanlatra.ezlabel.widget;

import android.text.TextUtils;
import android.util.Log;

import com.library.base.util.StringUtil;
import com.lanlatra.ezlabel.util.XlabelToastUtil;
import com.lanlatra.ezlabel.MainApplication;
import com.lanlatra.ezlabel.R;

import java.util.regex.Pattern;

/**
 * 输入数据Model的View
 */
public abstract class IDTControlView extends BaseControlView {

    /**
     * 1 means plain input. setTransmutationValue switches this to 2 for any positive step, and
     * getTransmutationValue reports 0 while it is 1.
     */
    protected int    inputDataType    = 1;
    protected int    transmutationValue = 1;
    protected String prefix      = "";
    protected String suffix      = "";
    protected String excelKey    = "";

    private boolean showKeyname   = false;

    private String saveContent; // 序列化前的原内容
    private String formatContent; // 序列化时格式化串
    private long baseLongS; // 序列化基值

    {
        // Before any snapshot, resetContent restores "0", and baseLongS stays -1 until a numeric
        // base is found.
        saveContent = "0";
        formatContent = "";
        baseLongS = -1;
    }

    protected abstract void setControlViewContent(String content);

    public abstract String getControlViewContent();

    public IDTControlView(TemplatePageView templatePageView, float scale) {
        super(templatePageView, scale);
    }

    public IDTControlView(TemplatePageView templatePageView, float scale, boolean supEnableSizeTransform) {
        super(templatePageView, scale, supEnableSizeTransform);
    }

    public boolean getShowKeyName() {
        return showKeyname;
    }

    public void setInputDataType(final int inputDataType) {
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                IDTControlView.this.inputDataType = inputDataType;
            }
        });
    }

    public void setShowKeyName(boolean showKeyname) {
        this.showKeyname = showKeyname;
    }

    /**
     * The type switch runs before the step is stored. A zero or negative step is still stored but
     * leaves the type unchanged.
     */
    public void setTransmutationValue(final int transmutationValue) {
        if (transmutationValue > 0) {
            setInputDataType(2);
        }
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                IDTControlView.this.transmutationValue = transmutationValue;
                updateView();
            }
        });
    }

    /**
     * The step is only changed when the parsed transmutation differs from what
     * getTransmutationValue reports. Prefix and suffix are stored at once, while the combined text
     * is set inside the edit task.
     */
    public void setfix(final String prefix, final String subfix, final String content, String transmutation) {
        if (changeInt(transmutation) != getTransmutationValue()) {
            this.setTransmutationValue((changeInt(transmutation)));
        }
        this.prefix = prefix;
        this.suffix = subfix;
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                setControlViewContent(prefix + content + subfix);
                updateView();
            }
        });
    }

    /**
     * Strips prefix and suffix from the shown text and normalizes the rest through changeInt, so
     * "007" gives "7". Text that BaseBarcodeView.isNumeric rejects gives "0".
     */
    public String getInitial() {
        String initial = getControlViewContent();
        initial = initial.replace(prefix, "");
        initial =initial.replace(suffix, "");
        if (BaseBarcodeView.isNumeric(initial)) {
            return "" + changeInt(initial);
        } else {
            return "0";
        }
    }

    /**
     * Spaces are removed before parsing. Null or empty input gives 0 with no toast. A failed
     * sign-and-digits check, a bare sign, or a value outside int range shows the not_legal_value
     * toast and gives 0.
     */
    public static int changeInt (String src) {
        if (TextUtils.isEmpty(src)) {
            return 0;
        }
        try {
            if (isInteger(src.replace(" ",""))) {
                return Integer.parseInt(src.replace(" ",""));
            } else {
                XlabelToastUtil.show(MainApplication.reactContext.getString(R.string.not_legal_value));
                return 0;
            }
        } catch (Exception e) {
            XlabelToastUtil.show(MainApplication.reactContext.getString(R.string.not_legal_value));
            e.printStackTrace();
            return 0;
        }
    }

    public static boolean isInteger(String str) {
        // Allows an optional leading + or - followed by zero or more digits, so "" and "-" also
        // match.
        Pattern pattern = Pattern.compile("^[-\\+]?[\\d]*$");
        return pattern.matcher(str).matches();
    }

    public void setExcelKey(final String excelKey) {
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                IDTControlView.this.excelKey = excelKey;
                // Reads the cell for this key at the control's Excel position. With showKeyname
                // set, the text becomes "key: value".
                setControlViewContent(showKeyname ? (excelKey + ": " + templatePage.getExcelContent(excelKey,getExcelPosition())) :
                        templatePage.getExcelContent(excelKey,getExcelPosition()));
                updateView();
            }
        });
    }

    public void refresh() {
        runWithTemplateEdit(new BaseControlView.TemplateEditTask() {
            @Override
            public void run() {
                setControlViewContent(showKeyname ? (excelKey + ": " + templatePage.getExcelContent(excelKey,getExcelPosition())) :
                        templatePage.getExcelContent(excelKey,getExcelPosition()));
                updateView();
            }
        });
    }

    /**
     * Uses the same lookup as refresh but sets the text directly, without runWithTemplateEdit or
     * updateView. startNum is only logged.
     */
    public void refreshExcelContent(int startNum) {
        Log.e("1234","刷新数据"+startNum);
        setControlViewContent(showKeyname ? (excelKey + ": " + templatePage.getExcelContent(excelKey,getExcelPosition())) :
                templatePage.getExcelContent(excelKey,getExcelPosition()));
    }

    public void resetExcelKey() {
        excelKey = "";
        // Clears the key outside any edit task, then has the attribute panel re-read it.
        attributeModuleFragment.refreshAttribute();
    }

    public void transmutationContent(int transmutationCnt) {
        if (transmutationCnt == 0) {
            initTransmutationContent();
        }
        // Example: format "A-%03d", base 7, step 2 and count 3 give "A-013".
        setControlViewContent(String.format(formatContent, baseLongS + (transmutationCnt * transmutationValue)));
        notifySerial();
    }

    public boolean hasTransmutationContent() {
        String content = getControlViewContent();
        // Returns true when the text contains any digit; the scan from the end stops at the first
        // one it meets.
        for (int i = content.length() - 1; i >= 0; i--) {
            if (Character.isDigit(content.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    public void initTransmutationContent() {
        saveContent = getControlViewContent();
        // Empty text is treated as "0", so a blank control starts a serial at 0 with a width of 1.
        if (saveContent.equals("")) {
            saveContent = "0";
        }
        String pureContent = saveContent.replace(prefix, "");
        pureContent = pureContent.replace(suffix, "");
        getSerialValue(pureContent);
    }

    /**
     * When the stripped text parses as a long, all of it becomes the number, zero-padded to its
     * length. Example: prefix "A-" and text "A-007" give "A-%03d" with base 7. Otherwise the last
     * digit run of the full text is used.
     */
    private void getSerialValue(String content) {
        boolean isAllDigit = false;
        try {
            Long.valueOf(Long.parseLong(content));
            isAllDigit = true;
        } catch (Exception e) {
            isAllDigit = false;
        }
        if (isAllDigit) {
            formatContent = escapeFormat(prefix) + "%0" + content.length() + "d" + escapeFormat(suffix);
            baseLongS = StringUtil.toLong(content);
        } else {
            getNumberFromString(saveContent);
        }
    }

    private void getNumberFromString(String content) {

        int numberFrom = -1;
        int numberEnd = -1;

        if (content.length() == 0) {
            return;
        }
        // 从末尾向前查找最后一段连续数字
        for (int i = content.length() - 1; i >= 0; i --) {
            if (Character.isDigit(content.charAt(i))) {
                if (numberEnd == -1) {
                    numberEnd = i + 1;
                }
            } else if (numberEnd == -1) {
            } else {
                numberFrom = i + 1;
                break;
            }
        }

        // A digit run that reaches the start of the text has no non-digit before it, so it begins
        // at 0.
        if (numberEnd != -1 && numberFrom == -1) {
            numberFrom = 0;
        }

        int num = numberEnd - numberFrom;
        try {
            formatContent = escapeFormat(saveContent.substring(0,numberFrom)) + "%0" + num + "d" + escapeFormat(saveContent.substring(numberEnd));
            baseLongS = StringUtil.toLong(saveContent.substring(numberFrom, numberEnd));
        } catch (Exception e) {
            formatContent = escapeFormat(saveContent);
            return;
        }
    }

    public void resetContent() {
        setControlViewContent(saveContent);
    }

    /**
     * Doubles each % so literal percent signs in the label survive String.format.
     */
    private static String escapeFormat(String text) {
        return text.replace("%", "%%");
    }

    public int getInputDataType() {
        return inputDataType;
    }

    public int getTransmutationValue() {
        return inputDataType == 1 ? 0 : transmutationValue;
    }

    public String getExcelKey() {
        return excelKey;
    }
}
