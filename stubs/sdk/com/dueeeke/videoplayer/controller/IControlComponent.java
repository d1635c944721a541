// Stand-in for DKPlayer 3 (JitPack only, not on Maven Central): a view the controller shows over the player.
package com.dueeeke.videoplayer.controller;

import android.view.View;

public interface IControlComponent {
    void attach(ControlWrapper controlWrapper);

    void onPlayStateChanged(int playState);

    default View getView() {
        return (View) this;
    }

    /** The app's resource id of that name (the app's code finds the components' children by its R.id). */
    static int viewId(View v, String name) {
        return v.getResources().getIdentifier(name, "id", v.getContext().getPackageName());
    }
}
