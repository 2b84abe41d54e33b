/*
 * Previews the cut labels and sends them to the printer using an adjustable print configuration.
 * The label list arrives from LTLProductConfigListActivity and seeds both the adapter and the page
 * count and range end of the view model's config. The title bar's right icon opens
 * PdfPrintSettingActivity with that config, and a successful result is attached back into the same
 * object. Confirm checks the printer connection first and otherwise prints the adapter's current
 * data.
 */
package com.lanlatra.ezlabel.page.pdf.ltl

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalvemex.base.ext.util.dp2px
import com.lanlatra.ezlabel.BaseVmDbActivityKT
import com.lanlatra.ezlabel.R
import com.lanlatra.ezlabel.adapter.LTLProductEditAdapter
import com.lanlatra.ezlabel.bean.ltl.LTLProductLabelPreviewBean
import com.lanlatra.ezlabel.databinding.ActivityLtlProductEditBinding
import com.lanlatra.ezlabel.ext.init
import com.lanlatra.ezlabel.page.pdf.PdfPrintSettingActivity
import com.lanlatra.ezlabel.page.setting.DeviceConnectionActivity
import com.lanlatra.ezlabel.util.XlabelPrintUtil
import com.lanlatra.ezlabel.viewmodel.LTLProductEditViewModel
import com.lanlatra.ezlabel.widget.TitleBarLayout

class LTLProductEditActivity :
    BaseVmDbActivityKT<LTLProductEditViewModel, ActivityLtlProductEditBinding>() {

    /**
     * Set once in initView and handed to the adapter as its data list.
     */
    private lateinit var labelList: MutableList<LTLProductLabelPreviewBean>
    private val adapter by lazy {
        LTLProductEditAdapter(ArrayList())
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.click = ProxyClick()

        // The list is required. A missing extra throws here through the non-null assertion.
        labelList = intent?.getParcelableArrayListExtra<LTLProductLabelPreviewBean>(LTLProductConfigListActivity.LABEL_LIST)!!

        // Each label counts as one page, so the default range ends at the last label. For example,
        // 12 labels gives printRangeEnd 12 and pdfPageCount 12.
        mViewModel.pdfPrintConfigBean.apply {
            this.printRangeEnd = labelList.size

            this.pdfPageCount = labelList.size
        }

        findViewById<TitleBarLayout>(R.id.title_bar).init({
            it.setTitle(getString(R.string.pdf_edit), 2)
            it.setBackgroundColor(getColor(R.color.theme_color))
            it.middleTitle.setTextColor(getColor(R.color.white_color))
            it.leftIcon.imageTintList =
                ColorStateList.valueOf(getColor(R.color.white_color))
            // The right group is hidden unless made visible here, and the settings icon depends on
            // it.
            findViewById<TitleBarLayout>(R.id.title_bar).rightGroup.visibility = View.VISIBLE
            it.rightIcon.apply {
                layoutParams = LinearLayout.LayoutParams(
                    this@LTLProductEditActivity.dp2px(18.5),
                    this@LTLProductEditActivity.dp2px(18.5)
                )
                setImageDrawable(
                    AppCompatResources.getDrawable(
                        this@LTLProductEditActivity,
                        com.lanlatra.ezlabel.R.drawable.pdf_set
                    )
                )
            }
        }, {
            finish()
        }, {
            // Sends the current config object. The result callback merges the edited copy back
            // with attach.
            pdfPrintSettingActivityResult.launch(
                Intent(
                    this,
                    PdfPrintSettingActivity::class.java
                ).putExtra(
                    "pdf_print_config",
                    mViewModel.pdfPrintConfigBean
                )
            )
        })

        findViewById<RecyclerView>(R.id.rv).init(
            LinearLayoutManager(this),
            adapter
        )
        // The adapter now works on labelList, so print later receives this same data.
        adapter.setNewInstance(labelList)

        // top spacing above the first label
        adapter.addHeaderView(View(this).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                dp2px(10)
            )
        })
    }

    /**
     * Assigned in createObserver. It must be set before the settings icon is tapped, or lateinit
     * access throws.
     */
    private lateinit var pdfPrintSettingActivityResult: ActivityResultLauncher<Intent>

    override fun createObserver() {
        super.createObserver()

        // AndroidX only allows registerForActivityResult before the activity reaches STARTED, so
        // this must run during creation.
        pdfPrintSettingActivityResult =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == RESULT_OK) {
                    // Cancelled or data-less results leave the config as it was.
                    result.data?.let {
                        mViewModel.pdfPrintConfigBean.attach(it)
                    }
                }
            }
    }

    inner class ProxyClick {
        fun confirm() {
            // When no printer is connected, this only opens the connection screen. The user must
            // tap confirm again after connecting.
            if (!XlabelPrintUtil.getInstance().isConnected) {
                startActivity(
                    Intent(this@LTLProductEditActivity, DeviceConnectionActivity::class.java)
                )
                return
            }

            // Prints from adapter.data rather than the original extra, so any changes the adapter
            // holds are included.
            mViewModel.print(mViewModel.pdfPrintConfigBean,adapter.data)
        }
    }
}
