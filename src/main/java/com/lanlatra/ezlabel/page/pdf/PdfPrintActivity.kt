/*
 * Shows a PDF passed in through the intent as a two-page flow, a preview page and a crop page,
 * inside a ViewPager2 with swiping turned off. Setting pdfInfoData registers PdfRender, starts
 * parsing and loads cached crop data; a successful parse then fills the print config and builds
 * the pager. Page changes go only through vp2GoPageNumber, whose observer updates both the title
 * bar and the pager. Crop rectangles live in a shared companion map that is filled from the cache,
 * can be written back to a JSON file, and is emptied when the activity is destroyed.
 */
package com.lanlatra.ezlabel.page.pdf

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.RectF
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.jalvemex.base.Ktx
import com.jalvemex.base.ext.util.dp2px
import com.jalvemex.base.ext.util.logD
import com.jalvemex.base.ext.util.toJson
import com.lanlatra.ezlabel.util.XlabelToastUtil
import com.lanlatra.ezlabel.BaseVmDbActivityKT
import com.lanlatra.ezlabel.R
import com.lanlatra.ezlabel.bean.PdfFileInfoBean
import com.lanlatra.ezlabel.databinding.ActivityPdfPrintBinding
import com.lanlatra.ezlabel.ext.init
import com.lanlatra.ezlabel.pdf.PdfRender
import com.lanlatra.ezlabel.viewmodel.PdfPrintViewModel
import com.lanlatra.ezlabel.widget.TitleBarLayout
import java.io.File

class PdfPrintActivity : BaseVmDbActivityKT<PdfPrintViewModel, ActivityPdfPrintBinding>() {
    companion object {
        const val pdfBitmapDensity = 2

        // 保存全部的智能裁切数据
        var aiCropRectF: MutableMap<Int, RectF> = mutableMapOf()
        @JvmName("aiCropRects") fun getAiCropRectF() = aiCropRectF
        const val PDF_PRINT_CONFIG = "pdf_print_config"
        const val PDF_PREVIEW = 0
        const val PDF_CROPPING = 1
        /**
         * Does nothing if getExternalFilesDir returns null. Otherwise it replaces the old file
         * with a JSON array of {position, rectF} objects, where rectF is itself a JSON string and
         * must be parsed twice when read. An empty map writes "[]".
         */
        fun aiCropDataWriteFile(folderName: String?) {
            val externalFilesDir = Ktx.app.getExternalFilesDir(folderName)
            externalFilesDir?.let { dir ->
                val file = File(dir.absolutePath, "ai_crop_config.json")
                if (file.exists()) {
                    file.delete()
                }
                val jsonArray = JsonArray()
                for ((key, value) in aiCropRectF) {
                    val jsonObject = JsonObject()
                    jsonObject.addProperty("position", key);
                    jsonObject.addProperty("rectF", Gson().toJson(value));
                    jsonArray.add(jsonObject)
                }
                file.writeText(jsonArray.toJson())
                logD("将智能裁切框数据写入本地成功")
            }
        }
    }

    /**
     * Assigned in createObserver, and used by the title bar's right button to open the settings
     * screen.
     */
    private lateinit var pdfPrintSettingActivityResult: ActivityResultLauncher<Intent>
    override fun initView(savedInstanceState: Bundle?) {
        val titleBar = findViewById<TitleBarLayout>(com.lanlatra.ezlabel.R.id.title_bar)
        titleBar.init(
            initTitleBar = {
                it.setTitle(getString(com.lanlatra.ezlabel.R.string.tv_pdf), 2)
                it.middleTitle.setTextColor(getColor(R.color.white))
                it.setBackgroundColor(getColor(com.lanlatra.ezlabel.R.color.theme_color))
                it.leftIcon.setColorFilter(Color.WHITE)
                it.rightIcon.layoutParams = LinearLayout.LayoutParams(
                    dp2px(18.5),
                    dp2px(18.5)
                )
                it.rightIcon.setImageDrawable(getDrawable(R.drawable.pdf_set))
            },
            leftClick = {
                //点击判断当前页面 如果当前是第一页 则退出页面 如果当前是第二页  则切换回第一页
                if (findViewById<ViewPager2>(R.id.vp2).currentItem != 0) {
                    // Goes through the LiveData rather than the pager directly, so the title and
                    // right button change together with the page.
                    mViewModel.vp2GoPageNumber.value = 0
                } else finish()
            }, rightClick = {
                pdfPrintSettingActivityResult.launch(
                    Intent(
                        this@PdfPrintActivity,
                        PdfPrintSettingActivity::class.java
                    ).putExtra(
                    PDF_PRINT_CONFIG,
                    mViewModel.pdfPrintConfigBean
                ))
            })

    }

