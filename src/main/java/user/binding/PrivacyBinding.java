/*
 * Binds the user_activity_privacy layout, a LinearLayout root with one required KVCombinationView,
 * kvService. Inflation and binding follow the same path as the other bindings in this package:
 * inflate never lets the inflater attach, and bind fails at once when kvService is absent.
 */
package user.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.base.view.KVCombinationView;
import com.brisavex.user.R;

/**
 * 隐私设置
 */
public final class PrivacyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final KVCombinationView kvService;

  private PrivacyBinding(@NonNull LinearLayout rootView, @NonNull KVCombinationView kvService) {
    this.rootView = rootView;
    this.kvService = kvService;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_activity_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyBinding bind(@NonNull View rootView) {
    int id = R.id.kvService;
    // The result is cast to KVCombinationView on assignment, so a different view class under
    // R.id.kvService throws ClassCastException instead of reaching the null check.
    KVCombinationView kvService = ViewBindings.findChildViewById(rootView, id);
    if (kvService == null) {
      // getResourceName turns the int id into its package:id/kvService name for the message.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    return new PrivacyBinding((LinearLayout) rootView, kvService);
  }
}
