/*
 * Offers three ways to reach a printer: USB through UsbConnectWorker, Bluetooth by opening
 * BluetoothConnectionActivity, and network by opening WifiConnectActivity. On API 31 and later,
 * the Bluetooth path first needs BLUETOOTH_SCAN and BLUETOOTH_CONNECT. These are requested under
 * code 60011, and the methods annotated with that code receive the outcome.
 */
package com.lanlatra.ezlabel.page.setting;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.lanlatra.ezlabel.annotate.RequestPermissionFail;
import com.lanlatra.ezlabel.annotate.RequestPermissionSuccess;
import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.config.XlabelActivity;
import com.lanlatra.ezlabel.util.XlabelToastUtil;
import com.lanlatra.ezlabel.worker.connectDevice.ConnectDeviceV2P;
import com.lanlatra.ezlabel.worker.connectDevice.UsbConnectWorker;

public class DeviceConnectionActivity extends XlabelActivity implements ConnectDeviceV2P.XView {

    private UsbConnectWorker usbConnectWorker;

    @Override
    protected int layoutId() {
        return R.layout.activity_device_connection;
    }

    @Override
    protected void initData() {
        super.initData();
        usbConnectWorker = new UsbConnectWorker();
        addPresenter(usbConnectWorker);
        // The caller's request 188 goes on to the print preview once this screen closes.
        setResult(RESULT_OK, new Intent());
    }

    public void onUsBConnectionClick(View view) {
        usbConnectWorker.connect(getApplicationContext());
    }

    public void onBluetoothConnectionClick(View view) {
        // 判断蓝牙权限。
        if (Build.VERSION.SDK_INT >= 31) {
            // Both permissions must be held; if either one is missing, both are requested
            // together.
            boolean bluetoothScanPermission = hasPermission(Manifest.permission.BLUETOOTH_SCAN);
            boolean bluetoothConnectPermission = hasPermission(Manifest.permission.BLUETOOTH_CONNECT);
            if (bluetoothScanPermission && bluetoothConnectPermission) {
                gotoActivity(BluetoothConnectionActivity.class, null);
            } else {
                // 请求多个权限
                requestPermissions(new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT}, 60011);
            }
        } else {
            gotoActivity(BluetoothConnectionActivity.class, null);
        }
    }

    /**
     * Annotated with the same code 60011 as the request above, so a grant opens the Bluetooth
     * list.
     */
    @RequestPermissionSuccess(requestCode = 60011)
    public void doPermissionS() {
        gotoActivity(BluetoothConnectionActivity.class, null);
    }

    /**
     * A denial only shows a hint and leaves the user on this screen.
     */
    @RequestPermissionFail(requestCode = 60011)
    public void doPermissionF() {
        XlabelToastUtil.show(getString(R.string.tx_please_enable_nearby_device_permissions));
    }

    public void onNetworkConnectionClick(View view) {
        gotoActivity(WifiConnectActivity.class, null);
    }

    /**
     * Only a successful connect closes the screen; a failure shows its message and the screen
     * stays open.
     */
    @Override
    public void connectSuccess() {
        XlabelToastUtil.show(R.string.be_connected_successfully);
        finish();
    }

    @Override
    public void connectFailure(String msg) {
        XlabelToastUtil.show(msg);
    }

    /**
     * Disconnect results need no handling on this screen, so both disconnect callbacks do nothing.
     */
    @Override
    public void disconnectSuccess() {

    }

    @Override
    public void disconnectFailure(String msg) {

    }

}
