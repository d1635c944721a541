/*
 * Maps the relation screen layout to typed fields: a title bar, a tab bar and a ViewPager2 under a
 * LinearLayout root. bind looks them up in that order and returns the binding only when all three
 * exist; otherwise it throws, naming the id that failed.
 */
package app.nim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.brisavex.base.view.TitleView;
import com.brisavex.nim.R;

public final class RelationActivityBinding implements ViewBinding {
    /**
     * Root view of the relation layout, returned by getRoot. bind takes it from rootView with a
     * LinearLayout cast.
     */
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TitleView titleView;

    @NonNull
    public final ViewPager2 viewPager;

    private RelationActivityBinding(@NonNull LinearLayout rootLayout,
                                    @NonNull TabLayout tabLayout,
                                    @NonNull TitleView titleView,
                                    @NonNull ViewPager2 viewPager) {
        this.rootLayout = rootLayout;
        this.tabLayout = tabLayout;
        this.titleView = titleView;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static RelationActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RelationActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater returns the new root because attachToRoot is false. The root is added to
        // parent by hand only when attachToParent is true.
        View root = inflater.inflate(R.layout.nim_activity_relation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RelationActivityBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each search. If tabLayout and titleView are found but viewPager
        // is not, the block is left with id equal to R.id.viewPager, and the throw names that
        // view.
        missingId:
        {
            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout != null) {
                id = R.id.titleView;
                TitleView titleView = ViewBindings.findChildViewById(rootView, id);
                if (titleView != null) {
                    id = R.id.viewPager;
                    ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
                    if (viewPager != null) {
                        // The binding is built only once all three lookups have returned non-null
                        // views.
                        return new RelationActivityBinding((LinearLayout) rootView, tabLayout, titleView, viewPager);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
