/*
 * Fades a view in by animating its alpha from 0 to 1. Duration and start are left to whoever plays
 * the returned animator.
 */
package animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

/** 默认：淡入 */
public class DefaultAnimationProvider implements AnimationProvider {
    @Override
    public Animator[] getAnimators(View view) {
        return new Animator[]{ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)};
    }
}
