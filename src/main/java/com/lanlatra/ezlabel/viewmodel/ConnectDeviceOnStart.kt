/*
 * Start hook for a device-connection flow. It shows the loading dialog with a Bluetooth-connecting
 * text before anything is emitted.
 */
package com.lanlatra.ezlabel.viewmodel

import com.jalvemex.base.Ktx
import com.lanlatra.ezlabel.R
import kotlinx.coroutines.flow.FlowCollector

internal class ConnectDeviceOnStart(private val viewModel: BluetoothWifiIPConfigViewModel) {
    suspend operator fun FlowCollector<Unit>.invoke() {
        viewModel.loadingChange.showDialog.value = Ktx.app.getString(R.string.bluetooth_is_being_connected)
    }
}
