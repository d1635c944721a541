// Stand-in for DKPlayer 3 (JitPack only, not on Maven Central): where VideoView keeps each url's play position.
package com.dueeeke.videoplayer.player;

public abstract class ProgressManager {
    public abstract void saveProgress(String url, long progress);

    public abstract long getSavedProgress(String url);
}
