// Stand-in for Jaeger's StatusBarUtil (not served by Maven Central): colours the status bar through the window.
package com.jaeger.library;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil {
    private static final int OFFSET_TAG = -123;

    /** The colour darkened by alpha (0 keeps it, 255 makes it black). */
    public static void setColor(Activity activity, int color, int alpha) {
        float a = 1 - alpha / 255f;
        Window w = barWindow(activity);
        w.setStatusBarColor(Color.rgb((int) (Color.red(color) * a + 0.5), (int) (Color.green(color) * a + 0.5),
                (int) (Color.blue(color) * a + 0.5)));
    }

    /** Content goes under a status bar of black at the given alpha; the view moves down by the bar's height once. */
    public static void setTranslucentForImageView(Activity activity, int alpha, View needOffsetView) {
        Window w = barWindow(activity);
        w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        w.setStatusBarColor(Color.argb(alpha, 0, 0, 0));
        if (needOffsetView == null || Boolean.TRUE.equals(needOffsetView.getTag(OFFSET_TAG))) return;
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
        if (needOffsetView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) needOffsetView.getLayoutParams()).topMargin += height;
            needOffsetView.requestLayout();
        }
        needOffsetView.setTag(OFFSET_TAG, true);
    }

    private static Window barWindow(Activity activity) {
        Window w = activity.getWindow();
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        return w;
    }
}
