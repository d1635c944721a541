/*
 * Binds one user card view: an avatar image, four text views, an online badge view, three image
 * icons and a pickup layout, all under a RelativeLayout root. Only bind is offered, so the caller
 * inflates the card layout itself and passes the root here. bind takes the root as userCardLayout,
 * then looks up ten children by id in a fixed order and throws a NullPointerException naming the
 * first one it cannot find. getRoot and userCardLayout return the same view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.main.R;
import com.brisavex.view.ss.SuperView;

public final class UserItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RCImageView avatarImage;

  @NonNull
  public final ImageView chatIcon;

  @NonNull
  public final TextView chatText;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView memoText;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final SuperView onlineBadge;

  @NonNull
  public final ImageView pickupIcon;

  @NonNull
  public final LinearLayout pickupLayout;

  @NonNull
  public final ImageView realManIcon;

  /**
   * This is the card's root view, the same object getRoot() returns.
   */
  @NonNull
  public final RelativeLayout userCardLayout;

  private UserItemBinding(@NonNull RelativeLayout rootView, @NonNull RCImageView avatarImage,
      @NonNull ImageView chatIcon, @NonNull TextView chatText, @NonNull TextView infoText,
      @NonNull TextView memoText, @NonNull TextView nicknameText, @NonNull SuperView onlineBadge,
      @NonNull ImageView pickupIcon, @NonNull LinearLayout pickupLayout,
      @NonNull ImageView realManIcon, @NonNull RelativeLayout userCardLayout) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.chatIcon = chatIcon;
    this.chatText = chatText;
    this.infoText = infoText;
    this.memoText = memoText;
    this.nicknameText = nicknameText;
    this.onlineBadge = onlineBadge;
    this.pickupIcon = pickupIcon;
    this.pickupLayout = pickupLayout;
    this.realManIcon = realManIcon;
    this.userCardLayout = userCardLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException before any missing id can be reported. The root is taken directly
      // because the id lookups below search only its descendants.
      RelativeLayout userCardLayout = (RelativeLayout) rootView;

      // The lookups stop at the first null, so if both ivAvatar and vOnline are missing, only
      // ivAvatar is reported.
      id = R.id.ivAvatar;
      RCImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.ivChat;
      ImageView chatIcon = ViewBindings.findChildViewById(rootView, id);
      if (chatIcon == null) {
        break missingId;
      }

      id = R.id.ivPickup;
      ImageView pickupIcon = ViewBindings.findChildViewById(rootView, id);
      if (pickupIcon == null) {
        break missingId;
      }

      id = R.id.ivRealMan;
      ImageView realManIcon = ViewBindings.findChildViewById(rootView, id);
      if (realManIcon == null) {
        break missingId;
      }

      // The view under rlPickup is assigned to a LinearLayout variable, so it must be a
      // LinearLayout in the layout or the assignment throws ClassCastException.
      id = R.id.rlPickup;
      LinearLayout pickupLayout = ViewBindings.findChildViewById(rootView, id);
      if (pickupLayout == null) {
        break missingId;
      }

      id = R.id.tvChat;
      TextView chatText = ViewBindings.findChildViewById(rootView, id);
      if (chatText == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.tvMemo;
      TextView memoText = ViewBindings.findChildViewById(rootView, id);
      if (memoText == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      // The online badge is checked last, so its id appears in the error only when the nine
      // earlier views were all found.
      id = R.id.vOnline;
      SuperView onlineBadge = ViewBindings.findChildViewById(rootView, id);
      if (onlineBadge == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as userCardLayout, which is why both fields
      // refer to one view.
      return new UserItemBinding((RelativeLayout) rootView, avatarImage, chatIcon, chatText,
          infoText, memoText, nicknameText, onlineBadge, pickupIcon, pickupLayout, realManIcon,
          userCardLayout);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
