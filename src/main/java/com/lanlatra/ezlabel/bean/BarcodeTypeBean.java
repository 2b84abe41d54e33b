/*
 * Pairs a barcode type's int value with its display name; both are fixed at construction and only
 * read afterwards.
 */
package com.lanlatra.ezlabel.bean;

public class BarcodeTypeBean {
    private final int value;
    private final String name;

    public BarcodeTypeBean(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public String getName() {
        return name;
    }
}
