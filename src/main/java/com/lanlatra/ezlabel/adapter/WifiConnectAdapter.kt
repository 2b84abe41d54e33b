/*
 * Binds a mixed list of WifiConnectIPBean entries to two row layouts, chosen by each item's
 * itemType. Types 1 and 3 are section titles, and types 2 and 4 are IP address rows. Clicks on an
 * address row's delete label or address text go to the caller through clickAction. Only type 2
 * rows can be swiped.
 */
package com.lanlatra.ezlabel.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jalvemex.base.ext.util.dp2px
import com.lanlatra.ezlabel.R
import com.lanlatra.ezlabel.bean.WifiConnectIPBean
import com.lanlatra.ezlabel.widget.SwipeMenuView

class WifiConnectAdapter(data: ArrayList<WifiConnectIPBean>) :
    BaseMultiItemQuickAdapter<WifiConnectIPBean, BaseViewHolder>(data) {

    /**
     * Starts as a no-op and is meant to be replaced by the caller. It receives the clicked view's
     * id, so one handler can tell the delete label from the address text.
     */
    var clickAction: (viewId: Int, data: WifiConnectIPBean) -> Unit = { _, _ -> }

    init {
        addItemType(1, R.layout.item_devices_title)
        addItemType(2, R.layout.item_devices_ip)
        addItemType(3, R.layout.item_devices_title)
        addItemType(4, R.layout.item_devices_ip)
    }

    override fun convert(holder: BaseViewHolder, item: WifiConnectIPBean) {
        when (item.itemType) {
            1, 3 -> holder.apply {
                getView<TextView>(R.id.tv_title).text = item.title
                // Only type 3 titles adjust their margin. Type 1 titles keep whatever margin the
                // layout defines.
                if (item.itemType == 3) {
                    (getView<LinearLayout>(R.id.ll_root)?.layoutParams as ViewGroup.MarginLayoutParams)
                        .apply {
                            // Adds 30dp of top spacing unless this title is the list's first item,
                            // at position 0. This separates it from the rows above.
                            topMargin = if (getItemPosition(item) != 0) context.dp2px(30.0) else 0
                        }
                }

            }
            2, 4 -> holder.apply {
                val swipMenuView = getView<SwipeMenuView>(R.id.swipe_menu_view)
                val ipAddress = getView<TextView>(R.id.tv_ip_address)
                val tvDel = getView<TextView>(R.id.tv_del)
                val tvOnline = getView<TextView>(R.id.tv_online)
                // Listeners are set again on every bind, so each lambda captures the item that is
                // bound now.
                tvDel.setOnClickListener { clickAction(it.id, item) }
                ipAddress.text = item.ip
                ipAddress.setOnClickListener { clickAction(it.id, item) }
                // Swipe-to-reveal is on only for type 2 rows. A type 4 row cannot be swiped open.
                swipMenuView.setSwipeEnable(item.itemType == 2)
                tvOnline.visibility = if (!item.online) View.GONE else View.VISIBLE
            }
        }
    }
}
