/*
 * Lets the user choose a printer model and opens the IP-setup tutorial for that model. initView
 * wires the data-binding click handler and a title bar whose back action finishes the activity.
 * The layout calls ProxyClick, which maps an integer choice to a model code string and passes it
 * under the "product_type" extra to SetIPTutorialActivity.
 */
package com.lanlatra.ezlabel.page.ipconfig.esptouch

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import com.jalvemex.base.util.ActivityMessenger
import com.jalvemex.base.util.putExtras
import com.jalvemex.base.viewmode.BaseViewModel
import com.lanlatra.ezlabel.BaseVmDbActivityKT
import com.lanlatra.ezlabel.R
import com.lanlatra.ezlabel.databinding.ActivityProductTypeBinding
import com.lanlatra.ezlabel.ext.init
import com.lanlatra.ezlabel.widget.TitleBarLayout

class ProductTypeActivity : BaseVmDbActivityKT<BaseViewModel, ActivityProductTypeBinding>() {


    companion object {
        const val PRODUCT_420B = "420B"
        const val PRODUCT_D463B = "D463B"
        /**
         * This key must match SetIPTutorialActivity.PRODUCT_TYPE, because that activity reads the
         * extra with its own constant.
         */
        const val PRODUCT_TYPE = "product_type"
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The binding's click expressions reach goSetIPTutorialActivity through this object, so it
        // must be set before the user can tap.
        mDatabind.click = ProxyClick()
        val titleBar = findViewById<TitleBarLayout>(R.id.title_bar)
        titleBar.init({
            it.setTitle(getString(R.string.configure_ip), 2)
            it.middleTitle.setTextColor(getColor(R.color.white))
            it.setBackgroundColor(getColor(R.color.theme_color))
            it.leftIcon.setColorFilter(Color.WHITE)
        }, {
            finish()
        })

    }

    inner class ProxyClick {

        // 1 selects the 420B model, any other value the D463B
        fun goSetIPTutorialActivity(productType: Int) {
            // Example: an argument of 2 sends product_type = "D463B". The next screen reads it
            // with getStringExtra, so the value must stay a String.
            this@ProductTypeActivity.startActivity(
                ActivityMessenger.putExtras(
                    intent = Intent(this@ProductTypeActivity, SetIPTutorialActivity::class.java,),
                    it = *arrayOf(
                        PRODUCT_TYPE to if (productType == 1) {
                            PRODUCT_420B
                        } else {
                            PRODUCT_D463B
                        }
                    )
                )
            )
        }
    }
}
