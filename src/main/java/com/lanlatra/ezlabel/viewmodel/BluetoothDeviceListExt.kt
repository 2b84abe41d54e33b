package com.lanlatra.ezlabel.viewmodel

import com.lanlatra.ezlabel.bean.BluetoothDeviceBean

// Adds the device unless one with the same MAC is listed; true when it was added.
fun MutableList<BluetoothDeviceBean>.addIfNotExist(bean: BluetoothDeviceBean): Boolean =
    none { it.address == bean.address } && add(bean)
