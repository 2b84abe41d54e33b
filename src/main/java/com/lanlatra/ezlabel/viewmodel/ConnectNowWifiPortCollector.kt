/*
 * Terminal collector for the Wi-Fi port flow. It stores each emitted boolean in
 * connectNowWifiPortResult.
 */
package com.lanlatra.ezlabel.viewmodel

import kotlinx.coroutines.flow.FlowCollector

internal class ConnectNowWifiPortCollector(private val viewModel: BluetoothWifiIPConfigViewModel) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        viewModel.connectNowWifiPortResult.value = value
    }
}
