package com.lanlatra.ezlabel.pdf

/**
 * Marker for the PDF helpers; PdfRender overrides nothing of it.
 */
interface PdfHelp
