// Stand-in for Chris Banes' PhotoView (not served by Maven Central under this package): reads the view's touches and
// hands single-finger flings to the listener (no zoom).
package com.chrisbanes.photoview;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

public class PhotoViewAttacher {
    private final GestureDetector detector;
    private OnSingleFlingListener flingListener;

    PhotoViewAttacher(ImageView view) {
        detector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                return flingListener != null && e1 != null && e2.getPointerCount() == 1
                        && flingListener.onFling(e1, e2, vx, vy);
            }
        });
    }

    public void setOnSingleFlingListener(OnSingleFlingListener listener) {
        flingListener = listener;
    }

    boolean onTouch(MotionEvent e) {
        return detector.onTouchEvent(e);
    }
}
