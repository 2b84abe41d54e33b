/*
 * Drives Wi-Fi printer discovery and connection. One shared UDP socket broadcasts a fixed probe
 * packet once a second and also listens for replies. Bytes 44 to 47 of each long enough reply
 * become a dotted IPv4 string posted on discoveringNewIP. Connecting goes through connectToWiFi:
 * it records the address in the history stored under wifi_ip_list, closes any open port first and
 * reconnects from the disconnect callback, then checks the printer with queryDeviceName. A
 * non-empty name reply is mapped through the whitelist loaded in init, sent to React Native as a
 * connect_status event, saved as the last connection and ends with the shown activity finishing;
 * any failed or empty reply disconnects without the disconnect toast.
 */
package com.lanlatra.ezlabel.viewmodel

import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.facebook.react.bridge.ReactContext
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.hjq.toast.Toaster
import com.jalvemex.base.callback.databing.StringObservableField
import com.jalvemex.base.ext.lifecycle.KtxActivityManger
import com.jalvemex.base.ext.util.logD
import com.jalvemex.base.ext.util.logE
import com.jalvemex.base.viewmode.BaseViewModel
import com.orhanobut.hawk.Hawk
import com.lanlatra.ezlabel.MainApplication
import com.lanlatra.ezlabel.R
import com.lanlatra.ezlabel.bean.ConnectBean
import com.lanlatra.ezlabel.bean.EquipmentWhiteList
import com.lanlatra.ezlabel.bean.PortConnectionHistoryBean
import com.lanlatra.ezlabel.bean.WifiConnectIPBean
import com.lanlatra.ezlabel.config.XlabelConstant
import com.lanlatra.ezlabel.listenner.XlabelConnectListener
import com.lanlatra.ezlabel.listenner.XlabelDisConnectListener
import com.lanlatra.ezlabel.util.XLabelLogUtil
import com.lanlatra.ezlabel.util.XlabelPrintUtil
import com.lanlatra.ezlabel.util.port.OnCommandListener
import com.lanlatra.ezlabel.util.port.PrinterPortUtils
import java.io.UnsupportedEncodingException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.nio.charset.Charset
import java.util.Arrays
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.posprinter.utils.PosPrinterDev

/**
 * State here lives as long as the view model; onCleared closes the socket, which also releases a
 * receive still blocked in receiveDiscover.
 */
class WifiConnectViewModel : BaseViewModel() {

    // 用于保存通过 UDP 广播获取到的 IP 地址，使用无序集合以确保唯一性。
    val udpBroadcastOnlineDeviceIP = HashSet<String>()

    // 用于标记 UDP 广播发送是否超时。
    var udpRetrievalOvertime = true

    // UDP 广播发送结果的 LiveData，用于在完成后通知 UI 层。
    val udpRetrievalCompleted = MutableLiveData<Any>()

    // 设备名称白名单
    private val equipmentWhiteList = ArrayList<EquipmentWhiteList>()

    /**
     * Runs once at construction; if nothing is cached the whitelist stays empty and
     * queryDeviceName falls back to the name the printer reports.
     */
    init {
        // 从 Hawk 中获取缓存的蓝牙设备白名单，并初始化白名单列表。
        val white = Hawk.get<String>("BLUETOOTH_SEARCH_WHITE_LIST")
        if (!TextUtils.isEmpty(white)) {
            // The parse type allows null elements, and they are dropped below, so later lookups
            // never meet a null entry.
            val list: List<EquipmentWhiteList?>? =
                JSON.parseObject(white, object : TypeReference<List<EquipmentWhiteList?>?>() {})
            if (list != null) equipmentWhiteList.addAll(list.filterNotNull())
        }
    }

    // MutableLiveData 用于更新 UI 层的连接历史记录。
    var refreshConnectionHistory = MutableLiveData<List<WifiConnectIPBean>>()

