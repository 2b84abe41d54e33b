package com.lanlatra.ezlabel.event;

import com.lanlatra.ezlabel.bean.ExcelKeyBean;

import java.util.List;

/**
 * type: 0 Excel source cleared, 1 file chosen (path), 3 page changed, 4 file read (data, keys, path,
 * index, max), 5 element unbound (excelPostion), 6 element bound, 7 file replaced, 8 column chosen,
 * 9 column changed.
 */
public class ExcelEvent {
    private int type;
    private String path;
    private List<List<String>> excelData;
    private List<ExcelKeyBean> excelKeyData;
    private int index;
    private int max;
    private int excelPostion;

    public ExcelEvent() {
    }

    public ExcelEvent(String path) {
        this.type = 1;
        this.path = path;
    }

    public ExcelEvent(int type) {
        this.type = type;
    }

    public ExcelEvent(int excelPostion, int type) {
        this.excelPostion = excelPostion;
        this.type = type;
    }

    public ExcelEvent(int oldPostion, int excelPostion, int type) {
        this(excelPostion, type);
    }

    public ExcelEvent(List<List<String>> excelData, List<ExcelKeyBean> excelKeyData, String path, int index, int max) {
        this.type = 4;
        this.excelData = excelData;
        this.excelKeyData = excelKeyData;
        this.path = path;
        this.index = index;
        this.max = max;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public List<List<String>> getExcelData() {
        return excelData;
    }

    public List<ExcelKeyBean> getExcelKeyData() {
        return excelKeyData;
    }

    public int getIndex() {
        return index;
    }

    public int getMax() {
        return max;
    }

    public int getExcelPostion() {
        return excelPostion;
    }

    // Drops the references only: the page view keeps the row list it was given.
    public void clear() {
        excelData = null;
        excelKeyData = null;
    }
}
