/*
 * Holds one spreadsheet column, its header name and index, plus a changeable selection flag, and
 * carries it between Android components as a Parcelable.
 */
package com.lanlatra.ezlabel.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An Excel column: its header name and index.
 */
public class ExcelKeyBean implements Parcelable {
    private final String name;
    private final int index;
    /**
     * The only field that can change after construction; it is written to the parcel and read back
     * like the other two.
     */
    private boolean select;

    public ExcelKeyBean(String name, int index) {
        this.name = name;
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public int getIndex() {
        return index;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public String toString() {
        // Gives text such as "2:Price" for index 2 and name Price.
        return index + ":" + name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match createFromParcel: name, then index, then select as 1 or 0.
        dest.writeString(name);
        dest.writeInt(index);
        dest.writeInt(select ? 1 : 0);
    }

    public static final Creator<ExcelKeyBean> CREATOR = new Creator<ExcelKeyBean>() {
        @Override
        public ExcelKeyBean createFromParcel(Parcel in) {
            ExcelKeyBean bean = new ExcelKeyBean(in.readString(), in.readInt());
            // Any stored value other than 1 reads back as false.
            bean.select = in.readInt() == 1;
            return bean;
        }

        @Override
        public ExcelKeyBean[] newArray(int size) {
            return new ExcelKeyBean[size];
        }
    };
}
