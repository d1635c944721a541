/*
 * Wraps the inflated face-verification layout so callers get each of its views as a typed,
 * non-null field. The inflate overloads create the view tree, optionally attach it to a parent,
 * and then hand it to bind. bind looks up every child id in a fixed order and calls the private
 * constructor only when all of them are found. If any child is absent it throws a
 * NullPointerException naming the first missing id, so a constructed binding never holds a null
 * view.
 */
package fund.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.fund.R;
import com.brisavex.user.view.CountTimeProgressView;
import com.netease.nis.alivedetected.NISCameraPreview;

public final class ActivityVerifyFaceBinding implements ViewBinding {
  /**
   * Top-level view of the layout; bind casts the passed root to RelativeLayout, so a layout whose
   * root is another type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as a plain View, so the lookup accepts any view class placed under that id.
   */
  @NonNull
  public final View blurView;

  @NonNull
  public final FrameLayout cameraFrameLayout;

  @NonNull
  public final ImageView faceOutline;

  @NonNull
  public final ImageView actionImage;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageView voiceIcon;

  @NonNull
  public final NISCameraPreview cameraPreview;

  @NonNull
  public final CountTimeProgressView countTimeView;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView errorTipText;

  @NonNull
  public final TextView stateTipText;

  @NonNull
  public final TextView step1Text;

  @NonNull
  public final TextView step2Text;

  @NonNull
  public final TextView step3Text;

  @NonNull
  public final TextView step4Text;

  @NonNull
  public final RelativeLayout tipBackgroundLayout;

  /**
   * Private so that bind is the only way to build an instance, which means every field has already
   * passed its null check.
   */
  private ActivityVerifyFaceBinding(@NonNull RelativeLayout rootView, @NonNull View blurView,
      @NonNull FrameLayout cameraFrameLayout, @NonNull ImageView faceOutline,
      @NonNull ImageView actionImage, @NonNull ImageButton backButton, @NonNull ImageView voiceIcon,
      @NonNull NISCameraPreview cameraPreview, @NonNull CountTimeProgressView countTimeView,
      @NonNull RelativeLayout titleLayout, @NonNull TextView errorTipText,
      @NonNull TextView stateTipText, @NonNull TextView step1Text, @NonNull TextView step2Text,
      @NonNull TextView step3Text, @NonNull TextView step4Text,
      @NonNull RelativeLayout tipBackgroundLayout) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.cameraFrameLayout = cameraFrameLayout;
    this.faceOutline = faceOutline;
    this.actionImage = actionImage;
    this.backButton = backButton;
    this.voiceIcon = voiceIcon;
    this.cameraPreview = cameraPreview;
    this.countTimeView = countTimeView;
    this.titleLayout = titleLayout;
    this.errorTipText = errorTipText;
    this.stateTipText = stateTipText;
    this.step1Text = step1Text;
    this.step2Text = step2Text;
    this.step3Text = step3Text;
    this.step4Text = step4Text;
    this.tipBackgroundLayout = tipBackgroundLayout;
  }

  /**
   * Returns the same stored root on every call; it is the view a caller places on screen.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout parameters cannot be resolved against a container, and
   * nothing is attached.
   */
  @NonNull
  public static ActivityVerifyFaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the method calls parent.addView
   * on it directly.
   */
  @NonNull
  public static ActivityVerifyFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because with attaching on it would return the
    // parent rather than the layout root; the parent is still passed so the root's layout
    // parameters are built for that container.
    View root = inflater.inflate(R.layout.fund_activity_verify_face, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is attached before binding, so a missing view still throws after the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Can also be called on a root inflated elsewhere, as long as it contains all sixteen child ids
   * and is itself a RelativeLayout.
   */
  @NonNull
  public static ActivityVerifyFaceBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; on the first one missing, id holds its resource id.
    int id;
    // Every break leaves the block with id set to the lookup that failed. The order of lookups
    // decides which id is reported: if both tvStep2 and tvStep4 are missing, the first twelve
    // lookups succeed, the thirteenth breaks with id = R.id.tvStep2, and tvStep4 is never checked.
    missingId: {
      id = R.id.blurView;
      View blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.cameraFrameLayout;
      FrameLayout cameraFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (cameraFrameLayout == null) {
        break missingId;
      }

      id = R.id.face_outline;
      ImageView faceOutline = ViewBindings.findChildViewById(rootView, id);
      if (faceOutline == null) {
        break missingId;
      }

      id = R.id.givAction;
      ImageView actionImage = ViewBindings.findChildViewById(rootView, id);
      if (actionImage == null) {
        break missingId;
      }

      id = R.id.imgBtnBack;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.ivVoice;
      ImageView voiceIcon = ViewBindings.findChildViewById(rootView, id);
      if (voiceIcon == null) {
        break missingId;
      }

      id = R.id.mCameraPreview;
      NISCameraPreview cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.mCountTimeView;
      CountTimeProgressView countTimeView = ViewBindings.findChildViewById(rootView, id);
      if (countTimeView == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tvErrorTip;
      TextView errorTipText = ViewBindings.findChildViewById(rootView, id);
      if (errorTipText == null) {
        break missingId;
      }

      id = R.id.tvStateTip;
      TextView stateTipText = ViewBindings.findChildViewById(rootView, id);
      if (stateTipText == null) {
        break missingId;
      }

      id = R.id.tvStep1;
      TextView step1Text = ViewBindings.findChildViewById(rootView, id);
      if (step1Text == null) {
        break missingId;
      }

      id = R.id.tvStep2;
      TextView step2Text = ViewBindings.findChildViewById(rootView, id);
      if (step2Text == null) {
        break missingId;
      }

      id = R.id.tvStep3;
      TextView step3Text = ViewBindings.findChildViewById(rootView, id);
      if (step3Text == null) {
        break missingId;
      }

      id = R.id.tvStep4;
      TextView step4Text = ViewBindings.findChildViewById(rootView, id);
      if (step4Text == null) {
        break missingId;
      }

      id = R.id.viewTipBackground;
      RelativeLayout tipBackgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipBackgroundLayout == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null views.
      return new ActivityVerifyFaceBinding((RelativeLayout) rootView, blurView, cameraFrameLayout,
          faceOutline, actionImage, backButton, voiceIcon, cameraPreview, countTimeView,
          titleLayout, errorTipText, stateTipText, step1Text, step2Text, step3Text, step4Text,
          tipBackgroundLayout);
    }
    // The numeric id is turned into its package-qualified resource name so the exception message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
