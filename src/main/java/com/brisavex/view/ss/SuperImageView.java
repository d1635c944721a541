/*
 * Image view whose selected state and image level are set through its own methods. The selected
 * pair reads and writes the view's standard selected flag, and setSrcLevel forwards to
 * setImageLevel.
 */
package com.brisavex.view.ss;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 可切换“选中”样式的图片控件
 */
public class SuperImageView extends AppCompatImageView {
    public SuperImageView(Context context) {
        super(context);
    }

    public SuperImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isSuperSelected() {
        return isSelected();
    }

    public void setSuperSelected(boolean selected) {
        setSelected(selected);
    }

    /** 图片层级：图片为 LevelListDrawable 时切换到对应的图 */
    public void setSrcLevel(int level) {
        setImageLevel(level);
    }
}
