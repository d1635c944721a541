/*
 * Binds the dressed photo view, which has only this merge-style inflate and a bind that takes any
 * View as root. bind looks up the background, body, decoration and loading text in that order. It
 * throws with the first id it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brisavex.base.R;

/**
 * Views of view_dress_photo (a merge layout): background, dressed body, decoration and the loading text.
 */
public final class DressPhotoViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBody;

  @NonNull
  public final ImageView ivDecoration;

  @NonNull
  public final TextView tvLoading;

  private DressPhotoViewBinding(@NonNull View rootView, @NonNull ImageView ivBg, @NonNull ImageView ivBody, @NonNull ImageView ivDecoration, @NonNull TextView tvLoading) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivBody = ivBody;
    this.ivDecoration = ivDecoration;
    this.tvLoading = tvLoading;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DressPhotoViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // <merge> layout: the views are added straight to parent, which is also the root.
    inflater.inflate(R.layout.view_dress_photo, parent);
    // Binding the parent means findChildViewById searches all of parent's children, including any
    // that were there before this inflate.
    return bind(parent);
  }

  @NonNull
  public static DressPhotoViewBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id set to the view not found, skipping the constructor call.
    missingId: {
      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivBody;
      ImageView ivBody = ViewBindings.findChildViewById(rootView, id);
      if (ivBody == null) {
        break missingId;
      }

      id = R.id.ivDecoration;
      ImageView ivDecoration = ViewBindings.findChildViewById(rootView, id);
      if (ivDecoration == null) {
        break missingId;
      }

      id = R.id.tvLoading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      // No cast is needed, since the root is kept as a plain View; this is what lets the caller's
      // own container serve as the root.
      return new DressPhotoViewBinding(rootView, ivBg, ivBody, ivDecoration, tvLoading);
    }
    // getResourceName gives the missing id's package:id/name form; an id unknown to the resources
    // throws Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
