/*
 * Handles completion of a device-connection flow. It shows a toast for how the flow ended and then
 * always hides the loading dialog.
 */
package com.lanlatra.ezlabel.viewmodel

import com.hjq.toast.Toaster
import com.jalvemex.base.Ktx
import com.lanlatra.ezlabel.R
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.FlowCollector

internal class ConnectDeviceOnCompletion(private val viewModel: BluetoothWifiIPConfigViewModel) {
    suspend operator fun FlowCollector<Unit>.invoke(e: Throwable?) {
        if (e != null) {
            // A cancellation's own message is shown as is. Other errors fall back to a generic
            // failure text.
            if (e is CancellationException) {
                Toaster.show(e.message)
            } else {
                Toaster.show(e.message ?: Ktx.app.getString(R.string.bluetooth_connection_failed))
            }
        } else {
            // Ending without an error is treated as a timeout, so the device is disconnected.
            Toaster.show(Ktx.app.getString(R.string.bluetooth_connection_timed_out))
            viewModel.disconnectDevice()
        }
        viewModel.loadingChange.dismissDialog.value = true
    }
}
