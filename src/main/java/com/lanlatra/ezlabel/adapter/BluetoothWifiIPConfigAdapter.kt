/*
 * Shows a list of BluetoothDeviceBean rows by handing each bean to the row's data binding as its
 * ble variable; the layout decides which fields appear.
 */
package com.lanlatra.ezlabel.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.lanlatra.ezlabel.R
import com.lanlatra.ezlabel.bean.BluetoothDeviceBean
import com.lanlatra.ezlabel.databinding.ItemBluetoothWifiIpConfigBinding

class BluetoothWifiIPConfigAdapter(list: MutableList<BluetoothDeviceBean>) :
    BaseQuickAdapter<BluetoothDeviceBean, BaseDataBindingHolder<ItemBluetoothWifiIpConfigBinding>>(
        R.layout.item_bluetooth_wifi_ip_config, list
    ) {

    override fun convert(
        holder: BaseDataBindingHolder<ItemBluetoothWifiIpConfigBinding>,
        item: BluetoothDeviceBean
    ) {
        // A null binding leaves the row unbound.
        holder.dataBinding?.ble = item
    }
}
