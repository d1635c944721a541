// Stand-in for the NetEase Yidun alive detection SDK (not served by Maven Central): plain stand-in, every detection passes with a token.
package com.netease.nis.alivedetected;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class AliveDetector {
    private static final AliveDetector INSTANCE = new AliveDetector();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable run = this::detect;
    private DetectedListener listener;
    private String businessId;

    public static AliveDetector getInstance() {
        return INSTANCE;
    }

    public void setDebugMode(boolean debug) {}

    public void init(Context context, NISCameraPreview preview, String businessId) {
        this.businessId = businessId;
    }

    public void setDetectedListener(DetectedListener listener) {
        this.listener = listener;
    }

    public void setSensitivity(int sensitivity) {}

    public void setTimeOut(long millis) {}

    /** No camera here: one straight-ahead command that passes at once, reported on the main thread. */
    public void startDetect() {
        handler.removeCallbacks(run);
        handler.post(run);
    }

    private void detect() {
        DetectedListener l = listener;
        if (l == null) return;
        l.onReady(true);
        l.onActionCommands(new ActionType[]{ActionType.ACTION_STRAIGHT_AHEAD});
        l.onStateTipChanged(ActionType.ACTION_STRAIGHT_AHEAD, "");
        l.onStateTipChanged(ActionType.ACTION_PASSED, "");
        l.onCheck();
        l.onPassed(true, businessId + "-" + UUID.randomUUID());
    }

    public void stopDetect() {
        handler.removeCallbacks(run);
    }

    public void destroy() {
        stopDetect();
        listener = null;
    }
}
