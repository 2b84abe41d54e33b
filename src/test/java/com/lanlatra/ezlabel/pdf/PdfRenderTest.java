/*
 * Builds a two-page PDF with PDFBox, loads it through the PdfRender singleton, and renders page 2
 * at twice scale. BitmapUtils' margin distances must then frame that page's black box. tearDown
 * destroys the singleton so its loaded document does not carry into other tests.
 */
package com.lanlatra.ezlabel.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.lanlatra.ezlabel.util.BitmapUtils;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** A page is rendered from the PDF given, and the white-margin crop finds the printed area of that page. */
@RunWith(RobolectricTestRunner.class)
public class PdfRenderTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /** Two letter pages, each with one black box (PDF points, origin bottom left). */
    static File twoPagePdf(File file) throws Exception {
        // Each box is {x, y, width, height} in points. Page 1 covers 50..250 by 500..600, and page
        // 2 covers 100..300 by 200..350.
        int[][] boxes = {{50, 500, 200, 100}, {100, 200, 200, 150}};
        try (PDDocument doc = new PDDocument()) {
            for (int[] b : boxes) {
                PDPage page = new PDPage(PDRectangle.LETTER);
                doc.addPage(page);
                try (PDPageContentStream cs = new PDPageContentStream(doc, page)) {
                    cs.addRect(b[0], b[1], b[2], b[3]);
                    cs.fill();
                }
            }
            doc.save(file);
        }
        return file;
    }

    @After
    public void tearDown() {
        // PdfRender is a shared singleton, so its document is released after each test.
        PdfRender.INSTANCE.destroy();
    }

    @Test
    public void rendersTheAskedPageAndTheWhiteMarginCropFindsItsBox() throws Exception {
        assertTrue(PdfRender.INSTANCE.load(twoPagePdf(tmp.newFile("two.pdf")).getPath()));
        assertEquals(2, PdfRender.INSTANCE.getPdfPageCount());

        // Page numbers start at 1. At scale 2 a 612×792 pt letter page becomes 1224×1584 pixels.
        Bitmap page2 = PdfRender.INSTANCE.getPdfPageNumberBitmap(2, 2f, true);
        assertEquals(612 * 2, page2.getWidth());
        assertEquals(792 * 2, page2.getHeight());
        assertEquals(2, PdfRender.INSTANCE.getPDFCurrentPagesNumber());

        // page 2's box: x 100..300 pt, y 200..350 pt from the bottom, at 2 px per point
        assertEquals(200, BitmapUtils.getDistanceFromLeft(page2), 1);
        // The top edge is at 350 pt from the bottom, so (792 - 350) × 2 = 884 px. Each distance
        // allows 1 px of rounding.
        assertEquals((792 - 350) * 2, BitmapUtils.getDistanceFromTop(page2), 1);
        // The right edge is at 300 pt, so (612 - 300) × 2 = 624 px.
        assertEquals((612 - 300) * 2, BitmapUtils.getDistanceFromRight(page2), 1);
        // The bottom edge is at 200 pt from the bottom, so 200 × 2 = 400 px.
        assertEquals(200 * 2, BitmapUtils.getDistanceFromBottom(page2), 1);
        // Page 3 of a two-page document gives null rather than an exception.
        assertEquals(null, PdfRender.INSTANCE.getPdfPageNumberBitmap(3, 1f, true));
    }
}
