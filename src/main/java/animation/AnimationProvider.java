/*
 * Returns the animators to run on a given view; each implementation chooses the effect.
 */
package animation;

import android.animation.Animator;
import android.view.View;

/** 列表条目出现时的动画 */
public interface AnimationProvider {
    Animator[] getAnimators(View view);
}
