/*
 * Describes one IP entry in a list whose adapter picks a row layout by itemType, and makes it
 * Parcelable by hand. Fields are written and read in one fixed order: itemType, ip, title, online.
 */
package com.lanlatra.ezlabel.bean

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity

data class WifiConnectIPBean(
    override val itemType: Int,
    // IP 地址
    var ip: String = "",
    // 标题
    var title: String = "",
    var online: Boolean = false, // 是否在线
) : MultiItemEntity, Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(itemType)
        dest.writeString(ip)
        dest.writeString(title)
        // The flag is stored as an int, 1 for true and 0 for false; createFromParcel reads any
        // non-zero value back as true.
        dest.writeInt(if (online) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<WifiConnectIPBean> {
        override fun createFromParcel(parcel: Parcel): WifiConnectIPBean {
            return WifiConnectIPBean(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<WifiConnectIPBean?> {
            return arrayOfNulls(size)
        }
    }
}
