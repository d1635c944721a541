/*
 * Binds an award layout that has already been inflated and whose root is a FrameLayout, pulling
 * seven award slots, one progress image and three number text views into final fields. There is no
 * inflate method here, so the caller inflates the layout and passes its root to bind. bind fetches
 * each child once by resource id and hands them all to the private constructor. After that the
 * binding only holds references and does no further lookups.
 */
package user.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.base.view.text.number.NumberRateTextView;
import com.brisavex.user.R;

/**
 * A view binding class for a layout with seven award slots.
 */
public final class AwardBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the supplied root to that class; getRoot returns it
   * unchanged.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flAward1;

  @NonNull
  public final FrameLayout flAward2;

  @NonNull
  public final FrameLayout flAward3;

  @NonNull
  public final FrameLayout flAward4;

  @NonNull
  public final FrameLayout flAward5;

  @NonNull
  public final FrameLayout flAward6;

  @NonNull
  public final FrameLayout flAward7;

  @NonNull
  public final RCImageView rvProgress1;

  @NonNull
  public final NumberRateTextView tvNumber14;

  @NonNull
  public final NumberRateTextView tvNumber21;

  @NonNull
  public final NumberRateTextView tvNumber28;

  private AwardBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flAward1,
      @NonNull FrameLayout flAward2, @NonNull FrameLayout flAward3, @NonNull FrameLayout flAward4,
      @NonNull FrameLayout flAward5, @NonNull FrameLayout flAward6, @NonNull FrameLayout flAward7,
      @NonNull RCImageView rvProgress1, @NonNull NumberRateTextView tvNumber14,
      @NonNull NumberRateTextView tvNumber21, @NonNull NumberRateTextView tvNumber28) {
    // Only bind reaches this constructor, and only after every lookup returned a view, so each
    // field stays non-null for the life of the binding.
    this.rootView = rootView;
    this.flAward1 = flAward1;
    this.flAward2 = flAward2;
    this.flAward3 = flAward3;
    this.flAward4 = flAward4;
    this.flAward5 = flAward5;
    this.flAward6 = flAward6;
    this.flAward7 = flAward7;
    this.rvProgress1 = rvProgress1;
    this.tvNumber14 = tvNumber14;
    this.tvNumber21 = tvNumber21;
    this.tvNumber28 = tvNumber28;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AwardBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Each step stores the id before its lookup, so when a lookup returns null and breaks out, id
    // still holds the one that failed and no later ids are searched. For example, if flAward3 is
    // absent, flAward1 and flAward2 are found, the break leaves id equal to R.id.flAward3, and
    // flAward4 through tvNumber28 are never tried.
    missingId: {
      id = R.id.flAward1;
      // ViewBindings.findChildViewById searches the root's children and their descendants, not the
      // root itself, and returns null when nothing matches.
      FrameLayout flAward1 = ViewBindings.findChildViewById(rootView, id);
      if (flAward1 == null) {
        break missingId;
      }

      id = R.id.flAward2;
      FrameLayout flAward2 = ViewBindings.findChildViewById(rootView, id);
      if (flAward2 == null) {
        break missingId;
      }

      id = R.id.flAward3;
      FrameLayout flAward3 = ViewBindings.findChildViewById(rootView, id);
      if (flAward3 == null) {
        break missingId;
      }

      id = R.id.flAward4;
      FrameLayout flAward4 = ViewBindings.findChildViewById(rootView, id);
      if (flAward4 == null) {
        break missingId;
      }

      id = R.id.flAward5;
      FrameLayout flAward5 = ViewBindings.findChildViewById(rootView, id);
      if (flAward5 == null) {
        break missingId;
      }

      id = R.id.flAward6;
      FrameLayout flAward6 = ViewBindings.findChildViewById(rootView, id);
      if (flAward6 == null) {
        break missingId;
      }

      id = R.id.flAward7;
      FrameLayout flAward7 = ViewBindings.findChildViewById(rootView, id);
      if (flAward7 == null) {
        break missingId;
      }

      id = R.id.rvProgress1;
      RCImageView rvProgress1 = ViewBindings.findChildViewById(rootView, id);
      if (rvProgress1 == null) {
        break missingId;
      }

      id = R.id.tvNumber14;
      NumberRateTextView tvNumber14 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber14 == null) {
        break missingId;
      }

      id = R.id.tvNumber21;
      NumberRateTextView tvNumber21 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber21 == null) {
        break missingId;
      }

      id = R.id.tvNumber28;
      NumberRateTextView tvNumber28 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber28 == null) {
        break missingId;
      }

      // The cast runs only after all eleven children are found, so a root that is not a
      // FrameLayout fails here with ClassCastException rather than with the missing-view message.
      return new AwardBinding((FrameLayout) rootView, flAward1, flAward2, flAward3, flAward4,
          flAward5, flAward6, flAward7, rvProgress1, tvNumber14, tvNumber21, tvNumber28);
    }
    // getResourceName turns the failed int id into its full "package:id/name" form, so the message
    // names the layout id instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
