/*
 * Holds typed references to a phone-change step with a title bar, a phone field, a code field and
 * a send-code button. inflate inflates detached, attaches by hand if asked and then calls bind.
 * bind looks each view up in order and builds the instance only when all four exist. Otherwise it
 * throws, naming the first absent id.
 */
package account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brisavex.account.R;
import com.brisavex.base.view.TitleView;

/** Binds R.layout.acc_activity_phone_change_third; bind throws when a view is missing. */
public final class ActivityPhoneChangeThirdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TitleView titleView;
  @NonNull
  public final EditText phoneEdit;
  @NonNull
  public final EditText codeEdit;
  @NonNull
  public final TextView sendCodeButton;

  private ActivityPhoneChangeThirdBinding(LinearLayout rootView, TitleView titleView, EditText phoneEdit, EditText codeEdit, TextView sendCodeButton) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.phoneEdit = phoneEdit;
    this.codeEdit = codeEdit;
    this.sendCodeButton = sendCodeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneChangeThirdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneChangeThirdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false here lets the inflater use parent only for layout params; a true flag
    // with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.acc_activity_phone_change_third, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneChangeThirdBinding bind(@NonNull View rootView) {
    // Each lookup first stores its id here so that the message after the labelled block can name
    // the view that was missing.
    int id;
    missingId: {
      id = R.id.titleView;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // Field names differ from layout ids here: phoneEdit comes from etMobile, codeEdit from
      // etCode and sendCodeButton from btnSend.
      id = R.id.etMobile;
      EditText phoneEdit = ViewBindings.findChildViewById(rootView, id);
      if (phoneEdit == null) {
        break missingId;
      }
      id = R.id.etCode;
      EditText codeEdit = ViewBindings.findChildViewById(rootView, id);
      if (codeEdit == null) {
        break missingId;
      }
      id = R.id.btnSend;
      TextView sendCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (sendCodeButton == null) {
        break missingId;
      }
      // Casting to LinearLayout fails with ClassCastException if the layout's root is some other
      // view type.
      return new ActivityPhoneChangeThirdBinding((LinearLayout) rootView, titleView, phoneEdit, codeEdit, sendCodeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
