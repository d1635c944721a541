/*
 * Binds the views of view_video_gift: left and right avatar and light images, the gift text
 * background and text, the gift image, and the count text. bind looks up the eight children one by
 * one and returns a binding only when all exist. Otherwise it throws, naming the first missing id,
 * so the NonNull fields hold for any returned instance.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brisavex.base.R;

/**
 * Views of view_video_gift: the sender/target avatars with their lights and the gift text bar over the video.
 */
public final class VideoGiftBinding implements ViewBinding {
  /**
   * This is the inflated root cast to RelativeLayout, not one of the looked-up children.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAnimAvatarLeft;

  @NonNull
  public final ImageView ivAnimLightLeft;

  @NonNull
  public final ImageView ivAnimAvatarRight;

  @NonNull
  public final ImageView ivAnimLightRight;

  @NonNull
  public final LinearLayout bgGiftText;

  @NonNull
  public final TextView tvGiftText;

  @NonNull
  public final ImageView ivAnimGift;

  @NonNull
  public final TextView tvGiftCount;

  /**
   * Reached only from bind once all eight lookups succeed.
   */
  private VideoGiftBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAnimAvatarLeft, @NonNull ImageView ivAnimLightLeft, @NonNull ImageView ivAnimAvatarRight, @NonNull ImageView ivAnimLightRight, @NonNull LinearLayout bgGiftText, @NonNull TextView tvGiftText, @NonNull ImageView ivAnimGift, @NonNull TextView tvGiftCount) {
    this.rootView = rootView;
    this.ivAnimAvatarLeft = ivAnimAvatarLeft;
    this.ivAnimLightLeft = ivAnimLightLeft;
    this.ivAnimAvatarRight = ivAnimAvatarRight;
    this.ivAnimLightRight = ivAnimLightRight;
    this.bgGiftText = bgGiftText;
    this.tvGiftText = tvGiftText;
    this.ivAnimGift = ivAnimGift;
    this.tvGiftCount = tvGiftCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent supplies layout params without attaching. With attachToParent true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.view_video_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoGiftBinding bind(@NonNull View rootView) {
    // id is overwritten before every lookup and read only after a break. With ivAnimAvatarRight
    // missing, the message names that id, after both left images were found.
    int id;
    missingId: {
      id = R.id.ivAnimAvatarLeft;
      // findChildViewById searches the root's descendants, so the images may be nested inside
      // other layouts.
      ImageView ivAnimAvatarLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimAvatarLeft == null) {
        break missingId;
      }

      id = R.id.ivAnimLightLeft;
      ImageView ivAnimLightLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimLightLeft == null) {
        break missingId;
      }

      id = R.id.ivAnimAvatarRight;
      ImageView ivAnimAvatarRight = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimAvatarRight == null) {
        break missingId;
      }

      id = R.id.ivAnimLightRight;
      ImageView ivAnimLightRight = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimLightRight == null) {
        break missingId;
      }

      id = R.id.bgGiftText;
      LinearLayout bgGiftText = ViewBindings.findChildViewById(rootView, id);
      if (bgGiftText == null) {
        break missingId;
      }

      id = R.id.tvGiftText;
      TextView tvGiftText = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftText == null) {
        break missingId;
      }

      id = R.id.ivAnimGift;
      ImageView ivAnimGift = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimGift == null) {
        break missingId;
      }

      id = R.id.tvGiftCount;
      TextView tvGiftCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftCount == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here.
      return new VideoGiftBinding((RelativeLayout) rootView, ivAnimAvatarLeft, ivAnimLightLeft, ivAnimAvatarRight, ivAnimLightRight, bgGiftText, tvGiftText, ivAnimGift, tvGiftCount);
    }
    // The message carries the full resource name of the missing id, such as package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
