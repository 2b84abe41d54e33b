/*
 * Opens one PDF at a time with MuPDF and renders its pages to bitmaps, caching each rendering as a
 * PNG under the app's external files directory. The singleton holds the open document and the last
 * requested page number. load must succeed before page counts, page sizes or renders give results.
 * destroy releases the document and resets that state; it also runs from onDestroy when this
 * object observes a lifecycle. On a cache miss, getPdfBitmapFilePath and getPdfBitmap render
 * through getPdfPageNumberBitmap.
 */
package com.lanlatra.ezlabel.pdf

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.artifex.mupdf.fitz.DisplayList
import com.artifex.mupdf.fitz.Document
import com.artifex.mupdf.fitz.Matrix
import com.artifex.mupdf.fitz.Page
import com.artifex.mupdf.fitz.Rect
import com.artifex.mupdf.fitz.android.AndroidDrawDevice
import com.jalvemex.base.Ktx
import com.jalvemex.base.ext.util.logD
import com.jalvemex.base.ext.util.logE
import com.jalvemex.base.ext.util.savePdfBitmapToExternalStorage
import java.io.File

/**
 * 基于 MuPDF 打开本地 PDF 文件，并把页面渲染为 Bitmap（带本地缓存）
 */
object PdfRender:DefaultLifecycleObserver,PdfHelp {

    /**
     * This is the only open document: load replaces it and destroy releases it, so a handle from
     * getPDFDocument is destroyed by the next successful load or destroy.
     */
    private var doc: Document? = null

    fun getPDFDocument():Document? = doc

    var PDFCurrentPagesNumber:Int = 1 // 记录当前打开记录的页码
    /**
     * The property's own getter already has the JVM name getPDFCurrentPagesNumber, so this
     * function is renamed to avoid a signature clash; the same holds for the two properties below.
     */
    @JvmName("currentPagesNumber") fun getPDFCurrentPagesNumber() = PDFCurrentPagesNumber
    val pdfPageCount:Int @JvmName("pageCount") get() = getPdfPageCount()
    val pdfPageSizeToMM:FloatArray? @JvmName("pageSizeToMM") get() = getPdfPageSizeToMM()
    private var totalCountPages:Int = 0 // 记录当前 打开记录的 PDF 总页数

    private const val dpi = 72f

    fun load(filePath: String):Boolean{
        val isExists = File(filePath).exists()
        if (!isExists){
            return false
        }

        // The new document is opened before the old one is destroyed, so if opening throws, the
        // previous document stays open; a missing file also leaves it untouched.
        val previousDoc = doc
        doc = Document.openDocument(filePath)
        previousDoc?.destroy()
        return doc != null
    }

    /**
     * 获取 pdf 文档页数，未打开文件时为 0
     */
    fun getPdfPageCount():Int{
        totalCountPages = doc?.countPages() ?: 0
        return totalCountPages
    }
    /**
     * 获取当前页面尺寸（以毫米为单位），依次为宽、高
     */
    fun getPdfPageSizeToMM():FloatArray?{
        val width: Float
        val height: Float
        return doc?.let {
            val sizeToMm = FloatArray(2)
            // The page number is 1-based while loadPage takes a 0-based index; this return leaves
            // the whole function with null.
            val page: Page = doc?.loadPage(PDFCurrentPagesNumber - 1) ?: return null
            val bounds: Rect = page.bounds
            page.destroy()
            val pageWidthInPoints = bounds.x1 - bounds.x0  // 宽度以点为单位
            val pageHeightInPoints = bounds.y1 - bounds.y0  // 高度以点为单位
            "Page $PDFCurrentPagesNumber: Width = $pageWidthInPoints points, Height = $pageHeightInPoints".logD()
            // 转换为毫米
             width = pointsToMillimeters(pageWidthInPoints, dpi)
            // Both sizes use 72 points per inch: for example, 595.3 points / 72 × 25.4 ≈ 210.0 mm.
            height = pointsToMillimeters(pageHeightInPoints, dpi)
            sizeToMm[0] = width  // 宽度
            sizeToMm[1] = height  // 高度
            sizeToMm
        }
    }

