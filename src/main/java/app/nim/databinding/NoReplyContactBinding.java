/*
 * Maps the no-reply-contact layout to typed fields: a list, a title bar and an empty-state view
 * under a LinearLayout root. bind checks the three children in order and either returns a complete
 * binding or throws, naming the first id it could not find.
 */
package app.nim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.base.view.EmptyView;
import com.brisavex.base.view.TitleView;
import com.brisavex.nim.R;

public final class NoReplyContactBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final RecyclerView rvContent;
    @NonNull
    public final TitleView titleView;
    @NonNull
    public final EmptyView tvEmpty;

    /**
     * The list arrives under the parameter name rcvChatList and is stored in rvContent. bind finds
     * it by R.id.rvContent.
     */
    private NoReplyContactBinding(@NonNull LinearLayout rootLayout,
                                  @NonNull RecyclerView rcvChatList,
                                  @NonNull TitleView titleView,
                                  @NonNull EmptyView tvEmpty) {
        this.rootLayout = rootLayout;
        this.rvContent = rcvChatList;
        this.titleView = titleView;
        this.tvEmpty = tvEmpty;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static NoReplyContactBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NoReplyContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is not allowed to attach, so it returns the inflated root. addView attaches
        // it separately when attachToParent is set.
        View root = inflater.inflate(R.layout.nim_activity_no_reply_contact, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NoReplyContactBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each search, so when the nested checks are left early, the throw below
        // reports the view that was missing. The search order is rvContent, titleView, tvEmpty.
        missingId:
        {
            id = R.id.rvContent;
            RecyclerView rcvChatList = ViewBindings.findChildViewById(rootView, id);
            if (rcvChatList != null) {
                id = R.id.titleView;
                TitleView titleView = ViewBindings.findChildViewById(rootView, id);
                if (titleView != null) {
                    id = R.id.tvEmpty;
                    EmptyView tvEmpty = ViewBindings.findChildViewById(rootView, id);
                    if (tvEmpty != null) {
                        // The cast to LinearLayout requires the layout's root element to be a
                        // LinearLayout. Any other root type raises ClassCastException here.
                        return new NoReplyContactBinding((LinearLayout) rootView, rcvChatList, titleView, tvEmpty);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
