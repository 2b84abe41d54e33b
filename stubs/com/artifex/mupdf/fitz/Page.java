// Stand-in for MuPDF's Page, which is not served: the page is read through Apache PDFBox.
package com.artifex.mupdf.fitz;

import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;

public class Page {
    final Document doc;
    final int index;

    Page(Document doc, int index) {
        this.doc = doc;
        this.index = index;
    }

    // The crop box in points, turned with the page's rotation, with its origin at 0,0 as MuPDF gives it.
    public Rect getBounds() {
        PDPage page = doc.pdf.getPage(index);
        PDRectangle box = page.getCropBox();
        boolean turned = page.getRotation() % 180 != 0;
        return new Rect(0, 0, turned ? box.getHeight() : box.getWidth(), turned ? box.getWidth() : box.getHeight());
    }

    public DisplayList toDisplayList(boolean noCache) {
        return new DisplayList(this);
    }

    public void destroy() {
    }
}
