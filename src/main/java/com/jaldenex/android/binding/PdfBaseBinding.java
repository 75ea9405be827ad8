/*
 * Abstract binding base for a PDF screen layout; the constructor passes the binding component,
 * root and field count to ViewDataBinding and exposes the PDFView as a public final field.
 */
package com.jaldenex.android.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.github.barteksc.pdfviewer.PDFView;

public abstract class PdfBaseBinding extends ViewDataBinding {
  public final PDFView pdfView;

  protected PdfBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                           PDFView pdfView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pdfView = pdfView;
  }

}
