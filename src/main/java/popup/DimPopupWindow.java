/*
 * A focusable popup that can darken the activity window behind it while it is shown. Subclasses
 * supply content through setupContentView, which the constructor calls once after it clears
 * fitsSystemWindows across the whole content tree. showAsDropDownDimmed lowers the activity
 * window's alpha before showing. Both dismiss and the wrapped dismiss listener set it back to full
 * opacity.
 */
package popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 可变暗背景的PopupWindow
 */
public abstract class DimPopupWindow extends PopupWindow {
    private boolean dimBackground = true;

    private Window mWindow;

    /**
     * The final true makes the popup focusable, so it takes key input such as back presses.
     */
    public DimPopupWindow(Activity activity, View contentView, int width, int height) {
        super(contentView, width, height, true);

        mWindow = activity.getWindow();

        //设置透明背景
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(true);

        disableFitsSystemWindows(contentView);
        // This runs from the base constructor, so a subclass's own field initializers have not run
        // yet when setupContentView executes.
        setupContentView(getContentView());
    }

    public abstract void setupContentView(View contentView);

    //关闭时先回调监听，再恢复背景
    @Override
    public void setOnDismissListener(OnDismissListener listener) {
        // A null listener is ignored, so it does not remove a listener set earlier.
        if (listener != null) {
            super.setOnDismissListener(() -> handleDismiss(listener));
        }
    }

    //恢复原来的背景颜色
    private void handleDismiss(OnDismissListener listener) {
        listener.onDismiss();
        setBackgroundDimmed(false);
    }

    private void setBackgroundDimmed(boolean dimmed) {
        //设置透明度
        WindowManager.LayoutParams params = mWindow.getAttributes();
        if (dimmed) {
            params.alpha = 0.4f;
            mWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            params.alpha = 1.0f;
            mWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        mWindow.setAttributes(params);
    }

    @Override
    public void dismiss() {
        if (isShowing()) {
            super.dismiss();
            // 没有设置关闭监听时也要恢复背景
            setBackgroundDimmed(false);
        }
    }

    //按 dimBackground 设置背景暗化后在锚点下方显示
    public void showAsDropDownDimmed(View anchor, int xoff, int yoff) {
        setBackgroundDimmed(dimBackground);
        showAsDropDown(anchor, xoff, yoff);
    }

    private void disableFitsSystemWindows(View contentView) {
        contentView.setFitsSystemWindows(false);
        if (contentView instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) contentView;
            for (int i = 0; i < vg.getChildCount(); i++) {
                disableFitsSystemWindows(vg.getChildAt(i));
            }
        }
    }
}
