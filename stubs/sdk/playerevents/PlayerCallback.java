// Stand-in for ByteDance's AlphaPlayer IMonitor/IPlayerAction callbacks (not served by Maven Central), under the
// renamed name the code imports.
package playerevents;

import com.ss.ugc.android.alpha_player.model.ScaleType;

public interface PlayerCallback {
    void onStart();

    void onEnd();

    void onVideoSizeChanged(int videoWidth, int videoHeight, ScaleType scaleType);
}
