/*
 * Sets up a Wi-Fi printer module over BLE and then connects to the printer over the network. It
 * scans for peripherals through the Fsc SDK and connects to one under a 10 s timeout. It then
 * sends the phone's current SSID and a password so the module reports an IP. Scan hits flow from
 * the SDK callback into _foundBluetoothData, are filtered and added to bluetoothDevicesList, and
 * reach the UI as LiveData, while _searchStatus drives the button text and enablement. setNetwork
 * refuses to run until connectDeviceMac (set by the connect callback) and mSsid (set by
 * onWifiChanged) are non-empty. A successful port connection confirms the printer by querying its
 * name, then records history in Hawk and notifies React Native.
 */
package com.lanlatra.ezlabel.viewmodel

import android.bluetooth.BluetoothGatt
import android.content.Context
import android.location.LocationManager
import android.net.wifi.WifiManager
import android.os.Build
import androidx.core.location.LocationManagerCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.espressif.iot.esptouch.xinye.util.TouchNetUtil
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.brinovia.feasywifi.library.bean.BluetoothDeviceWrapper
import com.brinovia.feasywifi.library.ble.FscBleCentralApiImp
import com.brinovia.feasywifi.library.ble.FscBleCentralCallbacks
import com.brinovia.feasywifi.library.ble.FscNetworkCentralCallbacks
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.hjq.toast.Toaster
import com.jalvemex.base.Ktx
import com.jalvemex.base.ext.util.logD
import com.jalvemex.base.ext.util.logE
import com.jalvemex.base.viewmode.BaseViewModel
import com.orhanobut.hawk.Hawk
import com.lanlatra.ezlabel.MainApplication
import com.lanlatra.ezlabel.R
import com.lanlatra.ezlabel.bean.BluetoothDeviceBean
import com.lanlatra.ezlabel.bean.ConnectBean
import com.lanlatra.ezlabel.bean.EquipmentWhiteList
import com.lanlatra.ezlabel.bean.PortConnectionHistoryBean
import com.lanlatra.ezlabel.bean.StateResult
import com.lanlatra.ezlabel.listenner.XlabelConnectListener
import com.lanlatra.ezlabel.listenner.XlabelDisConnectListener
import com.lanlatra.ezlabel.util.XLabelLogUtil
import com.lanlatra.ezlabel.util.XlabelPrintUtil
import com.lanlatra.ezlabel.util.port.OnCommandListener
import com.lanlatra.ezlabel.util.port.PrinterPortUtils
import java.io.UnsupportedEncodingException
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import net.posprinter.utils.PosPrinterDev

class BluetoothWifiIPConfigViewModel : BaseViewModel() {

    /**
     * Keeps _searchStatus true while a scan runs; stopBleScan cancels it, and the timer's
     * onCompletion then flips the status back to false.
     */
    private var searchDurationTimerLaunch: Job? = null

    //是否要自动配置设备IP的Wifi模块，默认自动配置，双/单端，蓝牙/WiFi打印机编程要看情况设置
    var autoConfigIP = true

    //搜索时长30s
    private val searchDuration = 30000L

    /**
     * blePeripheralConnected cancels this job, so the timer's onCompletion sees a cancellation
     * cause and skips the timeout handling in connectDevice.
     */
    internal var connectionTimeoutTimerLaunch: Job? = null

    //连接超时定时器，10s
    private val connectionTimeoutDuration = 10000L

