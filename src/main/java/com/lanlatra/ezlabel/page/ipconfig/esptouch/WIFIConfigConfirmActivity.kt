/*
 * Reads the phone's current Wi-Fi connection, shows its SSID and a 5 GHz warning, and on confirm
 * sends the SSID, BSSID and typed password to a device through an EsptouchTask run inside an
 * AsyncTask. Wi-Fi state is re-read after the location permission request returns and on each
 * callback from MainApplication.observeBroadcast. onWifiChanged fills the shared mSsid, mSsidBytes
 * and mBssid fields that executeEsptouch later reads. While the task runs, a modal popup is shown.
 * Its outcome opens either WIFIConnectResultActivity with a failure flag or WifiConnectActivity
 * with the device's IP. A Wi-Fi change or the popup's cancel button interrupts the task held in
 * mTask.
 */
package com.lanlatra.ezlabel.page.ipconfig.esptouch

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.location.LocationManager
import android.net.wifi.WifiManager
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.widget.EditText

import androidx.core.location.LocationManagerCompat

import com.espressif.iot.esptouch.xinye.EsptouchTask
import com.espressif.iot.esptouch.xinye.IEsptouchListener
import com.espressif.iot.esptouch.xinye.IEsptouchResult
import com.espressif.iot.esptouch.xinye.IEsptouchTask
import com.espressif.iot.esptouch.xinye.util.ByteUtil
import com.espressif.iot.esptouch.xinye.util.TouchNetUtil
import com.hjq.permissions.XXPermissions
import com.hjq.toast.Toaster
import com.jalvemex.base.ext.lifecycle.KtxActivityManger
import com.jalvemex.base.ext.util.logD
import com.jalvemex.base.util.putExtras
import com.lxj.xpopup.XPopup
import com.lanlatra.ezlabel.BaseVmDbActivityKT
import com.lanlatra.ezlabel.MainApplication
import com.lanlatra.ezlabel.R
import com.lanlatra.ezlabel.bean.StateResult
import com.lanlatra.ezlabel.databinding.ActivityWifiConfigConfirmBinding
import com.lanlatra.ezlabel.ext.init
import com.lanlatra.ezlabel.page.ipconfig.IPConfigActivity
import com.lanlatra.ezlabel.page.setting.WifiConnectActivity
import com.lanlatra.ezlabel.popup.WifiConnectingPopup
import com.lanlatra.ezlabel.viewmodel.WIFIConfigConfirmViewModel
import com.lanlatra.ezlabel.widget.TitleBarLayout

import java.lang.ref.WeakReference

