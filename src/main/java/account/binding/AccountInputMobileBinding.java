/*
 * Binds the views of the acc_activity_input_mobile layout, whose top element is a FrameLayout. The
 * inflate overloads build the view tree and pass it to bind. bind looks up each required
 * descendant by id in a fixed order and hands the results to the private constructor, and the
 * finished object exposes them as final fields, with getRoot returning the top view. The header is
 * wrapped in a nested ViewHeaderBinding instead of being held as a plain view. The lookups stop at
 * the first missing id, and its resource name is reported in a NullPointerException.
 */
package account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.account.R;
import com.brisavex.base.view.sky.MeteorSkyLayout;

/**
 * Instances are created only through bind, so every field refers to a view found under the same
 * root.
 */
public final class AccountInputMobileBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. bind casts the root view to FrameLayout, so a layout
   * whose top element is another type fails there with a ClassCastException.
   */
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView nextButton;

  @NonNull
  public final EditText mobileInput;

  @NonNull
  public final LinearLayout otherLayout;

  @NonNull
  public final LinearLayout protocolLayout;

  /**
   * A nested binding built from the view found at rlViewHeader, rather than that view itself.
   */
  @NonNull
  public final ViewHeaderBinding headerBinding;

  @NonNull
  public final MeteorSkyLayout skyLayout;

  @NonNull
  public final TextView hasProblemText;

  @NonNull
  public final TextView privacyText;

  @NonNull
  public final TextView protocolText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View emptyView;

  // InputMobileActivity 使用的名称
  public final View vEmpty;
  public final ViewHeaderBinding topLayout;

  private AccountInputMobileBinding(@NonNull FrameLayout root, @NonNull Button loginButton,
      @NonNull ImageButton closeButton, @NonNull TextView nextButton,
      @NonNull EditText mobileInput, @NonNull LinearLayout otherLayout,
      @NonNull LinearLayout protocolLayout, @NonNull ViewHeaderBinding headerBinding,
      @NonNull MeteorSkyLayout skyLayout, @NonNull TextView hasProblemText,
      @NonNull TextView privacyText, @NonNull TextView protocolText, @NonNull TextView titleText,
      @NonNull View emptyView) {
    this.root = root;
    this.loginButton = loginButton;
    this.closeButton = closeButton;
    this.nextButton = nextButton;
    this.mobileInput = mobileInput;
    this.otherLayout = otherLayout;
    this.protocolLayout = protocolLayout;
    this.headerBinding = headerBinding;
    this.skyLayout = skyLayout;
    this.hasProblemText = hasProblemText;
    this.privacyText = privacyText;
    this.protocolText = protocolText;
    this.titleText = titleText;
    this.emptyView = emptyView;
    // The alias fields take the same arguments as emptyView and headerBinding, so each pair always
    // points to one object and needs no second lookup.
    this.vEmpty = emptyView;
    this.topLayout = headerBinding;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static AccountInputMobileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountInputMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params here and
    // the root is added by hand below. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.acc_activity_input_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountInputMobileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // id is set before each lookup, so after a break it still holds the id that failed. For
    // example, if btnNext is absent, id is R.id.btnNext and the two views already found are
    // discarded.
    missingId: {
      id = R.id.btnAccountLogin;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.btnNext;
      TextView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.etMobile;
      EditText mobileInput = ViewBindings.findChildViewById(rootView, id);
      if (mobileInput == null) {
        break missingId;
      }

      id = R.id.llOther;
      LinearLayout otherLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherLayout == null) {
        break missingId;
      }

      id = R.id.llProtocol;
      LinearLayout protocolLayout = ViewBindings.findChildViewById(rootView, id);
      if (protocolLayout == null) {
        break missingId;
      }

      id = R.id.rlViewHeader;
      View rlViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlViewHeader == null) {
        break missingId;
      }
      // ViewHeaderBinding.bind runs only after rlViewHeader is found, so any failure inside it
      // comes from that call and not from this block's message.
      ViewHeaderBinding headerBinding = ViewHeaderBinding.bind(rlViewHeader);

      id = R.id.skyLayout;
      MeteorSkyLayout skyLayout = ViewBindings.findChildViewById(rootView, id);
      if (skyLayout == null) {
        break missingId;
      }

      id = R.id.tvHasProblem;
      TextView hasProblemText = ViewBindings.findChildViewById(rootView, id);
      if (hasProblemText == null) {
        break missingId;
      }

      id = R.id.tvPrivacy;
      TextView privacyText = ViewBindings.findChildViewById(rootView, id);
      if (privacyText == null) {
        break missingId;
      }

      id = R.id.tvProtocol;
      TextView protocolText = ViewBindings.findChildViewById(rootView, id);
      if (protocolText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.vEmpty;
      View vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The cast assumes the layout's top
      // element is a FrameLayout.
      return new AccountInputMobileBinding((FrameLayout) rootView, loginButton, closeButton,
          nextButton, mobileInput, otherLayout, protocolLayout, headerBinding, skyLayout,
          hasProblemText, privacyText, protocolText, titleText, vEmpty);
    }
    // Runs only after a break. getResourceName turns the numeric id into its package:type/entry
    // name, so the message names the missing view instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
