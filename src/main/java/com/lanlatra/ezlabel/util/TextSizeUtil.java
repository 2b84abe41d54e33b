/*
 * Steps a font size through a fixed ascending table of preset sizes from 5 to 72, and moves in
 * fixed increments past 72. enlarge and reduce move to the neighbouring preset, snapping sizes
 * that fall between presets. getCurrentProcess maps a size to a table index for a progress bar.
 * getSize chooses between stepping through the table and the linear steps above 72.
 */
package com.lanlatra.ezlabel.util;

public class TextSizeUtil {
    /**
     * getSize multiplies by this step above 72 but divides by the literal 4, so the two agree only
     * while this stays 4.
     */
    public static int ADD_EVERY_TIME = 4;

    /**
     * Holds the previous preset during a scan; enlarge and reduce reset it first, so one call's
     * value does not carry into the next.
     */
    private float lastSize = 0;

    public static float[] AllTextSizes = {5.0f, 5.5f, 6.5f, 7.5f, 8.0f, 9.0f, 10.0f, 10.5f, 11.0f, 12.0f,
                                          14.0f, 16.0f, 18.0f, 20.0f, 22.0f, 26.0f, 28.0f, 36.0f, 48.0f, 56.0f, 72.0f};

    /**
     * An exact preset steps one up. A size between presets gives the next larger one: 13 gives 14.
     * Sizes above 72 give 72.
     */
    public float enlarge(float size){
        lastSize = 0;
        for (int i = 0; i <= AllTextSizes.length - 1; i++) {
            if (AllTextSizes[i] == size) { //存在的字号
                if (i != AllTextSizes.length - 1) { //没有到最后一位，向上取字号
                    return AllTextSizes[i + 1];
                } else { //已到最大字号,直接返回最大字号
                    return AllTextSizes[i];
                }
            }
            // Because lastSize starts at 0, any positive size below 5 snaps up to 5; a size of 0
            // or less matches nothing and reaches the fallback, which is 72.
            if (size > lastSize && size < AllTextSizes[i]) { //不存在的字号，向上取字号
                if (i != AllTextSizes.length - 1) { //没有到最后一位，向上取字号
                    return AllTextSizes[i];
                } else { //已到最大字号,直接返回最大字号
                    return AllTextSizes[i];
                }
            }
            lastSize = AllTextSizes[i];
        }
        return AllTextSizes[AllTextSizes.length - 1];
    }

    public float reduce(float size){
        lastSize = 0;
        for (int i = 0; i <= AllTextSizes.length - 1; i++) {
            if (AllTextSizes[i] == size) { //存在的字号
                if (i != 0) { //没有到第一位，向下取字号
                    return AllTextSizes[i - 1];
                } else { //到达最小字号,直接返回最小字号
                    return AllTextSizes[0];
                }
            }
            // A size between presets goes down to the lower one, so 13 gives 12; a positive size
            // below 5 gives 5.
            if (size > lastSize && size < AllTextSizes[i]) { //不存在的字号，取两值之间较小的字号
                if (i != 0) { //没有到第一位，向下取字号
                    return AllTextSizes[i - 1];
                } else { //到达最小字号,直接返回最小字号
                    return AllTextSizes[0];
                }
            }
            lastSize = AllTextSizes[i];
        }
        // Reached only by sizes above 72 or not above 0, and both give the smallest preset.
        return AllTextSizes[0];
    }

    /**
     * 获取字号当前在滚动条中的进度条位置
     * @param currentSize   当前字号
     * @return  当前字号在滚动条进度位置
     */
    public static int getCurrentProcess(float currentSize){
        // Above 72 the index is the table length, 21, one past the last preset.
        if(currentSize > 72.0f){
            return AllTextSizes.length;
        }
        float lastSize = 0;
        int result = 5;
        for (int i = 0; i <= AllTextSizes.length - 1; i++) {
            if(AllTextSizes[i] == currentSize){
                return i;
            }
            // A size between presets gives the index of the larger preset, so 13 gives 10, the
            // index of 14.
            if (currentSize > lastSize && currentSize < AllTextSizes[i]) { //不存在的字号，取较大字号的位置
                if (i != 0) {
                    return i;
                } else {
                    return 0;
                }
            }
            lastSize = AllTextSizes[i];
        }
        // Only sizes of 0 or less, or NaN, reach this point, and they get 5.
        return result;
    }


    public float getSize(float currentSize,int addSize){
        // Above 72 the size moves linearly: 72 with addSize 1 gives (0 + 1) * 4 + 72 = 76, and 76
        // with addSize -1 gives 72.
        if((currentSize + addSize) > 72.0f){
            currentSize = ((currentSize - 72.0f)/4 + addSize) * ADD_EVERY_TIME + 72.0f;
        }else {
            // Within the table only the sign of addSize counts, and an addSize of 0 or less steps
            // down one preset.
            currentSize = addSize > 0 ? enlarge(currentSize) : reduce(currentSize);
        }
        return currentSize;
    }
}
