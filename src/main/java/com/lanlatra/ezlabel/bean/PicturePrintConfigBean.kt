package com.lanlatra.ezlabel.bean

import java.io.Serializable

/**
 * Defaults describe a 40 x 30 mm label with a 2 mm gap, printing one copy.
 */
data class PicturePrintConfigBean(
    var width: Float = 40F,  // 打印宽(mm)
    var height: Float = 30F,  // 打印高(mm)
    var gap: Float = 2F,  // 间隙(mm)
    var printDirection: Int = 0,  // 打印方向
    var printCount: Int = 1,  // 打印份数
    var imagePath: String = "",  // 图片路径
    var printDensity: Int = 8, // 打印密度
    var paperType: Int = 1, // 纸张类型
    var machineType: Int = 1, // 机型
    var printMode: Int = 2 // 打印模式
) : Serializable
