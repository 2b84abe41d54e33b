/*
 * Holds one remembered connection (name, address and port type) and turns it into an Android
 * Parcel by hand. writeToParcel and CREATOR.createFromParcel must keep the same field order: name,
 * address, then type.
 */
package com.lanlatra.ezlabel.bean

import android.os.Parcel
import android.os.Parcelable

// 连接信息历史
data class PortConnectionHistoryBean(
    var portName: String = "",
    var portAddress: String = "", // 连接地址
    var portType: String = "bluetooth", // 端口类型
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(portName)
        dest.writeString(portAddress)
        dest.writeString(portType)
    }

    companion object CREATOR : Parcelable.Creator<PortConnectionHistoryBean> {
        override fun createFromParcel(parcel: Parcel): PortConnectionHistoryBean {
            // Each readString is forced non-null with !!, so a parcel carrying a null string
            // throws here rather than building a bean.
            return PortConnectionHistoryBean(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PortConnectionHistoryBean?> {
            return arrayOfNulls(size)
        }
    }
}
