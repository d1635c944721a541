/*
 * Binds the combo effect view. inflate creates view_combo_click_effect detached, optionally adds
 * it to the parent, and passes the root to bind. bind fetches the countdown text and then the
 * rotating image, failing on the first one that is missing, and returns the root typed as
 * FrameLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brisavex.base.R;

/**
 * Views of view_combo_click_effect: the combo button (the root), its rotating ring and the countdown.
 */
public final class ComboClickEffectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final ImageView rotateView;

  private ComboClickEffectBinding(@NonNull FrameLayout rootView, @NonNull TextView countdownText, @NonNull ImageView rotateView) {
    this.rootView = rootView;
    this.countdownText = countdownText;
    this.rotateView = rotateView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComboClickEffectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComboClickEffectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout parameters here; adding the root happens below.
    View root = inflater.inflate(R.layout.view_combo_click_effect, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComboClickEffectBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id holding the id just tried, which the
    // message below reports.
    missingId: {
      // Field names differ from their ids: countdownText comes from tvCountdown and rotateView
      // from ivRotate.
      id = R.id.tvCountdown;
      TextView countdownText = ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }

      id = R.id.ivRotate;
      ImageView rotateView = ViewBindings.findChildViewById(rootView, id);
      if (rotateView == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException for a root of any other type.
      return new ComboClickEffectBinding((FrameLayout) rootView, countdownText, rotateView);
    }
    // The message names the first id not found, and tvCountdown is checked before ivRotate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
