// Stand-in for PlayPauseView (com.romancha.playpause), which the Maven registry does not serve.
// It has only the members this app calls, written from those calls: a round button that shows a
// play triangle or pause bars. change(true) shows play (the app calls it when playback pauses),
// change(false) shows pause. Clicks go to the listener set with setOnClickListener.
package com.romancha.playpause;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class PlayPauseView extends View {

    private boolean isPlay = true;
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public PlayPauseView(Context context) {
        this(context, null);
    }

    public PlayPauseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundPaint.setColor(0xFFFF4081);
        iconPaint.setColor(Color.WHITE);
        setClickable(true);
    }

    /** Shows the play icon when isPlay is true, the pause icon otherwise. */
    public void change(boolean isPlay) {
        if (this.isPlay != isPlay) {
            this.isPlay = isPlay;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = Math.min(cx, cy);
        canvas.drawCircle(cx, cy, r, backgroundPaint);
        float s = r / 2f;
        if (isPlay) {
            path.reset();
            path.moveTo(cx - s * 0.6f, cy - s);
            path.lineTo(cx + s, cy);
            path.lineTo(cx - s * 0.6f, cy + s);
            path.close();
            canvas.drawPath(path, iconPaint);
        } else {
            float bar = s * 0.6f;
            canvas.drawRect(cx - s * 0.8f, cy - s, cx - s * 0.8f + bar, cy + s, iconPaint);
            canvas.drawRect(cx + s * 0.8f - bar, cy - s, cx + s * 0.8f, cy + s, iconPaint);
        }
    }
}
