/*
 * Binds the invite-code screen layout to its EditText etCode, TitleView title and TextView
 * tvReason under a LinearLayout root. Views are looked up once in bind, which both inflate methods
 * call after inflating, and stay available as final fields for the binding's lifetime.
 */
package user.binding;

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

import com.brisavex.base.view.TitleView;
import com.brisavex.user.R;

public final class InviteCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final TitleView title;

  @NonNull
  public final TextView tvReason;

  private InviteCodeBinding(@NonNull LinearLayout rootView, @NonNull EditText etCode,
      @NonNull TitleView title, @NonNull TextView tvReason) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.title = title;
    this.tvReason = tvReason;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static InviteCodeBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here means inflate returns the new view itself; the addView below then
    // attaches it when asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.user_activity_invite_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteCodeBinding bind(@NonNull View view) {
    int id;
    // The order of checks is etCode, title, tvReason; the first null ends the block and later
    // children are not searched.
    missingId: {
      id = R.id.etCode;
      EditText etCode = ViewBindings.findChildViewById(view, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.title;
      TitleView title = ViewBindings.findChildViewById(view, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvReason;
      TextView tvReason = ViewBindings.findChildViewById(view, id);
      if (tvReason == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other type throws
      // ClassCastException.
      return new InviteCodeBinding((LinearLayout) view, etCode, title, tvReason);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
