/*
 * Finds nearby Bluetooth devices and walks the user through sending Wi-Fi credentials to one of
 * them, then optionally connecting to the IP address it reports back. Both onCreate and the scan
 * button first get the Android 12 Bluetooth permissions, then make sure Bluetooth is on, then
 * request fine location before the view model starts scanning. Found devices arrive through
 * LiveData into the adapter, and tapping one stops the scan and connects. The view model then
 * raises password-entry and result popups through more LiveData, and their buttons call back into
 * it to set the network, retry, disconnect or connect by IP.
 */
package com.lanlatra.ezlabel.page.ipconfig.feasywifi

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.hjq.toast.Toaster
import com.jalvemex.base.ext.lifecycle.KtxActivityManger
import com.jalvemex.base.ext.util.logD
import com.jalvemex.base.ext.util.logE
import com.lxj.xpopup.XPopup
import com.lanlatra.ezlabel.BaseVmDbActivityKT
import com.lanlatra.ezlabel.MainApplication
import com.lanlatra.ezlabel.R
import com.lanlatra.ezlabel.adapter.BluetoothWifiIPConfigAdapter
import com.lanlatra.ezlabel.bean.BluetoothDeviceBean
import com.lanlatra.ezlabel.databinding.ActivityBluetoothWifiIpConfigBinding
import com.lanlatra.ezlabel.ext.init
import com.lanlatra.ezlabel.page.ipconfig.IPConfigActivity
import com.lanlatra.ezlabel.popup.BleIPConfigInputWifiPasswordPopup
import com.lanlatra.ezlabel.popup.BleIPConfigResultPopup
import com.lanlatra.ezlabel.util.XLabelLogUtil
import com.lanlatra.ezlabel.viewmodel.BluetoothWifiIPConfigViewModel

class BluetoothWifiIPConfigActivity : BaseVmDbActivityKT<BluetoothWifiIPConfigViewModel, ActivityBluetoothWifiIpConfigBinding>() {