    /**
     * pdf 转 bitmap 输出
     *
     * @param pageNumber 当前输入页
     * @param density 放大倍数
     */
    fun getPdfPageNumberBitmap(
        pageNumber: Int,
        density: Float = 1f,
        changePDFCurrentPagesNumber:Boolean = true
    ): Bitmap? {
        // 检查输入页面在页面的范围
        if (pageNumber > getPdfPageCount() || pageNumber < 1) {
            "pdf 不在页码范围".logD()
            return null
        }

        // Valid pages run from 1 to the page count, so with no document open every call returns
        // null at the check above. The current page is recorded before rendering, so it changes
        // even if rendering then fails; pass false to render without moving it.
        if (changePDFCurrentPagesNumber) {
            PDFCurrentPagesNumber = pageNumber
        }
        val runCatching = doc?.let {
            val page = doc?.loadPage(pageNumber - 1) ?: return@let null // number 是 index
            // These are declared outside runCatching so the failure handler can destroy whatever
            // was created before the exception.
            var drawDevice: AndroidDrawDevice? = null
            var displayList: DisplayList? = null

            // 通过 mupdf 渲染页面
            runCatching {
                // Each side is truncated to whole points before scaling, then truncated again: a
                // 595.7-point width at density 2 gives 595 × 2 = 1190 pixels.
                val bitmap: Bitmap = Bitmap.createBitmap(
                    ((page.bounds.x1 - page.bounds.x0).toInt() * density).toInt(),
                    ((page.bounds.y1 - page.bounds.y0).toInt() * density).toInt(),
                    Bitmap.Config.ARGB_8888
                )
                "pdf 宽高 -> ${bitmap.width},${bitmap.height}".logD()
                // Create device to draw the page here. Matrix must
                // be used if you want to set a resolution or zoom
                // factor and incorporate the page's origin.
                val dev =  AndroidDrawDevice(bitmap, 0, 0).also { drawDevice = it }

                val dl = page.toDisplayList(false).also { displayList = it }
                dl?.run(dev, Matrix(density, density), null)

                // On success the native objects are released here; the failure handler below
                // releases the same ones.
                dev.destroy()
                dl?.destroy()

                page.destroy()
                bitmap
            }.onFailure {
                it.printStackTrace()
                drawDevice?.destroy()
                displayList?.destroy()
                page.destroy()
            }
        }

        // This gives the bitmap, or logs the reason and returns null: either no document, or the
        // exception caught while rendering.
        return runCatching?.getOrNull() ?: run {
            if (runCatching == null) {
                "需要先执行load()函数打开文件".logE()
            }else  if (runCatching.isFailure){
                runCatching.exceptionOrNull()?.toString()?.logE()
            }
            null
        }
    }
    /**
     * 获取缓存文件路径
     *  - [folderName]  首级目录
     *  - [position]  页码
     *  - [density]  当前图片的像素密度
     * @return 缓存文件路径，外部存储不可用时为空字符串
     */
    @Synchronized // the preview and crop pages ask at once; a second caller waits until the file is written
    fun getPdfBitmapFilePath(folderName: String, position: Int, density: Int = 1): String?{
        ("当前PDF 总页数 ${getPdfPageCount()}").logD()
        // Example key: folder "pdf", page 3 and density 2 give pdf_position3_density2.png inside
        // that folder's external files directory; getPdfBitmap builds the same name.
        val fileName = folderName + "_position" + position + "_density" + density + ".png"
        val rootPath = Ktx.app.getExternalFilesDir(folderName)?.absolutePath
            ?: return ""   // 根目录
        val subFileName = File(rootPath, fileName) // 缓存文件

        // A hit returns without touching the document but still records the page as current.
        if (subFileName.exists()) { // 如果有缓存文件就先使用缓存文件
            PDFCurrentPagesNumber = position // 记录当前 打开记录的页码
            ("使用的缓存文件 ${subFileName.absolutePath}").logD()
            return subFileName.absolutePath

        } else {
            ("暂无缓存文件 将创建一个新的 $fileName 文件").logD()

            // On a miss the page is rendered at density as its scale and the save helper's result
            // is returned; a failed render gives null.
            val pdfPageNumberBitmap = getPdfPageNumberBitmap(position, density.toFloat())
            return pdfPageNumberBitmap?.savePdfBitmapToExternalStorage(
                folderName,
                fileName
            )

        }
    }
    /**
     * 获取缓存文件 bitmap
     *  - [folderName]  首级目录
     *  - [position]  页码
     *  - [density]  当前图片的像素密度
     */
    fun getPdfBitmap(folderName: String, position: Int, density: Int = 1): Bitmap? {
        val fileName = folderName + "_position" + position + "_density" + density + ".png"
        val rootPath = Ktx.app.getExternalFilesDir(folderName)?.absolutePath
            ?: return null   // 根目录
        val subFileName = File(rootPath, fileName) // 缓存文件

        if (subFileName.exists()) { // 如果有缓存文件就先使用缓存文件
            PDFCurrentPagesNumber = position // 记录当前 打开记录的页码
            ("使用的缓存文件 ${subFileName.absolutePath}").logD()
            subFileName.absolutePath
            return BitmapFactory.decodeFile(subFileName.absolutePath)
        } else {
            ("暂无缓存文件 将创建一个新的 $fileName 文件").logD()

            val pdfPageNumberBitmap = getPdfPageNumberBitmap(position, density.toFloat())
            // apply returns the rendered bitmap whatever the save does, so a miss still yields the
            // image.
            return pdfPageNumberBitmap?.apply {
                savePdfBitmapToExternalStorage(
                    folderName,
                    fileName
                )
            }
        }
    }

    /**
     * Restores the state before any load: no document, page 1 and a total of 0. With no document
     * open it only resets these values.
     */
    fun destroy(){
        doc?.destroy()
        doc = null
        PDFCurrentPagesNumber = 1
        totalCountPages = 0
    }

    /**
     * This runs only while this object observes a lifecycle, and frees the document when that
     * owner is destroyed.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        "pdf 正常释放".logD()
        destroy()
    }
    private fun pointsToMillimeters(points: Float, dpi: Float): Float {
        // There are 25.4 mm in an inch, and callers pass the fixed 72 points per inch.
        return points / dpi * 25.4f
    }
}
