// Stand-in for ArcSeekBar (com.marcinmoskala.arcseekbar), which the Maven registry does not serve.
// It has only the members this app calls, written from those calls: a seek bar drawn as an arc
// over the view (from its bottom-left to its bottom-right corner). It keeps progress and max,
// follows touches along the arc, and reports progress changes and the start and end of a drag.
package com.marcinmoskala.arcseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ArcSeekBar extends View {

    private int maxProgress = 100;
    private int progress;
    private ProgressListener onProgressChangedListener;
    private ProgressListener onStartTrackingTouch;
    private ProgressListener onStopTrackingTouch;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float centerX;
    private float centerY;
    private float radius;
    private float startAngle;
    private float sweepAngle;

    public ArcSeekBar(Context context) {
        this(context, null);
    }

    public ArcSeekBar(Context context, AttributeSet attrs) {
        // attrs goes only to View, so the library's own XML attributes (colours, widths, thumb,
        // max progress) have no effect here; the paints below always use these fixed colours and
        // this stroke width.
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setStrokeWidth(4 * density);
        trackPaint.setColor(Color.LTGRAY);
        progressPaint.set(trackPaint);
        progressPaint.setColor(0xFFFF4081);
        thumbPaint.setColor(0xFFFF4081);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        int bounded = Math.max(0, Math.min(maxProgress, progress));
        if (bounded == this.progress) {
            return;
        }
        this.progress = bounded;
        invalidate();
        if (onProgressChangedListener != null) {
            onProgressChangedListener.invoke(bounded);
        }
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = Math.max(0, maxProgress);
        if (progress > this.maxProgress) {
            setProgress(this.maxProgress);
        }
        invalidate();
    }

    public void setOnProgressChangedListener(ProgressListener listener) {
        this.onProgressChangedListener = listener;
    }

    public void setOnStartTrackingTouch(ProgressListener listener) {
        this.onStartTrackingTouch = listener;
    }

    public void setOnStopTrackingTouch(ProgressListener listener) {
        this.onStopTrackingTouch = listener;
    }

    /** Fits a circle through the bottom corners and the top middle of the padded view. */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float inset = trackPaint.getStrokeWidth() * 2;
        float width = w - getPaddingLeft() - getPaddingRight() - 2 * inset;
        float height = h - getPaddingTop() - getPaddingBottom() - 2 * inset;
        if (width <= 0 || height <= 0) {
            radius = 0;
            return;
        }
        radius = (width * width / 4 + height * height) / (2 * height);
        centerX = getPaddingLeft() + inset + width / 2;
        centerY = getPaddingTop() + inset + radius;
        oval.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        startAngle = (float) Math.toDegrees(Math.atan2(height - radius, -width / 2));
        if (startAngle < 0) {
            startAngle += 360;
        }
        sweepAngle = 2 * (270 - startAngle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (radius == 0) {
            return;
        }
        float progressSweep = maxProgress == 0 ? 0 : sweepAngle * progress / maxProgress;
        canvas.drawArc(oval, startAngle, sweepAngle, false, trackPaint);
        canvas.drawArc(oval, startAngle, progressSweep, false, progressPaint);
        double thumbAngle = Math.toRadians(startAngle + progressSweep);
        canvas.drawCircle(centerX + radius * (float) Math.cos(thumbAngle),
                centerY + radius * (float) Math.sin(thumbAngle), trackPaint.getStrokeWidth() * 2, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || radius == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                if (onStartTrackingTouch != null) {
                    onStartTrackingTouch.invoke(progress);
                }
                setProgress(progressAt(event.getX(), event.getY()));
                return true;
            case MotionEvent.ACTION_MOVE:
                setProgress(progressAt(event.getX(), event.getY()));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                if (onStopTrackingTouch != null) {
                    onStopTrackingTouch.invoke(progress);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** The progress at the point of the arc in the direction of (x, y) from the centre. */
    private int progressAt(float x, float y) {
        float angle = (float) Math.toDegrees(Math.atan2(y - centerY, x - centerX));
        if (angle < 0) {
            angle += 360;
        }
        if (angle < startAngle - (360 - sweepAngle) / 2) {
            angle += 360;
        }
        float fraction = (angle - startAngle) / sweepAngle;
        return Math.round(Math.max(0f, Math.min(1f, fraction)) * maxProgress);
    }
}