    // MutableLiveData 用于在连接失败时，重试连接的IP地址。
    val ipRetryConnection = MutableLiveData<Pair<String, Int>>()

    // 当前已连接设备的 IP 地址，通过 StringObservableField 封装的可观察字段。
    var currentlyConnectedDeviceIP = StringObservableField()

    // 用于根据当前连接设备的 IP 地址决定是否隐藏相关 UI 元素。
    // 如果 currentlyConnectedDeviceIP 为空字符串，则隐藏相关 UI 元素，否则显示。
    var currentlyConnectedDeviceVisible = object : ObservableField<Int>(currentlyConnectedDeviceIP) {
        // Because the IP field is passed as a dependency, bindings on this field are notified
        // whenever the IP changes and re-read this getter; a null or empty IP yields GONE.
        override fun get(): Int {
            return if (currentlyConnectedDeviceIP.get().isNullOrEmpty()) {
                View.GONE
            } else View.VISIBLE
        }
    }

    /**
     *  UDP请求
     */
    // 存储 UDP 传输对象，用于发送和接收仪器设备返回的在线设备的 IP 地址。
    private var socket: DatagramSocket? = DatagramSocket()

    // 广播地址，用于向网络发送 UDP 广播消息。
    private val broadcastAddress = InetAddress.getByName(XlabelConstant.UDP_BROADCAST_ADDRESS)

    // 广播端口，通过该端口与设备进行通信。
    private val port = 22368

    // 要发送的广播数据，包含探测仪器的 UDP 消息。
    var data = byteArrayOf(
        0x00.toByte(),
        0x20,
        0x00,
        0x01,
        0x00,
        0x01,
        0x08,
        0x00,
        0x00,
        0x02,
        0x00,
        0x00,
        0x00,
        0x06,
        0x00,
        0x00,
        0x01,
        0x00,
        0x00,
        0x00,
        0x00,
        0x00,
        0xFF.toByte(),
        0xFF.toByte(),
        0xFF.toByte(),
        0xFF.toByte(),
        0xFF.toByte(),
        0xFF.toByte(),
        0x00,
        0x00,
        0x00,
        0x00
    )

    // Mutable LiveData，用于保存通过广播获取到的在线设备的 IP 地址。
    var discoveringNewIP = MutableLiveData<String>()

    // 设置超时时间为 20 秒（20000 毫秒）
    private val timeOut = 20000


    /**
     * Synchronized because sendDiscover and receiveDiscover call this from separate IO coroutines;
     * without the lock both could see a closed socket and each create one, so the receiver would
     * not be reading the socket whose broadcasts the printers answer.
     */
    @Synchronized
    private fun openSocketIfClosed() {
        if (socket == null || socket!!.isClosed) {
            socket = DatagramSocket()
        }
    }

    /**
     * 字节数组转十六进制字符串
     */
    private fun bytesToHex(bytes: ByteArray, length: Int): String {
        // Each byte is masked with 0xFF so negative bytes map to 0..255, and single-digit results
        // are padded: 0x05 gives "05" and -1 gives "ff", so every byte is exactly two characters
        // and string offsets are twice the byte offsets.
        val hexBuilder = StringBuilder()
        // Only the first length bytes are converted, since the receive buffer is reused and may
        // still hold bytes from an earlier, longer packet.
        for (i in 0 until length) {
            val hex = Integer.toHexString(bytes[i].toInt() and 0xFF)
            if (hex.length == 1) {
                hexBuilder.append('0')
            }
            hexBuilder.append(hex)
        }
        return hexBuilder.toString()
    }

