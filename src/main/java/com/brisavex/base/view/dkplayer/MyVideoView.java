/*
 * A thin VideoView subclass whose constructors pass straight to the library player.
 */
package com.brisavex.base.view.dkplayer;

import android.content.Context;
import android.util.AttributeSet;

import com.dueeeke.videoplayer.player.VideoView;

/**
 * 播放器视图：页面暂停时由页面调用 {@link #saveProgress()} 记下当前播放位置，下次播放同一地址时从该位置继续。
 */
@SuppressWarnings("rawtypes")
public class MyVideoView extends VideoView {

    public MyVideoView(Context context) {
        super(context);
    }

    public MyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 把当前地址的播放位置交给全局 ProgressManager 保存 */
    @Override
    public void saveProgress() {
        // Adds no behavior of its own; the library's saveProgress does the work.
        super.saveProgress();
    }
}
