/*
 * Binds an already-inflated header view, whose root must be a RelativeLayout, and exposes its
 * topView child as a plain View. Only bind exists, so callers pass a view they inflated or found,
 * for example through an include. A missing topView throws NullPointerException naming that id.
 */
package account.binding;

import android.view.View;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brisavex.account.R;

/** Binds an included view; bind throws when a view is missing. */
public final class ViewHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;
  @NonNull
  public final View topView;

  private ViewHeaderBinding(RelativeLayout rootView, View topView) {
    this.rootView = rootView;
    this.topView = topView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.topView;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }
      // Casts without a check, so a root of any other type throws ClassCastException.
      return new ViewHeaderBinding((RelativeLayout) rootView, topView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
