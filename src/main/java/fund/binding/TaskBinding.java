/*
 * Gives typed access to the task layout's TabLayout, TitleView and ViewPager2 once the layout is
 * inflated. inflate creates the layout and calls bind on its root. bind resolves the three views
 * by ID and returns a binding only when all are present. Callers reach the root through getRoot to
 * place it in a window or parent.
 */
package fund.binding;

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
import com.brisavex.fund.R;

public final class TaskBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TitleView titleView;

    @NonNull
    public final ViewPager2 viewPager;

    private TaskBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout,
            @NonNull TitleView titleView, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.titleView = titleView;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TaskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing the parent while keeping attach false gives the root the parent's layout params;
        // the manual addView below then attaches it once, and needs a non-null parent.
        View root = inflater.inflate(R.layout.fund_activity_task, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TaskBinding bind(@NonNull View rootView) {
        int id;
        // Any failed lookup breaks to the code after this block with id still set to that view's
        // ID; e.g. a missing viewPager leaves id equal to R.id.viewPager, and the message ends
        // with its resource name.
        missingId: {
            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.titleView;
            TitleView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            return new TaskBinding((LinearLayout) rootView, tabLayout, titleView, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
