// Stand-in for DKPlayer 3 (JitPack only, not on Maven Central): what the control components may do with the player.
package com.dueeeke.videoplayer.controller;

import com.dueeeke.videoplayer.player.VideoView;

public class ControlWrapper {
    private final VideoView<?> player;

    public ControlWrapper(VideoView<?> player) {
        this.player = player;
    }

    public void start() {
        player.start();
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public void togglePlay() {
        if (player.isPlaying()) player.pause();
        else player.start();
    }

    public long getDuration() {
        return player.getDuration();
    }
}
