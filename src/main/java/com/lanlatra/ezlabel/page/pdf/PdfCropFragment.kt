/*
 * Lets the user pick a region of one rendered PDF page, either by manual cropping in a uCrop view
 * or through the intelligentCutting view, as chosen by the crop mode. The mode is copied from the
 * activity-scoped PdfPrintViewModel into this fragment's view model and written back on confirm. A
 * non-empty pdfBitmapPath update refreshes the page counter and loads the bitmap into whichever
 * view the mode selects. confirm() puts the crop rectangle and the laid-out image size into an
 * Intent and posts it to the shared view model.
 */
package com.lanlatra.ezlabel.page.pdf

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.animation.AccelerateInterpolator

import androidx.lifecycle.ViewModelProvider

import com.jalvemex.base.Ktx
import com.jalvemex.base.ext.util.logD
import com.jalvemex.base.util.putExtras
import com.lanlatra.ezlabel.BaseVmDbFragmentKT
import com.lanlatra.ezlabel.R
import com.lanlatra.ezlabel.databinding.FragmentPdfCropBinding
import com.lanlatra.ezlabel.pdf.PdfRender
import com.lanlatra.ezlabel.viewmodel.PdfCropViewModel
import com.lanlatra.ezlabel.viewmodel.PdfPrintViewModel
import com.yalantis.ucrop.callback.BitmapCropCallback
import com.yalantis.ucrop.view.CropImageView.SOURCE_IMAGE_ASPECT_RATIO
import com.yalantis.ucrop.view.GestureCropImageView
import com.yalantis.ucrop.view.OverlayView
import com.yalantis.ucrop.view.TransformImageView
import com.yalantis.ucrop.view.UCropView

import java.io.File

class PdfCropFragment : BaseVmDbFragmentKT<PdfCropViewModel, FragmentPdfCropBinding>() {
    companion object {
        const val AI_CROP_JSON_KEY_RECT_F = "rectF"
        const val AI_CROP_JSON_KEY_POSITION = "position"
        const val AI_CROP_DATA_FILE_NAME = "ai_crop_config.json"
        const val AI_CROP_FILE_NAME_SUFFIX = "_aiCrop_frame.png"

        const val RECT_LEFT = "rect_left"
        const val RECT_TOP = "rect_top"
        const val RECT_WIDTH = "rect_width"
        const val RECT_HEIGHT = "rect_height"
        const val IMG_WIDTH = "img_width"
        const val IMG_HEIGHT = "img_height"

        fun newInstance(): PdfCropFragment {
            return PdfCropFragment()
        }
    }

    /**
     * Activity-scoped, so this fragment and its host share the crop mode, the PDF info and the
     * result LiveData.
     */
    private val pdfPrintViewModel: PdfPrintViewModel by lazy {
        ViewModelProvider(requireActivity()).get(PdfPrintViewModel::class.java)
    }

    override fun createObserver() {
        super.createObserver()
        // Seeds this fragment's mode from the shared model before any page bitmap is loaded.
        mViewModel.pdfCropModel.set(pdfPrintViewModel.pdfCropModel.get())
        // For example, with 5 pages and page 2 shown, the labels become "/5" and "2". Null or
        // empty paths are ignored.
        mViewModel.pdfBitmapPath.observe(this) { path ->
            if (path.isNullOrEmpty()) return@observe
//            值设置 --> /张数、当前显示第几张
            mViewModel.pdfTotalPageNumber.set("/${PdfRender.pdfPageCount}")
            mViewModel.pdfCurrentPageNumber.set(PdfRender.PDFCurrentPagesNumber.toString())

            loadPdfBitmap(path)
        }
        // Each cropping request re-syncs the mode and asks for the bitmap of the current page. A
        // missing folder name becomes "".
        pdfPrintViewModel.pdfGoCroppingIntent.observe(this) {
            mViewModel.pdfCropModel.set(pdfPrintViewModel.pdfCropModel.get())
            mViewModel.getPdfPagePositionBitmap(
                pdfPrintViewModel.pdfInfoData.value?.folderName ?: "",
                PdfRender.PDFCurrentPagesNumber,
                2
            )
        }
    }

    private fun loadPdfBitmap(path: String) {
        if (path.isEmpty()) return
        // Mode 0 loads the file into the uCrop image view, with the output URI set to a fixed file
        // in the app's external files dir. Any other mode gives the path and folder name to the
        // intelligentCutting view.
        if (mViewModel.pdfCropModel.get() == 0) {
            mGestureCropImageView.setImageUri(
                Uri.fromFile(File(path)),
                Uri.fromFile(
                    File(
                        Ktx.app.getExternalFilesDir(null),
                        "SampleCropImage.png"
                    )
                )
            )
        } else {
            mDatabind.intelligentCutting.setBitmapPath(
                path,
                pdfPrintViewModel.pdfInfoData.value?.folderName ?: ""
            )
        }
    }

