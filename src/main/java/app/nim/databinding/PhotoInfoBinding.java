/*
 * Gives typed access to the views of a photo-info layout whose root is a SuperRelativeLayout. bind
 * looks up ten child views in a fixed order, recording each ID before its lookup so that the first
 * one that comes back null can be named in the thrown NullPointerException. Only when all ten are
 * found is the immutable instance built. The four photo views are separate fields, not a
 * collection, and only the heart view has an extra getter.
 */
package app.nim.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.nim.R;
import com.brisavex.view.ss.SuperImageView;
import com.brisavex.view.ss.SuperRelativeLayout;

public final class PhotoInfoBinding implements ViewBinding {
  /**
   * Root of the layout, exposed by getRoot typed as SuperRelativeLayout.
   */
  @NonNull
  private final SuperRelativeLayout rootView;

  @NonNull
  public final SuperImageView ivHeart;

  /**
   * ivPhoto1 to ivPhoto4 are each required, so a layout with fewer than four photo views cannot be
   * bound.
   */
  @NonNull
  public final RCImageView ivPhoto1;

  @NonNull
  public final RCImageView ivPhoto2;

  @NonNull
  public final RCImageView ivPhoto3;

  @NonNull
  public final RCImageView ivPhoto4;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout llIntimacy;

  @NonNull
  public final LinearLayout llLocation;

  @NonNull
  public final LinearLayout llPhoto;

  /**
   * Although it is a Space, this view is still a required lookup, and removing it from the layout
   * makes bind throw.
   */
  @NonNull
  public final Space vSpace;

  private PhotoInfoBinding(@NonNull SuperRelativeLayout rootView, @NonNull SuperImageView ivHeart,
      @NonNull RCImageView ivPhoto1, @NonNull RCImageView ivPhoto2, @NonNull RCImageView ivPhoto3,
      @NonNull RCImageView ivPhoto4, @NonNull LinearLayout llInfo, @NonNull LinearLayout llIntimacy,
      @NonNull LinearLayout llLocation, @NonNull LinearLayout llPhoto, @NonNull Space vSpace) {
    this.rootView = rootView;
    this.ivHeart = ivHeart;
    this.ivPhoto1 = ivPhoto1;
    this.ivPhoto2 = ivPhoto2;
    this.ivPhoto3 = ivPhoto3;
    this.ivPhoto4 = ivPhoto4;
    this.llInfo = llInfo;
    this.llIntimacy = llIntimacy;
    this.llLocation = llLocation;
    this.llPhoto = llPhoto;
    this.vSpace = vSpace;
  }

  @Override
  @NonNull
  public SuperRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivHeart;
      // findChildViewById is generic, so a view found under this ID but of another type throws
      // ClassCastException at this assignment rather than yielding null.
      SuperImageView ivHeart = ViewBindings.findChildViewById(rootView, id);
      if (ivHeart == null) {
        break missingId;
      }

      id = R.id.ivPhoto1;
      RCImageView ivPhoto1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto1 == null) {
        break missingId;
      }

      id = R.id.ivPhoto2;
      RCImageView ivPhoto2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto2 == null) {
        break missingId;
      }

      id = R.id.ivPhoto3;
      RCImageView ivPhoto3 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto3 == null) {
        break missingId;
      }

      id = R.id.ivPhoto4;
      RCImageView ivPhoto4 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto4 == null) {
        break missingId;
      }

      id = R.id.llInfo;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.llIntimacy;
      LinearLayout llIntimacy = ViewBindings.findChildViewById(rootView, id);
      if (llIntimacy == null) {
        break missingId;
      }

      id = R.id.llLocation;
      LinearLayout llLocation = ViewBindings.findChildViewById(rootView, id);
      if (llLocation == null) {
        break missingId;
      }

      id = R.id.llPhoto;
      LinearLayout llPhoto = ViewBindings.findChildViewById(rootView, id);
      if (llPhoto == null) {
        break missingId;
      }

      id = R.id.vSpace;
      Space vSpace = ViewBindings.findChildViewById(rootView, id);
      if (vSpace == null) {
        break missingId;
      }

      // The root is cast to SuperRelativeLayout only after every lookup succeeds; a root of the
      // wrong type then throws ClassCastException.
      return new PhotoInfoBinding((SuperRelativeLayout) rootView, ivHeart, ivPhoto1, ivPhoto2,
          ivPhoto3, ivPhoto4, llInfo, llIntimacy, llLocation, llPhoto, vSpace);
    }
    // Reached only through break; id is the ID of the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  // 代码里使用的名字
  public SuperImageView getHeartIcon() {
    return ivHeart;
  }
}
