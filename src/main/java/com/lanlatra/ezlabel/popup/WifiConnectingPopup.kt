/*
 * Shows a centered popup whose image spins one full turn per second with a linear rate and no end.
 * onCreate starts the rotation and wires the cancel button. The button reports its view id through
 * clickAction and then dismisses the popup. Dismissal stops the rotation before the base popup
 * closes.
 */
package com.lanlatra.ezlabel.popup

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.view.animation.LinearInterpolator
import com.hjq.shape.view.ShapeTextView
import com.lxj.xpopup.core.CenterPopupView
import com.lanlatra.ezlabel.R

class WifiConnectingPopup(context: Context) : CenterPopupView(context) {
    override fun getImplLayoutId() = R.layout.popup_connecting_wifi
    var rotationAnimator:ObjectAnimator?=null

    /**
     * The default does nothing, so callers assign their own handler to react when the popup is
     * cancelled.
     */
    var clickAction = fun(id: Int) {}

    override fun onCreate() {
        super.onCreate()
        rotationAnimator = ObjectAnimator.ofFloat(
            findViewById(R.id.iv_loading),
            "rotation", 0f, 360f
        ).apply {
            duration = 1000
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            start()
        }
        findViewById<ShapeTextView>(R.id.tv_cancel)?.apply {
            setOnClickListener {
                clickAction(it.id)
                dismiss()
            }
        }
    }

    override fun dismiss() {
        // The rotation repeats forever, so it has to be cancelled explicitly and the reference
        // cleared when the popup goes away.
        rotationAnimator?.cancel()
        rotationAnimator = null
        super.dismiss()
    }
}
