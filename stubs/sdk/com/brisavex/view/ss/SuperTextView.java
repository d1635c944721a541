// Stand-in for the SuperTextView library (not served by Maven Central): a TextView with a disabled look
// (dimmed, own text colour, clicks off) and a selected state.
package com.brisavex.view.ss;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class SuperTextView extends TextView {
    private int disableColor;
    private int normalColor;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        normalColor = getCurrentTextColor();
    }

    public void setSuperDisable(boolean disable) {
        setEnabled(!disable);
        setAlpha(disable ? 0.5f : 1f);
        if (disableColor != 0) setTextColor(disable ? disableColor : normalColor);
    }

    public void setSuperSelected(boolean selected) {
        setSelected(selected);
    }

    public void setTextColorDisable(int color) {
        normalColor = getCurrentTextColor();
        disableColor = color;
    }
}
