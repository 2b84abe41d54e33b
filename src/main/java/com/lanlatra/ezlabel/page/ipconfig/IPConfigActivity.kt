package com.lanlatra.ezlabel.page.ipconfig

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import com.jalvemex.base.viewmode.BaseViewModel
import com.lanlatra.ezlabel.BaseVmDbActivityKT
import com.lanlatra.ezlabel.R
import com.lanlatra.ezlabel.databinding.ActivityIpConfigBinding
import com.lanlatra.ezlabel.ext.init
import com.lanlatra.ezlabel.page.ipconfig.esptouch.ProductTypeActivity
import com.lanlatra.ezlabel.page.ipconfig.feasywifi.BluetoothWifiIPConfigActivity

/**
 * Chooses how a printer gets its network address: over Bluetooth (feasywifi) or by the
 * Wi-Fi provisioning tutorial for a product type (esptouch).
 */
class IPConfigActivity : BaseVmDbActivityKT<BaseViewModel, ActivityIpConfigBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.click = ProxyClick()
        mDatabind.titleBar.init({
            it.setTitle(getString(R.string.configure_ip), 2)
            it.middleTitle.setTextColor(getColor(R.color.white))
            it.setBackgroundColor(getColor(R.color.theme_color))
            it.leftIcon.setColorFilter(Color.WHITE)
        }, {
            finish()
        })
    }

    inner class ProxyClick {

        // This screen stays open; the flows close it with KtxActivityManger.finishActivity when done.
        fun startBluetoothWifiIPConfigActivity() {
            startActivity(Intent(this@IPConfigActivity, BluetoothWifiIPConfigActivity::class.java))
        }

        fun startProductTypeActivity() {
            startActivity(Intent(this@IPConfigActivity, ProductTypeActivity::class.java))
        }
    }
}
