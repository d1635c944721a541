// Stand-in for DKPlayer 3 (JitPack only, not on Maven Central): the player configuration.
package com.dueeeke.videoplayer.player;

public class VideoViewConfig {
    final ProgressManager progressManager;

    private VideoViewConfig(Builder b) {
        progressManager = b.progressManager;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Unlike the library's builder, this one holds only the progress manager.
     */
    public static class Builder {
        private ProgressManager progressManager;

        public Builder setProgressManager(ProgressManager m) {
            progressManager = m;
            return this;
        }

        public VideoViewConfig build() {
            return new VideoViewConfig(this);
        }
    }
}
