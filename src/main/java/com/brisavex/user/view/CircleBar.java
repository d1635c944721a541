/*
 * Draws a circular progress ring that animates from the top toward the fraction stepNumber over
 * maxStepNumber. onMeasure squares the view and sizes the stroke and arc bounds from a 500-unit
 * design scale. ProgressAnimation updates the sweep angle each frame and invalidates, and onDraw
 * paints a shadow ring, a translucent track and the gradient or solid progress arc in that order.
 */
package com.brisavex.user.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class CircleBar extends View {
    private Paint progressPaint, trackPaint, shadowPaint;
    private RectF rectF = new RectF();
    private float currentValue; // 当前进度
    private float strokeWidth, sweepAngle, padding;
    private int stepNumber, currentStep, maxStepNumber = 12;
    private ProgressAnimation animation;
    private int[] shaderColors;
    /**
     * US symbols keep the decimal separator a dot, so Float.parseFloat can read the formatted
     * value in any locale.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("#.0", new DecimalFormatSymbols(Locale.US));

    public CircleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        // 初始化渐变色
        shaderColors = new int[]{-9717779,-12068402,-11089188};
        SweepGradient sweepGradient = new SweepGradient(0, 200, shaderColors, null);
        // 初始化进度画笔
        progressPaint = new Paint();
        progressPaint.setShader(sweepGradient);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setAntiAlias(true);
        // 初始化背景圆弧画笔
        trackPaint = new Paint();
        trackPaint.setColor(Color.parseColor("#4cFFFFFF"));
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setAntiAlias(true);
        // 阴影
        shadowPaint = new Paint();
        shadowPaint.setColor(Color.parseColor("#4cFFFFFF"));
        shadowPaint.setStyle(Paint.Style.STROKE);
        shadowPaint.setStrokeCap(Paint.Cap.ROUND);
        shadowPaint.setAntiAlias(true);
        // 动画初始化
        animation = new ProgressAnimation();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Shadow first, then track, then progress, so the progress arc sits on top; 359 degrees
        // gives a near-full ring, and 270 starts the progress at the top.
        canvas.drawArc(rectF, 0, 359, false, shadowPaint);
        canvas.drawArc(rectF, 0, 359, false, trackPaint);
        canvas.drawArc(rectF, 270, sweepAngle, false, progressPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 最小尺寸保持一致
        int width = getDefaultSize(getSuggestedMinimumWidth(),widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(),heightMeasureSpec);
        int min = Math.min(width,height);
        setMeasuredDimension(min,min);
        // 进度条宽度
        strokeWidth = scaleToSize(35f,min);
        padding = scaleToSize(2f,min);
        rectF.set(strokeWidth + padding, strokeWidth + padding, min - strokeWidth - padding, min - strokeWidth - padding);
        progressPaint.setStrokeWidth(strokeWidth);
        trackPaint.setStrokeWidth(strokeWidth + 5f);
        // 阴影内缩
        shadowPaint.setStrokeWidth(strokeWidth - scaleToSize(2f,min));
        // 阴影无偏移
        shadowPaint.setShadowLayer(scaleToSize(10f,min),0,0, Color.parseColor("#4cFFFFFF"));
    }

    /**
     * 自定义动画,继承Animation
     */
    public class ProgressAnimation extends Animation {

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            // Before the end, values scale with interpolatedTime: stepNumber 6 and maxStepNumber
            // 12 at time 0.5 give a 90 degree sweep; at 1.0 the exact final values are set.
            if (interpolatedTime < 1.0f) {
                currentValue = Float.parseFloat(decimalFormat.format(stepNumber * interpolatedTime * 100f / maxStepNumber));
                sweepAngle = (float) (stepNumber * interpolatedTime * 360f / maxStepNumber);
                currentStep = (int) (stepNumber * interpolatedTime);

            } else {
                currentValue = Float.parseFloat(decimalFormat.format(stepNumber * 100f / maxStepNumber));
                sweepAngle = stepNumber * 360f / maxStepNumber;
                currentStep = stepNumber;
            }
            //这里必须调用postInvalidate 否则不会出现动画效果
            postInvalidate();
        }
    }

    /** 属性设置方法 */

    /**
     * 设置动画时间
     */
    public void setAnimationTime(final int animationTime) {
        // Duration is proportional to the share of steps shown, in integer math: 1200 ms with 6 of
        // 12 steps gives 600 ms.
        animation.setDuration(animationTime * stepNumber / maxStepNumber);
    }

    /**
     * 设置进度条颜色
     */
    public void setColor(final int geterColor) {
        // The shader is cleared because a paint with a shader ignores its plain color.
        progressPaint.setShader(null);
        progressPaint.setColor(geterColor); // 设置颜色
    }

    /**
     * 设置计步器的总步数
     */
    public  void setMaxstepnumber(final int maxstepnumber) {
        maxStepNumber = maxstepnumber; // 设置总步数
    }

    /**
     * 设置所需渐变颜色
     */
    public void setShaderColor(int[] colors) {
        shaderColors = colors;
        // Replaces the gradient set in initPaints; SweepGradient requires at least two colors when
        // positions is null.
        progressPaint.setShader(new SweepGradient(200, 20, shaderColors, null));
    }

    /** 尺寸适配 */

    public float scaleToSize(float fixedSize,float currentSize){
        // Maps a size from the 500-unit design to the current size, so 35 at 250 gives 17.5.
        return fixedSize / 500 * currentSize;
    }
}
