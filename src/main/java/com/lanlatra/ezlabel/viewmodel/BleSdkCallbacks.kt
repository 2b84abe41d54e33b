/*
 * Turns the BLE library's central callbacks into view-model state. A found peripheral becomes a
 * device bean. A connection cancels the pending timeout and asks for Wi-Fi credentials. A
 * disconnection cancels the timeout and may hand over to a Wi-Fi connection. connectDeviceMac and
 * connectWifiPassword carry the session from connect to disconnect.
 */
package com.lanlatra.ezlabel.viewmodel

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import com.brinovia.feasywifi.library.bean.BluetoothDeviceWrapper
import com.brinovia.feasywifi.library.ble.FscBleCentralCallbacksImp
import com.jalvemex.base.Ktx
import com.lanlatra.ezlabel.R
import com.lanlatra.ezlabel.bean.BluetoothDeviceBean
import com.lanlatra.ezlabel.util.XLabelLogUtil
import java.util.concurrent.CancellationException
import kotlin.Pair

class BleSdkCallbacks(private val viewModel: BluetoothWifiIPConfigViewModel) : FscBleCentralCallbacksImp() {
    override fun blePeripheralFound(device: BluetoothDeviceWrapper, rssi: Int, record: ByteArray) {
        // The device name fills both the first and the third field of the bean.
        viewModel._foundBluetoothData.value = BluetoothDeviceBean(device.name, device.address, device.name)
    }

    override fun blePeripheralConnected(gatt: BluetoothGatt?, device: BluetoothDevice?) {
        XLabelLogUtil.d("connected device address=${device?.address}")
        // The cancellation carries a localized success text as its message, and the timer
        // reference is then cleared.
        viewModel.connectionTimeoutTimerLaunch?.cancel(CancellationException(Ktx.app.getString(R.string.bluetooth_connection_successful)))
        viewModel.connectionTimeoutTimerLaunch = null
        viewModel.loadingChange.dismissDialog.postValue(true)
        // An empty string stands for "no device", and the disconnect handler tests for it.
        viewModel.connectDeviceMac = device?.address ?: ""
        viewModel.inputWifiPassword.postValue(Pair(viewModel.mSsid, viewModel.connectWifiPassword))
    }

    override fun blePeripheralDisconnected(gatt: BluetoothGatt?, device: BluetoothDevice?, isPinError: Boolean) {
        XLabelLogUtil.d("disconnected device address=${device?.address}")
        viewModel.connectionTimeoutTimerLaunch?.cancel(CancellationException(Ktx.app.getString(R.string.bluetooth_connection_failed)))
        viewModel.connectionTimeoutTimerLaunch = null
        viewModel.loadingChange.dismissDialog.postValue(true)
        // The handover to Wi-Fi runs only when a device had connected and a password and an IP are
        // set. This check must come before the fields are cleared below.
        if (viewModel.connectDeviceMac.isNotEmpty() && viewModel.connectWifiPassword.isNotEmpty() && viewModel.ip.isNotEmpty()) {
            viewModel.connectNowWifiPort(viewModel.ip)
        }
        viewModel.connectDeviceMac = ""
        viewModel.connectWifiPassword = ""
    }
}
