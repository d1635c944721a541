/*
 * Builds a dialog window that sits at the bottom of the screen at full width, with content from a
 * chain of overridable creation hooks that ends in getLayoutRes. Construction inflates and
 * installs the view and sizes the window through placeWindow, which BaseDialog replaces. show()
 * then does nothing for a finishing host, settles back-key and outside-touch cancelling once, and
 * swallows a BadTokenException from the window manager.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 底部弹窗，也是 {@link BaseDialog} 的基础。
 * 视图在构造时创建（createView 系列钩子，再 initView / onViewCreated），
 * bindView 系列钩子在第一次 show 时调用，bindData 每次 show 都调用。
 * 子类只需重写其中一个创建钩子：createView / createContentView / onCreateContentView / onCreateView，
 * 或者返回 getLayoutId / getLayoutRes。
 */
public class BaseBottomDialog extends Dialog {
    /** 弹窗的根视图 */
    protected View contentView;
    protected View mRootView;
    private final int mode;
    private final boolean lockOutside;
    /**
     * Set by the first show(), so the cancel flags and the four bind hooks run once per instance,
     * even across dismiss and show again, and even if that first window add fails.
     */
    private boolean bound;

    public BaseBottomDialog(Context context) {
        this(context, 0, false);
    }

    public BaseBottomDialog(Context context, int mode) {
        this(context, mode, false);
    }

    /**
     * @param mode        1 全屏高度且无遮罩；2 从底部滑入；其它为底部自适应高度
     * @param lockOutside true 时点击外部不关闭
     */
    public BaseBottomDialog(Context context, int mode, boolean lockOutside) {
        super(context);
        this.mode = mode;
        this.lockOutside = lockOutside;
        if (context instanceof Activity) setOwnerActivity((Activity) context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Subclass overrides run from inside this constructor, before the subclass's own fields
        // and constructor properties are initialised, so creation hooks should only inflate and
        // not read those fields.
        View view = createView(LayoutInflater.from(context));
        contentView = mRootView = view;
        // With every hook left at its default, getLayoutRes returns 0 and the view is null, so no
        // content is set and initView and onViewCreated are skipped.
        if (view != null) {
            setContentView(view);
            initView(view);
            onViewCreated(view);
        }
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            placeWindow(window);
        }
    }

    /** 窗口位置与大小：底部、全宽 */
    protected void placeWindow(Window window) {
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                mode == 1 ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT);
        // Mode 1 drops the dim behind the window. Mode 2 borrows the platform input-method
        // animation, so the dialog slides up from the bottom.
        if (mode == 1) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else if (mode == 2) {
            window.setWindowAnimations(android.R.style.Animation_InputMethod);
        }
    }

    protected View createView(LayoutInflater inflater) {
        return createView(inflater.getContext());
    }

    protected View createView(Context context) {
        return createContentView(context);
    }

    protected View createContentView(Context context) {
        return onCreateContentView(context);
    }

    protected View onCreateContentView(Context context) {
        return onCreateView(context);
    }

    protected View onCreateView(Context context) {
        return onCreateView(LayoutInflater.from(context));
    }

    protected View onCreateView(LayoutInflater inflater) {
        int id = getLayoutId();
        return id == 0 ? null : inflater.inflate(id, null, false);
    }

    protected int getLayoutId() {
        return getLayoutRes();
    }

    protected int getLayoutRes() {
        return 0;
    }

    /** 视图创建后立即调用 */
    protected void initView(View view) {
    }

    protected void onViewCreated(View view) {
    }

    /** 第一次显示前调用 */
    protected void bindView(View view) {
    }

    protected void bindViews(View view) {
    }

    protected void onBindView(View view) {
    }

    protected void bindListeners(View view) {
    }

    /** 每次显示前调用 */
    protected void bindData() {
    }

    protected boolean isCancelable() {
        return true;
    }

    /**
     * The back-key and outside-touch defaults both delegate to isCancelable, so overriding
     * isCancelable alone to return false turns off both kinds of cancelling.
     */
    protected boolean isCancelableOnBack() {
        return isCancelable();
    }

    protected boolean isCanceledOnTouchOutside() {
        return isCancelable();
    }

    protected boolean isCancelableOnTouchOutside() {
        return isCanceledOnTouchOutside();
    }

    public void setOutsideTouchCancelable(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
    }

    public View getRootView() {
        return contentView;
    }

    /** 宿主 Activity 正在结束或已销毁 */
    protected boolean isHostFinishing() {
        Context c = getContext();
        // Unwraps ContextWrapper layers, such as a themed context, until it reaches an Activity or
        // a context that is not a wrapper. For an Application context the loop ends without an
        // Activity and the method returns false.
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return c instanceof Activity && (((Activity) c).isFinishing() || ((Activity) c).isDestroyed());
    }

    @Override
    public void show() {
        if (isHostFinishing()) {
            return;
        }
        if (!bound) {
            bound = true;
            // Evaluated on the first show, after construction has finished, so overrides that read
            // subclass properties see their values. This overwrites any earlier
            // setOutsideTouchCancelable call, and lockOutside true forces outside touches off
            // whatever the hooks return.
            setCanceledOnTouchOutside(!lockOutside && isCancelableOnTouchOutside());
            setCancelable(isCancelableOnBack());
            if (contentView != null) {
                bindView(contentView);
                bindViews(contentView);
                onBindView(contentView);
                bindListeners(contentView);
            }
        }
        bindData();
        try {
            super.show();
        } catch (WindowManager.BadTokenException ignored) {
            // 没有可用的窗口（例如用 Application 创建）时不显示
        }
    }
}
