/*
 * Holds the settings for printing a PDF onto labels: sizes in mm, gaps, offsets, page range,
 * copies, density, and paper and tear type. attach fills most fields from Intent extras.
 * writeToParcel and CREATOR.createFromParcel carry all nineteen constructor fields in one fixed
 * order, so any field added to one must be added to the other at the same position.
 */
package com.lanlatra.ezlabel.bean

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable

/**
 * Every parameter has a default, so PdfPrintConfigBean() gives a 101.6 × 152.4 mm label with a 2
 * mm gap, one copy, density 2 and printRangeEnd 0.
 */
data class PdfPrintConfigBean(var width: Float = 101.6f,                // 单位mm
                              var height: Float = 152.4f,               // 单位mm
                              var gap: Float = 2f,
                              var printDirection: Int = 0,
                              var blackLabelGap: Float = 2f,
                              var blackLabelOffset: Float = 0f,
                              var hOffset: Float = 0f,
                              var vOffset: Float = 0f,
                              var paperTearType: Int = 1,
                              var collatePrinting: Boolean = true,      // 逐份打印
                              var printRangeStart: Int = 1,
                              var printRangeEnd: Int = 0,
                              var printCount: Int = 1,
                              var printDensity: Int = 2,
                              var paperType: Int = 1,
                              var printRange: Int = 1,       // 打印范围
                              var pdfPageCount: Int = 0,
                              var watermarkSettings: Boolean = false,
                              var speed: Float = 0f ): Parcelable {
    
    /**
     * With a null intent nothing changes; width, height, printDirection and pdfPageCount are never
     * set here, so they keep their current values.
     */
    fun attach(intent: Intent?) {
        if (intent != null) {

            // A missing extra resets the field to the fallback given in the call, not to its
            // current value. Some fallbacks differ from the constructor defaults: gap falls back
            // to 0 instead of 2, and blackLabelGap to 0 instead of 2.
            this.gap =
                intent.getFloatExtra("label_gap", 0f)
            
            // The value of the black_label_height extra is stored in blackLabelGap.
            this.blackLabelGap = intent.getFloatExtra("black_label_height", 0f)

            this.blackLabelOffset = intent.getFloatExtra("black_label_offset", 0f)

            this.printCount = intent.getIntExtra("print_count", 1)

            this.printRangeStart =
                intent.getIntExtra("print_start_page_number", 1)

            // Falls back to 1 here, while the constructor default is 0.
            this.printRangeEnd =
                intent.getIntExtra("print_end_page_number", 1)

            this.printDensity = intent.getIntExtra("print_concentration", 2)

            this.paperType = intent.getIntExtra("paper_type", 1)

            this.paperTearType = intent.getIntExtra("paper_tearing_method", 1)

            this.vOffset = intent.getFloatExtra("v_offset", 0f)

            this.hOffset = intent.getFloatExtra("h_offset", 0f)

            this.collatePrinting = intent.getBooleanExtra("collate_printing", true)

            this.printRange = intent.getIntExtra("print_range", 1)

            this.watermarkSettings = intent.getBooleanExtra("watermark_settings", false)

            this.speed = intent.getFloatExtra("speed", 0f)
        }
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * This write order and these types are the parcel layout; if createFromParcel reads in any
     * other sequence, every later field is read from the wrong slot.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(width)
        parcel.writeFloat(height)
        parcel.writeFloat(gap)
        parcel.writeInt(printDirection)
        parcel.writeFloat(blackLabelGap)
        parcel.writeFloat(blackLabelOffset)
        parcel.writeFloat(hOffset)
        parcel.writeFloat(vOffset)
        parcel.writeInt(paperTearType)
        // Booleans travel as the ints 1 or 0, and the reader treats any nonzero value as true.
        parcel.writeInt(if (collatePrinting) 1 else 0)
        parcel.writeInt(printRangeStart)
        parcel.writeInt(printRangeEnd)
        parcel.writeInt(printCount)
        parcel.writeInt(printDensity)
        parcel.writeInt(paperType)
        parcel.writeInt(printRange)
        parcel.writeInt(pdfPageCount)
        parcel.writeInt(if (watermarkSettings) 1 else 0)
        parcel.writeFloat(speed)
    }

    /**
     * The companion is named CREATOR, the static field name that Parcelable readers look up.
     */
    companion object CREATOR : Parcelable.Creator<PdfPrintConfigBean> {

        /**
         * Kotlin evaluates named arguments top to bottom as written, so this list must stay in the
         * same order as writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): PdfPrintConfigBean {
            return PdfPrintConfigBean(
                width = parcel.readFloat(),
                height = parcel.readFloat(),
                gap = parcel.readFloat(),
                printDirection = parcel.readInt(),
                blackLabelGap = parcel.readFloat(),
                blackLabelOffset = parcel.readFloat(),
                hOffset = parcel.readFloat(),
                vOffset = parcel.readFloat(),
                paperTearType = parcel.readInt(),
                collatePrinting = parcel.readInt() != 0,
                printRangeStart = parcel.readInt(),
                printRangeEnd = parcel.readInt(),
                printCount = parcel.readInt(),
                printDensity = parcel.readInt(),
                paperType = parcel.readInt(),
                printRange = parcel.readInt(),
                pdfPageCount = parcel.readInt(),
                watermarkSettings = parcel.readInt() != 0,
                speed = parcel.readFloat()
            )
        }

        /**
         * Returns an array of nulls that the caller fills in.
         */
        override fun newArray(size: Int): Array<PdfPrintConfigBean?> {
            return arrayOfNulls(size)
        }
    }
}
