/*
 * Binds the face verification result layout: four LinearLayout containers, two EditText inputs,
 * images, texts and a SuperTextView. Callers obtain it from an inflate method, which inflates the
 * layout and passes the root to bind, or they call bind on an existing root. bind resolves all
 * sixteen child views by ID one after another and returns a binding only if each one is found, so
 * every public field is non-null. The first view not found ends the search and is reported by
 * resource name in a NullPointerException.
 */
package fund.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.fund.R;
import com.brisavex.view.ss.SuperTextView;

/**
 * 人脸认证结果
 */
public final class VerifyFaceResultBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SuperTextView btnOK;

    @NonNull
    public final EditText etId;

    @NonNull
    public final EditText etName;

    @NonNull
    public final RCImageView ivAgree;

    @NonNull
    public final RCImageView ivAvatar;

    @NonNull
    public final ImageView ivCoin;

    @NonNull
    public final ImageView ivCoin2;

    @NonNull
    public final LinearLayout llFail;

    @NonNull
    public final LinearLayout llFollowTip;

    @NonNull
    public final LinearLayout llProtocol;

    @NonNull
    public final LinearLayout llSuccess;

    @NonNull
    public final TextView tvChane;

    @NonNull
    public final TextView tvFailTip;

    @NonNull
    public final TextView tvNumber;

    @NonNull
    public final TextView tvNumber2;

    @NonNull
    public final TextView tvProtocol;

    /**
     * Private, so instances come only from bind, which passes each argument only after confirming
     * it is non-null.
     */
    private VerifyFaceResultBinding(@NonNull LinearLayout rootView, @NonNull SuperTextView btnOK,
            @NonNull EditText etId, @NonNull EditText etName, @NonNull RCImageView ivAgree,
            @NonNull RCImageView ivAvatar, @NonNull ImageView ivCoin, @NonNull ImageView ivCoin2,
            @NonNull LinearLayout llFail, @NonNull LinearLayout llFollowTip,
            @NonNull LinearLayout llProtocol, @NonNull LinearLayout llSuccess,
            @NonNull TextView tvChane, @NonNull TextView tvFailTip, @NonNull TextView tvNumber,
            @NonNull TextView tvNumber2, @NonNull TextView tvProtocol) {
        this.rootView = rootView;
        this.btnOK = btnOK;
        this.etId = etId;
        this.etName = etName;
        this.ivAgree = ivAgree;
        this.ivAvatar = ivAvatar;
        this.ivCoin = ivCoin;
        this.ivCoin2 = ivCoin2;
        this.llFail = llFail;
        this.llFollowTip = llFollowTip;
        this.llProtocol = llProtocol;
        this.llSuccess = llSuccess;
        this.tvChane = tvChane;
        this.tvFailTip = tvFailTip;
        this.tvNumber = tvNumber;
        this.tvNumber2 = tvNumber2;
        this.tvProtocol = tvProtocol;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VerifyFaceResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflating with no parent; the root stays detached and without parent layout
        // params until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VerifyFaceResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always gets attachToParent false so that this method controls attachment,
        // while passing parent still lets the root get layout params from it. A true
        // attachToParent with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.fund_activity_verify_face_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VerifyFaceResultBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block is a single exit for every missing view: each step stores its ID in id
        // before searching, so after a break id identifies exactly the view that was absent. With
        // sixteen lookups, the order here decides which one is reported; e.g. if both ivCoin2 and
        // tvProtocol are missing, only ivCoin2 is named, since the search stops there.
        missingId: {
            id = R.id.btnOK;
            // ViewBindings.findChildViewById searches among rootView's descendants and returns
            // null rather than throwing when nothing has the ID.
            SuperTextView btnOK = ViewBindings.findChildViewById(rootView, id);
            if (btnOK == null) {
                break missingId;
            }

            id = R.id.etId;
            EditText etId = ViewBindings.findChildViewById(rootView, id);
            if (etId == null) {
                break missingId;
            }

            id = R.id.etName;
            EditText etName = ViewBindings.findChildViewById(rootView, id);
            if (etName == null) {
                break missingId;
            }

            id = R.id.ivAgree;
            RCImageView ivAgree = ViewBindings.findChildViewById(rootView, id);
            if (ivAgree == null) {
                break missingId;
            }

            id = R.id.ivAvatar;
            RCImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.ivCoin;
            ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
            if (ivCoin == null) {
                break missingId;
            }

            id = R.id.ivCoin2;
            ImageView ivCoin2 = ViewBindings.findChildViewById(rootView, id);
            if (ivCoin2 == null) {
                break missingId;
            }

            id = R.id.llFail;
            LinearLayout llFail = ViewBindings.findChildViewById(rootView, id);
            if (llFail == null) {
                break missingId;
            }

            id = R.id.llFollowTip;
            LinearLayout llFollowTip = ViewBindings.findChildViewById(rootView, id);
            if (llFollowTip == null) {
                break missingId;
            }

            id = R.id.llProtocol;
            LinearLayout llProtocol = ViewBindings.findChildViewById(rootView, id);
            if (llProtocol == null) {
                break missingId;
            }

            id = R.id.llSuccess;
            LinearLayout llSuccess = ViewBindings.findChildViewById(rootView, id);
            if (llSuccess == null) {
                break missingId;
            }

            id = R.id.tvChane;
            TextView tvChane = ViewBindings.findChildViewById(rootView, id);
            if (tvChane == null) {
                break missingId;
            }

            id = R.id.tvFailTip;
            TextView tvFailTip = ViewBindings.findChildViewById(rootView, id);
            if (tvFailTip == null) {
                break missingId;
            }

            id = R.id.tvNumber;
            TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvNumber == null) {
                break missingId;
            }

            id = R.id.tvNumber2;
            TextView tvNumber2 = ViewBindings.findChildViewById(rootView, id);
            if (tvNumber2 == null) {
                break missingId;
            }

            id = R.id.tvProtocol;
            TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
            if (tvProtocol == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups succeed; the cast throws ClassCastException if
            // the root given to bind is not a LinearLayout.
            return new VerifyFaceResultBinding((LinearLayout) rootView, btnOK, etId, etName, ivAgree,
                    ivAvatar, ivCoin, ivCoin2, llFail, llFollowTip, llProtocol, llSuccess, tvChane,
                    tvFailTip, tvNumber, tvNumber2, tvProtocol);
        }
        // getResourceName gives the readable resource name for the failing ID, which the message
        // appends.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
