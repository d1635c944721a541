/*
 * Maps the message-list fragment layout to typed fields. inflate creates the tree and passes it to
 * bind, which searches for six required children in order and builds the binding only when all are
 * found. Otherwise it throws, naming the first missing id. Unlike the activity bindings, only the
 * three-argument inflate is offered, so a caller must always supply a parent argument, which may
 * be null, and an attach flag.
 */
package app.nim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.nim.R;

public final class MessageFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * 提示
     */
    @NonNull
    public final LinearLayout llNotify;

    /**
     * 会话列表
     */
    @NonNull
    public final RecyclerView rvMessage;
    @NonNull
    public final TextView tvCloseNotification;

    @NonNull
    public final TextView tvRelation;

    @NonNull
    public final TextView tvSetNotification;

    @NonNull
    public final View vEmpty;

    private MessageFragmentBinding(@NonNull LinearLayout rootLayout,
                                   @NonNull LinearLayout llNotify,
                                   @NonNull RecyclerView rvMessage,
                                   @NonNull TextView tvCloseNotification,
                                   @NonNull TextView tvRelation,
                                   @NonNull TextView tvSetNotification,
                                   @NonNull View vEmpty) {
        this.rootLayout = rootLayout;
        this.llNotify = llNotify;
        this.rvMessage = rvMessage;
        this.tvCloseNotification = tvCloseNotification;
        this.tvRelation = tvRelation;
        this.tvSetNotification = tvSetNotification;
        this.vEmpty = vEmpty;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static MessageFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater return the new root. Parent layout parameters are still
        // applied when parent is non-null, and adding to the parent happens below only if
        // requested.
        View root = inflater.inflate(R.layout.nim_fragment_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageFragmentBinding bind(@NonNull View rootView) {
        int id;
        // Lookups go llNotify, rvMessage, tvCloseNotification, tvRelation, tvSetNotification,
        // vEmpty, with id reassigned before each one. If, say, tvRelation is absent, the first
        // three lookups pass and the throw reports R.id.tvRelation.
        missingId:
        {
            id = R.id.llNotify;
            LinearLayout llNotify = ViewBindings.findChildViewById(rootView, id);
            if (llNotify != null) {
                id = R.id.rvMessage;
                RecyclerView rvMessage = ViewBindings.findChildViewById(rootView, id);
                if (rvMessage != null) {
                    id = R.id.tvCloseNotification;
                    TextView tvCloseNotification = ViewBindings.findChildViewById(rootView, id);
                    if (tvCloseNotification != null) {
                        id = R.id.tvRelation;
                        TextView tvRelation = ViewBindings.findChildViewById(rootView, id);
                        if (tvRelation != null) {
                            id = R.id.tvSetNotification;
                            TextView tvSetNotification = ViewBindings.findChildViewById(rootView, id);
                            if (tvSetNotification != null) {
                                id = R.id.vEmpty;
                                View vEmpty = ViewBindings.findChildViewById(rootView, id);
                                if (vEmpty != null) {
                                    // The constructor arguments follow the same order as the
                                    // lookups, and the root is passed first.
                                    return new MessageFragmentBinding((LinearLayout) rootView, llNotify, rvMessage, tvCloseNotification, tvRelation, tvSetNotification, vEmpty);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Control reaches this line only when one of the six lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
