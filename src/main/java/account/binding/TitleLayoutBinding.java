/*
 * Binds an already-inflated title view, typically one found through an include, to its FrameLayout
 * root and its single LinearLayout container. There is no inflate here; ActivitySetPasswordBinding
 * calls bind on the view it finds under titleLayout. A missing container throws
 * NullPointerException naming that id.
 */
package account.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brisavex.account.R;

/** Binds an included view; bind throws when a view is missing. */
public final class TitleLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;
  @NonNull
  public final LinearLayout container;

  private TitleLayoutBinding(FrameLayout rootView, LinearLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      // The cast requires the included view to be a FrameLayout, or a ClassCastException is
      // thrown.
      return new TitleLayoutBinding((FrameLayout) rootView, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
