/*
 * Pairs a label layout with a selection flag and a display title.
 */
package com.lanlatra.ezlabel.bean.ltl

data class LTLProductConfigItemBean(
    var lTLProductConfig: LTLProductConfigBean,
    var select: Boolean = false,
    var itemTitle: String
)
