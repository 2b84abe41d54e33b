/*
 * Describes one label preview (a local file path, its width and height, and its index) and makes
 * it Parcelable. The Parcel is read back by position, so createFromParcel must read the fields in
 * the same order that writeToParcel writes them.
 */
package com.lanlatra.ezlabel.bean.ltl

import android.os.Parcel
import android.os.Parcelable

data class LTLProductLabelPreviewBean(
    var localFilePath: String,
    var width: Double,
    var height: Double,
    var index: Int,
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<LTLProductLabelPreviewBean> {
        override fun createFromParcel(parcel: Parcel): LTLProductLabelPreviewBean {
            // The !! throws if the parcel's first string is null.
            return LTLProductLabelPreviewBean(
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<LTLProductLabelPreviewBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order here is path, width, height, index, and createFromParcel depends on it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(localFilePath)
        parcel.writeDouble(width)
        parcel.writeDouble(height)
        parcel.writeInt(index)
    }
}
