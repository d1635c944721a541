// Stand-in for ByteDance's AlphaPlayer IPlayerAction/controller interface (not served by Maven Central), under the
// renamed name the code imports.
package player;

import android.view.ViewGroup;

import playerconfig.VideoSource;
import playerevents.PlayerCallback;

public interface AlphaPlayer {
    void setPlayerCallback(PlayerCallback callback);

    void attachView(ViewGroup container);

    void detachView(ViewGroup container);

    void setDataSource(VideoSource source);

    void release();
}
