/*
 * Shows the power-on tutorial for the chosen printer model and forwards that model to the next
 * step. initView reads the model code from the "product_type" extra and sizes the tutorial
 * ImageView for it. It then loads the matching animated drawable with Glide and renders the HTML
 * tutorial text. The continue button passes the same model code to WIFIConfigConfirmActivity under
 * the same key.
 */
package com.lanlatra.ezlabel.page.ipconfig.esptouch

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.hjq.shape.view.ShapeTextView
import com.jalvemex.base.ext.util.dp2px
import com.jalvemex.base.util.ActivityMessenger
import com.jalvemex.base.util.putExtras
import com.jalvemex.base.viewmode.BaseViewModel
import com.lanlatra.ezlabel.BaseVmDbActivityKT
import com.lanlatra.ezlabel.R
import com.lanlatra.ezlabel.databinding.ActivitySetIpTutorialBinding
import com.lanlatra.ezlabel.ext.init
import com.lanlatra.ezlabel.page.ipconfig.esptouch.ProductTypeActivity.Companion.PRODUCT_420B
import com.lanlatra.ezlabel.page.ipconfig.esptouch.ProductTypeActivity.Companion.PRODUCT_D463B
import com.lanlatra.ezlabel.widget.TitleBarLayout

class SetIPTutorialActivity : BaseVmDbActivityKT<BaseViewModel, ActivitySetIpTutorialBinding>() {

    /**
     * This is set once in initView and read later by the continue listener, so the button sends
     * whatever model was resolved at startup.
     */
    var productType = PRODUCT_420B

    companion object {
        /**
         * The string must equal ProductTypeActivity.PRODUCT_TYPE so that the sender and this
         * reader agree on the key.
         */
        const val PRODUCT_TYPE = "product_type"
    }

    override fun initView(savedInstanceState: Bundle?) {

        val titleBar = findViewById<TitleBarLayout>(R.id.title_bar)
        titleBar.init({
            it.setTitle(getString(R.string.power_on), 2)
            it.middleTitle.setTextColor(getColor(R.color.white))
            it.setBackgroundColor(getColor(R.color.theme_color))
            it.leftIcon.setColorFilter(Color.WHITE)
        }, {
            finish()
        })

        // A missing extra (null) falls back to 420B. An unknown non-null string is kept as it is
        // and matches neither branch below, which leaves the image unsized and empty.
        productType = intent.getStringExtra(PRODUCT_TYPE) ?: PRODUCT_420B

        val ivGif = findViewById<ImageView>(R.id.iv_gif_tutorial)
        // findViewById returns null when the layout has no view with this id, so both branches are
        // skipped in that case.
        if (ivGif != null) {
            if (productType == PRODUCT_420B) {
                // dp2px converts the fixed per-model frame into pixels for this screen's density.
                // The frame is 264x254 dp for 420B and 268x245 dp for D463B.
                ivGif.layoutParams.width = ivGif.dp2px(264)
                ivGif.layoutParams.height = ivGif.dp2px(254)
                // Glide ties the load to the view's lifecycle and decodes the animated resource
                // into it.
                Glide.with(findViewById<ImageView>(R.id.iv_gif_tutorial))
                    .load(R.drawable.gif_420b)
                    .into(findViewById<ImageView>(R.id.iv_gif_tutorial))
            } else if  (productType == PRODUCT_D463B){
                ivGif.layoutParams.width = ivGif.dp2px(268)
                ivGif.layoutParams.height = ivGif.dp2px(245)
                Glide.with(findViewById<ImageView>(R.id.iv_gif_tutorial))
                    .load(R.drawable.gif_d463b)
                    .into(findViewById<ImageView>(R.id.iv_gif_tutorial))
            }
        }

        // This tap forwards the productType resolved above, so the next screen shows the same
        // model.
        findViewById<ShapeTextView>(R.id.tv_continue).setOnClickListener {
            this.startActivity(
                ActivityMessenger.putExtras(
                    intent = Intent(this, WIFIConfigConfirmActivity::class.java),
                    it = *arrayOf(
                        PRODUCT_TYPE to productType
                    )
                )
            )
        }

        // The string resource contains HTML markup, which is parsed into styled text so that its
        // tags render as formatting rather than literally.
        findViewById<TextView>(R.id.tv_tutorial_text).text =
            Html.fromHtml(getString(R.string.tutorial_text))
    }
}
