/*
 * Shows one rendered PDF page as a label preview and lets the user set the label size, print
 * direction, crop and page before printing. A page bitmap path from the view model is loaded
 * through Glide with a transformation that crops and then rotates it. The crop rectangle comes
 * either from the crop result in the shared activity view model or, in AI crop mode, from a
 * per-page AI rectangle. Label sizes are clamped per unit, written into the shared print config
 * and turned into preview frame sizes against a base width captured in initView, so initView must
 * run before the first resize. Page changes, onResume and lazyLoadData ask the view model for a
 * page bitmap, and the path observer then loads it.
 */
package com.lanlatra.ezlabel.page.pdf

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.os.Bundle
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.hjq.shape.layout.ShapeFrameLayout
import com.hjq.toast.Toaster
import com.jalvemex.base.Ktx
import com.jalvemex.base.ext.util.constrain
import com.jalvemex.base.ext.util.logD
import com.jalvemex.base.ext.util.roundToTwoDecimalPlaces
import com.jalvemex.base.util.putExtras
import com.lanlatra.ezlabel.BaseVmDbFragmentKT
import com.lanlatra.ezlabel.R
import com.lanlatra.ezlabel.config.XlabelConstant
import com.lanlatra.ezlabel.databinding.FragmentPdfPreviewBinding
import com.lanlatra.ezlabel.ext.hideSoftKeyboard
import com.lanlatra.ezlabel.page.pdf.ltl.LTLProductConfigListActivity
import com.lanlatra.ezlabel.page.setting.DeviceConnectionActivity
import com.lanlatra.ezlabel.pdf.PdfRender
import com.lanlatra.ezlabel.util.ConvertUtil
import com.lanlatra.ezlabel.util.XlabelPrintUtil
import com.lanlatra.ezlabel.util.XlabelToastUtil
import com.lanlatra.ezlabel.viewmodel.PdfPreviewViewModel
import com.lanlatra.ezlabel.viewmodel.PdfPrintViewModel
import java.security.MessageDigest

class PdfPreviewFragment : BaseVmDbFragmentKT<PdfPreviewViewModel, FragmentPdfPreviewBinding>() {

    companion object {
        /**
         * Creates the fragment with an empty argument bundle; nothing is read back from it.
         */
        fun newInstance(): PdfPreviewFragment {
            val args = Bundle().apply {
            }

            return PdfPreviewFragment().apply {
                arguments = args
            }
        }
    }

    // 用于获取 PdfPrintActivity 的 ViewModel
    private val pdfPrintViewModel: PdfPrintViewModel by lazy {
        ViewModelProvider(requireActivity()).get(PdfPrintViewModel::class.java)
    }

    /**
     * Manual crop rectangle in the coordinates of the cropping image. It is set only when a crop
     * result has non-zero width and height and is never cleared here, so an earlier crop stays in
     * use. It is also passed to printPdf.
     */
    private var rect: Rect? = null

    // 页面背景标签宽度的基本参考值
    private var baseScreenLabelsWidth = 0

    /**
     * Baselines captured in initView; updateLabelDimensions offsets from them, so repeated resizes
     * replace the offset instead of stacking it.
     */
    private var llLabelHeightTranslationX = 0f
    private var llLabelWidthMarginTop = 0f

    /**
     * 用于标签尺寸单位转换
     */
    private val oneInchToMm = 25.4f

    //标签打印封装类
    private val xLabelPrintUtil = XlabelPrintUtil.getInstance()

    /**
     * Clamp ranges for typed and preset sizes; the inch limits are the millimetre limits divided
     * by 25.4, e.g. 20 mm → 0.79 in, 203.2 mm → 8 in.
     */
    private val minWidthMM = 20f
    private val maxWidthMM = 108f
    private val minHeightMM = 10f
    private val maxHeightMM = 203.2f

    private val minWidthIN = 0.79f
    private val maxWidthIN = 4.25f
    private val minHeightIN = 0.39f
    private val maxHeightIN = 8f


