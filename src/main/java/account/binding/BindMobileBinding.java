/*
 * Binds the views of the acc_activity_bind_mobile layout under a RelativeLayout root: two
 * SuperTextViews, two EditTexts, two ImageViews, a LinearLayout, a TitleView and a plain View.
 * inflate creates the tree and delegates to bind. bind looks up nine ids in order and constructs
 * the binding only if every one is found. Otherwise it throws a NullPointerException with the
 * missing id's name. Three extra fields repeat references already held under other names.
 */
package account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.account.R;
import com.brisavex.base.view.TitleView;
import com.brisavex.view.ss.SuperTextView;

public final class BindMobileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final SuperTextView getCodeButton;

  @NonNull
  public final SuperTextView okButton;

  @NonNull
  public final EditText codeInput;

  @NonNull
  public final EditText mobileInput;

  @NonNull
  public final ImageView bg1Image;

  @NonNull
  public final ImageView bg2Image;

  @NonNull
  public final LinearLayout bgLayout;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final View emptyView;

  // BindMobileActivity 使用的名称
  public final View vEmpty;
  public final EditText etMobile;
  public final EditText etCode;

  private BindMobileBinding(@NonNull RelativeLayout root, @NonNull SuperTextView getCodeButton,
      @NonNull SuperTextView okButton, @NonNull EditText codeInput, @NonNull EditText mobileInput,
      @NonNull ImageView bg1Image, @NonNull ImageView bg2Image, @NonNull LinearLayout bgLayout,
      @NonNull TitleView titleView, @NonNull View emptyView) {
    this.root = root;
    this.getCodeButton = getCodeButton;
    this.okButton = okButton;
    this.codeInput = codeInput;
    this.mobileInput = mobileInput;
    this.bg1Image = bg1Image;
    this.bg2Image = bg2Image;
    this.bgLayout = bgLayout;
    this.titleView = titleView;
    this.emptyView = emptyView;
    // vEmpty, etMobile and etCode are assigned from the same arguments as emptyView, mobileInput
    // and codeInput, so each pair is one view object.
    this.vEmpty = emptyView;
    this.etMobile = mobileInput;
    this.etCode = codeInput;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static BindMobileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation. The manual addView below needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.acc_activity_bind_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindMobileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // Lookups start with btnGetCode, and a break leaves id on the one that failed. For example, id
    // is R.id.etCode when both SuperTextViews were found but the code input was not.
    missingId: {
      id = R.id.btnGetCode;
      SuperTextView getCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (getCodeButton == null) {
        break missingId;
      }

      id = R.id.btnOK;
      SuperTextView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.etCode;
      EditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.etMobile;
      EditText mobileInput = ViewBindings.findChildViewById(rootView, id);
      if (mobileInput == null) {
        break missingId;
      }

      id = R.id.ivBg1;
      ImageView bg1Image = ViewBindings.findChildViewById(rootView, id);
      if (bg1Image == null) {
        break missingId;
      }

      id = R.id.ivBg2;
      ImageView bg2Image = ViewBindings.findChildViewById(rootView, id);
      if (bg2Image == null) {
        break missingId;
      }

      id = R.id.llBg;
      LinearLayout bgLayout = ViewBindings.findChildViewById(rootView, id);
      if (bgLayout == null) {
        break missingId;
      }

      id = R.id.title;
      // The view at R.id.title is typed TitleView, so a different class there fails at this
      // assignment with a ClassCastException instead of reaching the missing-view message.
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.vEmpty;
      View vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

      // All nine views were found. Casting the root assumes a RelativeLayout top element.
      return new BindMobileBinding((RelativeLayout) rootView, getCodeButton, okButton, codeInput,
          mobileInput, bg1Image, bg2Image, bgLayout, titleView, vEmpty);
    }
    // Reached only through a break, with id holding the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
