// Stand-in for DKPlayer 3 (JitPack only, not on Maven Central): the cover with its play button, shown before playback.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;

public class PrepareView extends FrameLayout implements IControlComponent {
    private final ImageView startPlay;
    private final FrameLayout netWarning;
    private ControlWrapper wrapper;

    public PrepareView(Context context) {
        super(context);
        ImageView thumb = new ImageView(context);
        thumb.setId(IControlComponent.viewId(this, "thumb"));
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        startPlay = new ImageView(context);
        startPlay.setId(IControlComponent.viewId(this, "start_play"));
        startPlay.setImageResource(android.R.drawable.ic_media_play);
        startPlay.setOnClickListener(v -> start());
        addView(startPlay, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Nothing in this stub ever shows the net warning, whereas the library's PrepareView shows
        // it when playback is held back on a mobile network.
        netWarning = new FrameLayout(context);
        netWarning.setId(IControlComponent.viewId(this, "net_warning_layout"));
        netWarning.setVisibility(GONE);
        TextView message = new TextView(context);
        message.setId(IControlComponent.viewId(this, "message"));
        message.setTextColor(Color.WHITE);
        netWarning.addView(message, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(netWarning, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void start() {
        if (wrapper != null) wrapper.start();
    }

    /** A tap anywhere on the cover starts playback. */
    public void setClickStart() {
        setOnClickListener(v -> start());
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
        wrapper = controlWrapper;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        if (playState == VideoView.STATE_IDLE) {
            setVisibility(VISIBLE);
            bringToFront();
            startPlay.setVisibility(VISIBLE);
            netWarning.setVisibility(GONE);
        } else if (playState == VideoView.STATE_PREPARING) {
            // While preparing, the cover here only hides its play button, whereas the library's
            // PrepareView also shows a loading spinner, which this stub does not have.
            startPlay.setVisibility(GONE);
        } else {
            setVisibility(GONE);
        }
    }
}