    override fun createObserver() {
        super.createObserver()

        // Empty or null paths are ignored; the page counters are refreshed from PdfRender before
        // the bitmap is loaded.
        mViewModel.pdfBitmapPath.observe(this) {
            logD("pdf bitmap 地址 -> $it")
            if (it.isNullOrEmpty()) return@observe
            mViewModel.pdfTotalPageNumber.set("/" + PdfRender.getPdfPageCount())
            mViewModel.pdfCurrentPageNumber.set(PdfRender.getPDFCurrentPagesNumber().toString())
            loadPdfBitmap(it)
        }

        // Reads the crop result. The image size fields are assigned before the zero check, and a
        // zero width or height ends the handler with rect unchanged and no reload.
        pdfPrintViewModel.pdfCroppingResultIntent.observe(this) { data ->
            if (data != null) {
                val left = data.getIntExtra("rect_left", 0)
                val top = data.getIntExtra("rect_top", 0)
                val width = data.getIntExtra("rect_width", 0)
                val height = data.getIntExtra("rect_height", 0)

                croppingOriginalImgWidth = data.getFloatExtra("img_width", 0f)
                croppingOriginalImgHeight = data.getFloatExtra("img_height", 0f)

                if (croppingOriginalImgWidth == 0f || croppingOriginalImgHeight == 0f) return@observe

                if (width != 0 && height != 0) {
                    rect = Rect(left, top, left + width, top + height)
                    logD("rectF -> $rect")
                }

                // Re-requests the current page so that the path observer loads it again with the
                // new rect.
                mViewModel.getPdfPagePositionBitmap(
                    pdfPrintViewModel.pdfInfoData.value?.folderName ?: "",
                    PdfRender.getPDFCurrentPagesNumber(),
                    2
                )
            }
        }
    }

    /**
     * Size of the image the crop rectangle was drawn on; the transformation divides the loaded
     * bitmap size by these values to scale the rect.
     */
    private var croppingOriginalImgWidth = 0f
    private var croppingOriginalImgHeight = 0f

    /**
     * 加载本地的 pdf 位图缓存，用 glide 处理旋转和裁剪
     *
     * @param bitmapPath 位图缓存路径
     */
    private fun loadPdfBitmap(bitmapPath: String) {
        // Crop mode 1 is treated as AI mode, which ignores the manual rect. If the current page
        // has no AI rectangle yet, the view model is asked to compute one and nothing is loaded on
        // this call.
        val isAiModel = pdfPrintViewModel.pdfCropModel.get() == 1
        var rect: Rect? = this.rect
        if (isAiModel) {
            rect = getPdfCurrentPageAiCropRectF()
            if (rect == null) {
                mViewModel.loadPdfCurrentPageAiCropRectF(
                    bitmapPath,
                    PdfRender.getPDFCurrentPagesNumber(),
                    pdfPrintViewModel.pdfInfoData.value?.folderName ?: ""
                )
                return
            }
        }

        // The transformation's disk cache key includes crop mode, angle and rect, so changing any
        // of them yields a differently cached result.
        Glide.with(requireView().findViewById<ImageView>(R.id.iv_pdf_bitmap))
            .load(bitmapPath)
            .transform(
                RectToRotateTransformation(
                    mViewModel.printDirection.get().toFloat(),
                    rect,
                    croppingOriginalImgWidth,
                    croppingOriginalImgHeight
                )
            ).into(requireView().findViewById<ImageView>(R.id.iv_pdf_bitmap))
    }

    /**
     * 获取到 ai 识别裁剪的区域
     *
     * @return 当前页的裁剪区域，没有时返回 null
     */
    private fun getPdfCurrentPageAiCropRectF(): Rect? {
        // Looks up the current page number in the activity's AI crop map and truncates each float
        // edge with toInt, e.g. 10.7 → 10.
        val tmp = Rect()
        val aiCropRectF = PdfPrintActivity.getAiCropRectF()
        val item = aiCropRectF[PdfRender.getPDFCurrentPagesNumber()] ?: return null
        tmp.left = item.left.toInt()
        tmp.top = item.top.toInt()
        tmp.right = item.right.toInt()
        tmp.bottom = item.bottom.toInt()

        return tmp
    }

