/*
 * Binds the six child views of the recharge record layout, among them a RecyclerView, a
 * ViewAnimator, and title, loading and empty views. inflate builds the layout and hands its root
 * to bind. bind looks up the children by ID in the order they are declared and builds the binding
 * only when every one is found. One missing view stops the lookups and raises NullPointerException
 * with that view's resource name, so a returned binding has no null fields.
 */
package fund.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.base.view.EmptyView;
import com.brisavex.base.view.LoadingView;
import com.brisavex.base.view.TitleView;
import com.brisavex.base.view.recyclerview.GujiRefreshLayout;
import com.brisavex.fund.R;

/**
 * 充值记录页面
 */
public final class RechargeRecordBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EmptyView emptyView;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final RecyclerView rvContent;

    @NonNull
    public final GujiRefreshLayout swipeRefresh;

    @NonNull
    public final TitleView titleView;

    @NonNull
    public final ViewAnimator viewAnimator;

    private RechargeRecordBinding(@NonNull LinearLayout rootView, @NonNull EmptyView emptyView,
            @NonNull LoadingView loadingView, @NonNull RecyclerView rvContent,
            @NonNull GujiRefreshLayout swipeRefresh, @NonNull TitleView titleView,
            @NonNull ViewAnimator viewAnimator) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.loadingView = loadingView;
        this.rvContent = rvContent;
        this.swipeRefresh = swipeRefresh;
        this.titleView = titleView;
        this.viewAnimator = viewAnimator;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RechargeRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, so nothing is attached and no
        // parent layout params apply.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RechargeRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is never handed to the inflater; when attachToParent is true the root is added
        // with addView, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.fund_activity_recharge_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RechargeRecordBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run emptyView, loadingView, rvContent, swipeRefresh, titleView, viewAnimator;
        // e.g. with swipeRefresh absent, the first three succeed, id is left as R.id.swipeRefresh,
        // and the last two are never searched.
        missingId: {
            id = R.id.emptyView;
            EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.loadingView;
            LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.rvContent;
            RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
            if (rvContent == null) {
                break missingId;
            }

            id = R.id.swipeRefresh;
            GujiRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = R.id.titleView;
            TitleView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.viewAnimator;
            ViewAnimator viewAnimator = ViewBindings.findChildViewById(rootView, id);
            if (viewAnimator == null) {
                break missingId;
            }

            // Reached only after all six lookups succeed; the cast requires the root to be a
            // LinearLayout, or it throws ClassCastException.
            return new RechargeRecordBinding((LinearLayout) rootView, emptyView, loadingView, rvContent,
                    swipeRefresh, titleView, viewAnimator);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
