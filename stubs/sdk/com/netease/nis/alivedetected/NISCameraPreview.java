// Stand-in for the NetEase Yidun alive detection SDK (not served by Maven Central): the camera preview view (shows nothing).
package com.netease.nis.alivedetected;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class NISCameraPreview extends View {
    public NISCameraPreview(Context context) {
        super(context);
    }

    public NISCameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