    /**
     * Inner class so that updateDiskCacheKey can read the fragment's shared view model.
     */
    inner class RectToRotateTransformation(
        private val angle: Float,
        private val rect: Rect?,
        private var croppingOriginalImgWidth: Float,
        private var croppingOriginalImgHeight: Float
    ) :
        BitmapTransformation() {
        override fun updateDiskCacheKey(messageDigest: MessageDigest) {
            // The key string is built from crop mode, angle and rect.toString(); the crop image
            // sizes are not part of it.
            messageDigest.update(("cropMode_" + pdfPrintViewModel.pdfCropModel.get() + "_rotate" + angle + "_rect" + rect).toByteArray(Charsets.UTF_8))
        }

        override fun transform(
            pool: BitmapPool,
            toTransform: Bitmap,
            outWidth: Int,
            outHeight: Int
        ): Bitmap {

            var dstBmp: Bitmap? = null
            if (rect != null) {
                // Worked example: a 1200 px wide bitmap and an image width of 600 give ratioW 2,
                // so rect left 50 becomes x 100 and width 200 becomes 400 px. A size of 0 falls
                // back to a ratio of 1.
                val ratioW = if (croppingOriginalImgWidth > 0f) toTransform.width / croppingOriginalImgWidth else 1f
                val ratioH = if (croppingOriginalImgHeight > 0f) toTransform.height / croppingOriginalImgHeight else 1f
                logD("ratioW $ratioW , ratioH $ratioH")

                dstBmp = Bitmap.createBitmap(
                    toTransform,
                    (rect.left * ratioW).toInt(),
                    (rect.top * ratioH).toInt(),
                    (rect.width() * ratioW).toInt(),
                    (rect.height() * ratioH).toInt()
                )
            }

            // The rotation is about the origin; createBitmap with this matrix sizes the output to
            // the rotated bounds, so a 400x600 crop becomes 600x400 at 90 or 270 degrees.
            val matrix = Matrix().apply {
                postRotate(angle)
            }

            // Without a rect, the whole bitmap is rotated; otherwise the cropped copy is rotated.
            // In both cases filtering is on.
            val bmp = if (dstBmp == null) {
                Bitmap.createBitmap(
                    toTransform,
                    0,
                    0,
                    toTransform.width,
                    toTransform.height,
                    matrix,
                    true
                )
            } else {
                Bitmap.createBitmap(dstBmp, 0, 0, dstBmp.width, dstBmp.height, matrix, true)
            }

            return bmp
        }
    }

