/*
 * Binds the avatar certification result layout's six child views to typed fields. A caller gets an
 * instance from either inflate method, which inflates the layout and passes the root to bind, or
 * calls bind on a root it already has. bind finds each child by ID in a fixed order and returns a
 * binding only when all are present, so every field is non-null; otherwise it throws.
 */
package fund.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.fund.R;

/**
 * 头像认证结果
 */
public final class CertifyAvatarResultBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RCImageView ivAvatar;

    @NonNull
    public final ImageView ivState;

    @NonNull
    public final TextView tvChange;

    @NonNull
    public final TextView tvOk;

    @NonNull
    public final TextView tvState;

    @NonNull
    public final TextView tvTip;

    private CertifyAvatarResultBinding(@NonNull LinearLayout rootView, @NonNull RCImageView ivAvatar, @NonNull ImageView ivState, @NonNull TextView tvChange, @NonNull TextView tvOk, @NonNull TextView tvState, @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivState = ivState;
        this.tvChange = tvChange;
        this.tvOk = tvOk;
        this.tvState = tvState;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CertifyAvatarResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root gets no layout params from a parent and is not
        // attached; the caller must add getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CertifyAvatarResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed so its layout params are generated for the root, but attaching is
        // left false here and done by hand below; with attachToParent true the parent must be
        // non-null, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.fund_activity_certify_avatar_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CertifyAvatarResultBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID in id before searching, so when a view is missing and the
        // block is left, id still names that view; e.g. if ivState is absent, the error reports
        // R.id.ivState's resource name and the later views are never searched.
        missingId: {
            id = R.id.ivAvatar;
            RCImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.ivState;
            ImageView ivState = ViewBindings.findChildViewById(rootView, id);
            if (ivState == null) {
                break missingId;
            }

            id = R.id.tvChange;
            TextView tvChange = ViewBindings.findChildViewById(rootView, id);
            if (tvChange == null) {
                break missingId;
            }

            id = R.id.tvOk;
            TextView tvOk = ViewBindings.findChildViewById(rootView, id);
            if (tvOk == null) {
                break missingId;
            }

            id = R.id.tvState;
            TextView tvState = ViewBindings.findChildViewById(rootView, id);
            if (tvState == null) {
                break missingId;
            }

            id = R.id.tvTip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            return new CertifyAvatarResultBinding((LinearLayout) rootView, ivAvatar, ivState, tvChange, tvOk,
                    tvState, tvTip);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
