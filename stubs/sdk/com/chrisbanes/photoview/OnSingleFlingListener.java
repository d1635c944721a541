// Stand-in for Chris Banes' PhotoView (not served by Maven Central under this package): the fling callback.
package com.chrisbanes.photoview;

import android.view.MotionEvent;

public interface OnSingleFlingListener {
    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
}
