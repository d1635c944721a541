/*
 * Maps the emoji-recommend layout to typed fields. The layout's root is cast to a LinearLayout,
 * and bind looks up five named children by id before the private constructor stores them. inflate
 * always ends in bind, so a view tree that lacks any of the five children produces an exception,
 * never a binding with an empty field.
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

public final class EmojiRecommendBinding implements ViewBinding {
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

    private EmojiRecommendBinding(@NonNull LinearLayout rootLayout,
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
    public static EmojiRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form for a root with no parent: the view is neither attached nor given
        // parent layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmojiRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here even when attachToParent is true, because a true value would
        // make the inflater return the parent instead of the new root. The manual addView keeps
        // the root in hand for bind.
        View root = inflater.inflate(R.layout.nim_activity_emoji_recommend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmojiRecommendBinding bind(@NonNull View rootView) {
        int id;
        // Each failed null check falls through to the throw below. id always holds the id of the
        // lookup that just failed, because it is reassigned before every search.
        missingId:
        {
            id = R.id.flOperate;
            LinearLayout flOperate = ViewBindings.findChildViewById(rootView, id);
            if (flOperate != null) {
                // The field is named recyclerView but the view id searched is recyclerview, in
                // lowercase.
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
                                // This is reached only after all five lookups return non-null, in
                                // the order flOperate, recyclerview, titleView, tvDelete,
                                // tvMoveFront.
                                return new EmojiRecommendBinding((LinearLayout) rootView, flOperate, recyclerView, titleView, tvDelete, tvMoveFront);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
