// Stand-in for DKPlayer 3 (JitPack only, not on Maven Central): the gesture feedback layer (volume, brightness, seek),
// which this stand-in leaves out: it shows nothing.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;

public class GestureView extends FrameLayout implements IControlComponent {
    public GestureView(Context context) {
        super(context);
        setVisibility(GONE);
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {}

    @Override
    public void onPlayStateChanged(int playState) {}
}
