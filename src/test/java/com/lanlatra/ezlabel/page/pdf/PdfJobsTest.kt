package com.lanlatra.ezlabel.page.pdf

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.Fragment
import com.lanlatra.ezlabel.MainActivity
import com.lanlatra.ezlabel.R
import com.lanlatra.ezlabel.StandInPrinter
import com.lanlatra.ezlabel.bean.PdfFileInfoBean
import com.lanlatra.ezlabel.pdf.PdfRender
import com.lanlatra.ezlabel.util.XlabelPrintUtil
import com.yalantis.ucrop.view.UCropView
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.apache.pdfbox.pdmodel.PDPageContentStream
import org.apache.pdfbox.pdmodel.common.PDRectangle
import org.apache.pdfbox.pdmodel.font.PDType1Font
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The PDF jobs as the app joins them: import, batch print, preview (presets, rotation, ranges, white-margin crop), manual crop, settings. */
@RunWith(RobolectricTestRunner::class)
class PdfJobsTest {
    @get:Rule val tmp = TemporaryFolder()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Every screen opened is kept here so tearDown can pause, stop and destroy it.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        // uCrop loads its picture with AsyncTask.execute; an earlier test class's task may still hold that serial executor
        org.robolectric.shadows.ShadowPausedAsyncTask.overrideExecutor(java.util.concurrent.Executors.newCachedThreadPool())
        // aiCropRectF is static, so crops from an earlier test would otherwise remain when a later
        // test reads it by page.
        PdfPrintActivity.aiCropRectF.clear()
        XlabelPrintUtil.getInstance().resetStatus()
    }

    @After
    fun tearDown() {
        // runCatching wraps each screen, so one that fails to shut down does not stop the others,
        // the port and the renderer from being released.
        screens.forEach { runCatching { it.pause().stop().destroy() } }
        // The null check covers tests that never connected a printer.
        XlabelPrintUtil.getInstance().operator?.DisconnectCurrentPort(null)
        PdfRender.destroy()
        XlabelPrintUtil.getInstance().resetStatus()
    }

    @Test
    fun aViewIntentAfterTheInitFlagIsCopiedListedAndOpened() {
        val pdf = twoPagePdf("shipment.pdf")
        val view = Intent(Intent.ACTION_VIEW, Uri.fromFile(pdf))
        val main = open(MainActivity::class.java, view)
        assertNull(startedOf(PdfFileListActivity::class.java))   // no init flag yet: ignored
        // commit writes synchronously, so the flag is already stored when openPdf runs next.
        app.getSharedPreferences("init", Context.MODE_PRIVATE).edit().putBoolean("init", true).commit()
        // openPdf is called directly with the same intent instead of restarting the screen.
        main.openPdf(view)
        val toList = startedOf(PdfFileListActivity::class.java)!!
        assertEquals(Uri.fromFile(pdf), toList.getParcelableExtra<Uri>(PdfFileListActivity.IMPORT_FILE_URI))

        // Opening the list with the URI imports the file and then starts the print screen for it,
        // which pumpFor waits for.
        open(PdfFileListActivity::class.java, toList)
        val toPrint = pumpFor { startedOf(PdfPrintActivity::class.java) }
        val row = LitePal.findAll(PdfFileInfoBean::class.java).single()
        assertEquals("shipment.pdf", row.name)
        // The file is copied: the stored path differs from the source while the bytes match.
        assertTrue(row.path != pdf.path && File(row.path).readBytes().contentEquals(pdf.readBytes()))
        assertEquals(row.path, toPrint.getParcelableExtra<PdfFileInfoBean>(PdfFileListActivity.PDF_DATA)!!.path)
    }

    @Test
    fun aSharedFileThatIsNotAPdfIsListedButItsScreenSaysItCannotLoadIt() {
        val text = tmp.newFile("notes.txt").apply { writeText("not a pdf") }
        open(PdfFileListActivity::class.java, Intent(app, PdfFileListActivity::class.java)
            .putExtra(PdfFileListActivity.IMPORT_FILE_URI, Uri.fromFile(text)))
        val toPrint = pumpFor { startedOf(PdfPrintActivity::class.java) }
        // A non-PDF still gets a row, named with .pdf appended: notes.txt becomes notes.txt.pdf.
        assertEquals("notes.txt.pdf", LitePal.findAll(PdfFileInfoBean::class.java).single().name)
        val screen = open(PdfPrintActivity::class.java, toPrint)
        // The print screen finishes itself once loading fails, and its toast is checked
        // afterwards.
        pumpFor { screen.isFinishing.takeIf { it } }
        assertEquals("pdf加载失败", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun batchPrintSendsEveryPageOfTheCheckedPdfs() {
        connectStandIn()
        val pdf = twoPagePdf("batch.pdf")
        // The row is saved straight into LitePal, so the list finds it on load without an import.
        PdfFileInfoBean("batch.pdf", pdf.path, "", "", "batch", 1L).save()
        val list = open(PdfFileListActivity::class.java, Intent(app, PdfFileListActivity::class.java))
        // This gives the list 300 ms of real time to load its rows before everything is checked.
        pump(300)
        list.mDatabind.click!!.allSelected()
        list.mDatabind.click!!.print()
        // Two labels are expected, one for each page of the single checked PDF.
        pumpFor { labels().takeIf { it.size == 2 } }
    }

    @Test
    fun previewPrintsPage2At4x8RotatedAndTheWhiteMarginCropIsKept() {
        connectStandIn()
        val screen = openPrint(twoPagePdf("preview.pdf"))
        val preview = fragment<PdfPreviewFragment>(screen, 0)
        val click = preview.mDatabind.click!!
        // Preset 3 gives 101.6 × 203.2 mm, which is 4 × 25.4 by 8 × 25.4 (4x8 inches), and the
        // preview re-renders.
        click.widthAndHeightSettingClick(3)
        pumpFor { preview.mViewModel.pdfBitmapPath.value }
        click.printDirection(90)
        val config = screen.mViewModel.pdfPrintConfigBean
        assertEquals(listOf(101.6f, 203.2f, 90), listOf(config.width, config.height, config.printDirection))
        // Range mode 4 with start and end both at 2 prints only page 2, and crop mode 1 turns on
        // the white-margin crop.
        config.printRange = 4; config.printRangeStart = 2; config.printRangeEnd = 2
        screen.mViewModel.pdfCropModel.set(1)
        click.print()
        val zpl = pumpFor { labels().singleOrNull() }
        // One label is expected, with width 808, length 1624 and a quantity of 1.
        assertTrue(zpl, zpl.contains("^PW808") && zpl.contains("^LL1624") && zpl.contains("^PQ1"))
        // page 2's printed box (x 100..300 pt, y 200..350 pt from the bottom) at 2 px per point
        assertEquals(RectF(200f, 884f, 600f, 1184f), PdfPrintActivity.aiCropRectF[2])
        // The crop asserted above is flipped against the page height. Letter is 792 pt, or 1584 px
        // at 2 px per point, so y 350 pt maps to 1584 − 700 = 884 and y 200 pt to 1584 − 400 =
        // 1184, while x 100..300 becomes 200..600. The crop is also written to a JSON file keyed
        // by the page's position.
        val json = File(app.getExternalFilesDir("preview"), "ai_crop_config.json").readText()
        assertTrue(json, json.contains("\"position\":2"))
    }

    @Test
    fun pageRangesOddAndEvenAndAnEmptyEvenRange() {
        connectStandIn()
        // Three pages use all three boxes in twoPagePdf.
        val screen = openPrint(twoPagePdf("ranges.pdf", pages = 3))
        val click = fragment<PdfPreviewFragment>(screen, 0).mDatabind.click!!
        val config = screen.mViewModel.pdfPrintConfigBean
        // Mode 2 prints the odd pages, here pages 1 and 3.
        config.printRange = 2
        click.print()
        pumpFor { labels().takeIf { it.size == 2 } }          // pages 1 and 3
        config.printRange = 3; config.printCount = 2; config.collatePrinting = false
        click.print()
        val all = pumpFor { labels().takeIf { it.size == 3 } }  // page 2 once, two copies
        assertTrue(all[2].contains("^PQ2"))
        // A start of 3 after an end of 2 must send nothing, which is checked after 300 ms.
        config.printRange = 4; config.printRangeStart = 3; config.printRangeEnd = 2
        click.print()                                             // start after end: refused
        pump(300)
        assertEquals(3, labels().size)
    }

    @Test
    fun settingsComeBackIntoThePrintConfig() {
        val screen = openPrint(twoPagePdf("settings.pdf"))
        // The title bar's right group opens the settings screen.
        screen.findViewById<android.view.View>(R.id.title_bar).let { (it as com.lanlatra.ezlabel.widget.TitleBarLayout).rightGroup.performClick() }
        val toSettings = startedOf(PdfPrintSettingActivity::class.java)!!
        val settings = open(PdfPrintSettingActivity::class.java, toSettings)
        val click = settings.mDatabind.click!!
        click.printCount(2)
        click.paperType(3)
        click.paperTearingMethod(2)
        click.hOffset(-1)
        click.printConcentration(3)
        click.savePrintSetting()
        val result = shadowOf(settings).resultIntent
        // The settings result is delivered back by hand as the activity result the print screen
        // expects, and that screen's config is then read.
        shadowOf(screen).receiveResult(toSettings, shadowOf(settings).resultCode, result)
        val c = screen.mViewModel.pdfPrintConfigBean
        assertEquals(listOf(3, 3, 2, 3), listOf(c.printCount, c.paperType, c.paperTearType, c.printDensity))
        assertEquals(-1f, c.hOffset, 0.01f)
    }

    @Test
    fun aManualCropRectReachesThePreview() {
        val screen = openPrint(twoPagePdf("crop.pdf"))
        // cropping moves the pager to the crop page, whose fragment carries the tag f1.
        fragment<PdfPreviewFragment>(screen, 0).mDatabind.click!!.cropping()
        val crop = pumpFor { screen.supportFragmentManager.findFragmentByTag("f1") as PdfCropFragment? }
        // The page render must exist before the crop view can lay it out.
        pumpFor { crop.mViewModel.pdfBitmapPath.value }
        // A 720 × 960 layout is forced until the crop fragment reports a nonzero output width.
        val view = screen.findViewById<UCropView>(R.id.ucrop)
        val image = view.cropImageView
        // the page is laid out as a frame would lay it out
        pumpFor { view.measure(exactly(720), exactly(960)); view.layout(0, 0, 720, 960); crop.imageOutW.takeIf { it > 0f } }
        // a crop frame (as the overlay sets it) over pixels 50..250 x 100..300 of the 306x396 page render
        val frame = floatArrayOf(50f, 100f, 250f, 300f).also { image.imageMatrix.mapPoints(it) }
        // The render is 306 × 396 px, half of Letter's 612 × 792 pt. The pixel corners (50, 100)
        // and (250, 300) go through the image matrix into view coordinates and are then shifted by
        // the view's padding, matching how the overlay reports its crop rect.
        image.setCropRect(RectF(frame[0], frame[1], frame[2], frame[3]).apply { offset(image.paddingLeft.toFloat(), image.paddingTop.toFloat()) })
        crop.mDatabind.click!!.confirm()
        pump(300)
        // The preview keeps the rect in a private field, read here by reflection. It should come
        // back as the same page pixels that were framed, with the pager back on preview page 0.
        val rect = PdfPreviewFragment::class.java.getDeclaredField("rect").apply { isAccessible = true }
            .get(fragment<PdfPreviewFragment>(screen, 0)) as Rect
        assertEquals(Rect(50, 100, 250, 300), rect)
        assertEquals(0, screen.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.vp2).currentItem)
    }

    /**
     * Writes a PDFBox Letter document of up to three pages, one box per page, given as x, y, width
     * and height in points from the bottom-left; more than three pages would run past boxes. Page
     * 2's box spans x 100..300 and y 200..350, the area the preview test expects to be cropped.
     */
    private fun twoPagePdf(name: String, pages: Int = 2): File {
        val file = File(tmp.root, name)
        val boxes = listOf(floatArrayOf(50f, 500f, 200f, 100f), floatArrayOf(100f, 200f, 200f, 150f), floatArrayOf(300f, 100f, 100f, 100f))
        PDDocument().use { doc ->
            for (i in 0 until pages) {
                val page = PDPage(PDRectangle.LETTER).also { doc.addPage(it) }
                PDPageContentStream(doc, page).use { cs ->
                    val (x, y, w, h) = boxes[i].toList()
                    // a frame (the printed area), bars of a barcode and a line of text inside it
                    cs.addRect(x, y, w, 2f); cs.addRect(x, y + h - 2f, w, 2f); cs.addRect(x, y, 2f, h); cs.addRect(x + w - 2f, y, 2f, h)
                    // Fifteen bars start 10 pt inside the box, one every 10 pt, each half the box
                    // height. Every third bar is 6 pt wide and the rest 3 pt, e.g. bar 0 at x + 10
                    // is 6 pt wide and bar 1 at x + 20 is 3 pt wide.
                    for (bar in 0 until 15) cs.addRect(x + 10f + bar * 10f, y + 10f, if (bar % 3 == 0) 6f else 3f, h / 2)
                    cs.fill()
                    cs.beginText(); cs.setFont(PDType1Font.HELVETICA, 14f); cs.newLineAtOffset(x + 10f, y + h - 20f)
                    cs.showText("PAGE ${i + 1}"); cs.endText()
                }
            }
            doc.save(file)
        }
        return file
    }

    private fun openPrint(pdf: File): PdfPrintActivity {
        // The title is the file name before .pdf.
        val bean = PdfFileInfoBean(pdf.name, pdf.path, "", "", pdf.name.substringBefore(".pdf"), 1L)
        val screen = open(PdfPrintActivity::class.java, Intent(app, PdfPrintActivity::class.java).putExtra(PdfFileListActivity.PDF_DATA, bean))
        // The print screen is usable once the pager's first fragment, tagged f0, has a view.
        pumpFor { screen.supportFragmentManager.findFragmentByTag("f0")?.view }
        return screen
    }

    /**
     * ViewPager2's adapter tags its fragments with f plus the item id, which is how a page index
     * is turned into a fragment here.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Fragment> fragment(screen: PdfPrintActivity, i: Int) = screen.supportFragmentManager.findFragmentByTag("f$i") as T

    /** The printer stand-in, connected over the network as the connection screen does it. */
    private fun connectStandIn() {
        StandInPrinter.start()
        StandInPrinter.connect(app)
    }

    /** The ZPL labels the stand-in has kept, one per ^XA...^XZ. */
    /** The labels received whole (the text after the last ^XZ may be one still arriving). */
    private fun labels(): List<String> {
        // For "^XA a^XZ^XA b", the split gives "^XA a" and "^XA b"; dropping the last piece leaves
        // one label, and the filter removes pieces without ^XA.
        return StandInPrinter.receivedText().split("^XZ").dropLast(1).filter { it.contains("^XA") }
    }

    /**
     * Builds the screen through create, start and resume, and records its controller for tearDown.
     */
    private fun <T : android.app.Activity> open(type: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(type, intent).setup().also { screens.add(it) }.get()

    /**
     * Drains the app's started-activity queue until an intent for the type appears, returning null
     * once the queue is empty. Intents for other screens are discarded along the way.
     */
    private fun startedOf(type: Class<*>): Intent? {
        while (true) {
            val next = shadowOf(app).nextStartedActivity ?: return null
            if (next.component?.className == type.name) return next
        }
    }

    private fun exactly(px: Int) = android.view.View.MeasureSpec.makeMeasureSpec(px, android.view.View.MeasureSpec.EXACTLY)

    /**
     * This is a real-time wait that runs due main-looper work without moving the looper clock,
     * sleeping 20 ms between rounds.
     */
    private fun pump(ms: Long) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
    }

    /**
     * Each round advances the looper clock 20 ms and polls, for up to 30 s of wall time. One last
     * try follows the deadline before the wait fails.
     */
    private fun <T> pumpFor(get: () -> T?): T {
        val end = System.currentTimeMillis() + 30000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            get()?.let { return it }
            Thread.sleep(20)
        }
        return get() ?: throw AssertionError("timed out")
    }
}
