/*
 * Holds typed references to a change-password screen's title bar and three input fields, so
 * callers read public fields instead of looking views up each time. Both inflate overloads end in
 * bind, which resolves the children by id in a fixed order and wraps the root, cast to
 * LinearLayout. getRoot hands back that same root view.
 */
package account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brisavex.account.R;
import com.brisavex.base.view.TitleView;
import com.brisavex.base.view.text.InputView;

/** Binds R.layout.acc_activity_change_password; bind throws when a view is missing. */
public final class ActivityChangePasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TitleView titleView;
  @NonNull
  public final InputView oldInput;
  @NonNull
  public final InputView passwordInput;
  @NonNull
  public final InputView confirmInput;

  /**
   * Private so that instances come only from bind, which has already checked that every field is
   * non-null.
   */
  private ActivityChangePasswordBinding(LinearLayout rootView, TitleView titleView, InputView oldInput, InputView passwordInput, InputView confirmInput) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.oldInput = oldInput;
    this.passwordInput = passwordInput;
    this.confirmInput = confirmInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are resolved against it, and attaching
    // is done separately below. With attachToParent true the parent must be non-null, or addView
    // throws.
    View root = inflater.inflate(R.layout.acc_activity_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so a break leaves it naming the first missing view.
    // The views after it are not checked.
    int id;
    missingId: {
      id = R.id.titleView;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      id = R.id.oldInput;
      InputView oldInput = ViewBindings.findChildViewById(rootView, id);
      if (oldInput == null) {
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
      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityChangePasswordBinding((LinearLayout) rootView, titleView, oldInput, passwordInput, confirmInput);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
