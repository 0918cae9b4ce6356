// Stand-in for the Croller rotary knob library: a round knob turned by dragging around its centre.
package com.sdsmdg.harjot.crollerTest;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class Croller extends View {
    public interface onProgressChangedListener {
        void onProgressChanged(int progress);
    }

    // Angles run clockwise from straight down; the knob turns from 30 (bottom left) to 330 (bottom right).
    private static final float START = 30f, SWEEP = 300f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int indicatorColor = Color.GRAY;
    private int max = 100;
    private int progress;
    private onProgressChangedListener listener;

    public Croller(Context context) {
        super(context);
    }

    public Croller(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIndicatorColor(int color) {
        indicatorColor = color;
        invalidate();
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    /**
     * Progress can only be read here; the real knob also has setProgress.
     */
    public int getProgress() {
        return progress;
    }

    public void setOnProgressChangedListener(onProgressChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        float dx = event.getX() - getWidth() / 2f, dy = event.getY() - getHeight() / 2f;
        float angle = (float) Math.toDegrees(Math.atan2(-dx, dy));
        if (angle < 0) {
            angle += 360f;
        }
        float turned = Math.min(Math.max(angle - START, 0f), SWEEP);
        int newProgress = Math.round(turned / SWEEP * max);
        if (newProgress != progress) {
            progress = newProgress;
            invalidate();
            if (listener != null) {
                listener.onProgressChanged(progress);
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy) * 0.9f;
        paint.setColor(0xFFE0E0E0);
        canvas.drawCircle(cx, cy, r, paint);
        double a = Math.toRadians(START + SWEEP * progress / max);
        float sx = (float) -Math.sin(a), sy = (float) Math.cos(a);
        paint.setColor(indicatorColor);
        paint.setStrokeWidth(r / 8f);
        paint.setStrokeCap(Paint.Cap.ROUND);
        canvas.drawLine(cx + sx * r * 0.5f, cy + sy * r * 0.5f, cx + sx * r * 0.85f, cy + sy * r * 0.85f, paint);
    }
}
