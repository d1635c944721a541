// Stand-in for DKPlayer 3 (JitPack only, not on Maven Central): the controller layer that holds the control components,
// passes them the play state and reports long presses.
package com.dueeeke.videocontroller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.dueeeke.videocontroller.component.CompleteView;
import com.dueeeke.videocontroller.component.ErrorView;
import com.dueeeke.videocontroller.component.GestureView;
import com.dueeeke.videocontroller.component.PrepareView;
import com.dueeeke.videocontroller.component.VodControlView;
import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;

import java.util.ArrayList;
import java.util.List;

public class StandardVideoController extends FrameLayout {
    protected ControlWrapper mControlWrapper;
    private final List<IControlComponent> components = new ArrayList<>();
    private final GestureDetector gestures;

    public StandardVideoController(Context context) {
        this(context, null);
    }

    public StandardVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                StandardVideoController.this.onLongPress(e);
            }
        });
    }

    public void addControlComponent(IControlComponent... list) {
        for (IControlComponent c : list) {
            components.add(c);
            addView(c.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (mControlWrapper != null) c.attach(mControlWrapper);
        }
    }

    /**
     * Both arguments are ignored here, so no title bar is added and a live stream still gets the
     * on-demand bar, whereas the library adds a title view showing the title and, for live
     * streams, a live control bar in place of VodControlView.
     */
    public void addDefaultControlComponent(String title, boolean isLive) {
        Context ctx = getContext();
        PrepareView prepare = new PrepareView(ctx);
        prepare.setClickStart();
        addControlComponent(new CompleteView(ctx), new ErrorView(ctx), prepare, new VodControlView(ctx), new GestureView(ctx));
    }

    public void setMediaPlayer(VideoView<?> player) {
        mControlWrapper = new ControlWrapper(player);
        for (IControlComponent c : components) c.attach(mControlWrapper);
    }

    public void setPlayState(int playState) {
        for (IControlComponent c : components) c.onPlayStateChanged(playState);
    }

    public void onLongPress(MotionEvent e) {}

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return gestures.onTouchEvent(e);
    }
}
