// Stand-in for barteksc AndroidPdfViewer's OnPageChangeListener
// (com.github.barteksc.pdfviewer.listener), which the Maven registry does not serve.
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {
    /** page is zero-based. */
    void onPageChanged(int page, int pageCount);
}
