/*
 * Maps the normal chat screen layout to typed fields: a RelativeLayout root holding a title area,
 * a tab bar paired with a pager, a horizontal greeting strip, the chat input and several image and
 * button widgets. inflate produces the tree and hands it to bind, which checks twelve children in
 * a fixed order. bind creates the binding only when every one is present; otherwise it throws with
 * the resource name of the first one missing. Callers then reach the widgets through the public
 * final fields, and through getRoot for the root.
 */
package app.nim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.gcssloop.widget.RCImageView;
import com.google.android.material.tabs.TabLayout;
import com.brisavex.base.view.TitleView;
import com.brisavex.nim.R;
import com.brisavex.nim.view.ChatInputView;

/**
 * @描 述 ：一般会话
 */
public final class NormalChatBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final Button btnAdd;

    @NonNull
    public final LinearLayout helloArea;

    @NonNull
    public final HorizontalScrollView hsvHello;

    /**
     * A ChatInputView from the project's own view package. bind requires a view of that type under
     * the inputView id.
     */
    @NonNull
    public final ChatInputView inputView;

    /**
     * 联系人icon
     */
    @NonNull
    public final RCImageView ivContactAvatar;

    @NonNull
    public final ImageView ivContactIndicator;

    /**
     * 查看更多
     */
    @NonNull
    public final ImageView ivSeeMore;

    @NonNull
    public final LinearLayout llTitle;

    /**
     * The tab bar and viewPager are separate fields. The binding itself does not connect them; any
     * pairing must be done by the code that uses the binding.
     */
    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TitleView titleView;

    @NonNull
    public final View vEmpty;
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * The parameter order matches the lookup order in bind, with the root first. Adding a view
     * means updating the fields, this signature, the lookup chain and the constructor call
     * together.
     */
    private NormalChatBinding(@NonNull RelativeLayout rootLayout,
                              @NonNull Button btnAdd,
                              @NonNull LinearLayout helloArea,
                              @NonNull HorizontalScrollView hsvHello,
                              @NonNull ChatInputView inputView,
                              @NonNull RCImageView ivContactAvatar,
                              @NonNull ImageView ivContactIndicator,
                              @NonNull ImageView ivSeeMore,
                              @NonNull LinearLayout llTitle,
                              @NonNull TabLayout tabLayout,
                              @NonNull TitleView titleView,
                              @NonNull View vEmpty,
                              @NonNull ViewPager2 viewPager) {
        this.rootLayout = rootLayout;
        this.btnAdd = btnAdd;
        this.helloArea = helloArea;
        this.hsvHello = hsvHello;
        this.inputView = inputView;
        this.ivContactAvatar = ivContactAvatar;
        this.ivContactIndicator = ivContactIndicator;
        this.ivSeeMore = ivSeeMore;
        this.llTitle = llTitle;
        this.tabLayout = tabLayout;
        this.titleView = titleView;
        this.vEmpty = vEmpty;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static NormalChatBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no container layout parameters and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NormalChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false is always passed as attachToRoot so that inflate returns the chat root rather than
        // parent. When attachToParent is true, addView performs the attachment afterwards.
        View root = inflater.inflate(R.layout.nim_activity_normal_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NormalChatBinding bind(@NonNull View rootView) {
        int id;
        // The twelve lookups run in the order btnAdd, helloArea, hsvHello, inputView,
        // ivContactAvatar, ivContactIndicator, ivSeeMore, llTitle, tabLayout, titleView, vEmpty,
        // viewPager. Each one is nested inside the previous success, and id is reassigned just
        // before each search. For example, if only tabLayout is missing, eight lookups pass, id
        // becomes R.id.tabLayout, that search returns null, and the throw reports tabLayout.
        missingId:
        {
            id = R.id.btnAdd;
            Button btnAdd = ViewBindings.findChildViewById(rootView, id);
            if (btnAdd != null) {
                id = R.id.helloArea;
                LinearLayout helloArea = ViewBindings.findChildViewById(rootView, id);
                if (helloArea != null) {
                    id = R.id.hsvHello;
                    HorizontalScrollView hsvHello = ViewBindings.findChildViewById(rootView, id);
                    if (hsvHello != null) {
                        id = R.id.inputView;
                        ChatInputView inputView = ViewBindings.findChildViewById(rootView, id);
                        if (inputView != null) {
                            id = R.id.ivContactAvatar;
                            RCImageView ivContactAvatar = ViewBindings.findChildViewById(rootView, id);
                            if (ivContactAvatar != null) {
                                id = R.id.ivContactIndicator;
                                ImageView ivContactIndicator = ViewBindings.findChildViewById(rootView, id);
                                if (ivContactIndicator != null) {
                                    id = R.id.ivSeeMore;
                                    ImageView ivSeeMore = ViewBindings.findChildViewById(rootView, id);
                                    if (ivSeeMore != null) {
                                        id = R.id.llTitle;
                                        LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
                                        if (llTitle != null) {
                                            id = R.id.tabLayout;
                                            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
                                            if (tabLayout != null) {
                                                id = R.id.titleView;
                                                TitleView titleView = ViewBindings.findChildViewById(rootView, id);
                                                if (titleView != null) {
                                                    id = R.id.vEmpty;
                                                    View vEmpty = ViewBindings.findChildViewById(rootView, id);
                                                    if (vEmpty != null) {
                                                        id = R.id.viewPager;
                                                        ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
                                                        if (viewPager != null) {
                                                            // Reached only after all twelve views are found.
                                                            // Only here is the binding object created, so no
                                                            // caller ever sees a NormalChatBinding with a null
                                                            // field.
                                                            return new NormalChatBinding((RelativeLayout) rootView, btnAdd, helloArea, hsvHello, inputView, ivContactAvatar, ivContactIndicator, ivSeeMore, llTitle, tabLayout, titleView, vEmpty, viewPager);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message names the first missing view's resource through getResourceName on the
        // integer id left in id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
