// Stand-in for barteksc AndroidPdfViewer's FitPolicy (com.github.barteksc.pdfviewer.util), which
// the Maven registry does not serve. The app asks only for BOTH (the whole page fits the view);
// without a policy PDFView fits the page width.
package com.github.barteksc.pdfviewer.util;

public enum FitPolicy {
    BOTH
}
