/*
 * Plain view whose selected state is read and written through isSuperSelected and
 * setSuperSelected. Both forward to the standard selected flag, so state-based backgrounds follow
 * it.
 */
package com.brisavex.view.ss;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 可切换“选中”样式的色块
 */
public class SuperView extends View {
    public SuperView(Context context) {
        super(context);
    }

    public SuperView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isSuperSelected() {
        return isSelected();
    }

    public void setSuperSelected(boolean selected) {
        setSelected(selected);
    }
}
