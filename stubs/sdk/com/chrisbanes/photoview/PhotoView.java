// Stand-in for Chris Banes' PhotoView (not served by Maven Central under this package): an ImageView whose attacher
// reports flings.
package com.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    private final PhotoViewAttacher attacher = new PhotoViewAttacher(this);

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoViewAttacher getAttacher() {
        return attacher;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        boolean handled = attacher.onTouch(e);
        if (e.getActionMasked() == MotionEvent.ACTION_UP) performClick();
        return handled || super.onTouchEvent(e);
    }
}
