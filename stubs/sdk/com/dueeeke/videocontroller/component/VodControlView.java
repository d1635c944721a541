// Stand-in for DKPlayer 3 (JitPack only, not on Maven Central): the bottom bar with play/pause, total time and the
// full-screen button, shown while a video plays or is paused.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;

import java.util.Locale;

public class VodControlView extends FrameLayout implements IControlComponent {
    private final ImageView play;
    private final TextView totalTime;
    private ControlWrapper wrapper;

    public VodControlView(Context context) {
        super(context);
        setVisibility(GONE);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0x66000000);
        play = new ImageView(context);
        play.setId(IControlComponent.viewId(this, "iv_play"));
        play.setImageResource(android.R.drawable.ic_media_play);
        play.setOnClickListener(v -> {
            if (wrapper != null) wrapper.togglePlay();
        });
        bar.addView(play);
        totalTime = new TextView(context);
        totalTime.setId(IControlComponent.viewId(this, "total_time"));
        totalTime.setTextColor(Color.WHITE);
        bar.addView(totalTime, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        // This button has no click listener here, so a tap does nothing, whereas the library's
        // button toggles full screen.
        ImageView fullscreen = new ImageView(context);
        fullscreen.setId(IControlComponent.viewId(this, "fullscreen"));
        fullscreen.setImageResource(android.R.drawable.ic_menu_crop);
        bar.addView(fullscreen);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
        wrapper = controlWrapper;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // The bar's visibility follows the play state here, whereas the library's bar shows and
        // hides as the controller is tapped and also carries a seek bar and the current time,
        // which this stub does not have.
        boolean shown = playState == VideoView.STATE_PLAYING || playState == VideoView.STATE_PAUSED;
        setVisibility(shown ? VISIBLE : GONE);
        play.setImageResource(playState == VideoView.STATE_PLAYING
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        if (playState == VideoView.STATE_PLAYING && wrapper != null) {
            long s = wrapper.getDuration() / 1000;
            totalTime.setText(String.format(Locale.US, "%02d:%02d", s / 60, s % 60));
        }
    }
}
