/*
 * Lists a fixed set of label-sheet layouts, each constant wrapping one LTLProductConfigBean whose
 * name repeats the constant's name. Two placement styles appear. LTL_3_1_3 and A4_70_36 set
 * labelStartX/labelStartY and leave offsetX/offsetY at zero. Every other entry leaves the label
 * start at zero and uses pageOffsetX/pageOffsetY with nonzero offsetX/offsetY. The bean has var
 * fields and each constant holds a single instance, so changing data through one reference changes
 * that layout for every user of the constant.
 */
package com.lanlatra.ezlabel.bean.ltl

/**
 *  ltl标签打印产品配置
 */
enum class LTLProductLabelConfigEnum(val data: LTLProductConfigBean) {
    /**
     * The only entry with a nonzero pageOffsetY and a nonzero label start; it also has the largest
     * label box, 1170 by 856.
     */
    LTL_3_1_3(
        data = LTLProductConfigBean(
            name = "LTL_3_1_3",
            pageOffsetX = 0,
            pageOffsetY = 82,
            labelStartX = 80,
            labelStartY = 144,
            labelWidth = 1170,
            labelHeight = 856,
            offsetX = 0.0,
            offsetY = 0.0,
            colLabelCount = 3,
            rowLabelCount = 2,
            labelWidthMM = 99.0,
            labelHeightMM = 72.0
        )
    ),

