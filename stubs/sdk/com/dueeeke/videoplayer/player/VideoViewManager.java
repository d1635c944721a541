// Stand-in for DKPlayer 3 (JitPack only, not on Maven Central): the global config and the players kept by tag.
package com.dueeeke.videoplayer.player;

import java.util.LinkedHashMap;
import java.util.Map;

public class VideoViewManager {
    private static final VideoViewManager INSTANCE = new VideoViewManager();
    private static VideoViewConfig config = VideoViewConfig.newBuilder().build();
    private final Map<String, VideoView<?>> views = new LinkedHashMap<>();

    public static void setConfig(VideoViewConfig c) {
        config = c;
    }

    static VideoViewConfig getConfig() {
        return config;
    }

    public static VideoViewManager instance() {
        return INSTANCE;
    }

    public void add(VideoView<?> view, String tag) {
        views.put(tag, view);
    }

    public void removeAll() {
        for (VideoView<?> v : views.values()) v.release();
        views.clear();
    }

    public boolean onBackPress(String tag) {
        VideoView<?> v = views.get(tag);
        return v != null && v.onBackPressed();
    }
}
