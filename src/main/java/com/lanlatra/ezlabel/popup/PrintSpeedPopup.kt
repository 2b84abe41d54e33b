/*
 * Bottom sheet that lists fixed print speeds in a three-column grid. The list is built once at
 * construction, labelled according to XlabelConstant.unit and marked selected where it equals
 * currentSpeed. Tapping an item dismisses the popup and then passes that item's speed and label to
 * action.
 */
package com.lanlatra.ezlabel.popup

import android.content.Context
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.core.BottomPopupView
import com.lanlatra.ezlabel.R
import com.lanlatra.ezlabel.adapter.PrintSpeedAdapter
import com.lanlatra.ezlabel.config.XlabelConstant
import com.lanlatra.ezlabel.ext.init
import java.util.Locale

class PrintSpeedPopup(context: Context, private var currentSpeed: Float) :
    BottomPopupView(context) {

    var action: ((speed: Float, name: String) -> Unit)? = null
    @JvmName("action") fun setAction(action: (speed: Float, name: String) -> Unit) { this.action = action }
    lateinit var rv: RecyclerView

    data class SpeedData(var speed: Float = 0f, var name: String, var select: Boolean = false)

    private val data: MutableList<SpeedData> =
        listOf(
            0f,
            2f,
            3f,
            4f,
            5f,
            6f
        ).map {
            /**
             * Speed 0 gets the default_settings string as its label instead of a speed.
             */
            val name = if (it <= 0f) {
                context.getString(R.string.default_settings)
            } else {
                // With unit 1 the label is in inches, for example 2f gives "2.0in/sec". Any other
                // unit converts, for example 2f gives 25.4 × 2 = "50.80mm/sec".
                if (XlabelConstant.unit == 1) {
                    "$it".plus("in/sec")
                } else {
                    // speeds are in inches per second; shown here in millimetres per second
                    String.format(
                        Locale.CHINA,
                        "%.2f",
                        25.4f * it
                    ).plus("mm/sec")
                }
            }
            /**
             * Selection uses exact float equality, so only a currentSpeed exactly equal to a
             * listed value is marked.
             */
            SpeedData(it, name, currentSpeed == it)
        }
            .toMutableList()


    val adapter: PrintSpeedAdapter by lazy {
        val lAdapter = PrintSpeedAdapter(data)
        lAdapter.setOnItemClickListener { adapter, _, position ->
            val speedData = adapter.data[position] as SpeedData
            // action runs in the dismiss callback, after the popup has closed.
            dismissWith {
                action?.invoke(speedData.speed, speedData.name)
            }
        }
        lAdapter
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_print_speed
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
        rv = findViewById(R.id.rv)
        rv.init(GridLayoutManager(context, 3), adapter)
    }
}
