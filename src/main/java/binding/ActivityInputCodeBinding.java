/*
 * Gives typed access to the eleven views of the acc_activity_input_code layout. The inflate
 * overloads create the layout and pass its root to bind, so a binding object exists only after
 * every required view has been found. The animation container is wrapped in a nested
 * AnimContainerBinding rather than kept as a plain view.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brisavex.account.R;
import com.brisavex.base.view.VerificationCodeView;
import com.brisavex.base.view.sky.MeteorSkyLayout;

/** Binds R.layout.acc_activity_input_code; bind throws when a view is missing. */
public final class ActivityInputCodeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;
  @NonNull
  public final View vEmpty;
  @NonNull
  public final TextView titleView;
  @NonNull
  public final ImageView backButton;
  @NonNull
  public final CheckedTextView resendView;
  @NonNull
  public final TextView helpText;
  @NonNull
  public final TextView helpButton;
  @NonNull
  public final TextView nextButton;
  @NonNull
  public final VerificationCodeView verifycodeview;
  @NonNull
  public final TextView sentToView;
  /**
   * Wraps the included animation container; its own views are reached through this nested binding.
   */
  @NonNull
  public final AnimContainerBinding animContainer;
  @NonNull
  public final MeteorSkyLayout animatedView;

  private ActivityInputCodeBinding(FrameLayout rootView, View vEmpty, TextView titleView, ImageView backButton, CheckedTextView resendView, TextView helpText, TextView helpButton, TextView nextButton, VerificationCodeView verifycodeview, TextView sentToView, AnimContainerBinding animContainer, MeteorSkyLayout animatedView) {
    this.rootView = rootView;
    this.vEmpty = vEmpty;
    this.titleView = titleView;
    this.backButton = backButton;
    this.resendView = resendView;
    this.helpText = helpText;
    this.helpButton = helpButton;
    this.nextButton = nextButton;
    this.verifycodeview = verifycodeview;
    this.sentToView = sentToView;
    this.animContainer = animContainer;
    this.animatedView = animatedView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInputCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInputCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done by hand below, so bind receives
    // the inflated layout root rather than the parent, and attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.acc_activity_input_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInputCodeBinding bind(@NonNull View rootView) {
    // id always holds the last ID tried, so when a lookup breaks out of the labelled block, the
    // error names exactly the view that was missing.
    int id;
    missingId: {
      id = R.id.vEmpty;
      // findChildViewById searches the root's descendants, not the root itself.
      View vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }
      // Field names differ from IDs here: titleView comes from tvTitle, backButton from btnBack,
      // nextButton from btnNext and animatedView from skyLayout.
      id = R.id.tvTitle;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      id = R.id.btnBack;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }
      id = R.id.resendView;
      CheckedTextView resendView = ViewBindings.findChildViewById(rootView, id);
      if (resendView == null) {
        break missingId;
      }
      id = R.id.helpText;
      TextView helpText = ViewBindings.findChildViewById(rootView, id);
      if (helpText == null) {
        break missingId;
      }
      id = R.id.helpButton;
      TextView helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }
      id = R.id.btnNext;
      TextView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }
      id = R.id.verifycodeview;
      VerificationCodeView verifycodeview = ViewBindings.findChildViewById(rootView, id);
      if (verifycodeview == null) {
        break missingId;
      }
      id = R.id.sentToView;
      TextView sentToView = ViewBindings.findChildViewById(rootView, id);
      if (sentToView == null) {
        break missingId;
      }
      id = R.id.animContainer;
      View animContainerView = ViewBindings.findChildViewById(rootView, id);
      if (animContainerView == null) {
        break missingId;
      }
      AnimContainerBinding animContainer = AnimContainerBinding.bind(animContainerView);
      id = R.id.skyLayout;
      MeteorSkyLayout animatedView = ViewBindings.findChildViewById(rootView, id);
      if (animatedView == null) {
        break missingId;
      }
      // The cast requires the layout root to be a FrameLayout.
      return new ActivityInputCodeBinding((FrameLayout) rootView, vEmpty, titleView, backButton, resendView, helpText, helpButton, nextButton, verifycodeview, sentToView, animContainer, animatedView);
    }
    // getResourceName returns the full package:id/name form, such as pkg:id/btnNext, which goes
    // into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
