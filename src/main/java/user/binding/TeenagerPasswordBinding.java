/*
 * Holds typed references to the views of the usr_activity_teenager_password layout: a LinearLayout
 * root with a SuperTextView, a VerificationCodeView, a TitleView and three TextViews. Callers
 * either inflate the layout through an inflate overload or pass an already-inflated root to bind,
 * and both paths end in bind. bind looks up each child by ID and builds an instance only when
 * every child is found. Every field is final, so the references never change after construction.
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

import com.brisavex.base.view.TitleView;
import com.brisavex.base.view.VerificationCodeView;
import com.brisavex.user.R;
import com.brisavex.view.ss.SuperTextView;

public final class TeenagerPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SuperTextView btnOK;

  @NonNull
  public final VerificationCodeView etPassword;

  @NonNull
  public final TitleView title;

  @NonNull
  public final TextView tvErrorTip;

  @NonNull
  public final TextView tvForget;

  @NonNull
  public final TextView tvTip;

  private TeenagerPasswordBinding(@NonNull LinearLayout rootView, @NonNull SuperTextView btnOK,
      @NonNull VerificationCodeView etPassword, @NonNull TitleView title,
      @NonNull TextView tvErrorTip, @NonNull TextView tvForget, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnOK = btnOK;
    this.etPassword = etPassword;
    this.title = title;
    this.tvErrorTip = tvErrorTip;
    this.tvForget = tvForget;
    this.tvTip = tvTip;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeenagerPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the new view stays detached from any hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeenagerPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false here and the view is added by hand afterwards, so
    // inflation itself is the same either way; when attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.usr_activity_teenager_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeenagerPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID it searched
    // for, so the single exception below names the first absent view in the order btnOK,
    // etPassword, title, tvErrorTip, tvForget, tvTip.
    missingId: {
      id = R.id.btnOK;
      SuperTextView btnOK = ViewBindings.findChildViewById(rootView, id);
      if (btnOK == null) {
        break missingId;
      }

      id = R.id.etPassword;
      VerificationCodeView etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.title;
      TitleView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvErrorTip;
      TextView tvErrorTip = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTip == null) {
        break missingId;
      }

      id = R.id.tvForget;
      TextView tvForget = ViewBindings.findChildViewById(rootView, id);
      if (tvForget == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new TeenagerPasswordBinding((LinearLayout) rootView, btnOK, etPassword, title,
          tvErrorTip, tvForget, tvTip);
    }
    // getResourceName turns the numeric ID into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
