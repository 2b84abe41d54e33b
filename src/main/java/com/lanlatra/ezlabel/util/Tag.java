package com.lanlatra.ezlabel.util;

/**
 * Constant tag strings for the picture-in-picture, list and seamless modes.
 */
public final class Tag {

    //画中画 tag
    public static final String PIP = "pip";

    //列表 tag
    public static final String LIST = "list";

    //无缝拼接 tag
    public static final String SEAMLESS = "seamless";
}
