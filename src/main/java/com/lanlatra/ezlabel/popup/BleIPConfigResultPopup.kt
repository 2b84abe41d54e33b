/*
 * Shows the outcome of an IP configuration in a centered popup, inflating a success or failure
 * layout into root_view according to result. On success it shows the IP, with Close, which just
 * dismisses, and Connect, which calls action while the popup stays open. On failure, Cancel and
 * Retry both dismiss first and then call action with their own view.
 */
package com.lanlatra.ezlabel.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.hjq.shape.view.ShapeTextView
import com.lxj.xpopup.core.CenterPopupView
import com.lanlatra.ezlabel.R

class BleIPConfigResultPopup(context: Context, private val result: Boolean,private val ip:String = ""): CenterPopupView(context){

    var action:((View)->Unit)? = null
    /**
     * Only the pair of views for the shown result is initialized; touching the other pair throws.
     */
    private  lateinit var tvCancel: ShapeTextView
    private  lateinit var tvRetry: ShapeTextView

    private  lateinit var tvClose: ShapeTextView
    private  lateinit var tvConnect: ShapeTextView

    override fun onCreate() {
        super.onCreate()

        val inflater = LayoutInflater.from(context) // 加载布局文件
        val rootView = findViewById<ViewGroup>(R.id.root_view)
        val resultBackgroundView = if (result) {

            // With attachToRoot true, inflate returns rootView itself, so later lookups search the
            // whole container.
            inflater.inflate(R.layout.layout_ble_ip_config_success,rootView,true)




        }else{

            inflater.inflate(R.layout.layout_ble_ip_config_fail,rootView,true)

        }

        if (result){
            tvClose = resultBackgroundView.findViewById(R.id.tv_close)
            tvConnect = resultBackgroundView.findViewById(R.id.tv_connect)

            val tvIp = resultBackgroundView.findViewById<TextView>(R.id.tv_ip_address)
            // ip defaults to an empty string, which is what the message shows when none was
            // passed.
            tvIp.text = context.getString(R.string.the_ip_address_is,ip)

            tvClose.setOnClickListener {
                dismiss()
            }


            tvConnect.setOnClickListener {
                action?.invoke(it)
            }
        }else{
            tvCancel = resultBackgroundView.findViewById(R.id.tv_cancel)
            tvRetry = resultBackgroundView.findViewById(R.id.tv_retry)
            tvCancel.setOnClickListener {
                dismissWith {
                    action?.invoke(it)
                }
            }


            tvRetry.setOnClickListener {
                dismissWith {
                    action?.invoke(it)
                }
            }

        }

    }


    override fun getImplLayoutId(): Int {
      return R.layout.popup_ble_ip_config_result
    }

    override fun getMaxWidth(): Int {
    return -1
    }


}
