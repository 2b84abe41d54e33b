package com.lanlatra.ezlabel.viewmodel

import android.os.Looper
import com.lanlatra.ezlabel.StandInPrinter
import com.lanlatra.ezlabel.bean.PdfFileInfoBean
import com.lanlatra.ezlabel.bean.PdfPrintConfigBean
import com.lanlatra.ezlabel.bean.ltl.LTLProductLabelConfigEnum
import com.lanlatra.ezlabel.pdf.PdfRender
import com.lanlatra.ezlabel.util.XlabelPrintUtil
import com.lanlatra.ezlabel.util.processPrintingLTl
import kotlinx.coroutines.runBlocking
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.apache.pdfbox.pdmodel.PDPageContentStream
import org.apache.pdfbox.pdmodel.common.PDRectangle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlin.concurrent.thread

/** An LTL sheet is cut along its layout grid (blank cells skipped) and a label is printed as ZPL to a printer socket. */
@RunWith(RobolectricTestRunner::class)
class LTLProductViewModelTest {
    @get:Rule val tmp = TemporaryFolder()

    private fun pumpUntil(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (!cond() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20)
        }
        assertTrue(cond())
    }

    @Test
    fun cutsFourFilledCellsOfTheSheetAndPrintsOneAsZpl() {
        com.lanlatra.ezlabel.util.ConvertUtil.refreshRatio()   // 203 dpi, whatever print mode an earlier test left
        // LTL_3_1_3 at 300/72 px per point: columns from x 19.2 pt and 319.2 pt, rows from y 54.2 pt and 294.2 pt
        // (from the top), 280.8 x 205.4 pt each; the third row stays blank.
        val file = tmp.newFile("sheet.pdf")
        PDDocument().use { doc ->
            val page = PDPage(PDRectangle.LETTER).also { doc.addPage(it) }
            PDPageContentStream(doc, page).use { cs ->
                for (x in listOf(60f, 360f)) for (top in listOf(100f, 340f)) cs.addRect(x, 792f - top - 80f, 150f, 80f)
                cs.fill()
            }
            doc.save(file)
        }
        PdfRender.load(file.path)
        val vm = LTLProductViewModel()
        vm.startCuttingLabel(LTLProductLabelConfigEnum.LTL_3_1_3.data, PdfFileInfoBean("sheet.pdf", file.path, "", "", "sheet", 0))
        pumpUntil { vm.cuttingResults.value != null }
        val labels = vm.cuttingResults.value!!
        assertEquals(listOf(1, 2, 3, 4), labels.map { it.index })
        assertTrue(labels[3].localFilePath.endsWith("x1_y1_index4.png"))
        PdfRender.destroy()

        StandInPrinter.start()
        StandInPrinter.connect(RuntimeEnvironment.getApplication())
        var result: Boolean? = null
        thread { result = runBlocking { processPrintingLTl(PdfPrintConfigBean(), labels[0], 2) } }
        pumpUntil { result != null }
        assertEquals(true, result)
        StandInPrinter.await { StandInPrinter.receivedText().trimEnd().endsWith("^XZ") }
        XlabelPrintUtil.getInstance().disconnectCurrentPort(null)
        val zpl = StandInPrinter.receivedText()
        assertTrue(zpl, zpl.contains("^XA") && zpl.contains("^PQ2") && zpl.trimEnd().endsWith("^XZ"))
        assertTrue(zpl.contains("^PW792"))   // 99 mm label at 8 dots per mm
    }
}
