/*
 * Runs the Wi-Fi printer connection screen: a list that merges saved connection history with IP
 * addresses found by UDP broadcast, plus manual IP entry. onCreate may start a connection from
 * intent extras with a retry count. initView sets up the title bar, list and click handling, then
 * starts listening for UDP replies before sending the broadcast. The observers in createObserver
 * rebuild the history section, add discovered addresses, mark known devices online and re-issue
 * connection attempts on retry events. onResume reloads the history each time the screen is shown.
 */
package com.lanlatra.ezlabel.page.setting

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hjq.shape.view.ShapeEditText
import com.hjq.toast.Toaster
import com.jalvemex.base.ext.lifecycle.KtxActivityManger
import com.jalvemex.base.ext.util.logD
import com.jalvemex.base.ext.util.logE
import com.jalvemex.base.ext.view.textStringTrim
import com.lanlatra.ezlabel.BaseVmDbActivityKT
import com.lanlatra.ezlabel.R
import com.lanlatra.ezlabel.adapter.WifiConnectAdapter
import com.lanlatra.ezlabel.bean.WifiConnectIPBean
import com.lanlatra.ezlabel.databinding.ActivityWifiConnectBinding
import com.lanlatra.ezlabel.ext.hideSoftKeyboard
import com.lanlatra.ezlabel.ext.init
import com.lanlatra.ezlabel.util.XlabelPrintUtil
import com.lanlatra.ezlabel.viewmodel.WifiConnectViewModel
import com.lanlatra.ezlabel.widget.TitleBarLayout
import net.posprinter.utils.PosPrinterDev

