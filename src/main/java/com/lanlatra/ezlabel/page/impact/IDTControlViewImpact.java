/*
 * Base for template elements whose text can come from three sources, selected by inputDataType.
 * The value is 1 by default, 2 once a positive step value is set, and 3 when an Excel column is
 * bound. It can wrap the text in a prefix and suffix. For numbering, transmutationContent(0)
 * captures the current text, splits out its numeric run and builds a zero-padded format. Later
 * calls reuse that format with base plus index times step. For Excel data, setExcelKey and
 * refreshExcelContent fill the text from the template page's data. Subclasses supply the text
 * storage through the two abstract accessors.
 */
package com.lanlatra.ezlabel.page.impact;

import android.text.TextUtils;
import android.util.Log;

import com.library.base.util.StringUtil;
import com.lanlatra.ezlabel.util.XlabelToastUtil;
import com.lanlatra.ezlabel.MainApplication;
import com.lanlatra.ezlabel.R;

import java.util.regex.Pattern;

public abstract class IDTControlViewImpact extends BaseControlViewImpact {

    protected int inputDataType = 1;
    protected int transmutationValue = 1;//递变值
    protected String prefix = "";
    protected String suffix = "";
    protected String excelKey = ""; //数据源标识

    /**
     * When true, Excel-filled text is shown as "key: value" rather than the bare value.
     */
    private boolean showKeyname = false;

    public IDTControlViewImpact(TemplatePageViewImpact templatePage, float scale) {
        super(templatePage, scale);
    }

    public IDTControlViewImpact(TemplatePageViewImpact templatePage, float scale, boolean isInit) {
        super(templatePage, scale, isInit);
    }

    public boolean getShowKeyName(){
        return this.showKeyname;
    }

