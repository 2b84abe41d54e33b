/*
 * Describes a PDF file's name, path, creation time, size and folder. LitePal stores it as a
 * database row, and it also travels through a Parcel. The selected flag is left out of the
 * database by its column setting but is still parcelled.
 */
package com.lanlatra.ezlabel.bean

import android.os.Parcel
import android.os.Parcelable
import org.litepal.annotation.Column
import org.litepal.crud.LitePalSupport

data class PdfFileInfoBean(
    @Column(unique = true, defaultValue = "unknown")
    var name: String,
    @Column(nullable = false)
    var path: String,
    var createTimeString: String,
    var size: String,
    var folderName: String,
    var createTimeStamp: Long,
    @Column(ignore = true)
    var selected: Boolean = false
) :
    LitePalSupport(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(path)
        parcel.writeString(createTimeString)
        parcel.writeString(size)
        parcel.writeString(folderName)
        parcel.writeLong(createTimeStamp)
        // Parcels the boolean as 1 or 0. It is read back as true for any non-zero value.
        parcel.writeInt(if (selected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PdfFileInfoBean> {
            override fun createFromParcel(parcel: Parcel): PdfFileInfoBean {
                // Arguments follow the write order exactly. Reordering either side would place
                // strings in the wrong fields. Every string read uses !!, so a null string throws.
                return PdfFileInfoBean(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<PdfFileInfoBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
