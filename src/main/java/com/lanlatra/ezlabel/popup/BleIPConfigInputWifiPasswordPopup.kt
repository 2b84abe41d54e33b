/*
 * Asks for the Wi-Fi password of a given SSID in a centered popup and pre-fills any password
 * passed in. The confirm button is enabled only while the trimmed input is empty or at least 8
 * characters long. Both buttons dismiss the popup before calling action, and cancel passes an
 * empty string.
 */
package com.lanlatra.ezlabel.popup

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.hjq.shape.view.ShapeEditText
import com.hjq.shape.view.ShapeTextView
import com.jalvemex.base.ext.view.textStringTrim
import com.lxj.xpopup.core.CenterPopupView
import com.lanlatra.ezlabel.R

class BleIPConfigInputWifiPasswordPopup(context: Context, private val ssid: String? = null,private val password: String? = null): CenterPopupView(context){


/**
 * This receives the clicked view, so callers can tell cancel from confirming an empty password,
 * since both pass an empty string.
 */
var action:((View,String)->Unit)? = null
    private lateinit var tvSsid: ShapeTextView
    private  lateinit var editPassword: ShapeEditText
    private  lateinit var tvCancel: ShapeTextView
    private  lateinit var tvConfirm: ShapeTextView

    override fun onCreate() {
        super.onCreate()
        tvSsid = findViewById(R.id.tv_ssid)
        editPassword = findViewById(R.id.tv_password)
        tvCancel = findViewById(R.id.tv_cancel)
        tvConfirm = findViewById(R.id.tv_confirm)
        tvSsid.text = ssid ?: ""
        editPassword.setText(password ?: "")

        // 添加文本监听器：密码为空或不少于 8 位时才可确认
        editPassword.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
             val isEnable = (s?.toString()?.trim()?.length ?: 0).let {
                    if (it == 0 || it >= 8) {
                        true
                    } else {
                        false
                    }
                }
                tvConfirm.isEnabled = isEnable
                if (isEnable) {
                    tvConfirm.alpha = 1f
                } else {
                    tvConfirm.alpha = 0.3f

                }

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })


        tvCancel.setOnClickListener { view ->
            dismissWith {
                action?.invoke(view, "")
            }
        }
        tvConfirm.setOnClickListener { view ->
            dismissWith {
                action?.invoke(view, editPassword.textStringTrim())
            }
        }

    }


    override fun getImplLayoutId(): Int {
      return R.layout.popup_ble_config_ip_input_wifi_password
    }

    override fun getMaxWidth(): Int {
    return -1
    }


}
