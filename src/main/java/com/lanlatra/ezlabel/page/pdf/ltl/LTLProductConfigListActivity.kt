/*
 * Shows every LTL/product label layout as a single-choice list and, on confirm, asks the view
 * model to cut the received PDF into labels with the chosen layout. A row tap moves the selection
 * and enables the confirm button. The isClickAllowed flag blocks repeated confirms until the
 * cuttingResults observer fires. When that result is non-empty it opens LTLProductEditActivity
 * with the label list. The loading indicator is dismissed in every case.
 */
package com.lanlatra.ezlabel.page.pdf.ltl

import android.content.res.ColorStateList
import android.os.Bundle
import androidx.databinding.Observable
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.jalvemex.base.ext.util.logD
import com.jalvemex.base.util.startActivity
import com.lanlatra.ezlabel.BaseVmDbActivityKT
import com.lanlatra.ezlabel.R
import com.lanlatra.ezlabel.adapter.LTLProductConfigListAdapter
import com.lanlatra.ezlabel.bean.PdfFileInfoBean
import com.lanlatra.ezlabel.bean.ltl.LTLProductConfigItemBean
import com.lanlatra.ezlabel.bean.ltl.LTLProductLabelConfigEnum
import com.lanlatra.ezlabel.databinding.ActivityLtlProductConfigListBinding
import com.lanlatra.ezlabel.ext.init
import com.lanlatra.ezlabel.viewmodel.LTLProductViewModel

class LTLProductConfigListActivity :
    BaseVmDbActivityKT<LTLProductViewModel, ActivityLtlProductConfigListBinding>() {

    companion object {
        const val DENSITY = 4.1666665f
        const val LABEL_LIST = "label_list"
    }

    private lateinit var pdfData: PdfFileInfoBean

    /**
     * Builds one row per LTLProductLabelConfigEnum constant, in declaration order. Rows start
     * unselected until a tap.
     */
    private val adapter by lazy {
        LTLProductLabelConfigEnum.values().toList().map {
            LTLProductConfigItemBean(
                it.data, itemTitle = when (it.name) {
                    LTLProductLabelConfigEnum.LTL_3_1_3.name -> getString(R.string.ltl_product_ltl_3_1_3)
                    LTLProductLabelConfigEnum.US_1_2_5_8.name -> getString(R.string.ltl_product_us)
                    else -> getString(
                        R.string.ltl_product_a4, it.data.let { data ->
                            data.colLabelCount * data.rowLabelCount
                        }, it.data.labelWidthMM, it.data.labelHeightMM
                    )
                }
            )
        }.toMutableList().let {
            LTLProductConfigListAdapter(it)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewmodel = mViewModel
        mDatabind.click = ProxyClick()
        // The caller must pass a PdfFileInfoBean under "pdf_data". Without it the non-null
        // assertion throws here.
        pdfData = intent?.getParcelableExtra<PdfFileInfoBean>("pdf_data")!!

        mDatabind.titleBar.init({
            it.setTitle("LTL/Product", 2)
            it.setBackgroundColor(getColor(R.color.theme_color))
            it.middleTitle.setTextColor(getColor(R.color.white_color))
            it.leftIcon.imageTintList =
                ColorStateList.valueOf(getColor(R.color.white_color))
        }, {
            finish()
        })

        findViewById<RecyclerView>(R.id.rv).init(
            LinearLayoutManager(this),
            adapter
        )

        adapter.setOnItemClickListener { _, _, position ->
            val currentSelected = adapter.data[position]
            // A tap on the row that is already selected changes nothing.
            if (currentSelected.select) {
                return@setOnItemClickListener
            }
            // only one item may be selected at a time
            adapter.data.firstOrNull {
                it.select
            }?.let {
                it.select = false
                adapter.notifyItemChanged(adapter.getItemPosition(it))
            }
            adapter.data[position].select = true
            adapter.notifyItemChanged(position)
            // Confirm is enabled only after a first selection; nothing here disables it again.
            mViewModel.confirmBtnEnabled.set(true)
        }
    }

    /**
     * Cleared when confirm starts a cutting job and set again when cuttingResults emits, so a
     * second tap cannot start a parallel job.
     */
    var isClickAllowed = true

    override fun createObserver() {
        super.createObserver()

        mViewModel.confirmBtnBgColor.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // The observable only signals a change, so the current colour is read back and
                // applied by hand.
                mDatabind.tvConfirm.setBackgroundColor(mViewModel.confirmBtnBgColor.get())
            }
        })

        // Runs for every result, including null or empty ones. Those still re-enable confirm and
        // hide loading, but open no editor.
        mViewModel.cuttingResults.observe(this) {
            isClickAllowed = true
            if (!it.isNullOrEmpty()) {
                // The key matches LABEL_LIST, which LTLProductEditActivity reads.
                startActivity<LTLProductEditActivity>(
                    "label_list" to it
                )
            }
            dismissLoading()
        }
    }

    inner class ProxyClick {
        fun confirm() {
            if (!isClickAllowed) {
                return
            }
            isClickAllowed = false
            adapter.data.firstOrNull {
                it.select
            }?.let {
                JSON.toJSONString(it).logD()
                JSON.toJSONString(pdfData).logD()
                // Passes only the selected layout's config plus the PDF info. The outcome comes
                // back asynchronously through cuttingResults.
                mViewModel.startCuttingLabel(it.lTLProductConfig, pdfData)
            }
        }
    }
}
