/*
 * Holds typed references to the four child views of the user_activity_photo layout, whose root is
 * a FrameLayout. inflate inflates the layout, optionally appends it to a parent, and hands the
 * root to bind. bind looks up each child by ID and either returns the binding or throws, naming
 * the first ID that is missing.
 */
package user.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.brisavex.user.R;

public final class PhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView changeText;

  @NonNull
  public final View emptyView;

  @NonNull
  public final RecyclerView photoList;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Only bind calls this constructor, after all four lookups have succeeded.
   */
  private PhotoBinding(@NonNull FrameLayout rootView, @NonNull TextView changeText,
      @NonNull View emptyView, @NonNull RecyclerView photoList, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.changeText = changeText;
    this.emptyView = emptyView;
    this.photoList = photoList;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens separately below, so inflate
    // returns the layout root rather than the parent.
    View root = inflater.inflate(R.layout.user_activity_photo, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn and reports the first one that is missing.
    int id;
    // Any failed lookup breaks out of this block with id set to the missing ID. The checks run in
    // the order rvPhoto, tvChange, vEmpty, then viewPager.
    missingId: {
      id = R.id.rvPhoto;
      RecyclerView photoList = ViewBindings.findChildViewById(rootView, id);
      if (photoList == null) {
        break missingId;
      }

      id = R.id.tvChange;
      TextView changeText = ViewBindings.findChildViewById(rootView, id);
      if (changeText == null) {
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

      // The cast requires the root to be a FrameLayout, and a different root type throws
      // ClassCastException.
      return new PhotoBinding((FrameLayout) rootView, changeText, emptyView, photoList, viewPager);
    }
    // Reached only through a break, so id names the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
