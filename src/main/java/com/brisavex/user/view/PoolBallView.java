/*
 * Hosts a BallController inside a FrameLayout, forwarding draw, layout and size-change callbacks
 * to it so it can render over the layout's own drawing.
 */
package com.brisavex.user.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import ball.BallController;

public class PoolBallView extends FrameLayout {

    private BallController ballView;

    public PoolBallView(Context context, AttributeSet attrs) {
        this(context, attrs,-1);
    }

    public PoolBallView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // ViewGroups skip onDraw by default; clearing the flag lets onDraw reach the controller.
        setWillNotDraw(false);
        ballView = new BallController(context,this);
    }

    public BallController getBallView() {
        return ballView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Runs after super so the controller draws above the layout's background.
        ballView.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        ballView.onLayout(changed);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        ballView.onSizeChanged(w,h);
    }
}
