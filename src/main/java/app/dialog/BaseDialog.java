/*
 * Turns the bottom dialog base into a dialog centred on the screen, and adds helpers that show,
 * refresh or dismiss it depending on whether it is already showing.
 */
package app.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

/**
 * 居中弹窗基类，创建与绑定钩子同 {@link BaseBottomDialog}：
 * getLayoutId 与 getLayoutRes、bindView / bindViews / onBindView / bindListeners、
 * isCancelable 与 isCancelableOnBack 等成对的钩子，子类重写任一个即可。
 */
public class BaseDialog extends BaseBottomDialog {

    public BaseDialog(Context context) {
        super(context);
    }

    /** 居中，宽度为屏幕的 85% */
    @Override
    protected void placeWindow(Window window) {
        window.setGravity(Gravity.CENTER);
        // Width follows the current display width: a 1080 px display gives (int)(1080 × 0.85) =
        // 918 px.
        int width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.85f);
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void dismissDialog() {
        if (isShowing()) {
            dismiss();
        }
    }

    /** 显示弹窗（已显示时保持不变），之后由子类重新设置内容 */
    public void resetState() {
        if (!isShowing()) {
            show();
        }
    }

    /** 重新绑定数据；未显示时显示出来 */
    public void refreshContent() {
        if (isShowing()) {
            // Only bindData runs here and show() is skipped, so the one-time bind hooks and cancel
            // flags are not touched again.
            bindData();
        } else {
            show();
        }
    }

    /** 弹窗正在显示且宿主页面未结束 */
    public boolean isAlive() {
        return isShowing() && !isHostFinishing();
    }
}
