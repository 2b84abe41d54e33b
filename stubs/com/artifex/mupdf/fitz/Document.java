// Stand-in for MuPDF's Document (a native renderer), which is not served: PDFs are opened with Apache PDFBox.
package com.artifex.mupdf.fitz;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;

import java.io.File;
import java.io.IOException;

public class Document {
    final PDDocument pdf;
    final PDFRenderer renderer;

    private Document(PDDocument pdf) {
        this.pdf = pdf;
        this.renderer = new PDFRenderer(pdf);
    }

    public static Document openDocument(String filename) {
        try {
            return new Document(PDDocument.load(new File(filename)));
        } catch (IOException e) {
            throw new RuntimeException("cannot open document " + filename, e);
        }
    }

    public int countPages() {
        return pdf.getNumberOfPages();
    }

    public Page loadPage(int number) {
        return new Page(this, number);
    }

    public void destroy() {
        try {
            pdf.close();
        } catch (IOException ignored) {
        }
    }
}
