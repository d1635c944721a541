/*
 * Turns a RecyclerView's change animation on or off. A list with no animator, or with one that is
 * not a SimpleItemAnimator, is left unchanged.
 */
package utils;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

public final class ViewUtils {
    /** 关闭条目刷新时的闪烁动画 */
    public static void setSupportsChangeAnimations(RecyclerView rv, boolean supports) {
        RecyclerView.ItemAnimator a = rv.getItemAnimator();
        if (a instanceof SimpleItemAnimator) ((SimpleItemAnimator) a).setSupportsChangeAnimations(supports);
    }
}