    /**
     * Configures the shared SDK instance with callbacks on first access, and onCleared sets them
     * to null again.
     */
    val mFscBleSdk: FscBleCentralApiImp by lazy {
        FscBleCentralApiImp.getInstance().apply {
            setCallbacks(object : FscBleCentralCallbacks {
                override fun blePeripheralFound(device: BluetoothDeviceWrapper, rssi: Int, record: ByteArray?) {
                    // A StateFlow keeps only its latest value, so a collector slower than the
                    // callback can miss devices reported in between.
                    _foundBluetoothData.value = BluetoothDeviceBean().apply {
                        name = device.name
                        address = device.address
                    }
                }

                override fun blePeripheralConnected(gatt: BluetoothGatt?, address: String?) {
                    connectionTimeoutTimerLaunch?.cancel()
                    // setNetwork treats an empty value as not connected, so a null address leaves
                    // the device unusable for network setup.
                    connectDeviceMac = address ?: ""
                    loadingChange.dismissDialog.postValue(true)
                    // Asks the UI for a password, prefilled with the last one used, now that the
                    // link is up.
                    inputWifiPassword.postValue(Pair(mSsid, connectWifiPassword))
                }

                override fun blePeripheralDisconnected(gatt: BluetoothGatt?, address: String?) {
                    // After a disconnect, later setNetwork calls stop at the bluetooth-status
                    // toast.
                    connectDeviceMac = ""
                }
            })
        }
    }

    /**
     * Matched case-insensitively against scanned names, and only while autoConfigIP is true.
     */
    internal val filterLeName = "BW236"
    internal var connectDeviceMac = ""

    var connectWifiPassword = ""

    internal var ip = ""

    internal val _foundBluetoothData = MutableStateFlow<BluetoothDeviceBean?>(null)
    /**
     * A device passes the second filter only when bluetoothDevicesList.addIfNotExist returns true,
     * so emitted items and the list grow together; devices without an address are dropped.
     */
    val foundBluetoothData = _foundBluetoothData.filterNotNull()
        .filter {
            if (autoConfigIP) {
                it.name.contains(filterLeName, true)
            } else {
                true
            }
        }
        .filter {
            if (it.address != null) {
                //按mac过滤，重复的不会添加进去
                bluetoothDevicesList.addIfNotExist(it)
            } else {
                false
            }
        }
        .onEach {
            // Appends the last two MAC parts to the name, so "BW236" at AA:BB:CC:DD:EE:FF becomes
            // "BW236-EEFF". The object is the one already added to the list, so the list entry
            // gets the suffix too. An address without a colon gives an out-of-range index, which
            // runCatching swallows and leaves the name unchanged.
            runCatching {
                val tempMac=it.address.split(":")
                it.name = "${it.name}-${tempMac[tempMac.size - 2] + tempMac[tempMac.size - 1]}" //取mac的倒数第二位和最后一位作为后缀
            }
        }
        .flowOn(Dispatchers.IO)
        .asLiveData()

    /**
     * The flow lambdas above reference this list before its declaration. That works because they
     * only run once the LiveData is observed, after construction.
     */
    val bluetoothDevicesList = arrayListOf<BluetoothDeviceBean>()

    internal val _searchStatus = MutableStateFlow<Boolean>(false)
    val searchStatusText = _searchStatus.map {
        if (it) {
            Ktx.app.getString(R.string.bluetooth_configuration_searching)
        } else {
            Ktx.app.getString(R.string.bluetooth_configuration_search_result)
        }
    }.asLiveData()

    val searchBtnEnable = _searchStatus.map {
        !it
    }.asLiveData()

    /**
     * scanBleScan emits this before each new scan so observers can clear what they show.
     */
    val clearBluetoothList = MutableLiveData<Unit>()

    private var timer = TimerFlow

    /**
     * The pair is the current SSID first and the last password second.
     */
    val inputWifiPassword = MutableLiveData<Pair<String, String>>()

    /**
     * true with the module's reported IP on success; false with an empty string on failure or
     * connection timeout.
     */
    val ipConfigResult = MutableLiveData<Pair<Boolean, String>>()

    /**
     * Does nothing while Bluetooth is off. Stopping any running scan first means repeated taps
     * restart the scan instead of stacking timers. The SDK scan and the status timer share the 30
     * s duration.
     */
    fun scanBleScan() {
        if (!mFscBleSdk.isBtEnabled) return
        stopBleScan()
        clearBluetoothList.value = Unit
        mFscBleSdk.startScan(searchDuration)
        searchDurationTimer()
    }