    /**
     * Binds the click proxy and view model for the layout; the unit hints and focus listeners
     * below depend on the view already existing.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.click = ProxyClick()
        mDatabind.viewmodel = mViewModel

        //切换单位后，输入框 hint 变化
        if (XlabelConstant.unit == 1) {
            requireView().findViewById<TextView>(R.id.tv_width_unit).text = "in"
            requireView().findViewById<TextView>(R.id.tv_height_unit).text = "in"
            requireView().findViewById<EditText>(R.id.edit_custom_width).hint = "0.79-4.25"
            requireView().findViewById<EditText>(R.id.edit_custom_height).hint = "0.39-8"
        }

        //自定义标签尺寸输入框失去焦点时校验输入并更新标签尺寸
        requireView().findViewById<EditText>(R.id.edit_custom_width).setOnFocusChangeListener {v,hasFocus->
            if (!hasFocus) {
                // Text that does not parse (empty or non-numeric) only re-sets the current width.
                // A parsed value is clamped to the active unit's range, e.g. 150 mm → 108. The
                // preview is then resized from millimetre values whatever the unit.
                val inputValue =
                    requireView().findViewById<EditText>(R.id.edit_custom_width).text.toString()
                        .toFloatOrNull()
                if (inputValue == null) {
                    mViewModel.labelWidth.set(mViewModel.labelWidth.get())
                    return@setOnFocusChangeListener
                }
                val value = if (XlabelConstant.unit == 0) {
                    inputValue.constrain(minWidthMM, maxWidthMM)
                } else {
                    inputValue.constrain(minWidthIN, maxWidthIN)
                }
                mViewModel.labelWidth.set(value)
                updateLabelDimensions(
                    mViewModel.labelWidth.getValueMM().toString(),
                    mViewModel.labelHeight.getValueMM().toString()
                )
            }
        }

        // Same flow for height, e.g. 10 in is clamped to 8.
        requireView().findViewById<EditText>(R.id.edit_custom_height).setOnFocusChangeListener{v,hasFocus->
            if (!hasFocus) {
                val inputValue =
                    requireView().findViewById<EditText>(R.id.edit_custom_height).text.toString()
                        .toFloatOrNull()
                if (inputValue == null) {
                    mViewModel.labelHeight.set(mViewModel.labelHeight.get())
                    return@setOnFocusChangeListener
                }

                val value = if (XlabelConstant.unit == 0) {
                    inputValue.constrain(minHeightMM, maxHeightMM)
                } else {
                    inputValue.constrain(minHeightIN, maxHeightIN)
                }
                mViewModel.labelHeight.set(value)
                updateLabelDimensions(
                    mViewModel.labelWidth.getValueMM().toString(),
                    mViewModel.labelHeight.getValueMM().toString()
                )
            }
        }

        //保存页面背景的初始宽度值，用作不同标签尺寸大小对比计算的参考值
        val pdfBitmapForWidth = requireView().findViewById<RelativeLayout>(R.id.rl_pdf_bitmap)
        // The base width is read from layoutParams, so it is the width declared in the layout, not
        // a measured width.
        pdfBitmapForWidth?.let {
            baseScreenLabelsWidth = it.layoutParams.width
        }

        val llLabelHeight = requireView().findViewById<LinearLayout>(R.id.ll_label_height)
        llLabelHeight?.let {
            llLabelHeightTranslationX = it.translationX
        }

        val llLabelWidth = requireView().findViewById<LinearLayout>(R.id.ll_label_width)
        llLabelWidth?.let {
            val ll = llLabelWidth.layoutParams as ViewGroup.MarginLayoutParams
            llLabelWidthMarginTop = ll.topMargin.toFloat()
        }
    }

    /**
     * Parses both strings with toFloat, which throws on non-numeric text; callers pass
     * getValueMM().toString(). Sizes are also written into the shared print config before the
     * preview frame is resized.
     */
    fun updateLabelDimensions(
        labelWidthMm: String,
        labelHeightMm: String,
    ) {
        // 初始化布局参数
        val pdfBitmapParams = mDatabind.rlPdfBitmap.layoutParams
        val labelWidthParams =
            mDatabind.viewLabelWidth.layoutParams as ViewGroup.MarginLayoutParams
        val labelHeightParams =
            mDatabind.viewLabelHeight.layoutParams as ViewGroup.MarginLayoutParams

        // 解析宽度和高度
        val labelWidth = labelWidthMm.toFloat()
        val labelHeight = labelHeightMm.toFloat()

        //记录标签大小
        pdfPrintViewModel.pdfPrintConfigBean?.let {
            it.height = labelHeight
            it.width = labelWidth
        }

        logD("自定义标签宽高 $labelWidth , $labelHeight")

        //这里以宽为基准，进行配置
        if (labelHeight != labelWidth && labelHeight <= labelWidth) {
            val pageHeight = (baseScreenLabelsWidth * (labelHeight / labelWidth)).toInt()
            pdfBitmapParams.width = baseScreenLabelsWidth
            pdfBitmapParams.height = pageHeight

            labelWidthParams.width = baseScreenLabelsWidth
            labelHeightParams.width = pageHeight

            val layoutParamsWidth = mDatabind.llLabelWidth.layoutParams as ViewGroup.MarginLayoutParams
            layoutParamsWidth.topMargin = (llLabelWidthMarginTop + (baseScreenLabelsWidth - pageHeight) / 2f).toInt()
            mDatabind.llLabelHeight.translationX = llLabelHeightTranslationX
        } else {
            // Portrait or square: height is fixed at the base width. For a 101.6x152.4 mm label
            // and base 600, pageWidth is 400, so the height row shifts left by (600-400)/2 = 100
            // and the width row's margin goes back to its baseline.
            val pageWidth = (baseScreenLabelsWidth * (labelWidth / labelHeight)).toInt()
            pdfBitmapParams.width = pageWidth
            pdfBitmapParams.height = baseScreenLabelsWidth

            labelWidthParams.width = pageWidth
            labelHeightParams.width = baseScreenLabelsWidth
            mDatabind.llLabelHeight.translationX = llLabelHeightTranslationX - (baseScreenLabelsWidth - pageWidth) / 2f

            val layoutParamsWidth = mDatabind.llLabelWidth.layoutParams as ViewGroup.MarginLayoutParams
            layoutParamsWidth.topMargin = llLabelWidthMarginTop.toInt()
        }

        // 设置布局参数
        mDatabind.viewLabelWidth.layoutParams = labelWidthParams
        mDatabind.viewLabelHeight.layoutParams = labelHeightParams
    }

