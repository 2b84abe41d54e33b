/*
 * Binding variable ids for the app's layouts; 0, _all, stands for every field.
 */
package com.lanlatra.ezlabel;

public class BR {
  public static final int _all = 0;

  public static final int bead = 1;

  public static final int ble = 2;

  public static final int click = 3;

  public static final int data = 4;

  public static final int pdfFileInfoBean = 5;

  public static final int viewmodel = 6;
}
