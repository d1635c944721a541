/*
 * Maps the emoji-manage layout to typed fields: inflate builds the view tree, bind finds the five
 * required children by id, and the private constructor stores them. If any required child is
 * missing, bind throws instead of returning a partly filled binding, so a binding that exists has
 * every public field set.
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

import com.brisavex.base.view.TitleView;
import com.brisavex.nim.R;

public final class EmojiManageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final LinearLayout flOperate;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TitleView titleView;
    @NonNull
    public final TextView tvDelete;
    @NonNull
    public final TextView tvMoveFront;

    private EmojiManageBinding(@NonNull LinearLayout rootLayout,
                               @NonNull LinearLayout flOperate,
                               @NonNull RecyclerView recyclerView,
                               @NonNull TitleView titleView,
                               @NonNull TextView tvDelete,
                               @NonNull TextView tvMoveFront) {
        this.rootLayout = rootLayout;
        this.flOperate = flOperate;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.tvDelete = tvDelete;
        this.tvMoveFront = tvMoveFront;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static EmojiManageBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container to take layout parameters from, and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmojiManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always passed false so that it returns the inflated root itself rather
        // than the parent. Attaching, when asked for, is done afterwards with addView, and bind
        // still receives the root.
        View root = inflater.inflate(R.layout.nim_activity_emoji_manage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmojiManageBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run in a fixed order, and id is overwritten just before each one. When a
        // check fails, control leaves the block with id naming the first missing view. For
        // example, a layout lacking only tvDelete reaches the throw with id equal to
        // R.id.tvDelete.
        missingId:
        {
            id = R.id.flOperate;
            LinearLayout flOperate = ViewBindings.findChildViewById(rootView, id);
            if (flOperate != null) {
                // The recyclerView field is bound to the view whose id is the all-lowercase
                // recyclerview.
                id = R.id.recyclerview;
                RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                if (recyclerView != null) {
                    id = R.id.titleView;
                    TitleView titleView = ViewBindings.findChildViewById(rootView, id);
                    if (titleView != null) {
                        id = R.id.tvDelete;
                        TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
                        if (tvDelete != null) {
                            id = R.id.tvMoveFront;
                            TextView tvMoveFront = ViewBindings.findChildViewById(rootView, id);
                            if (tvMoveFront != null) {
                                return new EmojiManageBinding((LinearLayout) rootView, flOperate, recyclerView, titleView, tvDelete, tvMoveFront);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the failing integer id into its resource name, so the message
        // names the view rather than a bare number.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
