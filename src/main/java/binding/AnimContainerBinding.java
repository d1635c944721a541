/*
 * Wraps an already inflated FrameLayout root and its required LinearLayout child, found by
 * R.id.content. bind records the ID before it searches. When ViewBindings.findChildViewById
 * returns null, the labeled block is left and that ID's resource name goes into the
 * NullPointerException message. On success the root is cast to FrameLayout, so any other root type
 * raises ClassCastException.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brisavex.account.R;

/** Binds an included view; bind throws when a view is missing. */
public final class AnimContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;
  @NonNull
  public final LinearLayout content;

  private AnimContainerBinding(FrameLayout rootView, LinearLayout content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnimContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      return new AnimContainerBinding((FrameLayout) rootView, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