    /**
     * 设置输入类型
     * @param type 输入类型
     */
    public void setInputDataType(int type){
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                inputDataType = type;
            }
        });
    }

    public void setShowKeyName(boolean showKeyName){
        this.showKeyname = showKeyName;
    }

    /**
     * A positive step also switches the input type to 2; zero or a negative step leaves the type
     * unchanged but is still stored.
     */
    public void setTransmutationValue(int value){
        if (value > 0) setInputDataType(2);
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                transmutationValue = value;
                // 递变值变化刷新一下显示
                updateView();
            }
        });
    }
    /**
     * value is parsed with changeInt; an unparsable value becomes 0 and shows a toast. The new
     * content is prefix plus format plus suffix, and the prefix and suffix are stored before the
     * edit task is queued.
     */
    public void setfix(String pre, String sub, String format, String value) {
        if (changeInt(value) != transmutationValue) {
            // 递变值发生变化
            setTransmutationValue(changeInt(value));
        }
        prefix = pre;
        suffix = sub;
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                setControlViewContent(pre + format + sub);
                updateView();
            }
        });
    }

    /**
     * Removes every occurrence of the prefix and suffix, not just the leading and trailing ones.
     * For prefix "N" and suffix "X", "N5NX" becomes "5".
     */
    public String getInitial() {
       return getControlViewContent().replace(prefix, "").replace(suffix, "");
    }
    /**
     * 将字符串转换为数字
     *
     * @param str 输入框内容
     * @return 转化的数字
     */
    public static int changeInt(String str) {
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        try {
            if (isInteger(str.replace(" ", ""))) {
                return Integer.parseInt(str.replace(" ", ""));
            } else {
                XlabelToastUtil.show(MainApplication.reactContext.getString(R.string.not_legal_value));
                return 0;
            }

        } catch (Exception r) {
            XlabelToastUtil.show(MainApplication.reactContext.getString(R.string.not_legal_value));
            r.printStackTrace();
            return 0;
        }
    }
    /**
     * Accepts an optional sign followed by zero or more digits, so "" and "-" match; range is not
     * checked here.
     */
    public static boolean isInteger(String str) {
        Pattern pattern = Pattern.compile("^[-\\+]?[\\d]*$");
        return pattern.matcher(str).matches();
    }


    /**
     * 设置EXCEL字段标识
     * @param key 原索引内容{@link #excelKey}
     */
    public void setExcelKey(String key){
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                excelKey = key;
                setControlViewContent(showKeyname ? key + ": " + templatePage.getExcelContent(key, getExcelPosition()) : templatePage.getExcelContent(key, getExcelPosition()));
                updateView();
            }
        });
    }

    /**
     * 根据已绑定的字段，重新读取数据并刷新显示
     */
    public void refreshExcelContent(int position){
        Log.e("1234","刷新数据"+position);
        setControlViewContent(showKeyname ? excelKey + ": " + templatePage.getExcelContent(excelKey, getExcelPosition()) : templatePage.getExcelContent(excelKey, getExcelPosition()));
    }
    public void resetExcelKey(){
        excelKey = "";
        attributeModuleFragment.refreshAttribute();
    }

    /**
     * These three fields are filled by initTransmutationContent and read by each later
     * transmutationContent call.
     */
    private String saveContent = "0";
    private String formatContent = "";
    private long baseLongS = -1;

    /**
     * Index 0 recaptures the base and format from the current text, so a numbering run must start
     * at 0. Example: text "007" with step 2 and i = 3 gives format "%03d" and base 7, producing
     * "013".
     */
    public void transmutationContent(int   i) {

        if (i==0){
            initTransmutationContent();
        }
        // If no digits were found, formatContent has no %d and the number argument is ignored, so
        // the text stays unchanged.
        setControlViewContent(String.format(formatContent,baseLongS+(i*transmutationValue)));
        notifySerial();
    }

    /**
     * Scans from the end and returns true as soon as any character is a digit, wherever it sits in
     * the text.
     */
    public boolean hasTransmutationContent() {
        final String content = getControlViewContent();
        int length = content.length() - 1;
        while (length >= 0) {
            if (Character.isDigit(content.charAt(length))) {
                return true;
            }
            length--;
        }
        return false;
    }

    public void initTransmutationContent() {
        saveContent = getControlViewContent();
        if (saveContent.equals("")) {
            saveContent = "0";
        }
        // The prefix and suffix are stripped before the numeric test, but the fallback parser
        // below receives the unstripped saved text.
        getSerialValue(saveContent.replace(prefix,"").replace(suffix,""));
    }

    private void getSerialValue(String content) {
        boolean isNum = false;
        try {
            Long.valueOf(Long.parseLong(content));
            isNum = true;
        }catch (Exception e){
            isNum = false;
        }
        if (isNum){
            // The pad width is the length of the original digits, so leading zeros survive: "0099"
            // gives "%04d" and base 99. A leading sign counts toward the width.
            formatContent = escapeFormat(prefix)+"%0"+content.length()+"d"+escapeFormat(suffix);
            baseLongS = StringUtil.toLong(content);
        }else {
            getNumberFromString(saveContent);
        }
    }

    /**
     * Finds the last run of digits. Example: "A12B" is scanned from the end; 'B' is skipped, "2"
     * sets end = 3, "1" continues, and 'A' sets start = 1. The result is format "A%02dB" with base
     * 12.
     */
    private void getNumberFromString(String content) {
        if (content.length() == 0) {
            return;
        }
        int start = -1;
        int end = -1;
        for (int i = content.length() - 1; i >= 0; i--) {
            if (Character.isDigit(content.charAt(i))) {
                if (end == -1) {
                    end = i + 1;
                }
            } else {
                if (end != -1) {
                    start = i + 1;
                    break;
                }
            }
        }
        // If the digit run reaches the first character, no earlier non-digit set start, so it is
        // set to 0.
        if(end != -1 && start == -1){
            start = 0;
        }
        int length = end - start;
        try {
            // When there are no digits, start and end stay -1 and substring throws. The catch then
            // makes the whole text a literal format, and baseLongS keeps its earlier value.
            formatContent = escapeFormat(saveContent.substring(0,start))+"%0"+length+"d"+escapeFormat(saveContent.substring(end));
            baseLongS  = StringUtil.toLong(saveContent.substring(start, end));
        }catch (Exception t){
            formatContent = escapeFormat(saveContent);
        }
    }

    /**
     * Doubles % so that literal percent signs in the surrounding text are not read as format
     * specifiers by String.format.
     */
    private static String escapeFormat(String text) {
        return text.replace("%", "%%");
    }


    /**
     * Restores the text captured by the last numbering start at index 0, or "0" if none was
     * captured yet.
     */
    public void resetContent() {
        setControlViewContent(saveContent);
    }
    abstract String getControlViewContent();
    abstract void setControlViewContent(String content);

    public int getInputDataType() {
        return inputDataType;
    }

    public int getTransmutationValue() {
        // Reports 0 while the element is in default input mode, whatever step is stored.
        if (inputDataType == 1) {
            return 0;
        }
        else {
            return transmutationValue;
        }
    }

    public String getExcelKey() {
        return excelKey;
    }

}
