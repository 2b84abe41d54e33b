/*
 * Start hook for the Wi-Fi port flow. It shows the loading dialog with a generic connecting text
 * before the connection attempt.
 */
package com.lanlatra.ezlabel.viewmodel

import com.jalvemex.base.Ktx
import com.lanlatra.ezlabel.R
import kotlinx.coroutines.flow.FlowCollector

internal class ConnectNowWifiPortOnStart(private val viewModel: BluetoothWifiIPConfigViewModel) {
    suspend operator fun FlowCollector<Boolean>.invoke() {
        viewModel.loadingChange.showDialog.value = Ktx.app.getString(R.string.connecting)
    }
}
