/*
 * Holds typed references to the views of the home fragment layout. A caller either inflates the
 * layout through an inflate overload, which passes the new tree to bind, or hands an already
 * inflated tree straight to bind. bind resolves each required child by id and stops at the first
 * id it cannot find by throwing a NullPointerException, so a constructed binding holds every view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.brisavex.base.view.text.StrokeTextView;
import com.brisavex.main.R;
import com.brisavex.view.ss.SuperTextView;

public final class HomeFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final StrokeTextView cityText;

  @NonNull
  public final SuperTextView filterText;

  @NonNull
  public final StrokeTextView onlineText;

  @NonNull
  public final View emptyView;

  /** HomeFragment reads the status bar placeholder under its view id. */
  public final View vEmpty;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private HomeFragmentBinding(@NonNull RelativeLayout rootView, @NonNull StrokeTextView cityText,
      @NonNull SuperTextView filterText, @NonNull StrokeTextView onlineText,
      @NonNull View emptyView, @NonNull LinearLayout titleLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.cityText = cityText;
    this.filterText = filterText;
    this.onlineText = onlineText;
    this.emptyView = emptyView;
    // vEmpty and emptyView refer to the same view object, so anything set through one is seen
    // through the other.
    this.vEmpty = emptyView;
    this.titleLayout = titleLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false so the parent only supplies layout params and the call returns
    // the inflated root; with true it would return the parent, and bind would then search the
    // wrong tree.
    View root = inflater.inflate(R.layout.home_fragment_home, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so breaking out leaves id holding the first
    // missing view's id; when several views are missing, the order of these lookups decides which
    // one is reported.
    missingId: {
      id = R.id.llTitle;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tvCity;
      StrokeTextView cityText = ViewBindings.findChildViewById(rootView, id);
      if (cityText == null) {
        break missingId;
      }

      id = R.id.tvFilter;
      SuperTextView filterText = ViewBindings.findChildViewById(rootView, id);
      if (filterText == null) {
        break missingId;
      }

      id = R.id.tvOnline;
      StrokeTextView onlineText = ViewBindings.findChildViewById(rootView, id);
      if (onlineText == null) {
        break missingId;
      }

      id = R.id.vEmpty;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here, after every lookup has succeeded.
      return new HomeFragmentBinding((RelativeLayout) rootView, cityText, filterText, onlineText,
          emptyView, titleLayout, viewPager);
    }
    // Example: if tvCity is absent, the block breaks at that step with id still set to
    // R.id.tvCity, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