    private fun searchDurationTimer() {
        searchDurationTimerLaunch = viewModelScope.launch {
            timer(searchDuration)
                .onStart {
                    _searchStatus.value = true
                }.onCompletion {
                    _searchStatus.value = false
                }
                .launchIn(this)
        }
    }

    fun stopBleScan() {
        mFscBleSdk.stopScan()
        searchDurationTimerLaunch?.cancel()
        searchDurationTimerLaunch = null
    }

    /**
     * The timeout job is assigned before the SDK connect call, so the connected callback can
     * always cancel it. If the 10 s run out normally, onCompletion gets a null cause and dismisses
     * the dialog, drops the link, reports failure and shows a toast.
     */
    fun connectDevice(deviceBean: BluetoothDeviceBean) {
        connectionTimeoutTimerLaunch = viewModelScope.launch {
            timer(connectionTimeoutDuration)
                .onStart {
                    loadingChange.showDialog.postValue("连接设备中...")
                }
                .onCompletion {
                    //定时器被取消说明已连接成功
                    if (it != null) return@onCompletion
                    loadingChange.dismissDialog.postValue(true)
                    disconnectDevice()
                    ipConfigResult.postValue(Pair(false, ""))
                    Toaster.show("连接设备超时")
                }
                .launchIn(this)

        }
        mFscBleSdk.connect(deviceBean.address)
    }

    fun disconnectDevice() {
        // Errors from the SDK disconnect are logged instead of thrown, so the timeout and success
        // paths can call this freely.
        val result = runCatching {
            mFscBleSdk.disconnect()
        }
        result.exceptionOrNull()?.apply {
            localizedMessage?.logE()
        }
    }

    /**
     * On success the reported IP is kept in ip and posted, and the BLE link is dropped since the
     * module is already configured. On failure the dialog is dismissed and false is posted.
     */
    fun setNetwork(password: String) {
        //尚未连接蓝牙设备
        if (connectDeviceMac.isEmpty()) {
            Toaster.show(Ktx.app.getString(R.string.check_the_bluetooth_status_tip))
            return
        }
        if (mSsid.isEmpty()) {
            Toaster.show(Ktx.app.getString(R.string.esptouch_message_wifi_connection))
            return
        }
        connectWifiPassword = password
        XLabelLogUtil.d("ssid -> $mSsid")
        // This uses .value rather than postValue, so setNetwork must be called on the main thread.
        loadingChange.showDialog.value = Ktx.app.getString(R.string.the_distribution_network_is_in_progress)
        mFscBleSdk.setNetwork(mSsid, password, object : FscNetworkCentralCallbacks {
            override fun success(ip: String) {
                //蓝牙配网成功
                this@BluetoothWifiIPConfigViewModel.ip = ip
                ipConfigResult.postValue(Pair(true, ip))
                disconnectDevice()
            }

            override fun failure() {
                loadingChange.dismissDialog.postValue(true)
                ipConfigResult.postValue(Pair(false, ""))
            }
        })
    }

    /**
     * Checks run in order: fine-location permission, then the location service, then Wi-Fi,
     * returning at the first failure. With no permission the result keeps its StateResult
     * defaults. checkLocation only ever sets enable to false, so the check after it relies on the
     * default.
     */
    private fun checkState(): StateResult {
        val result = StateResult()
        //Android平台支持高精度和省电定位两种模式。高精度模式通过卫星和网络来进行定位,而省电模式仅通过网络进行定位,不使用卫星。从Android9开始,需开启系统定位服务才能获取到Wifi列表。
        if (!XXPermissions.isGranted(Ktx.app, Permission.ACCESS_FINE_LOCATION)) {
            return result
        }
        checkLocation(result)
        if (!result.enable) {
            return result
        }
        checkWifi(result)
        return result
    }

    var mSsid = ""

