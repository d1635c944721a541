/*
 * Binds the assets overview. inflate creates view_assets_over detached, optionally adds it to the
 * parent, and passes the root to bind. bind fetches eight children in a fixed order, from the gold
 * recharge image to the activity image, and stops at the first one it cannot find. The error then
 * names that view's id, so a layout missing several views reports only the earliest in this order.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brisavex.base.R;

/**
 * Views of view_assets_over: gold and diamond recharge entries (or their spacers), the three pay types and the activity entry.
 */
public final class AssetsOverViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGoldRecharge;

  @NonNull
  public final View goldSpace;

  @NonNull
  public final ImageView ivDiamondRecharge;

  @NonNull
  public final View diamondSpace;

  @NonNull
  public final ImageView ivTypeSix;

  @NonNull
  public final ImageView ivTypeSeven;

  @NonNull
  public final ImageView ivTypeEight;

  @NonNull
  public final ImageView ivActivity;

  private AssetsOverViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivGoldRecharge, @NonNull View goldSpace, @NonNull ImageView ivDiamondRecharge, @NonNull View diamondSpace, @NonNull ImageView ivTypeSix, @NonNull ImageView ivTypeSeven, @NonNull ImageView ivTypeEight, @NonNull ImageView ivActivity) {
    this.rootView = rootView;
    this.ivGoldRecharge = ivGoldRecharge;
    this.goldSpace = goldSpace;
    this.ivDiamondRecharge = ivDiamondRecharge;
    this.diamondSpace = diamondSpace;
    this.ivTypeSix = ivTypeSix;
    this.ivTypeSeven = ivTypeSeven;
    this.ivTypeEight = ivTypeEight;
    this.ivActivity = ivActivity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssetsOverViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssetsOverViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take layout parameters from parent
    // without being added to it.
    View root = inflater.inflate(R.layout.view_assets_over, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssetsOverViewBinding bind(@NonNull View rootView) {
    int id;
    // break missingId leaves this block with id set to the lookup that failed, so reaching the
    // return means every lookup succeeded.
    missingId: {
      id = R.id.ivGoldRecharge;
      // findChildViewById searches rootView's children and their descendants, but not rootView
      // itself. It returns null when rootView is not a ViewGroup, so such a root fails at this
      // first id.
      ImageView ivGoldRecharge = ViewBindings.findChildViewById(rootView, id);
      if (ivGoldRecharge == null) {
        break missingId;
      }

      id = R.id.goldSpace;
      // goldSpace and diamondSpace are typed as plain View, so a view of any class with those ids
      // satisfies the lookup.
      View goldSpace = ViewBindings.findChildViewById(rootView, id);
      if (goldSpace == null) {
        break missingId;
      }

      id = R.id.ivDiamondRecharge;
      ImageView ivDiamondRecharge = ViewBindings.findChildViewById(rootView, id);
      if (ivDiamondRecharge == null) {
        break missingId;
      }

      id = R.id.diamondSpace;
      View diamondSpace = ViewBindings.findChildViewById(rootView, id);
      if (diamondSpace == null) {
        break missingId;
      }

      id = R.id.ivTypeSix;
      ImageView ivTypeSix = ViewBindings.findChildViewById(rootView, id);
      if (ivTypeSix == null) {
        break missingId;
      }

      id = R.id.ivTypeSeven;
      ImageView ivTypeSeven = ViewBindings.findChildViewById(rootView, id);
      if (ivTypeSeven == null) {
        break missingId;
      }

      id = R.id.ivTypeEight;
      ImageView ivTypeEight = ViewBindings.findChildViewById(rootView, id);
      if (ivTypeEight == null) {
        break missingId;
      }

      id = R.id.ivActivity;
      ImageView ivActivity = ViewBindings.findChildViewById(rootView, id);
      if (ivActivity == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a root of another type throws ClassCastException rather
      // than the missing-view error.
      return new AssetsOverViewBinding((LinearLayout) rootView, ivGoldRecharge, goldSpace, ivDiamondRecharge, diamondSpace, ivTypeSix, ivTypeSeven, ivTypeEight, ivActivity);
    }
    // Builds the message from the full resource name of the first absent id, for example a name
    // ending in id/ivTypeSeven when that is the view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
