// Stand-in for the support library's Toolbar, which uCrop 2.2.0's layout inflates: the AndroidX Toolbar.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

public class Toolbar extends androidx.appcompat.widget.Toolbar {
    public Toolbar(Context context) {
        super(context);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
