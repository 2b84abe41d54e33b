/*
 * Collects top-level Android extension helpers for screen metrics and dp/px conversion, null
 * branching, clipboard and click wiring, HTML parsing, file copying and bitmap saving, time and
 * size formatting, launching other apps, and bitmap inspection. Most helpers stand alone. The file
 * helpers share the application context from Ktx.app and write under the app-specific external
 * files directory. The PDF path runs from a content Uri through getDisplayName and isDirectChildOf
 * to a copied File handed to a callback, and failures go to a Throwable callback instead of being
 * thrown. The @JvmName wrappers give Java callers plain static functions with separate names.
 */
package com.jalvemex.base.ext.util

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.provider.OpenableColumns
import android.provider.Settings
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import com.jalvemex.base.Ktx
import com.jalvemex.base.ext.view.clickNoRepeat

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlin.math.min

/**
 * Width in raw pixels from the receiver's resources, read again on each access rather than cached;
 * screenHeight below works the same way.
 */
inline val Context.screenWidth: Int
    get() = resources.displayMetrics.widthPixels

inline val Context.screenHeight: Int
    get() = resources.displayMetrics.heightPixels

/**
 * 扩展函数 判空 si -> if
 */

fun <T> T?.notNull(notNullAction: T.() -> Unit, nullAction: () -> Unit = {}) {
    // Calls exactly one of the two lambdas, and the non-null branch receives the value as its
    // receiver of type T.
    if (this != null) notNullAction(this) else nullAction()
}

/**
 * 单位转换(dp --> px)
 */
fun Context.dp2px(dp: Double): Int {
    // Adding 0.5 before truncation rounds positive values to the nearest integer: at density 2.75,
    // 10 dp gives 27.5 + 0.5 = 28 px.
    return (dp * resources.displayMetrics.density + 0.5f).toInt()
}

/**
 * 单位转换(px --> dp)
 */
fun Context.px2dp(px: Int): Int {
    // Uses the same half-up rounding in reverse: 28 px at density 2.75 is 10.18 + 0.5, which
    // truncates to 10 dp.
    return (px / resources.displayMetrics.density + 0.5f).toInt()
}

/**
 * 单位转换(dp --> px)
 */
fun View.dp2px(dp: Int) : Int {
    // Reads the view's own resources, so no separate Context is needed; it rounds the same way as
    // the Context version.
    return (dp * resources.displayMetrics.density + 0.5f).toInt()
}
/**
 * 单位转换(px --> dp)
 */
fun View.px2dp(px: Int) : Int {
    return (px / resources.displayMetrics.density + 0.5f).toInt()
}

/**
 * 扩展函数 复制的内容到剪切板
 * @param text String
 * @param label String
 */
fun Context.copyToClipboard(text: String, label: String = "JetpackMvvm") {
    // clipboardManager is nullable, so when it is unavailable the clip is built but never set;
    // label only names the clip, and text is what gets pasted.
    ClipData.newPlainText(label, text).also { c ->
        clipboardManager?.setPrimaryClip(c)
    }
}

/**
 * 检查对应的服务是否开启
 */
fun Context.checkAccessibilityServiceEnabled(serviceName: String): Boolean {
    // The secure setting stores all enabled services as one colon-separated string of component
    // names, and it is null when none are enabled.
    val accessibilityEnabled = Settings.Secure.getString(
        applicationContext.contentResolver,
        Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES
    )

    val stringSplitter = TextUtils.SimpleStringSplitter(':')
    // Null is replaced with an empty string, so the splitter yields no entries and the method
    // returns false.
    stringSplitter.setString(accessibilityEnabled ?: "")
    while (stringSplitter.hasNext()) {
        val componentName = stringSplitter.next()
        // The comparison ignores case but must match a whole entry, so serviceName has to be the
        // full component name in the form the setting stores, such as package/class.
        if (componentName.equals(serviceName, true)) {
            return true
        }
    }
    return false
}

/**
 * 给View添加点击事件
 * @param views Array<out View?>  点击事件的View
 * @param onClick Function1<View, Unit> 方法处理
 */
fun setOnClick(vararg views: View?, onClick: (v: View) -> Unit) =
    views.forEach { it?.setOnClickListener { onClick(it) } }

