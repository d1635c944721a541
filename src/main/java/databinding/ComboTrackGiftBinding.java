/*
 * Binds the gift track card. inflate creates view_combo_track_gift detached, optionally adds it to
 * the parent, and passes the root to bind. bind fetches five children in order: the card, avatar,
 * content text, gift image and count text. It returns the binding once all are found, or throws
 * with the id of the first one missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brisavex.base.R;
import com.brisavex.base.view.AvatarView;

/**
 * Views of view_combo_track_gift: the sliding gift card with sender avatar, text, gift image and count.
 */
public final class ComboTrackGiftBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout giftCard;

  @NonNull
  public final AvatarView senderAvatarView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final ImageView giftImageView;

  @NonNull
  public final TextView countText;

  private ComboTrackGiftBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout giftCard, @NonNull AvatarView senderAvatarView, @NonNull TextView contentText, @NonNull ImageView giftImageView, @NonNull TextView countText) {
    this.rootView = rootView;
    this.giftCard = giftCard;
    this.senderAvatarView = senderAvatarView;
    this.contentText = contentText;
    this.giftImageView = giftImageView;
    this.countText = countText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComboTrackGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComboTrackGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout parameters for the root here; attachToParent decides whether the
    // root is added.
    View root = inflater.inflate(R.layout.view_combo_track_gift, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComboTrackGiftBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id holding the id just tried, and the code
    // after the block reports it.
    missingId: {
      // Lookups start from rootView's children, so the root itself is never matched even if it
      // carries one of these ids.
      id = R.id.giftCard;
      LinearLayout giftCard = ViewBindings.findChildViewById(rootView, id);
      if (giftCard == null) {
        break missingId;
      }

      // senderAvatarView is filled from id ivSenderAvatar, and the next three fields from
      // tvContent, ivGift and tvCount. An id renamed in the layout has to change here too.
      id = R.id.ivSenderAvatar;
      AvatarView senderAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (senderAvatarView == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.ivGift;
      ImageView giftImageView = ViewBindings.findChildViewById(rootView, id);
      if (giftImageView == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; a root of another type throws ClassCastException.
      return new ComboTrackGiftBinding((FrameLayout) rootView, giftCard, senderAvatarView, contentText, giftImageView, countText);
    }
    // getResourceName resolves the id to its package:id/name form; an id unknown to the resources
    // throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
