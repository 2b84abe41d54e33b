/*
 * Holds print job settings (copy count, a horizontal offset and a density level) and translates
 * the level into the values used for ESC, TSC and ZPL output.
 */
package com.lanlatra.ezlabel.bean;

/**
 * 打印配置信息bean
 */
public class PrintConfigBean {

    //打印张数
    private int count = -1;
    //打印面积（打印时位图左右偏移量，黑标有效）
    private int printSeed = -1;
    //打印浓度
    private int printDensity = -1;

    /**
     * The -1 field initializers are overwritten by either constructor; this one gives one copy,
     * offset 0 and level 1.
     */
    public PrintConfigBean() {
        this.count = 1;
        this.printSeed = 0;
        this.printDensity = 1;
    }

    public PrintConfigBean(int count, int printSeed, int printDensity) {
        this.count = count;
        this.printSeed = printSeed;
        this.printDensity = printDensity;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getPrintSeed() {
        return printSeed;
    }

    public void setPrintSeed(int printSeed) {
        this.printSeed = printSeed;
    }

    public int getESCPrintDensity() {
        return printDensity;
    }

    // 将浓度等级(1/4/7)映射为TSC指令的浓度值
    public int getTSCPrintDensity() {
        switch (printDensity) {
            case 4:
                return 7;
            case 7:
                return 14;
            default:
                return 1;
        }
    }

    // 将浓度等级(1/4/7)映射为ZPL指令的浓度值
    public int getZPLPrintDensity() {
        // Unlisted levels give 8 here but 1 from the TSC mapping, e.g. level 2 yields 8 versus 1.
        switch (printDensity) {
            case 1:
                return 5;
            case 4:
                return 16;
            case 7:
                return 26;
            default:
                return 8;
        }
    }

    public void setPrintDensity(int printDensity) {
        this.printDensity = printDensity;
    }

}
