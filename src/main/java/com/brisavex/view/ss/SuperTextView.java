/*
 * Text view that adds a "super disabled" state on top of enabled. setSuperDisable stores the flag
 * and turns clicks off through setEnabled. It shows the state by swapping to a disabled text color
 * when one was given through setTextColorDisable, and otherwise by halving the alpha.
 * setTextColorDisable re-applies the current state, so the two calls work in either order.
 * setBgLevel records the level and pushes it to the background.
 */
package com.brisavex.view.ss;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 带状态的文字按钮：禁用（不可点、变灰）、选中、背景层级（背景 Drawable 的 level）。
 */
public class SuperTextView extends AppCompatTextView {
    private boolean superDisabled;
    private int bgLevel;
    private Integer enabledColor;
    private Integer disabledColor;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** 禁用时不可点击，文字用禁用色（未设置时半透明） */
    public void setSuperDisable(boolean disable) {
        superDisabled = disable;
        setEnabled(!disable);
        if (disabledColor != null) {
            // The enabled color is captured only once, from the current text color on the first
            // call that has a disabled color, and is restored on every later enable.
            if (enabledColor == null) enabledColor = getCurrentTextColor();
            // Alpha goes back to 1 here because an earlier call made without a disabled color may
            // have left it at 0.5.
            setAlpha(1f);
            setTextColor(disable ? disabledColor : enabledColor);
        } else {
            setAlpha(disable ? 0.5f : 1f);
        }
    }

    public boolean getSuperDisable() {
        return superDisabled;
    }

    public boolean isSuperDisabled() {
        return superDisabled;
    }

    public void setTextColorDisable(int color) {
        disabledColor = color;
        setSuperDisable(superDisabled);
    }

    public boolean isSuperSelected() {
        return isSelected();
    }

    public void setSuperSelected(boolean selected) {
        setSelected(selected);
    }

    /** 背景层级：背景为 LevelListDrawable 时切换到对应的图 */
    public void setBgLevel(int level) {
        bgLevel = level;
        Drawable bg = getBackground();
        if (bg != null) bg.setLevel(level);
    }

    public boolean hasBgLevel() {
        // A level of 0, the default, counts as no level.
        return bgLevel > 0;
    }
}