    private fun checkLocation(result: StateResult): StateResult {
        // Below API 28 this check is skipped and the result passes through unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
            && !LocationManagerCompat.isLocationEnabled(mLocationManager)
        ) {
            Toaster.show(Ktx.app.getString(R.string.esptouch_message_location))
            result.enable = false
        }
        return result
    }

    private fun checkWifi(result: StateResult): StateResult {
        // wifiConnected is reset first so the early return reports disconnected. Only a connected
        // Wi-Fi sets ssid and enable to true.
        result.wifiConnected = false
        //check wifi connected
        val info = mWifiManager.connectionInfo
        if (!TouchNetUtil.isWifiConnected(mWifiManager)) {
            Toaster.show(Ktx.app.getString(R.string.esptouch_message_wifi_connection))
            return result
        }
        val ssidString = TouchNetUtil.getSsidString(info)
        result.wifiConnected = true
        result.ssid = ssidString
        result.enable = true
        return result
    }

    private val mWifiManager: WifiManager by lazy {
        Ktx.app.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    }
    private val mLocationManager: LocationManager by lazy {
        Ktx.app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }

    /**
     * Updates mSsid as a side effect, turning a null or empty SSID into "", which makes setNetwork
     * refuse to proceed.
     */
    fun onWifiChanged(): StateResult {
        return checkState().apply {
            mSsid = if (ssid.isNullOrEmpty()) {
                ""
            } else {
                ssid!!
            }
            XLabelLogUtil.d("onWifiChanged -> $mSsid")
        }
    }

    /**
     * Detaching the callbacks stops the shared SDK instance from writing into this cleared
     * ViewModel's flows and LiveData.
     */
    override fun onCleared() {
        super.onCleared()
        stopBleScan()
        mFscBleSdk.setCallbacks(null)
    }

    val connectNowWifiPortResult = MutableLiveData<Boolean>()

    /**
     * Runs connectWifi on IO and saves the IP to history only when the connection is confirmed.
     * Exceptions are logged and reported as false. The dialog is dismissed on completion whatever
     * the outcome.
     */
    fun connectNowWifiPort(ip: String) {
        viewModelScope.launch {
            flow {
                val result = connectWifi(ip)
                if (result) {
                    addConnectionHistory(ip)
                }
                emit(result)
            }
                .catch {
                    it.localizedMessage?.logE()
                    emit(false)
                }.flowOn(Dispatchers.IO)
                .onStart {
                    loadingChange.showDialog.postValue("端口连接中...")
                }.onCompletion {
                    loadingChange.dismissDialog.postValue(true)
                }.collect {
                    connectNowWifiPortResult.postValue(it)
                }
        }
    }

    /**
     * ip is set first because queryDeviceName's success path stores it in the last-port record. It
     * turns listener callbacks into a suspend result: false on connection failure, otherwise
     * whatever queryDeviceName resumes with.
     */
    internal suspend fun connectWifi(ip: String): Boolean {
        this@BluetoothWifiIPConfigViewModel.ip = ip
        return suspendCancellableCoroutine { cont ->
            XlabelPrintUtil.getInstance().connectByNet(ip, null, object : XlabelConnectListener {
                override fun onSuccess() {
                    queryDeviceName(cont)
                }

                override fun onFailure() {
                    cont.resume(false)
                }
            })
        }
    }

    /**
     * Sends the name query "~!T\n" and resumes the continuation once per path: true for a
     * non-empty reply, false after disconnectCurrentPort for every failure.
     */
    fun queryDeviceName(continuation: CancellableContinuation<Boolean>) {
        PrinterPortUtils.queryDeviceName(object : OnCommandListener {
            override fun onRestrictedPortTypeQuery(): PosPrinterDev.PortType {
                return PosPrinterDev.PortType.Unknown
            }

            override fun onWriteSendData(): java.util.ArrayList<ByteArray>? {
                val data = arrayListOf<ByteArray>()
                try {
                    // Decoding as UTF-8 and re-encoding as GBK yields the same bytes for this
                    // ASCII-only command. If encoding throws, an empty list is returned.
                    data.add("~!T\n".toByteArray(charset("utf-8")).toString(Charsets.UTF_8).toByteArray(charset("gbk")))
                } catch (e: UnsupportedEncodingException) {
                    XLabelLogUtil.e(e.message)
                }
                return data
            }

            override fun onInstructionReadSuccess(bytes: ByteArray) {
                XLabelLogUtil.d("设备名称查询指令读取成功 -> ${bytes.contentToString()}")
                val result = PrinterPortUtils.filterZeroBytes(bytes)
                if (result.isNotEmpty()) {
                    //说明是我们支持连接的打印机
                    val deviceName = result.toString(Charsets.UTF_8)
                    XLabelLogUtil.d("deviceName -> $deviceName")
                    // The display name is the whitelist's machineName when some hardwareName
                    // equals the reply, otherwise the raw reply.
                    val list = equipmentWhiteList.find { it.hardwareName == deviceName }
                    val mCurrentConnectBean = ConnectBean().apply {
                        isConnect = true
                        connectType = "wifi"
                        connectName = list?.machineName ?: deviceName
                    }
                    // React Native is notified, and the current connect bean in XlabelPrintUtil
                    // cleared, only while a React context exists. The Hawk record below is written
                    // either way.
                    MainApplication.getReactContext()?.let {
                        it.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
                            .emit("connect_status", JSON.toJSONString(mCurrentConnectBean))
                        "${JSON.toJSONString(mCurrentConnectBean)} 发送RN的数据".logD()
                        XlabelPrintUtil.getInstance().setCurrentConnectBean(null)
                    }
                    // Overwritten on every confirmed connection, so it always holds the most
                    // recent printer name and IP.
                    Hawk.put(
                        "last_port_connection_information",
                        JSON.toJSONString(
                            PortConnectionHistoryBean(
                                mCurrentConnectBean.connectName,
                                this@BluetoothWifiIPConfigViewModel.ip, "wifi"
                            )
                        )
                    )
                    continuation.resume(true)
                } else {
                    //说明是我们当前端口不支持连接的打印机
                    Toaster.showLong(Ktx.app.getString(R.string.printer_mismatch))
                    // An empty reply, a read failure and a write failure all end the same way:
                    // mismatch toast, port closed, false.
                    disconnectCurrentPort(continuation)
                }
            }

            override fun onInstructionReadFailure() {
                XLabelLogUtil.e("设备名称查询指令读取失败")
                Toaster.showLong(Ktx.app.getString(R.string.printer_mismatch))
                disconnectCurrentPort(continuation)
            }

            override fun onInstructionWriteFailure() {
                XLabelLogUtil.e("设备名称查询指令写入失败")
                Toaster.showLong(Ktx.app.getString(R.string.printer_mismatch))
                disconnectCurrentPort(continuation)
            }

            override fun onBluetoothDevicePrefixFilter(): Boolean {
                return true
            }

            override fun onTimeoutTime(): Int {
                return 3000
            }
        })
    }

    fun disconnectCurrentPort(continuation: CancellableContinuation<Boolean>) {
        XlabelPrintUtil.getInstance().disconnectCurrentPort(object : XlabelDisConnectListener {
            override fun onSuccess() {
                // Both outcomes resume false, so connectWifi still returns when closing the port
                // fails.
                continuation.resume(false)
            }

            override fun onFailure() {
                continuation.resume(false)
            }
        })
    }

    /**
     * Built by EquipmentWhiteListLoader on the first name lookup and reused for later ones.
     */
    private val equipmentWhiteList: List<EquipmentWhiteList> by lazy {
        EquipmentWhiteListLoader()
    }

    /**
     * Moves the IP to the front without duplicates and with no size cap. For example, [A, B, C]
     * becomes [B, A, C] when B connects, then [D, B, A, C] when D connects.
     */
    internal fun addConnectionHistory(connectIP: String) {
        val list = Hawk.get("wifi_ip_list", ArrayList<String>())
        if (list.contains(connectIP)) {
            list.remove(connectIP)
        }
        list.add(0, connectIP)
        Hawk.put("wifi_ip_list", list)
    }
}
