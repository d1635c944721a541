// Stand-in for DKPlayer 3 (JitPack only, not on Maven Central): a player view over android.widget.VideoView with the
// play states its controller shows and the saved play position per url.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.dueeeke.videocontroller.StandardVideoController;

/**
 * P plays no part in this stub, whereas in the library it is bound to the player type that does
 * the decoding, and playback here always goes through android.widget.VideoView.
 */
public class VideoView<P> extends FrameLayout {
    public static final int STATE_ERROR = -1, STATE_IDLE = 0, STATE_PREPARING = 1, STATE_PREPARED = 2,
            STATE_PLAYING = 3, STATE_PAUSED = 4, STATE_PLAYBACK_COMPLETED = 5;

    private final android.widget.VideoView player;
    private StandardVideoController controller;
    private String url;
    private int state = STATE_IDLE;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        player = new android.widget.VideoView(context);
        addView(player, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        player.setOnPreparedListener(mp -> {
            setState(STATE_PREPARED);
            ProgressManager pm = VideoViewManager.getConfig().progressManager;
            long saved = pm == null ? 0 : pm.getSavedProgress(url);
            if (saved > 0) player.seekTo((int) saved);
            player.start();
            setState(STATE_PLAYING);
        });
        player.setOnCompletionListener(mp -> {
            ProgressManager pm = VideoViewManager.getConfig().progressManager;
            if (pm != null) pm.saveProgress(url, 0);
            setState(STATE_PLAYBACK_COMPLETED);
        });
        player.setOnErrorListener((mp, what, extra) -> {
            setState(STATE_ERROR);
            return true;
        });
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideoController(StandardVideoController c) {
        if (controller != null) removeView(controller);
        controller = c;
        if (c == null) return;
        addView(c, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        c.setMediaPlayer(this);
        c.setPlayState(state);
    }

    public void start() {
        if (state == STATE_PAUSED || state == STATE_PLAYBACK_COMPLETED) {
            player.start();
            setState(STATE_PLAYING);
        } else if ((state == STATE_IDLE || state == STATE_ERROR) && url != null && !url.isEmpty()) {
            setState(STATE_PREPARING);
            player.setVideoURI(Uri.parse(url));
        }
    }

    public void pause() {
        if (state != STATE_PLAYING) return;
        player.pause();
        saveProgress();
        setState(STATE_PAUSED);
    }

    public void release() {
        if (state == STATE_IDLE) return;
        saveProgress();
        player.stopPlayback();
        setState(STATE_IDLE);
    }

    /** No full-screen mode here, so there is nothing to leave: the back press is not taken. */
    public boolean onBackPressed() {
        return false;
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    public long getDuration() {
        return state == STATE_IDLE || state == STATE_PREPARING || state == STATE_ERROR ? 0 : player.getDuration();
    }

    protected void saveProgress() {
        ProgressManager pm = VideoViewManager.getConfig().progressManager;
        if (pm != null && url != null && (state == STATE_PLAYING || state == STATE_PAUSED)) {
            pm.saveProgress(url, player.getCurrentPosition());
        }
    }

    private void setState(int s) {
        state = s;
        if (controller != null) controller.setPlayState(s);
    }
}
