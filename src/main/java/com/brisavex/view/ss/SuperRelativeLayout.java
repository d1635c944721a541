/*
 * RelativeLayout whose selected accessors forward to the view's standard selected flag. setBgLevel
 * sets the level on whatever background is present.
 */
package com.brisavex.view.ss;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 可切换“选中”样式的 RelativeLayout
 */
public class SuperRelativeLayout extends RelativeLayout {
    public SuperRelativeLayout(Context context) {
        super(context);
    }

    public SuperRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isSuperSelected() {
        return isSelected();
    }

    public void setSuperSelected(boolean selected) {
        setSelected(selected);
    }

    /** 背景层级：背景为 LevelListDrawable 时切换到对应的图 */
    public void setBgLevel(int level) {
        Drawable bg = getBackground();
        // The level is not stored, so with no background it is dropped, and a background set later
        // keeps its own level.
        if (bg != null) bg.setLevel(level);
    }
}
