/*
 * Binds the treasure-box dialog layout under a FrameLayout root, exposing five child views as
 * non-null fields. The inflate overloads create the tree, attach it to a parent only on request,
 * and pass it to bind. bind checks the children in a fixed order and throws a NullPointerException
 * naming the first missing id.
 */
package fund.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.fund.R;

public final class DialogTreasureBoxBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to FrameLayout, so a layout with another top view
   * type fails with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout awardArea;

  @NonNull
  public final ImageView photoImage;

  @NonNull
  public final ImageView shineImage;

  @NonNull
  public final TextView amountText;

  /**
   * Typed as ViewAnimator, so the view under that id must be that class or a subclass of it.
   */
  @NonNull
  public final ViewAnimator animator;

  /**
   * Private, so an instance exists only after bind has found all five views.
   */
  private DialogTreasureBoxBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout awardArea,
      @NonNull ImageView photoImage, @NonNull ImageView shineImage, @NonNull TextView amountText,
      @NonNull ViewAnimator animator) {
    this.rootView = rootView;
    this.awardArea = awardArea;
    this.photoImage = photoImage;
    this.shineImage = shineImage;
    this.amountText = amountText;
    this.animator = animator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTreasureBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise addView is called on it.
   */
  @NonNull
  public static DialogTreasureBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so the inflater returns the layout root; parent still supplies the
    // layout parameters for that root.
    View root = inflater.inflate(R.layout.fund_dialog_treasure_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTreasureBoxBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; on the first one missing, id holds its resource id.
    int id;
    // Order of lookups is awardArea, ivPhoto, ivShine, tvAmount, viewAnimator; with ivShine
    // missing, the first two pass and id stays R.id.ivShine when the block is left.
    missingId: {
      id = R.id.awardArea;
      LinearLayout awardArea = ViewBindings.findChildViewById(rootView, id);
      if (awardArea == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      ImageView photoImage = ViewBindings.findChildViewById(rootView, id);
      if (photoImage == null) {
        break missingId;
      }

      id = R.id.ivShine;
      ImageView shineImage = ViewBindings.findChildViewById(rootView, id);
      if (shineImage == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.viewAnimator;
      ViewAnimator animator = ViewBindings.findChildViewById(rootView, id);
      if (animator == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view.
      return new DialogTreasureBoxBinding((FrameLayout) rootView, awardArea, photoImage, shineImage,
          amountText, animator);
    }
    // The numeric id is converted to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