/**
 * 给View添加防重复点击事件
 * @param views Array<out View?>
 * @param interval Long 两次点击的最小间隔
 * @param onClick Function1<View, Unit>
 */
fun setOnClickNoRepeat(
    vararg views: View?, interval: Long = 500, onClick: (v: View) -> Unit
) {
    // Null views are skipped, and each remaining view gets its own clickNoRepeat wrapper with the
    // same interval.
    views.forEach { it?.clickNoRepeat(interval) { v -> onClick(v) } }
}

/**
 * 自定义toHtml函数，根据SDK版本调用正确的Html.fromHtml()重载
 * @param flag Int
 * @return Spanned
 */
fun String.toHtml(flag: Int = 0): Spanned {
    // 根据Android版本选择正确的方法
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        // 使用带flags参数的新API
        Html.fromHtml(this, flag)
    } else {
        // 使用旧API
        @Suppress("DEPRECATION")
        Html.fromHtml(this)
    }
}

/**
 * uri 复制到应用目录下
 * @receiver Uri
 */
@JvmName("copyPdfToSandboxOf")
fun copyPdfToSandbox(uri: Uri, block: (File) -> Unit, blockThrowable: (Throwable) -> Unit) =
    uri.copyPdfToSandbox({ block(this) }, { blockThrowable(this) })

/**
 * Copies the content behind the Uri into a fresh per-name directory under the external files root.
 * For example, a Uri string ending in "/Report.PDF" with no display name keeps "Report.PDF", is
 * normalised to "Report.pdf", and is written to Report/Report.pdf.
 */
