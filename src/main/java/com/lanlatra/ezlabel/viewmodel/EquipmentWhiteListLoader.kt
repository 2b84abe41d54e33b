/*
 * Reads the Bluetooth search white list, stored as JSON text in Hawk, and returns it as a new
 * mutable list without null entries. It is called like a function, as EquipmentWhiteListLoader().
 */
package com.lanlatra.ezlabel.viewmodel

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.orhanobut.hawk.Hawk
import com.lanlatra.ezlabel.bean.EquipmentWhiteList

internal object EquipmentWhiteListLoader : () -> MutableList<EquipmentWhiteList> {
    override fun invoke(): MutableList<EquipmentWhiteList> {
        val equipmentWhiteLists = mutableListOf<EquipmentWhiteList>()
        val bluetoothSearchWhiteList = Hawk.get<String>("BLUETOOTH_SEARCH_WHITE_LIST")
        // A missing or empty stored string gives an empty list. If parsing returns null, nothing
        // is added either.
        if (!TextUtils.isEmpty(bluetoothSearchWhiteList)) {
            equipmentWhiteLists.addAll(
                JSON.parseObject(
                    bluetoothSearchWhiteList,
                    EquipmentWhiteListTypeRef()
                )?.filterNotNull() ?: listOf()
            )
        }
        return equipmentWhiteLists
    }
}
