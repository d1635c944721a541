/*
 * Binds the confirm dialog layout from the base module's resources, exposing the title and content
 * texts and the cancel and confirm buttons as fields. inflate always inflates detached, attaches
 * by hand if asked, and ends in bind. bind looks the four views up in order and throws with the
 * resource name of the first one absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.base.R;

/**
 * Views of dialog_confirm: title, content and the cancel / confirm buttons.
 */
public final class ConfirmDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  private ConfirmDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvContent, @NonNull TextView btnCancel, @NonNull TextView btnConfirm) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvContent = tvContent;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params only. A true attachToParent with a null parent makes
    // addView throw.
    View root = inflater.inflate(R.layout.dialog_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it naming the missing view.
    missingId: {
      id = R.id.tvDialogTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvDialogContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvDialogCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // btnConfirm is looked up under tvDialogEnsure, and the other ids carry the tvDialog prefix
      // as well.
      id = R.id.tvDialogEnsure;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // The cast requires the dialog layout's root to be a LinearLayout; any other type throws
      // ClassCastException.
      return new ConfirmDialogBinding((LinearLayout) rootView, tvTitle, tvContent, btnCancel, btnConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
