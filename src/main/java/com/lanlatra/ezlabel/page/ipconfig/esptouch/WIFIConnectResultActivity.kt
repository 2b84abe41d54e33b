/*
 * Shows the result of a Wi-Fi setup attempt for a product. The launching intent supplies the
 * result, product type and IP, which are copied into the view model for the data-bound layout to
 * show. A successful attempt that has an IP is also saved through addConnectionHistory. The help
 * text gets a tappable word that opens the video tutorial. ProxyClick's handlers close different
 * sets of setup screens.
 */
package com.lanlatra.ezlabel.page.ipconfig.esptouch

import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.jalvemex.base.ext.lifecycle.KtxActivityManger
import com.jalvemex.base.util.ActivityMessenger
import com.lanlatra.ezlabel.BaseVmDbActivityKT
import com.lanlatra.ezlabel.R
import com.lanlatra.ezlabel.databinding.ActivityWifiConnectResultBinding
import com.lanlatra.ezlabel.ext.init
import com.lanlatra.ezlabel.page.jump.RNActivity
import com.lanlatra.ezlabel.viewmodel.WIFIConnectResultViewModel
import com.lanlatra.ezlabel.widget.TitleBarLayout

class WIFIConnectResultActivity : BaseVmDbActivityKT<WIFIConnectResultViewModel, ActivityWifiConnectResultBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewmodel = mViewModel
        // The same ProxyClick instance is cast back from the binding in the help-text span, so
        // this line must run first.
        mDatabind.click = ProxyClick()

        findViewById<TitleBarLayout>(R.id.title_bar).init(
            {
                it.setTitle(getString(R.string.connected), 2)
                it.middleTitle.setTextColor(getColor(R.color.white))
                it.setBackgroundColor(getColor(R.color.theme_color))
                it.leftIcon.setColorFilter(android.graphics.Color.WHITE)
            },
            {
                finish()
            }
        )

        val fullText = getString(R.string.set_ip_help)
        val clickableText = getString(R.string.here)

        val spannableString = SpannableString(fullText)
        // The span reuses ProxyClick.videoCourse, so a tap on the link and any layout binding to
        // it open the same screen.
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                (mDatabind.click as ProxyClick).videoCourse()
            }
        }
        // Only the first occurrence of the clickable word is linked; later repeats in the help
        // text stay plain.
        val startIndex = fullText.indexOf(clickableText)
        val endIndex = startIndex + clickableText.length

        spannableString.setSpan(clickableSpan, startIndex, endIndex, 0)

        mDatabind.tvHelp.text = spannableString

        // 设置点击事件
        mDatabind.tvHelp.movementMethod = LinkMovementMethod.getInstance()

        // 去除点击后的背景色
        mDatabind.tvHelp.highlightColor = android.graphics.Color.TRANSPARENT
    }
    override fun createObserver() {
        super.createObserver()

        mViewModel.productType.observe(this){
            if(it == "420B"){
                Glide.with(this.findViewById<ImageView>(R.id.iv_product))
                    .load(R.drawable.icon_420b)
                    .into(this.findViewById(R.id.iv_product))
            }else if(it == "D463B"){
                Glide.with(this.findViewById<ImageView>(R.id.iv_product))
                    .load(R.drawable.icon_d463b)
                    .into(this.findViewById(R.id.iv_product))
            }
        }

        this.intent?.let { intent ->
            val success = intent.getBooleanExtra("wifi_connect_result", false)
            mViewModel.result.set(success)

            val type = intent.getStringExtra("wifi_connect_product")
            mViewModel.productType.value = type

            val ip = intent.getStringExtra("wifi_connect_ip")

            mViewModel.wifiIPAddress.set(getString(R.string.ipAddressTitle) + ip)

            // The history only gets an IP when the connection succeeded and the extra was present.
            if (ip != null && success) {
                mViewModel.addConnectionHistory(ip)
            }

        }
    }

    inner class ProxyClick {

        fun confirm() {
            // confirm and quit close the same four setup screens.
            KtxActivityManger.finishActivity(ProductTypeActivity::class.java, SetIPTutorialActivity::class.java, WIFIConfigConfirmActivity::class.java, WIFIConnectResultActivity::class.java)
        }

        fun quit() {
            KtxActivityManger.finishActivity(ProductTypeActivity::class.java, SetIPTutorialActivity::class.java, WIFIConfigConfirmActivity::class.java, WIFIConnectResultActivity::class.java)
        }

        fun tryAgain() {
            // Leaves ProductTypeActivity and SetIPTutorialActivity open, so the user drops back
            // into the earlier setup steps.
            KtxActivityManger.finishActivity(WIFIConfigConfirmActivity::class.java, WIFIConnectResultActivity::class.java)
        }

        fun videoCourse(){
            // The initialRouteName extra picks the screen RNActivity opens.
            ActivityMessenger.startActivity<RNActivity>(
                this@WIFIConnectResultActivity,
                "initialRouteName" to "VideoTutorialScreen"
            )
        }
    }
}
