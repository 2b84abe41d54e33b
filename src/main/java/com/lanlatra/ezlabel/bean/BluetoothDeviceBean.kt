/*
 * Holds a Bluetooth device's name and address so it can be passed through a Parcel. Fields are
 * written and read back in the same fixed order.
 */
package com.lanlatra.ezlabel.bean

import android.os.Parcel
import android.os.Parcelable

data class BluetoothDeviceBean(
    var name: String = "",
    var address: String = "",
    var bluetoothDeviceName: String? = ""
) :
    Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(address)
        parcel.writeString(bluetoothDeviceName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BluetoothDeviceBean> {
            // Reads fields in the order writeToParcel wrote them. The !! on the first two throws
            // if name or address comes back null. The third field stays nullable.
            override fun createFromParcel(parcel: Parcel): BluetoothDeviceBean {
                return BluetoothDeviceBean(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<BluetoothDeviceBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
