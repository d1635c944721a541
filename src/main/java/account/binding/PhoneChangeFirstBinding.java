/*
 * Binds the acc_activity_phone_change_first layout, which has a LinearLayout root, to three typed
 * child references. The inflate overloads build the tree and call bind, which checks the children
 * in order and throws naming the first id it cannot find.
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

public final class PhoneChangeFirstBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Filled from the layout id ll1, so this field name does not match the id a layout edit would
   * change.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvPhone;

  private PhoneChangeFirstBinding(@NonNull LinearLayout rootLayout,
      @NonNull LinearLayout contentLayout, @NonNull TextView tvChange, @NonNull TextView tvPhone) {
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.tvChange = tvChange;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static PhoneChangeFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneChangeFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs the root's layout params here. Attaching is done below, and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.acc_activity_phone_change_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneChangeFirstBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Three lookups. The first null result breaks to the throw, so no binding with a null field
    // can be built.
    missingId: {
      id = R.id.ll1;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tvChange;
      TextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout fails with a ClassCastException if the layout's root has
      // another type, even though all three children were found.
      return new PhoneChangeFirstBinding((LinearLayout) rootView, contentLayout, tvChange, tvPhone);
    }
    // id still holds the lookup that failed. For example, if ll1 is present but tvChange is
    // absent, the message names R.id.tvChange.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
