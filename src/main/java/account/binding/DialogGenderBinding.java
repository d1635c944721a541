/*
 * Holds typed references to a gender dialog: two PulseImageView choices and a confirm button under
 * a LinearLayout root. inflate inflates detached, attaches only on request and then delegates to
 * bind. bind resolves the three views in order and throws with the resource name of the first one
 * absent, so a successful result never has a null field.
 */
package account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brisavex.account.R;
import com.brisavex.base.view.animation.PulseImageView;

/** Binds R.layout.acc_dialog_gender; bind throws when a view is missing. */
public final class DialogGenderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final PulseImageView maleView;
  @NonNull
  public final PulseImageView femaleView;
  @NonNull
  public final TextView confirmButton;

  private DialogGenderBinding(LinearLayout rootView, PulseImageView maleView, PulseImageView femaleView, TextView confirmButton) {
    this.rootView = rootView;
    this.maleView = maleView;
    this.femaleView = femaleView;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGenderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching gives the root correct layout params. The manual
    // addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.acc_dialog_gender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGenderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Ids and fields differ in name: ivMale fills maleView, ivFemale fills femaleView and
      // btnEnsure fills confirmButton.
      id = R.id.ivMale;
      PulseImageView maleView = ViewBindings.findChildViewById(rootView, id);
      if (maleView == null) {
        break missingId;
      }
      id = R.id.ivFemale;
      PulseImageView femaleView = ViewBindings.findChildViewById(rootView, id);
      if (femaleView == null) {
        break missingId;
      }
      id = R.id.btnEnsure;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }
      // The root must be a LinearLayout for this cast to succeed.
      return new DialogGenderBinding((LinearLayout) rootView, maleView, femaleView, confirmButton);
    }
    // id still holds the value set just before the failing lookup, which is the first missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
