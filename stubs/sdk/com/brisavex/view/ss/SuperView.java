// Stand-in for the SuperTextView library's SuperView (not served by Maven Central): a plain View (shape background from the layout).
package com.brisavex.view.ss;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SuperView extends View {
    public SuperView(Context context) {
        this(context, null);
    }

    public SuperView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
