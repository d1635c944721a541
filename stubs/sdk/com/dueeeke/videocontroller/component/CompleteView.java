// Stand-in for DKPlayer 3 (JitPack only, not on Maven Central): shown when playback ends; a tap plays again.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;

public class CompleteView extends FrameLayout implements IControlComponent {
    private ControlWrapper wrapper;

    public CompleteView(Context context) {
        super(context);
        setVisibility(GONE);
        setBackgroundColor(0x66000000);
        ImageView replay = new ImageView(context);
        replay.setImageResource(android.R.drawable.ic_menu_rotate);
        addView(replay, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // A tap only calls start on the wrapper here, where DKPlayer's CompleteView replays the
        // video from its beginning.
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
        setVisibility(playState == VideoView.STATE_PLAYBACK_COMPLETED ? VISIBLE : GONE);
    }
}
