/*
 * Completion hook for the Wi-Fi port flow. It hides the loading dialog whether the flow succeeded,
 * failed or was cancelled.
 */
package com.lanlatra.ezlabel.viewmodel

import kotlinx.coroutines.flow.FlowCollector

internal class ConnectNowWifiPortOnCompletion(private val viewModel: BluetoothWifiIPConfigViewModel) {
    suspend operator fun FlowCollector<Boolean>.invoke(e: Throwable?) {
        viewModel.loadingChange.dismissDialog.value = true
    }
}