fun Uri.copyPdfToSandbox(block: File.() -> Unit, blockThrowable: Throwable.() -> Unit) {
    // An empty string form is rejected before any stream is opened.
    if (this.toString().isEmpty()) {
        blockThrowable(Throwable("uri isNullOrEmpty"))
        return
    }
    var inputStream: InputStream? = null
    var outputStream: FileOutputStream? = null
    try {
        // The stream is opened first so the finally block can close it on every exit, including
        // the early returns below.
        inputStream = Ktx.app.contentResolver.openInputStream(this)
        // The display name is null when the query returns no cursor, no row or no DISPLAY_NAME
        // column, and the code then falls back to the Uri path.
        var pdfFileName: String? = this.getDisplayName()
        if (pdfFileName.isNullOrEmpty()) {
            "Search for an empty PDF file name based on the uri -> $this".logE()
        }
        "查出来的 displayName-$pdfFileName".logE()
        // 若第三方传过来的uri不是标准uri 或 只有路径 是取不到名称的 重新生成名称
        if (pdfFileName.isNullOrEmpty() || !pdfFileName.lowercase().endsWith(".pdf")) {
            // The fallback name is the last segment of the Uri string: ".../share/Report" becomes
            // "Report.pdf", while ".../Report.PDF" is kept because the suffix check ignores case.
            val lastIndexOf = this.toString().lastIndexOf("/")
            if (lastIndexOf == -1) {
                "lastIndexOf == -1".logE()
                blockThrowable(Throwable("Failed to regenerate file name, lastIndexOf == -1"))
                return
            }
            val startPdfName = this.toString().substring(lastIndexOf + 1)
            pdfFileName = if (!startPdfName.lowercase().endsWith(".pdf")) {
                "$startPdfName.pdf"
            } else {
                startPdfName
            }
        }
        "${pdfFileName}--- pdf 文件名".logD()
        // 获取文件名和后缀（只保留最后一段，去掉路径部分）
        val name = pdfFileName?.substringAfterLast('/')
        // The stream is checked for null only here, so a null stream still goes through name
        // derivation before it is reported as a rule failure.
        if (inputStream == null || name.isNullOrEmpty() || !name.lowercase().endsWith(".pdf")) {
            blockThrowable(Throwable("Judgment of non-compliance with file name rules"))
        } else {

            var fileName = name
            // Only the text after the last dot is lowercased, so "Report.PDF" becomes
            // "Report.pdf"; the indexOf(".pdf") that builds the directory name depends on this
            // lowercase suffix.
            val lastIndex = fileName.lastIndexOf(".")
            // 处理步骤后缀名转小写
            if (lastIndex != -1) {
                val name = fileName.substring(0, lastIndex)  // "data"
                val extension = fileName.substring(lastIndex)  // ".TXT"

                fileName = name + extension.lowercase()  // "data.txt"
                ("转换文件格式后缀 大小写结果 $fileName").logD()
            }
            // 获取沙盒路径（以去掉 .pdf 后缀的文件名作为目录名）
            val outputDir = Ktx.app.getExternalFilesDir(fileName.substring(0, fileName.indexOf(".pdf")))
            "outputDir ${outputDir?.absolutePath}".logD()
            // The directory name is the file name cut at its first ".pdf", and getExternalFilesDir
            // gives null when external storage is unavailable.
            if (outputDir == null) {
                "copyPdfToSandbox outputDir is null".logE()
                blockThrowable(Throwable("copyPdfToSandbox outputDir is null"))
            } else if (!outputDir.isDirectChildOf(Ktx.app.getExternalFilesDir(null))) {
                "copyPdfToSandbox outputDir is invalid".logE()
                // Canonical paths are compared, so a name like "..pdf", whose directory part "."
                // resolves to the root itself and not to a child of it, is rejected here.
                blockThrowable(Throwable("copyPdfToSandbox outputDir is invalid"))
            } else {
                // An earlier copy with the same name is removed together with its whole directory,
                // so the directory ends up holding only the latest copy.
                if (outputDir.exists()) {
                    "已经存在过这个pdf 删除后进行重新写入".logD()
                    outputDir.deleteRecursively()
                }
                // 确保输出目录存在
                outputDir.mkdirs()
                // 创建目标文件对象
                val outputFile = File(outputDir, fileName)
                if (outputFile.exists()) {
                    "pdf 文件已存在，进行删除后在创建一个新的拷贝".logD()
                    outputFile.delete()
                }
                // The stream is assigned to the outer variable so that finally closes it.
                outputStream = FileOutputStream(outputFile)
                // copyTo reads until end of stream and closes neither stream.
                inputStream.copyTo(outputStream)
                // 检查文件是否成功创建并且不为空
                if (outputFile.exists() && outputFile.length() > 0) {
                    // The callback runs after copyTo returns but before finally closes
                    // outputStream.
                    outputFile.block()
                } else {
                    "文件拷贝失败或文件大小为0".logE()
                    blockThrowable(Throwable("File copy failed or file size is 0"))
                }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // Any exception from inside the try, including one thrown by block, arrives here wrapped
        // in a new Throwable whose cause is the original.
        blockThrowable(Throwable(e))
    } finally {
        inputStream?.close()
        outputStream?.close()
    }
}

private fun File.isDirectChildOf(base: File?): Boolean {
    // Canonical form resolves ".", ".." and symbolic links before the parents are compared, and a
    // null base, such as when external storage is missing, always gives false.
    return base != null && canonicalFile.parentFile == base.canonicalFile
}

// 扩展函数：通过URI获取文件名称
fun Uri.getDisplayName(): String? {
    // The query uses a null projection, which returns all columns, and reads only DISPLAY_NAME
    // from the first row; a null cursor, an empty cursor or a missing column all give null, and
    // use closes the cursor.
    return Ktx.app.contentResolver.query(
        this,
        null, // 查询所有列
        null, // 不指定条件
        null, // 不指定条件参数
        null  // 结果按默认顺序排序
    )?.use { cursor ->
        if (cursor.moveToFirst()) {
            val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            if (nameIndex != -1) {
                cursor.getString(nameIndex)
            } else {
                null
            }
        } else {
            null
        }
    }
}
// 扩展函数：保存到外部存储
@JvmName("savePdfBitmapOf")
fun savePdfBitmapToExternalStorage(bitmap: Bitmap, folderName: String, fileName: String) =
    bitmap.savePdfBitmapToExternalStorage(folderName, fileName)

/**
 * Both Java wrappers share the JVM name savePdfBitmapOf and stay distinct overloads because their
 * parameter lists differ.
 */
@JvmName("savePdfBitmapOf")
fun savePdfBitmapToExternalStorage(bitmap: Bitmap, file: File) = bitmap.savePdfBitmapToExternalStorage(file)

/**
 * Writes a PNG into folderName under the external files root and returns the absolute path,
 * truncating any file already there; a null directory or an IOException gives an empty string, and
 * other exceptions propagate.
 */
fun Bitmap.savePdfBitmapToExternalStorage(folderName: String, fileName: String): String {
    val context = Ktx.app
    val directory = context.getExternalFilesDir(folderName)
    if (directory != null) {
        val file = File(directory.absolutePath, fileName)
        try {
            val outputStream = FileOutputStream(file)
            compress(Bitmap.CompressFormat.PNG, 100, outputStream)
            outputStream.close()
            return file.absolutePath
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
    return ""
}

/**
 * Does the same PNG encoding into a file the caller chooses; a missing parent directory makes
 * FileOutputStream throw, which also returns an empty string.
 */
fun Bitmap.savePdfBitmapToExternalStorage(file: File): String {
    try {
        val outputStream = FileOutputStream(file)
        compress(Bitmap.CompressFormat.PNG, 100, outputStream)
        outputStream.close()
        return file.absolutePath
    } catch (e: IOException) {
        e.printStackTrace()
    }
    return ""
}

/**
 * 将时间戳转换为日期时间字符串
 *
 * @param timestamp 时间戳（秒）
 * @return 格式化的日期时间字符串
 */
fun timestampToDateTime(timestamp: Long): String {
    // 创建一个 SimpleDateFormat 对象，指定日期时间格式
    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
    // 将 Long 类型的时间戳转换为毫秒并创建 Date 对象
    val date = Date(timestamp * 1000)
    // 使用 SimpleDateFormat 将 Date 对象格式化为字符串
    return dateFormat.format(date)
}


/**
 * 格式化文件大小
 * @param sizeBytes Long
 * @return String
 */
fun formatFileSize(sizeBytes: Long): String {
    val units = arrayOf("B", "KB", "MB", "GB", "TB")
    // 使用Double类型确保精度
    var size = sizeBytes.toDouble()
    var unitIndex = 0
    // The loop divides only while the size is strictly above 1024 and stops at TB: 1536 bytes
    // gives "1.50 KB", while exactly 1024 stays "1024.00 B"; the format uses the default locale,
    // so the decimal separator may be a comma.
    while (size > 1024 && unitIndex < units.size - 1) {
        size /= 1024.0
        unitIndex++
    }
    // %.2f 表示保留两位小数
    return String.format("%.2f %s", size, units[unitIndex])
}

/**
 * 打开QQ
 * @receiver Context
 * @return Boolean
 */
fun Context.openQQApp(): Boolean {
    // getLaunchIntentForPackage returns null when the package is missing or has no launcher
    // activity, and the method then returns false without starting anything.
    val i = packageManager.getLaunchIntentForPackage("com.tencent.mobileqq") ?: return false
    i.addCategory(Intent.CATEGORY_LAUNCHER)
    startActivity(i)
    return true
}

/**
 * 打开微信
 * @receiver Context
 * @return Boolean
 */
fun Context.openWeChatApp(): Boolean {
    // Follows the same launch-intent pattern as openQQApp, with a different package.
    val i = packageManager.getLaunchIntentForPackage("com.tencent.mm") ?: return false
    i.addCategory(Intent.CATEGORY_LAUNCHER)
    startActivity(i)
    return true
}

/**
 * 打开facebook
 * @receiver Context
 * @return Boolean
 */
fun Context.openFacebookApp(): Boolean {
    // No install check is made: when no app handles the custom-scheme VIEW intent, startActivity
    // throws, and the catch turns that into false.
    return try {
        val uri = "fb://root"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        startActivity(intent)
        true
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
        false
    }
}

/**
 * 打开WhatApp
 * @receiver Context
 * @return Boolean
 */
fun Context.openWhatsAppApp(): Boolean {
    // Follows the same launch-intent pattern as openQQApp, with a different package.
    val i = packageManager.getLaunchIntentForPackage("com.whatsapp") ?: return false
    i.addCategory(Intent.CATEGORY_LAUNCHER)
    startActivity(i)
    return true
}


////////////////////////////////邮箱/////////////////////////////////
/**
 * 电子邮箱gmail.com
 * @receiver Context
 * @return Boolean
 */
fun Context.openGmailApp(): Boolean {
    // Names an explicit component and sets FLAG_ACTIVITY_NEW_TASK so a non-Activity context can
    // start it; a missing app or activity throws, and any Throwable is caught and returns false.
    return try {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.setClassName(
            "com.google.android.gm",
            "com.google.android.gm.ConversationListActivityGmail"
        )
        startActivity(intent)
        true
    } catch (t: Throwable) {
        t.printStackTrace()
        false
    }
}

/**
 * 电子邮箱yahoo.com
 * @receiver Context
 * @return Boolean
 */
fun Context.openYahooApp(): Boolean {
    // Uses the same explicit-component pattern as openGmailApp.
    return try {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.setClassName(
            "com.yahoo.mobile.client.android.mail",
            "com.yahoo.mobile.client.android.mail.activity.MainActivity"
        )
        startActivity(intent)
        true
    } catch (t: Throwable) {
        t.printStackTrace()
        false
    }
}

/**
 * 打开Skype
 * @receiver Context
 * @return Boolean
 */
fun Context.openSkypeApp(): Boolean {
    // Uses the same explicit-component pattern as openGmailApp.
    return try {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.setClassName(
            "com.skype.raider",
            "com.skype4life.MainActivity"
        )
        startActivity(intent)
        true
    } catch (t: Throwable) {
        t.printStackTrace()
        false
    }
}

/**
 * 获取 image 的宽高比例
 * @receiver ImageView
 * @return Array<Float>
 */
fun ImageView.widthHeightRatio(): Array<Float> {
    // Only a BitmapDrawable is measured; any other drawable, or none at all, returns [1f, 1f].
    val drawable = drawable
    var widthRatio = 1f
    var heightRatio = 1f
    if (drawable is BitmapDrawable) {
        val bitmap = drawable.bitmap
        // 获取图片原始宽度和高度
        val rect = Rect()
        // The visible rect leaves out clipped parts, so a view that is partly off screen gives a
        // smaller rect and larger ratios.
        getGlobalVisibleRect(rect)
        val originalWidth = bitmap.width.toFloat()
        val originalHeight = bitmap.height.toFloat()

        // 获取图片缩放比例
        val scale =
            min((this.width / originalWidth).toDouble(), (this.height / originalHeight).toDouble()).toFloat()

        // 计算视图显示的宽度和高度
        val scaledWidth = rect.right - rect.left
        val scaledHeight = rect.bottom - rect.top

        // 计算宽度比例和高度比例
        widthRatio = (originalWidth * scale).toInt().toFloat() / scaledWidth
        // For example, a 1000x500 view holds a 2000x2000 bitmap scaled by min(0.5, 0.25) = 0.25 to
        // 500x500; when fully visible, widthRatio is 500/1000 = 0.5 and heightRatio is 500/500 =
        // 1.0, and the scale comes from the view's size, not its scale type.
        heightRatio = (originalHeight * scale).toInt().toFloat() / scaledHeight
        "widthRatio -> $widthRatio, heightRatio->$heightRatio".logD()
    }
    return arrayOf(widthRatio, heightRatio)
}

/**
 * 检测是否为空白图片
 * @receiver Bitmap
 * @return Boolean
 */
fun Bitmap.isBlankBitmap(): Boolean {
    // Scans column by column and returns false at the first pixel whose RGB differs from
    // 255,255,255; alpha is not read, so transparent pixels with white RGB count as blank, and an
    // all-white bitmap costs one getPixel call per pixel.
    val width = this.width
    val height = this.height
    // 逐行逐列扫描图片的像素
    for (x in 0 until width) {
        for (y in 0 until height) {
            val pixelColor = this.getPixel(x, y)
            val red = Color.red(pixelColor)
            val green = Color.green(pixelColor)
            val blue = Color.blue(pixelColor)

            // 白色背景的颜色值应该是(255, 255, 255)
            if (red != 255 || green != 255 || blue != 255) {
                return false // 如果有像素不是白色，图片不为空白
            }
        }
    }
    return true // 所有像素都是白色，图片为空白
}