    /**
     * This grid holds 10 × 3 = 30 labels. Its 25.4 mm label height also appears in A4_485_254.
     */
    US_1_2_5_8(
        data = LTLProductConfigBean(
            name = "US_1_2_5_8",
            pageOffsetX = 80,
            pageOffsetY = 200,
            labelStartX = 0,
            labelStartY = 0,
            labelWidth = 700,
            labelHeight = 240,
            offsetX = 135.0,
            offsetY = 60.0,
            colLabelCount = 10,
            rowLabelCount = 3,
            labelWidthMM = 66.675,
            labelHeightMM = 25.4
        )
    ),
    /**
     * The A4 names follow their millimetre fields: here 63.5 by 38.1 mm. The same 665 by 335 box
     * is used in A4_635_339, A4_646_338, A4_66_339 and A4_66_35, though their widths range from
     * 63.5 to 66.0 mm.
     */
    A4_635_381(
        data = LTLProductConfigBean(
            name = "A4_635_381",
            pageOffsetX = 114,
            pageOffsetY = 250,
            labelStartX = 0,
            labelStartY = 0,
            labelWidth = 665,
            labelHeight = 335,
            offsetX = 123.0,
            offsetY = 115.0,
            colLabelCount = 7,
            rowLabelCount = 3,
            labelWidthMM = 63.5,
            labelHeightMM = 38.1
        )
    ),
    A4_635_339(
        data = LTLProductConfigBean(
            name = "A4_635_339",
            pageOffsetX = 113,
            pageOffsetY = 211,
            labelStartX = 0,
            labelStartY = 0,
            labelWidth = 665,
            labelHeight = 335,
            offsetX = 142.0,
            offsetY = 65.0,
            colLabelCount = 8,
            rowLabelCount = 3,
            labelWidthMM = 63.5,
            labelHeightMM = 33.9
        )
    ),
    /**
     * Same label box as its neighbours but a different pageOffsetX and offsetX (142 and 99),
     * matching its 64.6 mm width.
     */
    A4_646_338(
        data = LTLProductConfigBean(
            name = "A4_646_338",
            pageOffsetX = 142,
            pageOffsetY = 214,
            labelStartX = 0,
            labelStartY = 0,
            labelWidth = 665,
            labelHeight = 335,
            offsetX = 99.0,
            offsetY = 64.0,
            colLabelCount = 8,
            rowLabelCount = 3,
            labelWidthMM = 64.6,
            labelHeightMM = 33.8
        )
    ),
    A4_66_339(
        data = LTLProductConfigBean(
            name = "A4_66_339",
            pageOffsetX = 80,
            pageOffsetY = 214,
            labelStartX = 0,
            labelStartY = 0,
            labelWidth = 665,
            labelHeight = 335,
            offsetX = 156.0,
            offsetY = 65.0,
            colLabelCount = 8,
            rowLabelCount = 3,
            labelWidthMM = 66.0,
            labelHeightMM = 33.9
        )
    ),
    A4_66_35(
        data = LTLProductConfigBean(
            name = "A4_66_35",
            pageOffsetX = 113,
            pageOffsetY = 163,
            labelStartX = 0,
            labelStartY = 0,
            labelWidth = 665,
            labelHeight = 335,
            offsetX = 117.0,
            offsetY = 77.0,
            colLabelCount = 8,
            rowLabelCount = 3,
            labelWidthMM = 66.0,
            labelHeightMM = 35.0
        )
    ),
    /**
     * All offsets are zero and placement rests on labelStartX = 100 and labelStartY = 110. By
     * contrast, A4_70_37 has the same 70 mm width but uses page offsets and spacing of 100.
     */
    A4_70_36(
        data = LTLProductConfigBean(
            name = "A4_70_36",
            pageOffsetX = 0,
            pageOffsetY = 0,
            labelStartX = 100,
            labelStartY = 110,
            labelWidth = 710,
            labelHeight = 315,
            offsetX = 0.0,
            offsetY = 0.0,
            colLabelCount = 8,
            rowLabelCount = 3,
            labelWidthMM = 70.0,
            labelHeightMM = 36.0
        )
    ),
    A4_70_37(
        data = LTLProductConfigBean(
            name = "A4_70_37",
            pageOffsetX = 101,
            pageOffsetY = 69,
            labelStartX = 0,
            labelStartY = 0,
            labelWidth = 710,
            labelHeight = 335,
            offsetX = 100.0,
            offsetY = 100.0,
            colLabelCount = 8,
            rowLabelCount = 3,
            labelWidthMM = 70.0,
            labelHeightMM = 37.0
        )
    ),
    /**
     * Nine by three gives 27 labels, with a 240-high box for the 29.6 mm label height.
     */
    A4_635_296(
        data = LTLProductConfigBean(
            name = "A4_635_296",
            pageOffsetX = 163,
            pageOffsetY = 239,
            labelStartX = 0,
            labelStartY = 0,
            labelWidth = 670,
            labelHeight = 240,
            offsetX = 91.0,
            offsetY = 108.0,
            colLabelCount = 9,
            rowLabelCount = 3,
            labelWidthMM = 63.5,
            labelHeightMM = 29.6
        )
    ),

    /**
     * The largest grid at 11 × 4 = 44 labels, and the only entry with a fractional offsetY (25.8).
     */
    A4_485_254(
        data = LTLProductConfigBean(
            name = "A4_485_254",
            pageOffsetX = 140,
            pageOffsetY = 154,
            labelStartX = 0,
            labelStartY = 0,
            labelWidth = 550,
            labelHeight = 270,
            offsetX = 24.0,
            offsetY = 25.8,
            colLabelCount = 11,
            rowLabelCount = 4,
            labelWidthMM = 48.5,
            labelHeightMM = 25.4
        )
    ),

    /**
     * The smallest pageOffsetX and pageOffsetY of the offset-based layouts (36, 31), in a 10 × 4
     * grid.
     */
    A4_525_297(
        data = LTLProductConfigBean(
            name = "A4_525_297",
            pageOffsetX = 36,
            pageOffsetY = 31,
            labelStartX = 0,
            labelStartY = 0,
            labelWidth = 550,
            labelHeight = 300,
            offsetX = 71.0,
            offsetY = 48.0,
            colLabelCount = 10,
            rowLabelCount = 4,
            labelWidthMM = 52.5,
            labelHeightMM = 29.7
        )
    )
}