class WIFIConfigConfirmActivity :
    BaseVmDbActivityKT<WIFIConfigConfirmViewModel, ActivityWifiConfigConfirmBinding>() {
    /**
     * Assigned in initView; checkWifi dereferences it on every state check.
     */
    private lateinit var mWifiManager: WifiManager
    private var wifiConnectingPopup: WifiConnectingPopup? = null
    private var mSsid: String? = null
    /**
     * Raw SSID bytes, preferred over mSsid when the task payload is built.
     */
    private var mSsidBytes: ByteArray? = null
    private var mBssid: String? = null
    /**
     * The single running task, or null when idle; it is cleared on cancel and in onPostExecute.
     */
    private var mTask: EsptouchAsyncTask4? = null
    /**
     * Forwarded to the result screen on failure; falls back to "420B" when the launching intent
     * has no product_type extra.
     */
    var productType: String = "420B"

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewmodel = mViewModel
        mDatabind.click = ProxyClick()


        productType = intent.getStringExtra("product_type") ?: "420B"

        var topBar: TitleBarLayout = findViewById<TitleBarLayout>(R.id.title_bar)
        // The first lambda styles the bar; the second is the left icon action, which closes the
        // screen.
        topBar.init({
            it.setTitle(getString(R.string.connecting_to_wifi), 2)
            it.getMiddleTitle().setTextColor(getColor(R.color.white))
            it.setBackgroundColor(getColor(R.color.theme_color))
            it.getLeftIcon().setColorFilter(Color.WHITE)
        },
            {
                finish()
            })
        mWifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        //动态时使用到要权限FINE_LOCATION 申请此权限可以用于5G网络等配置提示校验逻辑
        XXPermissions.with(this)
            .permission(Manifest.permission.ACCESS_FINE_LOCATION)
            .request { permissions, all -> onWifiChanged() }
    }

    override fun createObserver() {
        super.createObserver()
        // Each emission re-runs the full permission, location and Wi-Fi check.
        MainApplication.getInstance().observeBroadcast(this) {
            logD(
                "WIFIConfigConfirmActivity: Broadcast=$it"
            )
            onWifiChanged()
        }
    }


    private fun onWifiChanged() {
        val stateResult = checkState()
        mSsid = stateResult.ssid
        mSsidBytes = stateResult.ssidBytes
        mBssid = stateResult.bssid
        val invalidMsg = stateResult.message
        val isApSsidValid = stateResult.wifiConnected
        // If Wi-Fi is lost while a task runs, the task is cancelled, since its credentials were
        // taken from the previous connection.
        if (!isApSsidValid && mTask != null) {
            mTask!!.cancelEsptouch()
            mTask = null
            Toaster.show(getString(R.string.esptouch_configure_wifi_change_message))
        }

        // Bindings get empty strings rather than null.
        mViewModel.wifiSSID.set(if (mSsid.isNullOrEmpty()) "" else mSsid)
        mViewModel.wifiFrequencyTip.set(if (invalidMsg.isNullOrEmpty()) "" else invalidMsg.toString())
        // Confirm is enabled only when checkWifi reached a connected Wi-Fi.
        mViewModel.confirmBtnEnabled.set(isApSsidValid)
    }

    /**
     * Checks run in order: permission, then location, then Wi-Fi. Each failing step returns early,
     * leaving the later fields at their StateResult initial values.
     */
    private fun checkState(): StateResult {
        val result = StateResult()
        val granted = XXPermissions.isGranted(
            this@WIFIConfigConfirmActivity, Manifest.permission.ACCESS_FINE_LOCATION
        )
        result.isPermissionGranted = granted
        if (!granted) {
            return result
        }
        checkLocation(result)
        // Below Android 9, checkLocation leaves enable untouched, so whether checkWifi runs then
        // depends on the initial value of enable in StateResult.
        if (!result.enable) {
            return result
        }
        checkWifi(result)
        return result
    }

    private fun checkLocation(result: StateResult): StateResult {
        // On versions before Android 9, the location service state is not checked.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return result
        }
        val locationManager = getSystemService(
            LocationManager::class.java
        )
        if (locationManager == null || !LocationManagerCompat.isLocationEnabled(
                locationManager
            )
        ) {
            val msg =
                getString(R.string.esptouch_message_location)
            Toaster.show(msg)
            result.enable = false
        }
        return result
    }

    private fun checkWifi(result: StateResult): StateResult {
        result.wifiConnected = false
        val apSsid = mWifiManager.connectionInfo

        // Toasts and returns with wifiConnected false, which disables confirm.
        if (!TouchNetUtil.isWifiConnected(mWifiManager)) {
            val msg =
                getString(R.string.esptouch_message_wifi_connection)
            Toaster.show(msg)
            return result
        }
        val apSsidStr = TouchNetUtil.getSsidString(apSsid)

        // An ipAddress of 0 means WifiInfo carries no address. The code then tries interface IPv4
        // first and IPv6 only if that returns null.
        if (apSsid.ipAddress != 0) {
            result.address = TouchNetUtil.getAddress(apSsid.ipAddress)
        } else {
            // no address in the WifiInfo, take it from the network interfaces
            result.address = TouchNetUtil.getIPv4Address()
            if (result.address == null) {
                result.address = TouchNetUtil.getIPv6Address()
            }
        }

        result.wifiConnected = true
        result.message = ""
        // A 5 GHz band does not block configuration: wifiConnected stays true and only the warning
        // message is set.
        result.is5G = TouchNetUtil.is5G(apSsid.frequency)
        if (result.is5G) {
            result.message = getString(R.string.wifi_frequency_band_tip)
        }
        result.ssid = apSsidStr
        // Uses the raw SSID bytes when available, otherwise the UTF-8 bytes of the SSID string.
        result.ssidBytes = TouchNetUtil.getRawSsidBytesOrElse(apSsid, apSsidStr.toByteArray())
        result.bssid = apSsid.bssid
        result.enable = result.wifiConnected
        return result
    }

    fun showWifiConnectPopup() {
        // The popup is built once and reused until dismissWifiConnectPopup clears it.
        if (wifiConnectingPopup == null) {
            val context = this
            var popup = WifiConnectingPopup(context).apply {
                // Only the cancel button stops the task; cancelEsptouch itself dismisses this
                // popup through the activity.
                clickAction = {
                    if (it == R.id.tv_cancel && mTask != null) {
                        mTask!!.cancelEsptouch()
                        mTask = null

                    }
                }
            }
            // Back press and outside taps are disabled, so the popup closes only on cancel or when
            // the task finishes.
            wifiConnectingPopup = XPopup.Builder(context)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(popup) as WifiConnectingPopup
        }
        wifiConnectingPopup?.show()
    }

    fun dismissWifiConnectPopup() {
        wifiConnectingPopup?.dismiss()
        wifiConnectingPopup = null
    }


    inner class ProxyClick {
        fun wifiPswVisible() {
            // Flips the flag, then shows the password as plain text when it is visible and masked
            // otherwise.
            mViewModel.wifiPswVisible.set(!mViewModel.wifiPswVisible.get())
            if (mViewModel.wifiPswVisible.get()) {
                findViewById<EditText>(R.id.edit_psw).transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
            } else {
                findViewById<EditText>(R.id.edit_psw).transformationMethod =
                    PasswordTransformationMethod.getInstance()
            }
        }

        fun confirm() {
            executeEsptouch()
        }
    }

    private fun executeEsptouch() {
        logD(
                "ssid-" + mSsid + ",bssid-" + mBssid + "," + "deviceCount-" + 1 + ",broadcast-" + 1
        )

        // Falls back to the string's bytes when no raw SSID bytes were captured.
        var ssidBytes = mSsidBytes ?: ByteUtil.getBytesByString(mSsid)
        val pswBytes: ByteArray = ByteUtil.getBytesByString(findViewById<EditText>(R.id.edit_psw).text.toString())
        val bssidBytes: ByteArray = TouchNetUtil.parseBssid2bytes(mBssid)
        // The device count is sent as the ASCII text "1". doInBackground parses it back with
        // toInt, so the task waits for one result.
        val deviceCountData: ByteArray = "1".toByteArray()
        // The first byte is compared against 1 in doInBackground, so 0 here means
        // setPackageBroadcast(false).
        val broadcastData = byteArrayOf(0)

        // An earlier task is cancelled first, which also dismisses its popup; the new task's
        // onPreExecute then shows a popup again.
        if (mTask != null) {
            mTask!!.cancelEsptouch()
        }
        mTask =
            EsptouchAsyncTask4(this)
        // The argument order must match the indices read in doInBackground: 0 SSID, 1 BSSID, 2
        // password, 3 count, 4 broadcast flag.
        mTask!!.execute(ssidBytes, bssidBytes, pswBytes, deviceCountData, broadcastData)
    }

    private class EsptouchAsyncTask4(activity: WIFIConfigConfirmActivity) :
            AsyncTask<ByteArray?, IEsptouchResult?, List<IEsptouchResult>?>() {
        /**
         * Guards mEsptouchTask between its creation on the background thread and interrupt from
         * cancelEsptouch on the UI thread.
         */
        private val mLock = Any()
        /**
         * Held weakly so the task does not keep the activity alive. It is cleared on cancel, so
         * later callbacks skip all activity work.
         */
        private val mActivity: WeakReference<WIFIConfigConfirmActivity> =
            WeakReference(activity)
        private var mEsptouchTask: IEsptouchTask? = null

        fun cancelEsptouch() {
            // cancel(true) makes AsyncTask call onCancelled instead of onPostExecute, and
            // interrupts the worker thread.
            cancel(true)
            val activity = mActivity.get()
            if (activity != null) {
                activity.dismissWifiConnectPopup()
                mActivity.clear()
            }
            // If doInBackground has not yet created the task, the isCancelled check it makes under
            // the same lock returns null instead.
            synchronized(mLock) {
                if (mEsptouchTask != null) {
                    mEsptouchTask!!.interrupt()
                }
            }
        }

        override fun onPreExecute() {
            val activity = mActivity.get()
            if (activity != null) {
                activity!!.showWifiConnectPopup()
            }
        }

        override fun doInBackground(vararg params: ByteArray?): List<IEsptouchResult>? {
            var taskResultCount = -1
            synchronized(mLock) {
                if (isCancelled) {
                    return null
                }
                val apSsidData = params[0]
                val apBssidData = params[1]
                val apPasswordData = params[2]
                val deviceCountData = params[3]
                val broadcastData = params[4]
                // An empty array gives -1 and otherwise the text is parsed, so "1" yields 1.
                taskResultCount =
                    if (deviceCountData != null && deviceCountData.isEmpty()) -1 else String(
                        deviceCountData!!
                    ).toInt()
                val context = MainApplication.getInstance()

                mEsptouchTask = EsptouchTask(
                    apSsidData,
                    apBssidData,
                    apPasswordData,
                    context
                )
                mEsptouchTask!!.setPackageBroadcast(broadcastData!![0] == 1.toByte())
                mEsptouchTask!!.setEsptouchListener(object : IEsptouchListener {
                    // Each found device is published, but onProgressUpdate does nothing with it.
                    override fun onEsptouchResultAdded(result: IEsptouchResult?) {
                        publishProgress(result)
                    }
                })
            }
            // Runs outside the lock, so cancelEsptouch can acquire it and interrupt the blocking
            // call.
            return mEsptouchTask!!.executeForResults(taskResultCount)
        }

        override fun onProgressUpdate(vararg values: IEsptouchResult?) {
        }

        protected override fun onPostExecute(result: List<IEsptouchResult>?) {
            val activity = mActivity.get()
            if (activity != null) {
                // Cleared so a later Wi-Fi change does not try to cancel a finished task.
                activity!!.mTask = null
            }
            if (activity != null) {
                activity!!.dismissWifiConnectPopup()
            }
            // A null list is treated as a failed configuration and opens the result screen with
            // false.
            if (result == null) {
                if (activity != null) {
                    activity.startActivity(
                        Intent(activity, WIFIConnectResultActivity::class.java).putExtras(
                            *arrayOf(
                                WIFI_CONNECT_RESULT to false,
                                WIFI_CONNECT_PRODUCT to activity.productType
                            )
                        )
                    )
                }
                return
            }
            val firstResult = result[0]
            // the task was cancelled
            if (firstResult.isCancelled
            ) {
                return
            }
            // check whether the result is ok
            if (!firstResult.isSuc) {
                if (activity != null) {
                    activity.startActivity(
                        Intent(activity, WIFIConnectResultActivity::class.java).putExtras(
                            *arrayOf(
                                WIFI_CONNECT_RESULT to false,
                                WIFI_CONNECT_PRODUCT to activity.productType
                            )
                        )
                    )
                }
                return
            }
            // the host address of the last result is passed on

            val sb: MutableList<String> = ArrayList(result.size)
            var ip=""
            // ip is overwritten on each pass, so the last result's host address is what
            // WifiConnectActivity receives.
            for (resultInList in result) {
                val content = "bssid=" + resultInList.bssid + ", hostAddress=" + resultInList.getInetAddress().hostAddress
                ip=resultInList.getInetAddress().hostAddress
                sb.add(content)
            }
            if (activity != null) {
                activity.startActivity(
                    Intent(activity, WifiConnectActivity::class.java).putExtras(
                        *arrayOf(
                            "configuration_ip_successful" to ip,
                            "retry_count" to 1
                        )
                    )
                )
                // Closes the whole setup flow, this screen included, once the device has reported
                // its address.
                KtxActivityManger.finishActivity(
                    IPConfigActivity::class.java,
                    ProductTypeActivity::class.java,
                    SetIPTutorialActivity::class.java,
                    WIFIConfigConfirmActivity::class.java,
                    WIFIConnectResultActivity::class.java
                )
            }

        }
    }

    companion object {
        /**
         * Intent extra keys used when opening the result screen.
         */
        const val WIFI_CONNECT_IP = "wifi_connect_ip"
        const val WIFI_CONNECT_RESULT = "wifi_connect_result"
        const val WIFI_CONNECT_PRODUCT = "wifi_connect_product"

    }


}
