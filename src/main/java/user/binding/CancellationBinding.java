/*
 * Gives typed access to the cancellation screen's TitleView and the text views tv1 and tvEnsure,
 * held under a RelativeLayout root. inflate passes no parent to inflateWithParent, which inflates
 * the layout and calls bind to look up and check each child.
 */
package user.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.base.view.TitleView;
import com.brisavex.user.R;

public final class CancellationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TitleView title;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvEnsure;

  private CancellationBinding(@NonNull RelativeLayout rootView, @NonNull TitleView title,
      @NonNull TextView tv1, @NonNull TextView tvEnsure) {
    this.rootView = rootView;
    this.title = title;
    this.tv1 = tv1;
    this.tvEnsure = tvEnsure;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CancellationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static CancellationBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent's layout parameters while the returned root stays the
    // inflated view rather than the parent; attachToParent alone decides whether it is added.
    View root = inflater.inflate(R.layout.user_activity_cancellation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CancellationBinding bind(@NonNull View view) {
    int id;
    // A missing child breaks out of this block with id still set to that child's ID, skipping the
    // constructor call.
    missingId: {
      id = R.id.title;
      TitleView title = ViewBindings.findChildViewById(view, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(view, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tvEnsure;
      TextView tvEnsure = ViewBindings.findChildViewById(view, id);
      if (tvEnsure == null) {
        break missingId;
      }

      return new CancellationBinding((RelativeLayout) view, title, tv1, tvEnsure);
    }
    // getResourceName turns the numeric ID into its resource name for the NullPointerException
    // message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
