// Stand-in for the CustomCircleProgressBar library (not served by Maven Central): a ring whose arc shows the progress
// (0..100); startAnimation runs it over a duration and reports the elapsed milliseconds.
package com.jack.customcircleprogressbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class CustomCircleProgressBar extends View {
    public interface ProgressListener {
        void OnTimingDone();

        void onUpdate(int millis);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int outsideColor = Color.BLUE;
    private float progress;
    private ValueAnimator animator;

    public CustomCircleProgressBar(Context context) {
        this(context, null);
    }

    public CustomCircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public int getProgress() {
        return (int) progress;
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(progress, 100));
        invalidate();
    }

    public void setOutsideColor(int color) {
        outsideColor = color;
        invalidate();
    }

    public void startAnimation(long duration, ProgressListener listener) {
        stop();
        setVisibility(VISIBLE);
        long total = Math.max(1, duration);
        ValueAnimator a = ValueAnimator.ofFloat(0, total);
        a.setDuration(total);
        a.setInterpolator(new LinearInterpolator());
        a.addUpdateListener(v -> {
            float elapsed = (float) v.getAnimatedValue();
            progress = elapsed * 100 / total;
            invalidate();
            if (listener != null) listener.onUpdate((int) elapsed);
        });
        a.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && listener != null) listener.OnTimingDone();
            }
        });
        animator = a;
        a.start();
    }

    /** Stops a running animation (its listener hears nothing more) and clears the ring; hidden also hides the view. */
    public void hiddenView(boolean hidden) {
        stop();
        setProgress(0);
        setVisibility(hidden ? INVISIBLE : VISIBLE);
    }

    private void stop() {
        if (animator != null) {
            ValueAnimator a = animator;
            animator = null;
            a.cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = paint.getStrokeWidth() / 2;
        rect.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        paint.setColor(Color.LTGRAY);
        canvas.drawOval(rect, paint);
        paint.setColor(outsideColor);
        canvas.drawArc(rect, -90, progress * 3.6f, false, paint);
    }
}
