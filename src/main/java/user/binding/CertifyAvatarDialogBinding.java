/*
 * Inflates the user_dialog_certify_avatar layout, or wraps a view already inflated from it, and
 * exposes its LinearLayout root and the tvEnsure text view. Both inflate overloads end in bind,
 * which does the single lookup and the root cast, so a layout lacking tvEnsure fails when the
 * binding is created rather than on first use.
 */
package user.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.user.R;

/**
 * 形象照验证提示弹框
 */
public final class CertifyAvatarDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvEnsure;

  private CertifyAvatarDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView tvEnsure) {
    this.rootView = rootView;
    this.tvEnsure = tvEnsure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CertifyAvatarDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CertifyAvatarDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent only supplies layout params for the
    // root; the addView below does the attaching, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.user_dialog_certify_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CertifyAvatarDialogBinding bind(@NonNull View rootView) {
    int id = R.id.tvEnsure;
    TextView tvEnsure = ViewBindings.findChildViewById(rootView, id);
    if (tvEnsure == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    return new CertifyAvatarDialogBinding((LinearLayout) rootView, tvEnsure);
  }
}
