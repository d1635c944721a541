// Stand-in for ByteDance's AlphaPlayer PlayerController (not served by Maven Central): plain stand-in, no alpha video is
// rendered; each data source is reported as started and then ended on the main thread.
package com.ss.ugc.android.alpha_player.controller;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import mediaplayer.DefaultPlayerHook;
import player.AlphaPlayer;
import playerconfig.SurfaceConfig;
import playerconfig.VideoSource;
import playerevents.PlayerCallback;

public class PlayerController implements AlphaPlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PlayerCallback callback;

    private PlayerController() {}

    public static PlayerController get(SurfaceConfig config, DefaultPlayerHook player) {
        return new PlayerController();
    }

    @Override
    public void setPlayerCallback(PlayerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void attachView(ViewGroup container) {}

    @Override
    public void detachView(ViewGroup container) {}

    @Override
    public void setDataSource(VideoSource source) {
        handler.post(() -> {
            if (callback != null) callback.onStart();
        });
        handler.post(() -> {
            if (callback != null) callback.onEnd();
        });
    }

    @Override
    public void release() {
        handler.removeCallbacksAndMessages(null);
        callback = null;
    }
}
