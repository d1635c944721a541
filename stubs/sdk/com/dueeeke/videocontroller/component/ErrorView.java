// Stand-in for DKPlayer 3 (JitPack only, not on Maven Central): shown when the video fails; a tap retries.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;

public class ErrorView extends FrameLayout implements IControlComponent {
    private ControlWrapper wrapper;

    public ErrorView(Context context) {
        super(context);
        setVisibility(GONE);
        setBackgroundColor(Color.BLACK);
        TextView message = new TextView(context);
        message.setText("视频加载失败，点击重试");
        message.setTextColor(Color.WHITE);
        addView(message, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // A tap only calls start and leaves this view shown until the play state changes, where
        // DKPlayer's ErrorView hides itself and replays.
        setOnClickListener(v -> {
            if (wrapper != null) wrapper.start();
        });
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
        wrapper = controlWrapper;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        setVisibility(playState == VideoView.STATE_ERROR ? VISIBLE : GONE);
    }
}
