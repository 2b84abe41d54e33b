/*
 * Hands out increasing integer IDs from a static counter; getId increments before returning, so
 * the first ID after reset is 1.
 */
package com.lanlatra.ezlabel.widget;

/**
 * 控件自增ID生成器
 */
public class ControlIdUtil {

    private static int id = 0;


    /**
     * 重置，从0开始
     */
    public static void reset() {
        id = 0;
    }

    /**
     * 获取ID
     *
     * @return
     */
    public static int getId() {
        id++;
        return id;
    }
}
