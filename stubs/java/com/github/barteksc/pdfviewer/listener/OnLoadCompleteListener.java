// Stand-in for barteksc AndroidPdfViewer's OnLoadCompleteListener
// (com.github.barteksc.pdfviewer.listener), which the Maven registry does not serve.
package com.github.barteksc.pdfviewer.listener;

public interface OnLoadCompleteListener {
    /** Called once the document is open, with its number of pages. */
    void loadComplete(int nbPages);
}