    private lateinit var mGestureCropImageView: GestureCropImageView
    private lateinit var mOverlayView: OverlayView

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.click = ProxyClick()
        mDatabind.viewmodel = mViewModel
        initUCropView()
    }

    /**
     * The image and overlay views both come from the same UCropView. This requires the fragment's
     * view to exist, so it runs from initView.
     */
    private fun initUCropView() {
        mGestureCropImageView =
            requireView().findViewById<UCropView>(R.id.ucrop).cropImageView
        mGestureCropImageView.setTransformImageListener(CroppingImageListener())
        mOverlayView =
            requireView().findViewById<UCropView>(R.id.ucrop).overlayView
        mGestureCropImageView.isScaleEnabled = true
        mGestureCropImageView.isRotateEnabled = false
        mGestureCropImageView.maxBitmapSize = 0
        mGestureCropImageView.maxScaleMultiplier = 10f
        mGestureCropImageView.imageToWrapCropBoundsAnimDuration = 500L
        mOverlayView.freestyleCropMode = OverlayView.FREESTYLE_CROP_MODE_ENABLE
        mOverlayView.dimmedColor = Ktx.app.getColor(R.color.theme_color_60)
        mOverlayView.setCircleDimmedLayer(false)
        mOverlayView.setShowCropFrame(true)
        mOverlayView.setCropFrameColor(Ktx.app.getColor(R.color.theme_color))
        mOverlayView.cropFrameStrokeWidth = resources
            .getDimensionPixelSize(R.dimen.ucrop_default_crop_frame_stoke_width)
        mOverlayView.setShowCropGrid(false)
        mOverlayView.cropGridRowCount = 2
        mOverlayView.cropGridColumnCount = 2
        mOverlayView.cropGridColor = Ktx.app.getColor(R.color.translucent)
        mOverlayView.cropGridCornerColor = Ktx.app.getColor(R.color.theme_color)
        // The crop target keeps the source image's own aspect ratio.
        mGestureCropImageView.setTargetAspectRatio(SOURCE_IMAGE_ASPECT_RATIO)
    }


    inner class ProxyClick {
        fun confirm() {
            val cropModel = mViewModel.pdfCropModel.get()
            val resIntent = Intent()
            if (cropModel == 0) {
                // In manual mode, the rectangle extras are added by this callback to the same
                // resIntent object that is posted below.
                mGestureCropImageView.cropImageReturnRect(object : BitmapCropCallback {
                    override fun onBitmapCropped(
                        resultUri: Uri,
                        offsetX: Int,
                        offsetY: Int,
                        imageWidth: Int,
                        imageHeight: Int
                    ) {

                    }

                    override fun onBitmapCropRect(
                        offsetX: Int,
                        offsetY: Int,
                        imageWidth: Int,
                        imageHeight: Int
                    ) {
                        logD("offX -> $offsetX , offY -> $offsetY , width -> $imageWidth , height -> $imageHeight")
                        // The image size is taken from the last onImageLaidOut call.
                        resIntent.putExtras(
                            RECT_LEFT to offsetX,
                            RECT_TOP to offsetY,
                            RECT_WIDTH to imageWidth,
                            RECT_HEIGHT to imageHeight,
                            IMG_WIDTH to imageOutW,
                            IMG_HEIGHT to imageOutH
                        )
                    }

                    override fun onCropFailure(t: Throwable) {

                    }
                })
            } else {
                // In non-manual mode, only the bitmap size from the intelligentCutting view is
                // sent, with no rectangle.
                imageOutW = mDatabind.intelligentCutting.getBitmapWidth()
                imageOutH = mDatabind.intelligentCutting.getBitmapHeight()
                resIntent.putExtras(
                    IMG_WIDTH to imageOutW,
                    IMG_HEIGHT to imageOutH
                )
            }
            // Publishes the result, sets the shared page target to 0 and writes back the mode
            // chosen here, so the host sees the user's latest choice.
            pdfPrintViewModel.pdfCroppingResultIntent.value = resIntent
            pdfPrintViewModel.vp2GoPageNumber.value = 0
            pdfPrintViewModel.pdfCropModel.set(cropModel)
        }

        /**
         * Requests the page before the current one; for example, from page 3 it asks for page 2.
         */
        fun pdfUpperPage() {
            mViewModel.getPdfPagePositionBitmap(
                pdfPrintViewModel.pdfInfoData.value?.folderName ?: "",
                PdfRender.PDFCurrentPagesNumber - 1,
                2
            )
        }

        fun pdfLowerPage() {
            mViewModel.getPdfPagePositionBitmap(
                pdfPrintViewModel.pdfInfoData.value?.folderName ?: "",
                PdfRender.PDFCurrentPagesNumber + 1,
                2
            )
        }

        /**
         * Re-selecting the current mode does nothing. Otherwise the current bitmap is reloaded
         * into the other view, and the label of the chosen mode grows to 17sp while the other
         * becomes 15sp.
         */
        fun pdfCropModeSwitch(model: Int) {
            if (model == mViewModel.pdfCropModel.get()) return
            mViewModel.pdfCropModel.set(model)
            loadPdfBitmap(mViewModel.pdfBitmapPath.value ?: "")

            mDatabind.tvCustomCrop.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (model == 0) 17F else 15F)
            mDatabind.tvAiCrop.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (model == 1) 17F else 15F)
        }
    }

    /**
     * The image size as laid out by uCrop, or the intelligentCutting bitmap size after confirm in
     * non-manual mode. It is sent as IMG_WIDTH and IMG_HEIGHT.
     */
    var imageOutW = 0f
    var imageOutH = 0f

    inner class CroppingImageListener : TransformImageView.TransformImageListener {
        override fun onRotate(currentAngle: Float) {
            logD("currentAngle $currentAngle")
        }

        override fun onScale(currentScale: Float) {
            logD("currentScale $currentScale")
        }

        /**
         * Fades the whole UCropView to full opacity over 300 ms once the image has loaded.
         */
        override fun onLoadComplete() {
            logD("img onLoadComplete")
            requireView().findViewById<UCropView>(R.id.ucrop)
                .animate().alpha(1f).setDuration(300)
                .interpolator = AccelerateInterpolator()
        }

        override fun onLoadFailure(e: Exception) {

        }

        /**
         * Stores the laid-out image size for later use by confirm().
         */
        override fun onImageLaidOut(w: Float, h: Float) {
            super.onImageLaidOut(w, h)
            imageOutW = w
            imageOutH = h
        }
    }
}
