/*
 * A subclass that fixes List<EquipmentWhiteList> so fastjson knows the element type when parsing.
 */
package com.lanlatra.ezlabel.viewmodel

import com.alibaba.fastjson.TypeReference
import com.lanlatra.ezlabel.bean.EquipmentWhiteList

class EquipmentWhiteListTypeRef : TypeReference<List<EquipmentWhiteList>>()
