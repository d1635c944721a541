/*
 * Binds the view_match_new layout. bind looks up seven children under the root in order, avatar
 * first and dismiss button last, and builds the binding only when all are present. The first
 * absent id breaks out to an error that names it, so callers never see a partly filled binding.
 * Both inflate overloads end in bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brisavex.base.R;

/**
 * Views of view_match_new: the new-match card (avatar, gender, name, status, shared tags, hint, close).
 */
public final class MatchNewViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  /**
   * Several fields differ from their ids: genderIcon is read from ivGender, nameText from tvName,
   * dismissButton from ivDismiss. Searching the layout by field name finds nothing.
   */
  @NonNull
  public final ImageView genderIcon;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ImageView dismissButton;

  /**
   * Called only from bind, with every view already checked, so the NonNull marks hold.
   */
  private MatchNewViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar, @NonNull ImageView genderIcon, @NonNull TextView nameText, @NonNull TextView statusText, @NonNull TextView tagText, @NonNull TextView hintText, @NonNull ImageView dismissButton) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.genderIcon = genderIcon;
    this.nameText = nameText;
    this.statusText = statusText;
    this.tagText = tagText;
    this.hintText = hintText;
    this.dismissButton = dismissButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchNewViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchNewViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent supplies layout params only; with attachToParent true it must be non-null, or addView
    // throws.
    View root = inflater.inflate(R.layout.view_match_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchNewViewBinding bind(@NonNull View rootView) {
    int id;
    // A break carries control past the constructor call, and id was set before each lookup. So a
    // layout with no tvStatus reports that id even though the avatar, gender and name views were
    // found.
    missingId: {
      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivGender;
      ImageView genderIcon = ViewBindings.findChildViewById(rootView, id);
      if (genderIcon == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.tvTag;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.ivDismiss;
      ImageView dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new MatchNewViewBinding((LinearLayout) rootView, ivAvatar, genderIcon, nameText, statusText, tagText, hintText, dismissButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
