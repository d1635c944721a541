/*
 * Gives typed access to the views of a user-info layout whose root is a RelativeLayout. bind takes
 * the root itself as container, then looks up five children in order. It builds the binding only
 * when all of them exist; otherwise it throws a NullPointerException naming the first missing ID.
 * Only tvName and tvSexAge have extra getters.
 */
package app.nim.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.nim.R;
import com.brisavex.view.ss.SuperTextView;

public final class UserInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView: bind assigns it by casting the root, not by a lookup.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RCImageView ivAvatar;

  @NonNull
  public final ImageView ivRealMan;

  @NonNull
  public final TextView tvIntimacy;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final SuperTextView tvSexAge;

  private UserInfoBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout container,
      @NonNull RCImageView ivAvatar, @NonNull ImageView ivRealMan, @NonNull TextView tvIntimacy,
      @NonNull TextView tvName, @NonNull SuperTextView tvSexAge) {
    this.rootView = rootView;
    this.container = container;
    this.ivAvatar = ivAvatar;
    this.ivRealMan = ivRealMan;
    this.tvIntimacy = tvIntimacy;
    this.tvName = tvName;
    this.tvSexAge = tvSexAge;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast rather than searched because findChildViewById looks only below the root.
      // A root of any other type throws ClassCastException before any lookup runs.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.ivAvatar;
      RCImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivRealMan;
      ImageView ivRealMan = ViewBindings.findChildViewById(rootView, id);
      if (ivRealMan == null) {
        break missingId;
      }

      id = R.id.tvIntimacy;
      TextView tvIntimacy = ViewBindings.findChildViewById(rootView, id);
      if (tvIntimacy == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSexAge;
      // If the view under tvSexAge is a plain TextView rather than a SuperTextView, this
      // assignment throws ClassCastException.
      SuperTextView tvSexAge = ViewBindings.findChildViewById(rootView, id);
      if (tvSexAge == null) {
        break missingId;
      }

      return new UserInfoBinding((RelativeLayout) rootView, container, ivAvatar, ivRealMan,
          tvIntimacy, tvName, tvSexAge);
    }
    // Reached only through break, with id left at the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  // 代码里使用的名字
  public TextView getName() {
    return tvName;
  }
  public SuperTextView getSexAge() {
    return tvSexAge;
  }
}