class WifiConnectActivity :
    BaseVmDbActivityKT<WifiConnectViewModel, ActivityWifiConnectBinding>() {
    /**
     * The list starts with only the discovery title; the history section is inserted ahead of it
     * later by the refreshConnectionHistory observer at index 0.
     */
    private val adapter by lazy {
        return@lazy WifiConnectAdapter(
            arrayListOf(
                WifiConnectIPBean(
                    itemType = ITEM_TYPE_RETRIEVAL_DEVICES_TITLE,
                    title = getString(R.string.device_in_lan)
                )
            )
        )
    }

    /**
     * Types 1 and 2 make up the history section at the top of the list, and types 3 and 4 the
     * discovery section below it; the click and observer logic branches on these values.
     */
    companion object {
        const val CONFIGURATION_IP_SUCCESSFUL = "configuration_ip_successful"
        const val RETRY_COUNT = "retry_count"
        const val ITEM_TYPE_CONNECTED_DEVICES_TITLE = 1
        const val ITEM_TYPE_CONNECTED_DEVICES_IP = 2
        const val ITEM_TYPE_RETRIEVAL_DEVICES_TITLE = 3
        const val ITEM_TYPE_RETRIEVAL_DEVICES_IP = 4
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent?.run {
            val configurationIp = getStringExtra(CONFIGURATION_IP_SUCCESSFUL)
            // A missing retry count becomes 0, and the same 5000L argument is passed again for
            // each retry in the ipRetryConnection observer.
            val retryCount = getIntExtra(RETRY_COUNT, 0)
            // Because run is inline, this return leaves onCreate itself, so no connection is
            // attempted for a null or empty address.
            if (configurationIp.isNullOrEmpty()) {
                logE("configurationIp isNullOrEmpty")
                return
            }
            logD("ip-$configurationIp")
            mViewModel.connectToWiFi(configurationIp, retryCount, 5000L)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewmodel = mViewModel
        mDatabind.click = ProxyClick()
        findViewById<TitleBarLayout>(R.id.title_bar).init({
            it.setTitle(getString(R.string.wifiTitle), 2)
            it.getMiddleTitle().setTextColor(getColor(R.color.white))
            it.setBackgroundColor(getColor(R.color.theme_color))
            it.getLeftIcon().setColorFilter(Color.WHITE)
            it.getRightIcon().visibility = View.GONE
        }, {
            finish()
        })
        findViewById<RecyclerView>(R.id.rv).run {
            init(LinearLayoutManager(this@WifiConnectActivity), this@WifiConnectActivity.adapter)
        }
        adapter.clickAction = { v, item ->
            logD(v.toString())
            findViewById<ShapeEditText>(R.id.edit_ip).clearFocus()
            hideSoftKeyboard(this)
            when (v) {
                // Deleting removes the entry from the stored history and from the list; if no
                // history IP row is left, the history title is removed too.
                R.id.tv_del -> {
                    mViewModel.delConnectionHistory(item.ip)
                    adapter.remove(item)
                    // 移除完毕后，判断是否已经连接的机器还存在就不用移除，不存在就移除已经连接的机器不可见
                    var isExists = false
                    // return@forEach only ends the current lambda call, so the loop keeps going,
                    // but the flag stays true once any history IP row is found.
                    adapter.data.forEach {
                        if (it.itemType == ITEM_TYPE_CONNECTED_DEVICES_IP) {
                            isExists = true
                            return@forEach
                        }
                    }
                    // 判断是否存在已经连接的机器
                    if (!isExists) {
                        // 不存在就移除已经连接的设备标题
                        adapter.data.removeAll { it.itemType == ITEM_TYPE_CONNECTED_DEVICES_TITLE }
                        // removeAll works on the backing data directly, so the adapter is told
                        // about the change by hand.
                        adapter.notifyDataSetChanged()
                    }
                }
                R.id.tv_ip_address -> {
                    mViewModel.connectToWiFi(item.ip)
                }
            }
        }
        // 接收udp广播回应
        mViewModel.receiveDiscover()
        // 发送udp广播
        mViewModel.sendDiscover()
        // 获取当前已连接设备的ip信息
        getConnectionInfo()
    }

    /**
     * 获取当前以网口方式连接的设备ip信息
     */
    private fun getConnectionInfo() {
        // An address is shown only for an Ethernet connection with a non-empty IP; any other port
        // type or a blank IP clears the text.
        if (XlabelPrintUtil.getInstance().portType == PosPrinterDev.PortType.Ethernet &&
            !XlabelPrintUtil.getInstance().connectedIpAddress.isNullOrEmpty()
        ) {
            mViewModel.currentlyConnectedDeviceIP.set(
                getString(R.string.ipAddressTitle) + XlabelPrintUtil.getInstance().connectedIpAddress
            )
        } else {
            mViewModel.currentlyConnectedDeviceIP.set("")
        }
    }

    inner class ProxyClick {
        fun disconnect() {
            mViewModel.disconnectPortConnection()
        }

        fun connect() {
            // 隐藏键盘并清除焦点
            findViewById<ShapeEditText>(R.id.edit_ip).clearFocus()
            hideSoftKeyboard(this@WifiConnectActivity)
            // The field text is trimmed before it is passed on to the view model as the address.
            mViewModel.connectToWiFi(findViewById<ShapeEditText>(R.id.edit_ip).textStringTrim())
        }
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.udpRetrievalCompleted.observe(this) {
            // The toast appears only if the overtime flag is still set, because the
            // discoveringNewIP observer clears it as soon as any non-empty address arrives.
            if (mViewModel.udpRetrievalOvertime) {
                Toaster.showLong(KtxActivityManger.getCurrentShowActivity()!!.getString(R.string.udp_broadcasting_no_response))
            }
        }
        mViewModel.discoveringNewIP.observe(this) {
            logD(it)
            if (it.isEmpty()) {
                return@observe
            }
            mViewModel.udpRetrievalOvertime = false
            // Matching is by IP across both sections, so an address that is already listed is
            // never added twice; a history entry is marked online instead.
            val ipConnectBean = adapter.data.find { item ->
                it == item.ip
            }
            if (ipConnectBean == null) {
                adapter.addData(
                    WifiConnectIPBean(
                        itemType = ITEM_TYPE_RETRIEVAL_DEVICES_IP,
                        ip = it
                    )
                )
            } else {
                if (ipConnectBean.itemType == ITEM_TYPE_CONNECTED_DEVICES_IP) {
                    // 仅在离线状态时才刷新item
                    if (!ipConnectBean.online) {
                        ipConnectBean.online = true
                        adapter.notifyItemChanged(adapter.getItemPosition(ipConnectBean))
                    }
                    // The IP is kept in the view model so its online state can be applied again
                    // after the history section is rebuilt.
                    mViewModel.udpBroadcastOnlineDeviceIP.add(ipConnectBean.ip)
                }
            }
        }
        mViewModel.refreshConnectionHistory.observe(this) {
            // 移除UI列表中的连接记录
            adapter.data.removeAll { wifiItemData ->
                when (wifiItemData.itemType) {
                    ITEM_TYPE_CONNECTED_DEVICES_TITLE, ITEM_TYPE_CONNECTED_DEVICES_IP -> {
                        true
                    }
                    ITEM_TYPE_RETRIEVAL_DEVICES_IP -> {
                        // UI中的IP地址在连接记录中存在就移除
                        it.find { connectionHistoryItemData ->
                            connectionHistoryItemData.ip == wifiItemData.ip
                        } != null
                    }
                    else -> {
                        false
                    }
                }
            }
            // 刷新在线设备
            mViewModel.udpBroadcastOnlineDeviceIP.forEach { onlineIp ->
                it.filter { item ->
                    onlineIp == item.ip
                }.forEach { onlineDeviceIP ->
                    onlineDeviceIP.online = true
                }
            }
            adapter.data.addAll(0, it)
            adapter.notifyDataSetChanged()
        }
        // first is the address and second is the number of retries left; both are passed back into
        // connectToWiFi.
        mViewModel.ipRetryConnection.observe(this) {
            logD("连接失败，开始重试连接，剩余重试连接次数${it.second}")
            mViewModel.connectToWiFi(it.first, it.second, 5000L)
        }
    }

    override fun onResume() {
        super.onResume()
        // History is reloaded on every resume, not only the first time, so the list shows changes
        // made elsewhere.
        mViewModel.refreshConnectionHistory()
    }
}