    /**
     * Created lazily, on first use in initView, over the view model's device list. A click reads
     * the tapped row from the adapter's own data at that position rather than from the view model.
     */
    val adapter: BluetoothWifiIPConfigAdapter by lazy {
        BluetoothWifiIPConfigAdapter(mViewModel.bluetoothDevicesList).apply {
            setOnItemClickListener { adapter, view, position -> connectDevice(this@BluetoothWifiIPConfigActivity.adapter.data[position]) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // SDK 31 is the level that needs the runtime BLUETOOTH_SCAN and BLUETOOTH_CONNECT
        // permissions; older versions skip straight to the enable check.
        if (Build.VERSION.SDK_INT >= 31) {//安卓12权限适配
            XXPermissions.with(this)
                    .permission(Permission.BLUETOOTH_SCAN)
                    .permission(Permission.BLUETOOTH_CONNECT)
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: MutableList<String>, pass: Boolean) {
                            // pass is true only when every requested permission was granted, so a
                            // partial grant shows the toast and no scan starts.
                            if (pass) {
                                checkBluetoothEnableAndScan()
                            } else {
                                Toaster.show(getString(R.string.PleaseOpenBLE))
                            }
                        }

                        override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                            super.onDenied(permissions, never)
                            Toaster.show(getString(R.string.PleaseOpenBLE))
                        }
                    })
        } else {
            checkBluetoothEnableAndScan()
        }
    }

    //连接设备
    private fun connectDevice(bleData: BluetoothDeviceBean) {
        XLabelLogUtil.d("当前点击的蓝牙:${JSON.toJSONString(bleData)}")
        //连接前先停止扫描
        mViewModel.stopBleScan()
        // Scanning is stopped even when no connection follows; the device is connected only if the
        // freshly checked Wi-Fi state reports connected, and otherwise the tap does nothing more.
        if (mViewModel.onWifiChanged().wifiConnected) {
            mViewModel.connectDevice(bleData)
        }
    }

    //获取权限
    private fun requestPermissionAndScan() {
        //扫描前先请求定位权限
        XXPermissions.with(this).permission(Permission.ACCESS_FINE_LOCATION).unchecked().request { permissions, all ->
            if (all) {
                //开始扫描
                mViewModel.scanBleScan()
            }
        }
    }

    /*认是否需要打开蓝牙 并开始扫描*/
    fun checkBluetoothEnableAndScan() {
        // When Bluetooth is off, the system enable prompt is launched and scanning continues only
        // from the launcher callback; if no activity can handle the prompt, nothing happens and no
        // message is shown.
        if (!mViewModel.mFscBleSdk.isBtEnabled) {
            try {
                val enabler = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                if (enabler.resolveActivity(packageManager) != null) {
                    startActivityForResult.launch(enabler)
                }
            } catch (e: Throwable) {
                e.localizedMessage?.let { it.logE() }
                Toaster.show(getString(R.string.PleaseOpenBLE))
            }
        } else {
            // Bluetooth is already on, so the flow moves straight on to the location request and
            // the scan.
            requestPermissionAndScan()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The viewmodel, the click proxy and the lifecycle owner must be set so that the layout's
        // bindings and its LiveData expressions update.
        mDatabind.viewmodel = mViewModel
        mDatabind.click = ProxyClick()
        mDatabind.lifecycleOwner = this

        // This is the first access to adapter, so the list is created here.
        mDatabind.rv.init(LinearLayoutManager(this), this@BluetoothWifiIPConfigActivity.adapter)

        // The first lambda styles the bar; the second handles the back icon by closing the screen.
        mDatabind.titleBar.init({
            it.setTitle(getString(R.string.bluetooth_networking), 2)
            it.setBackgroundColor(getColor(R.color.theme_color))
            it.middleTitle.setTextColor(getColor(R.color.white_color))
            it.leftIcon.imageTintList = ColorStateList.valueOf(getColor(R.color.white_color))
        }, {
            finish()
        })

    }

    /**
     * Registered as a field initializer so that it exists before the activity starts, which the
     * Activity Result API requires. Only RESULT_OK continues to the permission request and scan; a
     * refusal stops the flow silently.
     */
    private val startActivityForResult: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            requestPermissionAndScan()
        }
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.apply {
            // Each found device is appended. With autoConfigIP set, the first result is connected
            // automatically; the flag is cleared before connecting so that later results are only
            // listed.
            foundBluetoothData.observe(this@BluetoothWifiIPConfigActivity) {
                this@BluetoothWifiIPConfigActivity.adapter.addData(it)
                //如果是自动连接IP 在这里直接对已经扫描的蓝牙进行连接
                if (autoConfigIP) {
                    autoConfigIP = false
                    connectDevice(it)
                }
            }
            clearBluetoothList.observe(this@BluetoothWifiIPConfigActivity) {
                this@BluetoothWifiIPConfigActivity.adapter.setList(null)
            }
            //显示输入wifi账号密码弹窗
            inputWifiPassword.observe(this@BluetoothWifiIPConfigActivity) {
                showInputWifiPasswordPopup(it)
            }
            //显示输入配网结果弹窗
            ipConfigResult.observe(this@BluetoothWifiIPConfigActivity) {
                showIpConfigResultPopup(it)
            }
            //现在连接打印机IP,结束配网页面.
            connectNowWifiPortResult.observe(this@BluetoothWifiIPConfigActivity) {
                //是否连接成功wifi Ip
                if (it) {
                    // A successful port connection closes this screen and also IPConfigActivity,
                    // returning past both.
                    KtxActivityManger.finishCurrentActivity()
                    KtxActivityManger.finishActivity(IPConfigActivity::class.java)
                } else {
                    Toaster.show(getString(R.string.tx_connection_failed))
                }
            }
        }
        // Any app broadcast makes the view model check the Wi-Fi state again; the returned state
        // is not used here.
        MainApplication.getInstance().observeBroadcast(this, Observer { s: String? ->
            "BluetoothWifiIPConfigActivity: Broadcast=$s".logD()
            mViewModel.onWifiChanged()
        })
    }


    /**
     * first is the success flag and second is the reported IP. The popup ignores back presses and
     * outside taps, so the user must choose retry, close or connect.
     */
    private fun showIpConfigResultPopup(it: Pair<Boolean, String>) {
        val connectSuccess = it.first
        val ip = it.second
        //配网结果弹窗
        XPopup.Builder(this).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(BleIPConfigResultPopup(this, connectSuccess, ip).apply {
            action = { view ->
                when (view.id) {
                    R.id.tv_retry -> {
                        //重试 重新输入wifi密码
                        showInputWifiPasswordPopup(Pair(mViewModel.mSsid, mViewModel.connectWifiPassword))
                    }
                    R.id.tv_close -> {
                        //关闭 断开蓝牙连接
                        mViewModel.disconnectDevice()
                    }
                    R.id.tv_connect -> {
                        //连接 用配网结果里面的ip连接打印机
                        mViewModel.connectNowWifiPort(ip)
                    }
                }
            }
        }).show()
    }

    /**
     * first is the SSID and second is a prefill password that may be null. The popup cannot be
     * dismissed except through its buttons.
     */
    private fun showInputWifiPasswordPopup(it: Pair<String, String?>) {
        XPopup.Builder(this).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(BleIPConfigInputWifiPasswordPopup(this, it.first, it.second).apply {
            action = { view, psw ->
                when (view.id) {
                    R.id.tv_confirm -> {
                        //确定
                        mViewModel.setNetwork(psw)
                    }
                    R.id.tv_cancel -> {
                        //取消 断开连接
                        mViewModel.disconnectDevice()
                    }
                }
            }
        }).show()
    }

    /**
     * Bound to the layout as click; startScan repeats the onCreate permission, enable and location
     * sequence, so a manual rescan goes through the same checks.
     */
    inner class ProxyClick {
        fun startScan() {
            if (Build.VERSION.SDK_INT >= 31) {//安卓12权限适配
                XXPermissions.with(this@BluetoothWifiIPConfigActivity)
                        .permission(Permission.BLUETOOTH_SCAN)
                        .permission(Permission.BLUETOOTH_CONNECT)
                        .request(object : OnPermissionCallback {
                            override fun onGranted(permissions: MutableList<String>, pass: Boolean) {
                                if (pass) {
                                    checkBluetoothEnableAndScan()
                                } else {
                                    Toaster.show(getString(R.string.PleaseOpenBLE))
                                }
                            }

                            override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                                super.onDenied(permissions, never)
                                Toaster.show(getString(R.string.PleaseOpenBLE))
                            }
                        })
            } else {
                checkBluetoothEnableAndScan()
            }
        }
    }
}
