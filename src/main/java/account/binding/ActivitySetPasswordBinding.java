/*
 * Holds typed references to a set-password screen: a back button, two password inputs, a submit
 * button, a MeteorSkyLayout and an included title layout. inflate inflates detached, optionally
 * attaches, then calls bind. bind checks seven ids in order, then hands the included title view to
 * TitleLayoutBinding.bind so that the nested binding is stored as a field. getRoot returns the
 * FrameLayout root.
 */
package account.binding;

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
import com.brisavex.account.R;
import com.brisavex.base.view.sky.MeteorSkyLayout;
import com.brisavex.base.view.text.InputView;

/** Binds R.layout.acc_activity_set_password; bind throws when a view is missing. */
public final class ActivitySetPasswordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;
  @NonNull
  public final View vEmpty;
  @NonNull
  public final ImageView backButton;
  @NonNull
  public final InputView passwordInput;
  @NonNull
  public final InputView confirmInput;
  @NonNull
  public final TextView submitButton;
  /**
   * Found under the id skyLayout despite the field name.
   */
  @NonNull
  public final MeteorSkyLayout stateView;
  /**
   * Nested binding for the included title view, built by TitleLayoutBinding.bind on the view found
   * under R.id.titleLayout.
   */
  @NonNull
  public final TitleLayoutBinding titleLayout;

  private ActivitySetPasswordBinding(FrameLayout rootView, View vEmpty, ImageView backButton, InputView passwordInput, InputView confirmInput, TextView submitButton, MeteorSkyLayout stateView, TitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.vEmpty = vEmpty;
    this.backButton = backButton;
    this.passwordInput = passwordInput;
    this.confirmInput = confirmInput;
    this.submitButton = submitButton;
    this.stateView = stateView;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that the parent only supplies layout params. When
    // attachToParent is true the parent must be non-null before addView.
    View root = inflater.inflate(R.layout.acc_activity_set_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetPasswordBinding bind(@NonNull View rootView) {
    // Holds whichever id is being looked up, so a break reports the first missing view and skips
    // the rest.
    int id;
    missingId: {
      id = R.id.vEmpty;
      View vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }
      // backButton and submitButton are found under btnBack and btnSubmit.
      id = R.id.btnBack;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }
      id = R.id.passwordInput;
      InputView passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }
      id = R.id.confirmInput;
      InputView confirmInput = ViewBindings.findChildViewById(rootView, id);
      if (confirmInput == null) {
        break missingId;
      }
      id = R.id.btnSubmit;
      TextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }
      id = R.id.skyLayout;
      MeteorSkyLayout stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }
      id = R.id.titleLayout;
      View titleLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (titleLayoutView == null) {
        break missingId;
      }
      // Runs only after all sibling views were found. If the included view lacks its own
      // container, TitleLayoutBinding.bind throws with that inner id rather than one from this
      // method.
      TitleLayoutBinding titleLayout = TitleLayoutBinding.bind(titleLayoutView);
      // The cast requires the layout's root to be a FrameLayout; any other type throws
      // ClassCastException.
      return new ActivitySetPasswordBinding((FrameLayout) rootView, vEmpty, backButton, passwordInput, confirmInput, submitButton, stateView, titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
