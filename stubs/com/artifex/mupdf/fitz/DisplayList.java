// Stand-in for MuPDF's DisplayList, which is not served: running it renders the page with Apache PDFBox (scale and
// translation of the matrix) into the device's bitmap.
package com.artifex.mupdf.fitz;

import android.graphics.Bitmap;

import com.artifex.mupdf.fitz.android.AndroidDrawDevice;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;

public class DisplayList {
    private final Page page;

    DisplayList(Page page) {
        this.page = page;
    }

    public void run(AndroidDrawDevice dev, Matrix ctm, Object cookie) {
        Bitmap bitmap = dev.bitmap;
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setBackground(java.awt.Color.WHITE);
        g.clearRect(0, 0, w, h);
        g.translate(ctm.e - dev.xOrigin, ctm.f - dev.yOrigin);
        try {
            page.doc.renderer.renderPageToGraphics(page.index, g, ctm.a, ctm.d);
        } catch (IOException e) {
            throw new RuntimeException("cannot render page " + page.index, e);
        } finally {
            g.dispose();
        }
        bitmap.setPixels(image.getRGB(0, 0, w, h, null, 0, w), 0, w, 0, 0, w, h);
    }

    public void destroy() {
    }
}
