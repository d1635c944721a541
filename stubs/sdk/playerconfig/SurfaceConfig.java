// Stand-in for ByteDance's AlphaPlayer Configuration (not served by Maven Central), under the renamed name the code imports.
package playerconfig;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.ss.ugc.android.alpha_player.model.AlphaVideoViewType;

public class SurfaceConfig {
    public final Context context;
    public final LifecycleOwner lifecycleOwner;
    public AlphaVideoViewType viewType = AlphaVideoViewType.GL_SURFACE_VIEW;

    public SurfaceConfig(Context context, LifecycleOwner lifecycleOwner) {
        this.context = context;
        this.lifecycleOwner = lifecycleOwner;
    }

    public void setViewType(AlphaVideoViewType viewType) {
        this.viewType = viewType;
    }
}