    /**
     *  循环发送打印机广播，超时后关闭 Socket
     */
    fun sendDiscover() {
        // With a 20000 ms limit and 1000 ms between sends this emits about 20 broadcasts; the loop
        // also stops early once onCleared has nulled the socket.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                openSocketIfClosed()
                val startTime = System.currentTimeMillis()
                // 在一定时间内循环发送数据
                while (System.currentTimeMillis() - startTime < timeOut && socket != null) {
                    val packet = DatagramPacket(data, data.size, broadcastAddress, port)
                    socket?.send(packet)
                    delay(1000)  // 发送间隔
                }
                // Closing the shared socket also ends the receiving side, because a receive
                // blocked in receiveDiscover then throws into its catch. udpRetrievalCompleted
                // only signals that the round is over; the posted value carries nothing.
                socket?.close()
                udpRetrievalCompleted.postValue("")
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     *  接收仪器设备返回的IP地址
     */
    fun receiveDiscover() {
        // Meant to run alongside sendDiscover: it reads the same socket that sent the broadcast,
        // and that socket closing is what ends a wait with no replies.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                openSocketIfClosed()
                // One buffer is reused for every packet, and a datagram longer than 1024 bytes is
                // cut to the buffer size.
                val buf = ByteArray(1024)

                logD("开始时间 ${System.currentTimeMillis() / 1000}")

                val startTime = System.currentTimeMillis()
                // 在一定时间内循环接收数据
                while (System.currentTimeMillis() - startTime < timeOut && socket != null) {
                    // 创建一个用于接收数据的 DatagramPacket
                    val packet = DatagramPacket(buf, buf.size)
                    // 阻塞等待接收数据
                    this@WifiConnectViewModel.socket?.receive(packet)
                    // 接收到数据后，从 DatagramPacket 中获取数据和数据长度
                    val receivedData = packet.data
                    val receivedLength = packet.length

                    // 将接收到的字节数组转换为十六进制字符串
                    val hex = bytesToHex(receivedData, receivedLength)

                    logD("接收的数据 hex:  + $hex")

                    // IP 数据位于十六进制字符串的第88个字符开始
                    var ip = "" // 默认空字符串
                    // The sum is 98 bytes, so the hex string has at least 196 characters and
                    // characters 88 to 95 (bytes 44 to 47) always exist; shorter replies skip
                    // parsing and post an empty string.
                    if (receivedLength >= 12 + 12 + 6 + 32 + 32 + 4) { // 确保数据足够长
                        val ipHex = hex.substring(88, 88 + 8) // 提取包含IPv4地址的部分
                        logD("ipHex-" + ipHex)

                        val ipParts = ArrayList<String>()
                        // Walks the eight hex characters two at a time, giving exactly four parts;
                        // for example "c0a80164" yields 192, 168, 1 and 100, joined as
                        // 192.168.1.100.
                        for (i in ipHex.indices step 2) {
                            val hexByte = ipHex.substring(i, i + 2)
                            logD("hexByte-" + hexByte)
                            val decimalByte = hexByte.toInt(16).toString()
                            logD("decimalByte-" + decimalByte)
                            ipParts.add(decimalByte)
                        }
                        ip = if (ipParts.size >= 4) {
                            ipParts[0] + "." + ipParts[1] + "." + ipParts[2] + "." + ipParts[3]
                        } else {
                            ""
                        }
                    }

                    // Every received datagram posts a value, so a printer answering repeated
                    // broadcasts is reported once per reply, and short replies report an empty
                    // string.
                    logD("ip-" + ip)

                    // 将获取到的IP地址发送到Mutable LiveData中
                    discoveringNewIP.postValue(ip)
                }
            } catch (e: Throwable) {
                // A SocketException from the socket being closed lands here too, which is one of
                // the ways this loop ends.
                e.printStackTrace() // 处理可能出现的异常
            }
        }
    }

    /**
     * retryCount is how many more attempts are allowed: a failure with a positive count posts the
     * IP and the count minus one on ipRetryConnection instead of showing a toast, and leaves the
     * next attempt to whoever observes that value.
     */
    fun connectToWiFi(ip: String, retryCount: Int = 0, delayStartConnecting: Long = 1000) {
        if (ip.isEmpty()) {
            logE("IP address is empty")
            return
        }

        loadingChange.showDialog.postValue("")

        viewModelScope.launch(Dispatchers.IO) {
            try {
                // History is written before the connection is tried, so addresses that then fail
                // are also kept and moved to the front.
                addConnectionHistory(ip)
                // 已有端口连接时先断开

                if (XlabelPrintUtil.getInstance()
                        .getPortType() != PosPrinterDev.PortType.Unknown
                ) {
                    // The disconnect callback calls this method again with the same IP but default
                    // arguments, so the second pass finds no open port, waits 1000 ms and
                    // connects; a retry count passed here is not carried over.
                    disconnectPortConnection(ip)// 断开后自动重定向IP到当前方法连接
                    return@launch
                }
                // On the redirect path this wait comes after the 1000 ms pause in
                // disconnectPortConnection, so a reconnect starts about two seconds after the
                // call.
                delay(delayStartConnecting)
                XlabelPrintUtil.getInstance().connectByNet(ip, null, object :
                    XlabelConnectListener {
                    override fun onSuccess() {
                        // Opening the port is not yet reported as success; queryDeviceName decides
                        // the outcome from the name reply and dismisses the dialog itself.
                        queryDeviceName(ip) // 查询设备型号
                        logD("执行结束时间 ${System.currentTimeMillis()}")
                    }

                    override fun onFailure() {
                        if (retryCount <= 0) {
                            loadingChange.dismissDialog.postValue(true)

                            Toaster.showLong(
                                KtxActivityManger.currentShowActivity!!.getString(R.string.tx_connection_failed)
                            )
                        } else {
                            ipRetryConnection.value = Pair(ip, retryCount - 1)
                        }
                    }
                })
            } catch (e: Throwable) {
                // Exceptions raised while starting the connection follow the same retry rule as
                // onFailure.
                if (retryCount <= 0) {
                    loadingChange.dismissDialog.postValue(true)

                    Toaster.showLong(KtxActivityManger.currentShowActivity!!.getString(R.string.tx_connection_failed))
                    e.printStackTrace()
                } else {
                    ipRetryConnection.postValue(Pair(ip, retryCount - 1))
                }
            }
        }
    }

    /**
     * 断开当前端口的连接
     * @param redirectIP 断开后重新连接的IP
     * @param isShowToast 断开连接是否显示提示
     */
    fun disconnectPortConnection(
        redirectIP: String? = null,
        isShowToast: Boolean = true
    ) {
        loadingChange.showDialog.postValue("")

        viewModelScope.launch(Dispatchers.IO) {
            try {
                delay(1000)
                XlabelPrintUtil.getInstance().disconnectCurrentPort(object : XlabelDisConnectListener {
                    override fun onSuccess() {
                        logD("断开连接成功 " + "重定向IP->$redirectIP")
                        // Without a redirect the disconnect ends here: the dialog closes, the
                        // optional toast shows and the IP is cleared, which hides the views bound
                        // to currentlyConnectedDeviceVisible.
                        if (redirectIP.isNullOrEmpty()) {
                            loadingChange.dismissDialog.postValue(true)
                            if (isShowToast)
                                Toaster.showLong(
                                    KtxActivityManger.currentShowActivity!!.getString(R.string.DisconnectedSuccessfully)
                                )
                            currentlyConnectedDeviceIP.set("")
                        } else {
                            // The reconnect shows the loading dialog again and leaves it to that
                            // attempt to dismiss.
                            connectToWiFi(redirectIP)
                        }
                    }

                    // Failure shows the same toast whether or not a redirect was pending, and the
                    // pending reconnect does not run.
                    override fun onFailure() {
                        logD("断开连接失败 " + "重定向IP->$redirectIP")
                        loadingChange.dismissDialog.postValue(true)
                        Toaster.showLong(
                            KtxActivityManger.currentShowActivity!!.getString(R.string.tx_connected_failed)
                        )
                    }
                })
            } catch (e: Throwable) {
                e.printStackTrace()
                loadingChange.dismissDialog.postValue(true)
                Toaster.showLong(
                    KtxActivityManger.currentShowActivity!!.getString(R.string.tx_connected_failed)
                )
            }
        }
    }

    /**
     * 查询设备名称
     */
    fun queryDeviceName(ip: String) {
        // Sends the name query over the port just opened and handles the reply in the callbacks
        // below; every failure path shows the mismatch toast and disconnects without the
        // disconnect toast.
        PrinterPortUtils.queryDeviceName(object : OnCommandListener {
            override fun onWriteSendData(): ArrayList<ByteArray> {
                // 设备名称查询指令
                val cmdArray: ArrayList<ByteArray> = ArrayList()
                try {
                    // The command is ASCII, so decoding as UTF-8 and encoding as GBK leave its
                    // bytes unchanged; the conversion only matters for non-ASCII text.
                    val deviceNameQuery: ByteArray = "~!T\n".toByteArray(Charset.forName("utf-8"))
                    val deviceNameQueryUTF8String = String(deviceNameQuery, Charsets.UTF_8)
                    // 以 GBK 编码发送指令
                    val deviceNameQueryBytes = deviceNameQueryUTF8String.toByteArray(Charset.forName("gbk"))

                    cmdArray.add(deviceNameQueryBytes)

                    Log.e("hzq", "发送设备名称查询指令 -> ${Arrays.toString(deviceNameQueryBytes)}")
                } catch (e: UnsupportedEncodingException) {
                    XLabelLogUtil.e(e.message)
                }
                return cmdArray
            }

            override fun onInstructionReadSuccess(data: ByteArray) {
                val rawData: String = Arrays.toString(data)
                XLabelLogUtil.d("设备名称查询指令读取成功 -> $rawData")

                // 过滤掉读取到的设备名称中的零字节
                val filteredData = PrinterPortUtils.filterZeroBytes(data)

                // A reply made only of zero bytes filters to nothing and is handled like a read
                // failure.
                if (filteredData.isNotEmpty()) {
                    // 按 UTF-8 解码设备名称
                    val deviceNameUtf8 = String(filteredData, Charsets.UTF_8)

                    XLabelLogUtil.d("deviceName -> $deviceNameUtf8")
                    // 遍历设备白名单查是否有对应机型， 否则使用返回名称
                    val device = equipmentWhiteList.find { it.getHardwareName() == deviceNameUtf8 }

                    // 保存RN连接信息
                    val connectBean = ConnectBean()
                    connectBean.setConnect(true)// 已连接
                    connectBean.setConnectType("wifi")
                    connectBean.setConnectName(if (device != null) device.getMachineName() else deviceNameUtf8)

                    // The event is emitted and the current connect bean cleared only when a React
                    // context exists; the saved connection, toast and finish below happen either
                    // way.
                    val reactContext: ReactContext? = MainApplication.getReactContext()
                    if (reactContext != null) {
                        reactContext
                            .getJSModule(
                                DeviceEventManagerModule.RCTDeviceEventEmitter::class.java
                            )
                            .emit("connect_status", JSON.toJSONString(connectBean))
                        logD("${JSON.toJSONString(connectBean)} 发送RN的数据")
                        // 清空当前连接信息
                        XlabelPrintUtil.getInstance().setCurrentConnectBean(null)
                    }

                    // 保存上次端口连接信息
                    val objPortConnection =
                        PortConnectionHistoryBean(connectBean.getConnectName(), ip, "wifi")

                    // Stored as a JSON string holding the display name, this IP and the type wifi.
                    Hawk.put("last_port_connection_information", JSON.toJSONString(objPortConnection))

                    Toaster.showLong(
                        KtxActivityManger.currentShowActivity!!.getString(R.string.be_connected_successfully)
                    )

                    loadingChange.dismissDialog.postValue(true)

                    // Ends success by finishing whichever activity is currently shown.
                    KtxActivityManger.currentShowActivity!!.finish()
                } else {
                    Toaster.showLong(
                        KtxActivityManger.currentShowActivity!!.getString(R.string.printer_mismatch)
                    )
                    disconnectPortConnection(isShowToast = false)
                }
            }

            override fun onInstructionReadFailure() {
                XLabelLogUtil.e("设备名称查询指令读取失败")
                Toaster.showLong(
                    KtxActivityManger.currentShowActivity!!.getString(R.string.printer_mismatch)
                )
                disconnectPortConnection(isShowToast = false)
            }

            override fun onInstructionWriteSuccess() {
                XLabelLogUtil.d("设备名称查询指令写入成功")
            }

            override fun onInstructionWriteFailure() {
                XLabelLogUtil.e("设备名称查询指令写入失败")
                Toaster.showLong(
                    KtxActivityManger.currentShowActivity!!.getString(R.string.printer_mismatch)
                )
                disconnectPortConnection(isShowToast = false)
            }

            override fun onRestrictedPortTypeQuery(): PosPrinterDev.PortType {
                return PosPrinterDev.PortType.Unknown
            }

            override fun onBluetoothDevicePrefixFilter(): Boolean {
                return true
            }

            // 设备名称查询指令执行超时时间
            override fun onTimeoutTime(): Int {
                return 2000
            }
        })
    }

    fun refreshConnectionHistory() {
        val wifiConnectIPList = Hawk.get("wifi_ip_list", ArrayList<String>())
        var availableDevice: MutableList<WifiConnectIPBean>? = null

        if (wifiConnectIPList.isNotEmpty()) {

            availableDevice = wifiConnectIPList.mapNotNull { ipInBox ->
                if (ipInBox.isEmpty()) {
                    null
                } else {
                    WifiConnectIPBean(
                        itemType = 2,
                        ip = ipInBox
                    )
                }
            }.toMutableList()

            if (availableDevice.isNotEmpty()) {
                availableDevice.add(
                    0, WifiConnectIPBean(
                        itemType = 1,
                        title = KtxActivityManger.currentShowActivity!!.getString(R.string.connected_devices)
                    )
                )
            }
        }

        availableDevice?.let { refreshConnectionHistory.postValue(it) }
    }

    /**
     * Moves connectIP to the front without duplicates: [A, B] connecting to B becomes [B, A], and
     * a new C then gives [C, B, A]; the list is not capped.
     */
    private fun addConnectionHistory(connectIP: String) {
        val wifiConnectIPList = Hawk.get("wifi_ip_list", ArrayList<String>())
        // 检查是否已存在相同的IP，如果存在则移除
        if (wifiConnectIPList.contains(connectIP)) {
            wifiConnectIPList.remove(connectIP)
        }

        // 将新的IP地址添加到列表的开头
        wifiConnectIPList.add(0, connectIP)

        // 更新Hawk存储
        Hawk.put("wifi_ip_list", wifiConnectIPList)

        // 刷新连接历史记录
        refreshConnectionHistory()
    }

    /**
     * Only the stored list changes; unlike addConnectionHistory it posts no refresh, and removing
     * an IP that isn't stored leaves the list as it was. If this removes the last entry, a later
     * refresh posts nothing.
     */
    fun delConnectionHistory(connectIP: String) {
        val wifiConnectIPList = Hawk.get("wifi_ip_list", ArrayList<String>())
        wifiConnectIPList.remove(connectIP)

        Hawk.put("wifi_ip_list", wifiConnectIPList)
    }

    /**
     * Closing before nulling releases a receive still blocked in receiveDiscover, and the null
     * stops both discovery loops at their next check.
     */
    override fun onCleared() {
        socket?.close()
        socket = null // 释放引用
        super.onCleared()
    }
}
