/*
 * Draws three rings and a 45 degree wedge on each frame. While running, every onDraw turns the
 * wedge 4 degrees and requests the next frame, so it keeps animating until setRunning(false).
 * prepare must come first, or both paints keep Paint's default black fill.
 */
package com.tools.radar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Animated radar of the loading dialog: rings and a sweep that turns while running.
 */
public class RadarView extends View {
    final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final Paint sweepPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    boolean running;
    float angle;

    public RadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the colours and the start angle.
     */
    public void prepare() {
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(3);
        ringPaint.setColor(0xff4cd964);
        sweepPaint.setColor(0x884cd964);
        angle = 0;
    }

    public void setRunning(boolean run) {
        running = run;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Radius is the smaller half-side less 2 px, so the 3 px stroke isn't clipped; a 300 by
        // 200 view gives 98, with rings at about 32.7, 65.3 and 98.
        float radius = Math.min(cx, cy) - 2;
        for (int i = 1; i <= 3; i++) {
            canvas.drawCircle(cx, cy, radius * i / 3, ringPaint);
        }
        canvas.drawArc(cx - radius, cy - radius, cx + radius, cy + radius, angle - 45, 45, true, sweepPaint);
        if (running) {
            angle = (angle + 4) % 360;
            postInvalidateOnAnimation();
        }
    }
}
