/*
 * Holds one label-sheet layout (page offsets, label start point and box size, spacing, grid counts
 * and millimetre dimensions) and lets it be written to and rebuilt from an Android Parcel. A
 * Parcel is read back by position, so writeToParcel and createFromParcel must keep the same
 * thirteen fields in the same order and with the same types.
 */
package com.lanlatra.ezlabel.bean.ltl

import android.os.Parcel
import android.os.Parcelable

/**
 * Every field is a var, so any holder of an instance can change the layout in place.
 */
data class LTLProductConfigBean(
    var name: String,
    var pageOffsetX: Int,
    var pageOffsetY: Int,
    var labelStartX: Int,
    var labelStartY: Int,
    var labelWidth: Int,
    var labelHeight: Int,
    var offsetX: Double,
    var offsetY: Double,
    var colLabelCount: Int,//列
    var rowLabelCount: Int,//行
    var labelWidthMM: Double,//宽 MM
    var labelHeightMM: Double//高 MM
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<LTLProductConfigBean> {
        override fun createFromParcel(parcel: Parcel): LTLProductConfigBean {
            // Reads the values in the order writeToParcel writes them. The !! on name throws if
            // the parcel holds a null string where the name should be.
            return LTLProductConfigBean(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readDouble(),
                parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<LTLProductConfigBean?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Any change to this sequence must be made in createFromParcel too, or later reads will
        // pick up the wrong values.
        parcel.writeString(name)
        parcel.writeInt(pageOffsetX)
        parcel.writeInt(pageOffsetY)
        parcel.writeInt(labelStartX)
        parcel.writeInt(labelStartY)
        parcel.writeInt(labelWidth)
        parcel.writeInt(labelHeight)
        parcel.writeDouble(offsetX)
        parcel.writeDouble(offsetY)
        parcel.writeInt(colLabelCount)
        parcel.writeInt(rowLabelCount)
        parcel.writeDouble(labelWidthMM)
        parcel.writeDouble(labelHeightMM)
    }
}
