// Stand-in for the StepperIndicator library: a row of step dots, those before the current step filled.
package com.badoualy.stepperindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class StepperIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int stepCount;
    private int currentStep;

    public StepperIndicator(Context context) {
        super(context);
    }

    public StepperIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStepCount(int stepCount) {
        this.stepCount = stepCount;
        invalidate();
    }

    public void setCurrentStep(int currentStep) {
        this.currentStep = currentStep;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int height = (int) (24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec), resolveSize(height, heightSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = (float) getWidth() / stepCount;
        float r = Math.min(cell, getHeight()) * 0.3f;
        paint.setColor(0xFF1E88E5);
        paint.setStrokeWidth(r / 3f);
        for (int i = 0; i < stepCount; i++) {
            paint.setStyle(i < currentStep ? Paint.Style.FILL : Paint.Style.STROKE);
            // Only plain dots here; the real view also joins the steps with lines.
            canvas.drawCircle(cell * (i + 0.5f), getHeight() / 2f, r, paint);
        }
    }
}
