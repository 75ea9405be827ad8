// Stand-in for barteksc AndroidPdfViewer's PDFView (com.github.barteksc.pdfviewer), which the Maven
// registry does not serve. It has only the members this app calls, written from those calls: a
// View that shows one page at a time. Apache PDFBox (served) parses the document and renders each
// page to an image, which the view draws as a bitmap; it runs in plain Java, so it works wherever
// the app runs. A page that cannot be rendered is shown blank. Swipes turn pages, double tap zooms,
// and a drag pans a page larger than the view.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;
import com.github.barteksc.pdfviewer.util.FitPolicy;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.rendering.ImageType;
import org.apache.pdfbox.rendering.PDFRenderer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

public class PDFView extends View {

    private static final String TAG = "PDFView";
    private static final float DOUBLE_TAP_ZOOM = 2.5f;

    private PDDocument document;
    private PDFRenderer renderer;
    private int pageCount;
    private int currentPage;
    private Bitmap pageBitmap;
    private int bitmapPage = -1;

    private float zoom = 1f;
    private float offsetX;
    private float offsetY;
    private boolean swipeEnabled = true;
    private boolean swipeHorizontal;
    private boolean doubletapEnabled = true;
    private FitPolicy fitPolicy;
    private OnPageChangeListener onPageChangeListener;

    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final GestureDetector gestureDetector;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (!doubletapEnabled) {
                    return false;
                }
                // Double tap only toggles between 1 and 2.5 and recentres the page; the library
                // steps through a middle and then a maximum zoom before going back to 1.
                zoom = zoom > 1f ? 1f : DOUBLE_TAP_ZOOM;
                offsetX = 0;
                offsetY = 0;
                invalidate();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                offsetX -= distanceX;
                offsetY -= distanceY;
                clampOffsets();
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (!swipeEnabled || zoom > 1f) {
                    return false;
                }
                float velocity = swipeHorizontal ? velocityX : velocityY;
                float across = swipeHorizontal ? velocityY : velocityX;
                if (Math.abs(velocity) < Math.abs(across)) {
                    return false;
                }
                jumpTo(velocity < 0 ? currentPage + 1 : currentPage - 1);
                return true;
            }
        });
    }

    public Configurator fromFile(File file) {
        return new Configurator(file, null);
    }

    public Configurator fromBytes(byte[] bytes) {
        return new Configurator(null, bytes);
    }

    /** Zero-based index of the page shown. */
    public int getCurrentPage() {
        return currentPage;
    }

    /** Shows the page (zero-based, kept within the document) and reports it to onPageChange. */
    public void jumpTo(int page) {
        if (pageCount == 0) {
            return;
        }
        currentPage = Math.max(0, Math.min(page, pageCount - 1));
        offsetX = 0;
        offsetY = 0;
        invalidate();
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageChanged(currentPage, pageCount);
        }
    }

    public void resetZoom() {
        zoom = 1f;
        offsetX = 0;
        offsetY = 0;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the gesture detector sees touches, so there is no pinch zoom here; the library
        // zooms with a pinch as well as with a double tap.
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bitmapPage = -1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (renderer == null || pageCount == 0) {
            return;
        }
        if (bitmapPage != currentPage) {
            // The page is rendered here, inside onDraw on the main thread, whenever the shown page
            // or the view size has changed; the library renders pages on a background thread and
            // draws them as they arrive.
            renderCurrentPage();
        }
        float left = (getWidth() - pageBitmap.getWidth()) / 2f;
        float top = Math.max(0f, (getHeight() - pageBitmap.getHeight()) / 2f);
        canvas.save();
        canvas.translate(offsetX, offsetY);
        canvas.scale(zoom, zoom, getWidth() / 2f, getHeight() / 2f);
        canvas.drawBitmap(pageBitmap, left, top, paint);
        canvas.restore();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        close();
    }

    /** Draws the current page into pageBitmap at the size it is shown; blank if it cannot. */
    private void renderCurrentPage() {
        if (pageBitmap != null) {
            pageBitmap.recycle();
            pageBitmap = null;
        }
        bitmapPage = currentPage;
        float viewWidth = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        float viewHeight = getHeight() > 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels;
        try {
            PDPage page = document.getPage(currentPage);
            PDRectangle box = page.getCropBox();
            boolean turned = page.getRotation() % 180 != 0;
            float pageWidth = turned ? box.getHeight() : box.getWidth();
            float pageHeight = turned ? box.getWidth() : box.getHeight();
            float scale = viewWidth / pageWidth;
            if (fitPolicy == FitPolicy.BOTH) {
                scale = Math.min(scale, viewHeight / pageHeight);
            }
            BufferedImage image = renderer.renderImage(currentPage, scale, ImageType.RGB);
            int width = image.getWidth();
            int height = image.getHeight();
            pageBitmap = Bitmap.createBitmap(image.getRGB(0, 0, width, height, null, 0, width), width, height, Bitmap.Config.ARGB_8888);
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "Page " + currentPage + " cannot be rendered; showing it blank", e);
            pageBitmap = Bitmap.createBitmap(Math.max(1, (int) viewWidth), Math.max(1, (int) viewHeight), Bitmap.Config.ARGB_8888);
            pageBitmap.eraseColor(Color.WHITE);
        }
    }

    private void clampOffsets() {
        if (pageBitmap == null) {
            offsetX = 0;
            offsetY = 0;
            return;
        }
        float extraX = Math.max(0f, (pageBitmap.getWidth() * zoom - getWidth()) / 2f);
        float extraY = Math.max(0f, pageBitmap.getHeight() * zoom - getHeight());
        offsetX = Math.max(-extraX, Math.min(extraX, offsetX));
        offsetY = Math.max(-extraY, Math.min(zoom > 1f ? extraY : 0f, offsetY));
    }

    private void close() {
        renderer = null;
        if (document != null) {
            try {
                document.close();
            } catch (IOException ignored) {
            }
            document = null;
        }
        if (pageBitmap != null) {
            pageBitmap.recycle();
            pageBitmap = null;
        }
        bitmapPage = -1;
        pageCount = 0;
    }

    /** Collects the options, then load() opens the document. */
    public class Configurator {
        private final File file;
        private final byte[] bytes;
        private boolean enableSwipe = true;
        private boolean swipeHorizontal;
        private boolean enableDoubletap = true;
        private int defaultPage;
        private boolean annotationRendering;
        private String password;
        private ScrollHandle scrollHandle;
        private boolean antialiasing = true;
        private int spacing;
        private boolean autoSpacing;
        private OnLoadCompleteListener onLoadCompleteListener;
        private OnPageChangeListener onPageChangeListener;
        private FitPolicy pageFitPolicy;
        private boolean pageSnap;
        private boolean pageFling;

        private Configurator(File file, byte[] bytes) {
            this.file = file;
            this.bytes = bytes;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            this.enableSwipe = enableSwipe;
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            this.swipeHorizontal = swipeHorizontal;
            return this;
        }

        public Configurator enableDoubletap(boolean enableDoubletap) {
            this.enableDoubletap = enableDoubletap;
            return this;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            this.annotationRendering = annotationRendering;
            return this;
        }

        public Configurator password(String password) {
            this.password = password;
            return this;
        }

        /** No scroll handle is drawn. */
        public Configurator scrollHandle(ScrollHandle scrollHandle) {
            this.scrollHandle = scrollHandle;
            return this;
        }

        public Configurator enableAntialiasing(boolean antialiasing) {
            this.antialiasing = antialiasing;
            return this;
        }

        /** One page is shown at a time, so there is no space between pages to set. */
        public Configurator spacing(int spacing) {
            this.spacing = spacing;
            return this;
        }

        /**
         * autoSpacing is stored but never read here; in the library it sets the spacing so that
         * each page fits the screen on its own.
         */
        public Configurator autoSpacing(boolean autoSpacing) {
            this.autoSpacing = autoSpacing;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoadCompleteListener) {
            this.onLoadCompleteListener = onLoadCompleteListener;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChangeListener) {
            this.onPageChangeListener = onPageChangeListener;
            return this;
        }

        public Configurator pageFitPolicy(FitPolicy pageFitPolicy) {
            this.pageFitPolicy = pageFitPolicy;
            return this;
        }

        /** Pages are always turned whole, one per swipe. */
        public Configurator pageSnap(boolean pageSnap) {
            this.pageSnap = pageSnap;
            return this;
        }

        /**
         * pageFling is stored but never read: a fling here always turns exactly one page, which
         * the library does only when pageFling is true.
         */
        public Configurator pageFling(boolean pageFling) {
            this.pageFling = pageFling;
            return this;
        }

        /**
         * Opens the document, reports its page count to onLoad and shows defaultPage. A document
         * that cannot be opened leaves the view empty and calls no listener.
         */
        public void load() {
            close();
            PDFView.this.swipeEnabled = enableSwipe;
            PDFView.this.swipeHorizontal = swipeHorizontal;
            PDFView.this.doubletapEnabled = enableDoubletap;
            PDFView.this.fitPolicy = pageFitPolicy;
            PDFView.this.onPageChangeListener = onPageChangeListener;
            paint.setAntiAlias(antialiasing);
            paint.setFilterBitmap(antialiasing);
            zoom = 1f;
            try {
                // The document is opened synchronously on the calling thread, and loadComplete
                // runs before load returns; the library decodes in a background task and calls
                // onLoad afterwards.
                document = bytes != null ? Loader.loadPDF(bytes, password) : Loader.loadPDF(file, password);
                renderer = new PDFRenderer(document);
                renderer.setAnnotationsFilter(annotation -> annotationRendering);
                pageCount = document.getNumberOfPages();
            } catch (IOException | RuntimeException e) {
                Log.e(TAG, "The document cannot be opened", e);
                close();
                invalidate();
                return;
            }
            if (onLoadCompleteListener != null) {
                onLoadCompleteListener.loadComplete(pageCount);
            }
            currentPage = 0;
            jumpTo(defaultPage);
        }
    }
}
