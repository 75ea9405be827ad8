// Stand-in for barteksc AndroidPdfViewer's ScrollHandle (com.github.barteksc.pdfviewer.scroll),
// which the Maven registry does not serve. The app only passes null (no scroll handle).
package com.github.barteksc.pdfviewer.scroll;

public interface ScrollHandle {
}
