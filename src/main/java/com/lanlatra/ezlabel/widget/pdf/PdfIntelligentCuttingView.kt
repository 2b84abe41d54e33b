/*
 * Shows a rendered PDF page image inside a margined, theme-coloured background and, the first time
 * a page is shown, makes a copy with its blank borders trimmed and an outline drawn around it.
 * setBitmapPath reads the image bounds, then either loads a saved "_aiCrop_frame.png" file as it
 * is, or loads the original through Glide with the inner transformation. The transformation takes
 * the crop rectangle cached for the current page in PdfPrintActivity.aiCropRectF, or else computes
 * one from the BitmapUtils distances to each edge. It then draws the cropped, slightly shrunk
 * image with a border, saves it once and records the rectangle for that page.
 */
package com.lanlatra.ezlabel.widget.pdf

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Size
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.request.target.Target
import com.jalvemex.base.Ktx
import com.jalvemex.base.ext.util.dp2px
import com.jalvemex.base.ext.util.logD
import com.jalvemex.base.ext.util.savePdfBitmapToExternalStorage
import com.lanlatra.ezlabel.R
import com.lanlatra.ezlabel.page.pdf.PdfPrintActivity
import com.lanlatra.ezlabel.pdf.PdfRender
import com.lanlatra.ezlabel.util.BitmapUtils
import java.io.File
import java.security.MessageDigest

class PdfIntelligentCuttingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Set only by refreshBitmapInfoOptions, so these hold the last bounds read successfully: the
     * original image's, or the cropped file's when that file exists and its bounds can be read.
     */
    var bitmapWidth = 0
        private set
    var bitmapHeight = 0
        private set
    /**
     * JvmName renames the JVM method so it does not clash with the getBitmapWidth() generated for
     * the Int property.
     */
    @JvmName("bitmapWidthF") fun getBitmapWidth() = bitmapWidth.toFloat()
    @JvmName("bitmapHeightF") fun getBitmapHeight() = bitmapHeight.toFloat()

    private val imageMargin = dp2px(16)
    private val bgColor = ContextCompat.getColor(Ktx.app, R.color.theme_color_60)
    /**
     * Divisor for the outline width: a source 1200 px wide gives frameWidth 2, and a stroke of 2
     * dp converted to px plus 0.5.
     */
    private val frameWidthRatioDp = 600f
    /**
     * Starts at 1 only for the first stroke width of the lazy paint; each transform overwrites it.
     */
    private var frameWidth = 1f

    /**
     * Multiplies by display density, e.g. 2f on a density-3 screen gives 6f.
     */
    private fun Float.dp2px(): Float {
        return (this * resources.displayMetrics.density)
    }

    private var path: String = ""
    private val paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(Ktx.app, R.color.theme_color)
            strokeWidth = frameWidth.dp2px() + 0.5f
            style = Paint.Style.STROKE
        }
    }

    private var pdfImage: ImageView

    init {
        setBackgroundColor(bgColor)
        val layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // The margins leave the background colour visible as a band around the image.
        layoutParams.setMargins(imageMargin, imageMargin, imageMargin, imageMargin)
        pdfImage = ImageView(context)
        pdfImage.layoutParams = layoutParams
        addView(pdfImage)
    }

    /**
     * A call with the same path as the current one loads nothing. The file name must contain a
     * dot, since a result of -1 from lastIndexOf makes substring throw.
     */
    fun setBitmapPath(path: String, folderName: String) {
        val originalBitmap = File(path)
        // Read before the path check, so bitmapWidth and bitmapHeight are refreshed even when the
        // path has not changed.
        val originalBitmapOptions = refreshBitmapInfoOptions(originalBitmap)
        // E.g. "page1.png" maps to "page1_aiCrop_frame.png" in the app's external files directory
        // under folderName.
        val aiCropBitmapFile =
            File(
                Ktx.app.getExternalFilesDir(folderName),
                originalBitmap.name.substring(
                    0,
                    originalBitmap.name.lastIndexOf(".")
                ) + "_aiCrop_frame.png"
            )
        if (!TextUtils.equals(this.path, path)) {
            // The path is stored before any load, so if the original's bounds cannot be read, a
            // later call with the same path does not try again.
            this.path = path
            logD("aiCropBitmapFile -> ${aiCropBitmapFile.absolutePath}")
            // A saved crop already has its outline, so it is loaded with no transformation.
            if (aiCropBitmapFile.exists()) {
                //已经进行过自动裁切了
                var aiCropBitmapOptions = refreshBitmapInfoOptions(aiCropBitmapFile)

                // Full decode used only to learn the size; the bitmap is recycled right after.
                if(aiCropBitmapOptions == null){
                    //读取不到宽高时,解码图片获取
                    val bitmap = BitmapFactory.decodeFile(aiCropBitmapFile.absolutePath)
                    if (bitmap != null) {
                        val w = bitmap.width
                        val h = bitmap.height
                        aiCropBitmapOptions = Size(w,h)
                        bitmap.recycle()
                    }
                }

                logD("aiCropBitmapOptions -> ${aiCropBitmapOptions?.width}, ${aiCropBitmapOptions?.height}")
                // When no size is known, SIZE_ORIGINAL is passed for that dimension.
                Glide.with(context)
                    .asBitmap()
                    .override(
                        aiCropBitmapOptions?.width ?: Target.SIZE_ORIGINAL,
                        aiCropBitmapOptions?.height ?: Target.SIZE_ORIGINAL
                    )
                    .load(aiCropBitmapFile)
                    .into(pdfImage)
            } else {
                //没有进行过自动裁切
                if (originalBitmap.exists()) {
                    if (originalBitmapOptions != null) {
                        logD("originalBitmap -> ${originalBitmapOptions.width}, ${originalBitmapOptions.height}")
                        // With memory and disk caching off, Glide serves no stored result, so the
                        // transformation, which saves the file and records the rectangle, runs on
                        // each such load.
                        Glide.with(context)
                            .asBitmap()
                            .load(originalBitmap.absolutePath)
                            .override(
                                originalBitmapOptions.width,
                                originalBitmapOptions.height
                            )
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .transform(
                                CropBorderLineDrawTransformation(
                                    aiCropBitmapFile,
                                    folderName
                                )
                            )
                            .into(pdfImage)
                    }
                }
            }
        }
    }

    /**
     * Returns null when the file is missing or either bound is not positive; the width and height
     * fields change only on success.
     */
    private fun refreshBitmapInfoOptions(bitmapFile: File): Size? {
        var result: Size?=null
        if (bitmapFile.exists()) {
            // 创建一个BitmapFactory的选项对象
            val options = BitmapFactory.Options()
            // 设置选项以不加载图片数据，只获取图片的边界信息
            options.inJustDecodeBounds = true
            // 加载图片并获取边界信息
            BitmapFactory.decodeFile(bitmapFile.path, options)
            if(options.outWidth>0&&options.outHeight>0){
                //如果出现了宽度高度有一个为0,说明图片有问题
                bitmapWidth = options.outWidth
                bitmapHeight = options.outHeight
                result = Size(options.outWidth, options.outHeight)
            }
        }
        return result
    }

    /**
     * @param aiCropBitmapFile:自动检测白边裁切路径和框线
     * @param folderName:从外部传入的文件夹名称
     */
    inner class CropBorderLineDrawTransformation(
        private val aiCropBitmapFile: File,
        private val folderName: String
    ) :
        BitmapTransformation() {

        init {
            logD("文件名称->${aiCropBitmapFile.name}")
            logD("文件夹路径->${aiCropBitmapFile.parent}")
            logD("文件夹名称->${folderName}")
        }

        /**
         * Null until transform runs, so the cache key adds nothing before then.
         */
        private var removeBlankSpacesRectF: RectF? = null

        override fun updateDiskCacheKey(messageDigest: MessageDigest) {
            removeBlankSpacesRectF?.let {
                messageDigest.update(("PdfIntelligentCuttingView_rect" + it.toShortString()).toByteArray())
            }
        }

        override fun transform(
            pool: BitmapPool,
            toTransform: Bitmap,
            outWidth: Int,
            outHeight: Int
        ): Bitmap {
            val timeStamp = System.currentTimeMillis()
            // The cache is keyed by PdfRender.PDFCurrentPagesNumber, so a rectangle belongs to
            // whichever page is current when transform runs.
            val tempAiCropRectF: RectF? =
                PdfPrintActivity.aiCropRectF.get(PdfRender.PDFCurrentPagesNumber)
            logD("存在缓存的智能裁切框RectF -> ${tempAiCropRectF != null}")
            // E.g. a 1000x800 bitmap with distances left 50, top 20, right 30 and bottom 40 gives
            // RectF(50, 20, 970, 760), i.e. 920x740.
            removeBlankSpacesRectF = if (null == tempAiCropRectF) {
                //没有缓存自动检测白边裁切框的RectF 就开始自动裁切;已经缓存了就不再初始化自动裁切框的RectF了
                RectF(
                    BitmapUtils.getDistanceFromLeft(toTransform).toFloat(),
                    BitmapUtils.getDistanceFromTop(toTransform).toFloat(),
                    toTransform.width - BitmapUtils.getDistanceFromRight(toTransform).toFloat(),
                    toTransform.height - BitmapUtils.getDistanceFromBottom(toTransform).toFloat()
                )
            } else {
                tempAiCropRectF
            }
            logD("计算白边耗时 -> ${System.currentTimeMillis() - timeStamp}")
            removeBlankSpacesRectF?.let { rect ->
                logD("bitmap宽高" + "${toTransform.width},${toTransform.height}")
                logD("裁切空白后的宽高 -> ${rect.width()}, ${rect.height()}")
                logD("裁切了的距离 -> $rect")
                // Output size is the rectangle's width and height truncated to Int.
                val resultBitmap = Bitmap.createBitmap(
                    rect.width().toInt(),
                    rect.height().toInt(),
                    Bitmap.Config.ARGB_8888
                )
                val width = resultBitmap.width.toFloat()
                val height = resultBitmap.height.toFloat()
                // 跟随原始宽高随时调整线宽
                frameWidth = (toTransform.width / frameWidthRatioDp) * 1f
                paint.strokeWidth = frameWidth.dp2px() + 0.5f
                logD("paint.strokeWidth - ${paint.strokeWidth}")
                // Source area taken from the truncated rectangle, matching the output size so no
                // stretching occurs before scaling.
                val srcRect = Rect(
                    rect.left.toInt(),
                    rect.top.toInt(),
                    rect.left.toInt() + rect.width().toInt(),
                    rect.top.toInt() + rect.height().toInt()
                )
                val dstRect = Rect(0, 0, resultBitmap.width, resultBitmap.height)
                val canvas = Canvas(resultBitmap)
                canvas.save()
                // Shrinks the drawing around the centre to leave room for the outline: for 920 px
                // width and frameWidth 2 the factor is 1 - 4/920, about 0.9957, which leaves about
                // 2 px on each side.
                canvas.scale(
                    1 - (2 * frameWidth) / width,
                    1 - (2 * frameWidth) / height, width / 2, height / 2
                )
                canvas.drawBitmap(
                    toTransform, srcRect,
                    dstRect, paint
                )
                // Restored so the outline is drawn unscaled along the full bitmap edges; the
                // stroke is centred on the edge, so half of it falls outside.
                canvas.restore()
                canvas.drawRect(RectF(0f, 0f, width, height), paint)
                // Returns the cropped bitmap it was given, so the outlined crop replaces the
                // original in the view.
                cacheAiCropPdfBitmap(
                    resultBitmap,
                    aiCropBitmapFile,
                    rect,
                    folderName
                )?.let {
                    return it
                }
            }
            return toTransform
        }

        private fun cacheAiCropPdfBitmap(
            croppedBitmap: Bitmap?,
            aiCropBitmapFile: File,
            rectF: RectF,
            folderName: String
        ): Bitmap? {
            // Saving, recording the rectangle and writing the data happen only while no crop file
            // exists, and the rectangle is stored only when the save returns a path.
            if (!aiCropBitmapFile.exists()) {
                logD("当前自由裁切文件缓存名称->${aiCropBitmapFile.name}")
                croppedBitmap?.let { savePdfBitmapToExternalStorage(it, aiCropBitmapFile) }?.also { path ->
                    logD("生成自动裁切pdf bitmap 路径-> $path")
                    PdfPrintActivity.aiCropRectF.put(
                        PdfRender.PDFCurrentPagesNumber,
                        rectF
                    )
                    // Called after the put, so the new rectangle is already in the map when it
                    // runs.
                    PdfPrintActivity.aiCropDataWriteFile(folderName)
                }
            }
            // The cropped bitmap is returned whether or not the save happened.
            return croppedBitmap
        }
    }
}