    /**
     * Click handler object bound into the layout by data binding.
     */
    inner class ProxyClick() {

        /**
         * Types 1-3 are 4x4, 4x6 and 4x8 inch presets. In millimetre mode the inches are
         * multiplied by 25.4 (4 → 101.6); in inch mode the inch figures are passed as they are.
         * Type 4 uses the PDF page size.
         */
        fun widthAndHeightSettingClick(type: Int) {
            mViewModel.sizeTypeSelection.set(type)

            // 预设尺寸
            when (type) {
                1 -> {
                    if (XlabelConstant.unit == 0) {
                        mViewModel.labelWidth.setValueMM(4 * oneInchToMm, false)
                        mViewModel.labelHeight.setValueMM(4 * oneInchToMm, false)
                    } else {
                        mViewModel.labelWidth.setValueMM(4f, false)
                        mViewModel.labelHeight.setValueMM(4f, false)
                    }
                }

                2 -> {
                    if (XlabelConstant.unit == 0) {
                        mViewModel.labelWidth.setValueMM(4 * oneInchToMm, false)
                        mViewModel.labelHeight.setValueMM(6 * oneInchToMm, false)
                    } else {
                        mViewModel.labelWidth.setValueMM(4f, false)
                        mViewModel.labelHeight.setValueMM(6f, false)
                    }
                }

                3 -> {
                    if (XlabelConstant.unit == 0) {
                        mViewModel.labelWidth.setValueMM(4 * oneInchToMm, false)
                        mViewModel.labelHeight.setValueMM(8 * oneInchToMm, false)
                    } else {
                        mViewModel.labelWidth.setValueMM(4f, false)
                        mViewModel.labelHeight.setValueMM(8f, false)
                    }
                }

                4 -> {
                    // A null page size leaves both values unchanged, and the preview is still
                    // resized below. Example: an A4 page of 210x297 mm is clamped to 108x203.2 and
                    // the tip toast is shown.
                    mViewModel.getPageSizeMM()?.let { arr ->
                        val width = arr[0].roundToTwoDecimalPlaces()
                        val height = arr[1].roundToTwoDecimalPlaces()
                        val validWidth = width.constrain(minWidthMM, maxWidthMM)
                        val validHeight = height.constrain(minHeightMM, maxHeightMM)
                        if (width != validWidth || height != validHeight) {
                            Toaster.show(getString(R.string.pdf_custom_size_tips))
                        }

                        if (XlabelConstant.unit == 0) {
                            mViewModel.labelWidth.setValueMM(validWidth, false)
                            mViewModel.labelHeight.setValueMM(validHeight, false)
                        } else {
                            // Inch mode converts the clamped millimetres and clamps again, e.g.
                            // 108 / 25.4 = 4.25 and 203.2 / 25.4 = 8.0.
                            val widthIN = (validWidth / oneInchToMm).roundToTwoDecimalPlaces()
                            val heightIN = (validHeight / oneInchToMm).roundToTwoDecimalPlaces()
                            // 限制在英寸尺寸范围内
                            val validWidthIN = widthIN.constrain(minWidthIN, maxWidthIN)
                            val validHeightIN = heightIN.constrain(minHeightIN, maxHeightIN)
                            mViewModel.labelWidth.setValueMM(validWidthIN, false)
                            mViewModel.labelHeight.setValueMM(validHeightIN, false)
                        }
                    }
                }
            }

            // 更新布局参数
            updateLabelDimensions(
                mViewModel.labelWidth.getValueMM().toString(),
                mViewModel.labelHeight.getValueMM().toString(),
            )
        }

        /**
         * Clearing focus after hiding the keyboard fires both focus listeners, so any pending
         * typed size is validated and applied.
         */
        fun hideSoftKeyboardClick() {
            activity.hideSoftKeyboard()
            requireView().findViewById<EditText>(R.id.edit_custom_height).clearFocus()
            requireView().findViewById<EditText>(R.id.edit_custom_width).clearFocus()
        }

        /**
         * Ignored until a page bitmap path exists; the angle is stored in both the view model and
         * the print config.
         */
        fun printDirection(angle: Int) {
            if (mViewModel.pdfBitmapPath.value.isNullOrEmpty()) return

            mViewModel.printDirection.set(angle)

            //记录操作
            pdfPrintViewModel.pdfPrintConfigBean?.let {
                it.printDirection = angle
            }

            // 高亮当前选中的打印方向
            requireView().findViewById<ShapeFrameLayout>(R.id.fr_print_0).shapeDrawableBuilder.setSolidColor(
                if (angle == 0) Ktx.app.getColor(R.color.theme_color) else
                    Ktx.app.getColor(R.color.color_f3f3f3)
            ).intoBackground()
            requireView().findViewById<ShapeFrameLayout>(R.id.fr_print_90).shapeDrawableBuilder.setSolidColor(
                if (angle == 90) Ktx.app.getColor(R.color.theme_color) else
                    Ktx.app.getColor(R.color.color_f3f3f3)
            ).intoBackground()
            requireView().findViewById<ShapeFrameLayout>(R.id.fr_print_180).shapeDrawableBuilder.setSolidColor(
                if (angle == 180) Ktx.app.getColor(R.color.theme_color) else
                    Ktx.app.getColor(R.color.color_f3f3f3)
            ).intoBackground()
            requireView().findViewById<ShapeFrameLayout>(R.id.fr_print_270).shapeDrawableBuilder.setSolidColor(
                if (angle == 270) Ktx.app.getColor(R.color.theme_color) else
                    Ktx.app.getColor(R.color.color_f3f3f3)
            ).intoBackground()

            // Reloads the same path; the new angle changes the transformation's cache key.
            loadPdfBitmap(mViewModel.pdfBitmapPath.value!!)
        }

        /**
         * Only posts values to the shared view model; whatever observes them performs the switch.
         */
        fun cropping() {
            pdfPrintViewModel.pdfGoCroppingIntent.value = 1
            pdfPrintViewModel.vp2GoPageNumber.value = 1
        }

        /**
         * Checks run in order: printer connection (else opens the connection screen), a custom
         * range with start > end, copy count ≤ 0 and page count ≤ 0. Each failure shows a message
         * and stops.
         */
        fun print() {
            if (!xLabelPrintUtil.isConnected()) {
                startActivity(Intent(requireActivity(),DeviceConnectionActivity::class.java))
                return
            }

            val bean = pdfPrintViewModel.pdfPrintConfigBean
            if (bean.printRange == 4 && bean.printRangeStart > bean.printRangeEnd) {
                XlabelToastUtil.show(getString(R.string.excel_page_error))
                return
            }

            if (bean.printCount <= 0) {
                XlabelToastUtil.show(getString(R.string.PleaseEnterTheCorrectNumberOfPrintedCopies))
                return
            }
            if (bean.pdfPageCount <= 0) {
                XlabelToastUtil.show(getString(R.string.parameter_error))
                return
            }
            // The ratio is refreshed right before printPdf, which receives the manual rect
            // together with the crop mode.
            ConvertUtil.refreshRatio()
            //开始打印
            mViewModel.printPdf(
                pdfPrintViewModel.pdfPrintConfigBean,
                pdfPrintViewModel.pdfInfoData?.value?.folderName ?: "",
                rect,
                2,
                pdfPrintViewModel.pdfCropModel.get(),
            )
        }

        /**
         * Requests the previous page; no bounds check is made here.
         */
        fun pdfUpperPage() {
            mViewModel.getPdfPagePositionBitmap(
                pdfPrintViewModel.pdfInfoData?.value?.folderName ?: "",
                PdfRender.getPDFCurrentPagesNumber() - 1, 2
            )
        }

        /**
         * Requests the next page; no bounds check is made here.
         */
        fun pdfLowerPage() {
            mViewModel.getPdfPagePositionBitmap(
                pdfPrintViewModel.pdfInfoData?.value?.folderName ?: "",
                PdfRender.getPDFCurrentPagesNumber() + 1, 2
            )
        }

        /**
         * Starts the product list only when PDF info is present, passing it as the "pdf_data"
         * extra.
         */
        fun startLTLProductActivity() {
            val bean = pdfPrintViewModel.pdfInfoData?.value
            bean?.let {
                this@PdfPreviewFragment.startActivity(
                    Intent(context, LTLProductConfigListActivity::class.java).putExtras("pdf_data" to bean)
                )
            }
        }
    }

    /**
     * Re-requests the current page each time the fragment resumes, before calling super.
     */
    override fun onResume() {
        mViewModel.getPdfPagePositionBitmap(
            pdfPrintViewModel.pdfInfoData?.value?.folderName ?: "",
            PdfRender.getPDFCurrentPagesNumber(), 2
        )

        super.onResume()
    }

    /**
     * Forces a reload of the current page and resizes the preview from the stored label size.
     */
    override fun lazyLoadData() {
        super.lazyLoadData()

        //进来强制刷新一下页面
        mViewModel.getPdfPagePositionBitmap(
            pdfPrintViewModel.pdfInfoData?.value?.folderName ?: "",
            PdfRender.getPDFCurrentPagesNumber(), 2
        )

        updateLabelDimensions(
            mViewModel.labelWidth.getValueMM().toString(),
            mViewModel.labelHeight.getValueMM().toString(),
        )
    }

}
