/*
 * Holds typed references to the gold recharge layout's RecyclerView and TitleView. The inflate
 * methods create the layout and pass its root to bind. bind resolves both children by ID and
 * either returns a binding with both set or throws, so users can read the fields without null
 * checks.
 */
package fund.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.base.view.TitleView;
import com.brisavex.fund.R;

/**
 * 金币充值页面
 */
public final class GoldRechargeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvContent;

    @NonNull
    public final TitleView titleView;

    private GoldRechargeBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvContent,
            @NonNull TitleView titleView) {
        this.rootView = rootView;
        this.rvContent = rvContent;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GoldRechargeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GoldRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against the parent without attaching lets the root take that parent's layout
        // params; attachment happens only when attachToParent is true, which then needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.fund_activity_gold_recharge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GoldRechargeBinding bind(@NonNull View rootView) {
        int id;
        // rvContent is searched first; if it is missing, titleView is never looked up and the
        // exception names rvContent.
        missingId: {
            id = R.id.rvContent;
            RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
            if (rvContent == null) {
                break missingId;
            }

            id = R.id.titleView;
            TitleView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the root passed to bind is not a
            // LinearLayout.
            return new GoldRechargeBinding((LinearLayout) rootView, rvContent, titleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
