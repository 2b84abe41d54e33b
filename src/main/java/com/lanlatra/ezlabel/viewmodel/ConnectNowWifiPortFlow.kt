/*
 * Body of the Wi-Fi port flow. It records the IP in the history, tries the connection, and then
 * emits the result.
 */
package com.lanlatra.ezlabel.viewmodel

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class ConnectNowWifiPortFlow(private val viewModel: BluetoothWifiIPConfigViewModel, private val ip: String) {
    suspend operator fun FlowCollector<Boolean>.invoke() {
        viewModel.addConnectionHistory(ip)
        val result = viewModel.connectWifi(ip)
        // The result is held back for 500 ms before it is emitted.
        delay(500)
        emit(result)
    }
}
