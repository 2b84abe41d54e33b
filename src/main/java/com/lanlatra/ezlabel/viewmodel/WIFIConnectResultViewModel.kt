/*
 * Holds the state of a Wi-Fi connection result screen for data binding. A single boolean result
 * drives five derived visibility fields, and addConnectionHistory keeps a most-recent-first list
 * of IP addresses stored in Hawk. Each derived field passes result to the ObservableField
 * dependency constructor. Setting result therefore makes them notify bound views, which call the
 * overridden get() to work out VISIBLE or GONE.
 */
package com.lanlatra.ezlabel.viewmodel

import android.view.View
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.jalvemex.base.callback.databing.BooleanObservableField
import com.jalvemex.base.callback.databing.StringObservableField
import com.jalvemex.base.viewmode.BaseViewModel
import com.orhanobut.hawk.Hawk

class WIFIConnectResultViewModel : BaseViewModel() {
    var result = BooleanObservableField()
    var wifiIPAddress = StringObservableField()
    var productType = MutableLiveData<String>()
    /**
     * The confirm button and IP field show when result is true, and the quit button, try-again
     * button and failure image show when it is false, so the two groups never show together.
     */
    var confirmBtnVisible = object : ObservableField<Int>(result) {
        override fun get(): Int {
            return if (result.get()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    var quitBtnVisible = object : ObservableField<Int>(result) {
        override fun get(): Int {
            return if (!result.get()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    var tryAgainBtnVisible = object : ObservableField<Int>(result) {
        override fun get(): Int {
            return if (!result.get()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    var wifiConnectionFailedIvVisible = object : ObservableField<Int>(result) {
        override fun get(): Int {
            return if (!result.get()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    var wifiIPVisible = object : ObservableField<Int>(result) {
        override fun get(): Int {
            return if (result.get()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    // Moves the IP to the front of the stored connection history.
    fun addConnectionHistory(connectIP: String) {
        // The empty default list is returned when nothing has been stored under this key yet.
        val oldList = Hawk.get(
            "wifi_ip_list",
            arrayListOf<String>()
        ) as ArrayList<String>

        // Removing before inserting keeps each IP in the list once. For a stored [A, B, C] and
        // connectIP B, the list becomes [B, A, C], and a new D on [A, B, C] gives [D, A, B, C].
        if (oldList.contains(connectIP)) {
            oldList.remove(connectIP)
        }

        oldList.add(0, connectIP)
        Hawk.put("wifi_ip_list", oldList)
    }
}
