/*
 * Holds Wi-Fi confirmation screen state for data binding: the SSID, whether the password is
 * visible, whether the confirm button is enabled, and a frequency tip. The visibility of the tip
 * is derived from the tip text.
 */
package com.lanlatra.ezlabel.viewmodel

import android.view.View
import androidx.databinding.ObservableField
import com.jalvemex.base.callback.databing.BooleanObservableField
import com.jalvemex.base.callback.databing.StringObservableField
import com.jalvemex.base.viewmode.BaseViewModel

class WIFIConfigConfirmViewModel : BaseViewModel() {
    var wifiSSID: StringObservableField = StringObservableField()
    var wifiPswVisible: BooleanObservableField = BooleanObservableField(false)
    var confirmBtnEnabled: BooleanObservableField = BooleanObservableField(false)
    var wifiFrequencyTip: StringObservableField = StringObservableField()

    /**
     * Recomputed whenever wifiFrequencyTip changes. A null or empty tip hides the view; any other
     * text shows it.
     */
    var wifiFrequencyTipVisible = object : ObservableField<Int>(wifiFrequencyTip) {
        override fun get(): Int {
            val tip = wifiFrequencyTip.get()
            if (tip.isNullOrEmpty()) {
                return View.GONE
            }
            return View.VISIBLE
        }
    }
}