    override fun createObserver() {
        super.createObserver()
        // Fires with the parse result that initPdfParser reports.
        mViewModel.pdfParserInfo.observe(this) { isParser ->
            //解析失败则退出页面  成功则创建页面
            if (!isParser) {
                XlabelToastUtil.show("pdf加载失败")
                finish()
                return@observe
            }
            // By default the print range ends on the last page.
            mViewModel.pdfPrintConfigBean.printRangeEnd = PdfRender.getPdfPageCount()
            mViewModel.pdfPrintConfigBean.pdfPageCount = PdfRender.getPdfPageCount()
            // 4 × 25.4 = 101.6, which is 4 inches in millimetres.
            mViewModel.pdfPrintConfigBean.width = 4 * 25.4f
            mViewModel.pdfPrintConfigBean.height = 4 * 25.4f
            val vp2 = findViewById<ViewPager2>(R.id.vp2)
            // With swiping off, the user can change pages only through vp2GoPageNumber.
            vp2.isUserInputEnabled = false
            vp2.adapter = object : FragmentStateAdapter(this) {
                // Position 0 is the preview page; any other position gives the crop page.
                override fun getItemCount(): Int = 2
                override fun createFragment(position: Int): Fragment {
                    return when (position) {
                        PDF_PREVIEW -> PdfPreviewFragment.newInstance()
                        else -> PdfCropFragment.newInstance()
                    }
                }
            }
        }
        mViewModel.pdfInfoData.observe(this) {
            // PdfRender is tied to this activity's lifecycle before any parsing starts.
            lifecycle.addObserver(PdfRender)
            mViewModel.initPdfParser(it.path)
            mViewModel.getCacheAiCropData(it.folderName, "ai_crop_config.json")
        }
        mViewModel.vp2GoPageNumber.observe(this) {
            // Keeps the page in range: for example, 5 becomes 1 and -1 becomes 0.
            val pageNumber = when {
                it < PDF_PREVIEW -> PDF_PREVIEW
                it > PDF_CROPPING -> PDF_CROPPING
                else -> it
            }
            val titleBar = findViewById<TitleBarLayout>(R.id.title_bar)
            //预览页显示右边按钮  裁切页隐藏
            titleBar.rightGroup.visibility = if (pageNumber == PDF_PREVIEW) View.VISIBLE else View.INVISIBLE
            titleBar.setTitle(
                getString(
                    if (pageNumber == PDF_PREVIEW) com.lanlatra.ezlabel.R.string.tv_pdf
                    else R.string.pdf_cropping
                ), 2
            )
            //都要不滑动
            findViewById<ViewPager2>(R.id.vp2).setCurrentItem(pageNumber, false)
        }
        //获取文件
        mViewModel.pdfInfoData.value = intent.getParcelableExtra<PdfFileInfoBean>("pdf_data")!!
        pdfPrintSettingActivityResult =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    // Only an OK result with data is passed to the config bean; a cancelled result
                    // or null data leaves the config as it was.
                    result.data?.run { mViewModel.pdfPrintConfigBean.attach(this) }
                }
            }
        mViewModel.pdfAiCropDataLiveData.observe(this){
            // The map is cleared and refilled rather than reassigned, so every holder of the same
            // map instance sees the cached rectangles.
            aiCropRectF.clear()
            aiCropRectF.putAll(it)
            aiCropRectF.forEach {logD("初始化 缓存的rect -> ${it.key} -> ${it.value}") }
        }
    }

    override fun onBackPressed() {
        //当前不是第一页  回到第一页
        if (findViewById<ViewPager2>(R.id.vp2).currentItem != PDF_PREVIEW)
            mViewModel.vp2GoPageNumber.value = PDF_PREVIEW
        else finish()
    }

    override fun onDestroy() {
        // Runs on every destroy, so the next PDF opened starts with an empty crop map.
        aiCropRectF.clear()
        super.onDestroy()
    }

}
