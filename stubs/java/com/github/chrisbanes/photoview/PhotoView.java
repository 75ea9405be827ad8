// Stand-in for chrisbanes PhotoView (com.github.chrisbanes.photoview), which the Maven registry
// does not serve. The app only loads an image into it (full-size product image dialog); like the
// library it is an ImageView the user can zoom: pinch or double tap to zoom, drag to move the
// zoomed image.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {

    private static final float MAX_SCALE = 3f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private float scale = 1f;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                setZoom(scale * detector.getScaleFactor());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                setZoom(scale > 1f ? 1f : DOUBLE_TAP_SCALE);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                moveBy(-distanceX, -distanceY);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = scaleDetector.onTouchEvent(event);
        handled |= gestureDetector.onTouchEvent(event);
        return handled || super.onTouchEvent(event);
    }

    private void setZoom(float newScale) {
        scale = Math.max(1f, Math.min(MAX_SCALE, newScale));
        setScaleX(scale);
        setScaleY(scale);
        moveBy(0, 0);
    }

    /** Moves the zoomed image, never further than its enlarged edges reach. */
    private void moveBy(float dx, float dy) {
        float maxX = getWidth() * (scale - 1f) / 2f;
        float maxY = getHeight() * (scale - 1f) / 2f;
        setTranslationX(Math.max(-maxX, Math.min(maxX, getTranslationX() + dx)));
        setTranslationY(Math.max(-maxY, Math.min(maxY, getTranslationY() + dy)));
    }
}
