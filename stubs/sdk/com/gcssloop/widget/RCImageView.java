// Stand-in for GcsSloop's rclayout RCImageView (not served by Maven Central): an ImageView with rounded corners, a
// stroke and a checked state (state_checked reaches its drawables).
package com.gcssloop.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.ImageView;

public class RCImageView extends ImageView implements Checkable {
    private static final int[] CHECKED = {android.R.attr.state_checked};
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clip = new Path();
    private final RectF rect = new RectF();
    private int radius;
    private int strokeWidth;
    private boolean checked;

    public RCImageView(Context context) {
        this(context, null);
    }

    /**
     * Only the ImageView attributes are read from attrs here; the library also reads its corner
     * radius, stroke and checked settings from the layout XML, so in this stub they start at zero,
     * white and unchecked until the setters are called.
     */
    public RCImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.WHITE);
    }

    private boolean roundAsSquare;

    /** 正方形显示：高度跟随宽度 */
    public void setRoundAsSquare(boolean roundAsSquare) {
        this.roundAsSquare = roundAsSquare;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (roundAsSquare) setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }

    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        invalidate();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        if (this.checked == checked) return;
        this.checked = checked;
        refreshDrawableState();
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    // The names these calls use in the app's code; each sets the checked state.
    public void showChecked() { setChecked(true); }

    public void showUnchecked() { setChecked(false); }

    public void selected() { setChecked(true); }

    public void unSelected() { setChecked(false); }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        return checked ? mergeDrawableStates(state, CHECKED) : state;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        if (radius > 0) {
            canvas.save();
            clip.reset();
            clip.addRoundRect(rect, radius, radius, Path.Direction.CW);
            canvas.clipPath(clip);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
        if (strokeWidth > 0) {
            float half = strokeWidth / 2f;
            rect.inset(half, half);
            strokePaint.setStrokeWidth(strokeWidth);
            canvas.drawRoundRect(rect, Math.max(0, radius - half), Math.max(0, radius - half), strokePaint);
        }
    }
}
