/*
 * Holds typed references to the views of the acc_activity_login_v3 layout, so callers reach them
 * as fields instead of looking each one up. The inflate overloads build the view tree from that
 * layout and pass its root to bind. bind finds every required child by id, checks that each one is
 * present and hands them all to the private constructor. The fields are final, so each reference
 * stays tied to the tree it was bound from. If the layout lacks any listed id, bind throws a
 * NullPointerException that names the first absent id in lookup order.
 */
package account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.account.R;
import com.brisavex.view.ss.SuperTextView;

public final class LoginV3Binding implements ViewBinding {
  /**
   * Top of the bound tree, returned by getRoot. bind casts the passed view to RelativeLayout, so a
   * root of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final Button btnEnvTool;

  @NonNull
  public final SuperTextView btnGetCode;

  @NonNull
  public final SuperTextView btnOK;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final FrameLayout flCode;

  @NonNull
  public final FrameLayout flPhone;

  @NonNull
  public final RCImageView ivAgree;

  @NonNull
  public final ImageView ivBg1;

  @NonNull
  public final ImageView ivBg2;

  @NonNull
  public final LinearLayout llBg;

  @NonNull
  public final LinearLayout llFollowTip;

  @NonNull
  public final LinearLayout llProtocol;

  @NonNull
  public final LinearLayout llTip;

  @NonNull
  public final TextView tvEnvStatus;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final TextView tvWechat;

  @NonNull
  public final View vEmpty;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null. The constructor only stores them.
   */
  private LoginV3Binding(@NonNull RelativeLayout rootLayout, @NonNull Button btnEnvTool,
      @NonNull SuperTextView btnGetCode, @NonNull SuperTextView btnOK, @NonNull EditText etCode,
      @NonNull EditText etMobile, @NonNull FrameLayout flCode, @NonNull FrameLayout flPhone,
      @NonNull RCImageView ivAgree, @NonNull ImageView ivBg1, @NonNull ImageView ivBg2,
      @NonNull LinearLayout llBg, @NonNull LinearLayout llFollowTip,
      @NonNull LinearLayout llProtocol, @NonNull LinearLayout llTip, @NonNull TextView tvEnvStatus,
      @NonNull TextView tvPrivacy, @NonNull TextView tvProtocol, @NonNull TextView tvWechat,
      @NonNull View vEmpty) {
    this.rootLayout = rootLayout;
    this.btnEnvTool = btnEnvTool;
    this.btnGetCode = btnGetCode;
    this.btnOK = btnOK;
    this.etCode = etCode;
    this.etMobile = etMobile;
    this.flCode = flCode;
    this.flPhone = flPhone;
    this.ivAgree = ivAgree;
    this.ivBg1 = ivBg1;
    this.ivBg2 = ivBg2;
    this.llBg = llBg;
    this.llFollowTip = llFollowTip;
    this.llProtocol = llProtocol;
    this.llTip = llTip;
    this.tvEnvStatus = tvEnvStatus;
    this.tvPrivacy = tvPrivacy;
    this.tvProtocol = tvProtocol;
    this.tvWechat = tvWechat;
    this.vEmpty = vEmpty;
  }

  /**
   * Typed as RelativeLayout rather than plain View, so callers can use layout-specific members of
   * the root without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * container, and the caller decides where it goes.
   */
  @NonNull
  public static LoginV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginV3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is passed only so the inflater can build layout params that suit it, while false
    // keeps the root detached. Attaching happens below, so bind always receives this same root.
    View root = inflater.inflate(R.layout.acc_activity_login_v3, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginV3Binding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below. The return inside
    // runs only when all nineteen lookups succeed, so no partly filled binding is ever built.
    missingId: {
      id = R.id.btnEnvTool;
      // findChildViewById searches beneath rootView and returns null rather than throwing when the
      // id is absent. The generic result takes its type from the assignment, so a view of another
      // class under this id fails here with a ClassCastException instead.
      Button btnEnvTool = ViewBindings.findChildViewById(rootView, id);
      if (btnEnvTool == null) {
        break missingId;
      }

      id = R.id.btnGetCode;
      SuperTextView btnGetCode = ViewBindings.findChildViewById(rootView, id);
      if (btnGetCode == null) {
        break missingId;
      }

      id = R.id.btnOK;
      SuperTextView btnOK = ViewBindings.findChildViewById(rootView, id);
      if (btnOK == null) {
        break missingId;
      }

      id = R.id.etCode;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.etMobile;
      EditText etMobile = ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.flCode;
      FrameLayout flCode = ViewBindings.findChildViewById(rootView, id);
      if (flCode == null) {
        break missingId;
      }

      id = R.id.flPhone;
      FrameLayout flPhone = ViewBindings.findChildViewById(rootView, id);
      if (flPhone == null) {
        break missingId;
      }

      id = R.id.ivAgree;
      RCImageView ivAgree = ViewBindings.findChildViewById(rootView, id);
      if (ivAgree == null) {
        break missingId;
      }

      id = R.id.ivBg1;
      ImageView ivBg1 = ViewBindings.findChildViewById(rootView, id);
      if (ivBg1 == null) {
        break missingId;
      }

      id = R.id.ivBg2;
      ImageView ivBg2 = ViewBindings.findChildViewById(rootView, id);
      if (ivBg2 == null) {
        break missingId;
      }

      id = R.id.llBg;
      LinearLayout llBg = ViewBindings.findChildViewById(rootView, id);
      if (llBg == null) {
        break missingId;
      }

      id = R.id.llFollowTip;
      LinearLayout llFollowTip = ViewBindings.findChildViewById(rootView, id);
      if (llFollowTip == null) {
        break missingId;
      }

      id = R.id.llProtocol;
      LinearLayout llProtocol = ViewBindings.findChildViewById(rootView, id);
      if (llProtocol == null) {
        break missingId;
      }

      id = R.id.llTip;
      LinearLayout llTip = ViewBindings.findChildViewById(rootView, id);
      if (llTip == null) {
        break missingId;
      }

      id = R.id.tvEnvStatus;
      TextView tvEnvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvEnvStatus == null) {
        break missingId;
      }

      id = R.id.tvPrivacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tvProtocol;
      TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.tvWechat;
      TextView tvWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvWechat == null) {
        break missingId;
      }

      id = R.id.vEmpty;
      View vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root that is not a RelativeLayout
      // passes all lookups and then fails with a ClassCastException.
      return new LoginV3Binding((RelativeLayout) rootView, btnEnvTool, btnGetCode, btnOK, etCode,
          etMobile, flCode, flPhone, ivAgree, ivBg1, ivBg2, llBg, llFollowTip, llProtocol, llTip,
          tvEnvStatus, tvPrivacy, tvProtocol, tvWechat, vEmpty);
    }
    // Reached only through a break, so id still holds the id that was not found. getResourceName
    // turns it into a readable resource name for the message. Example: with btnEnvTool and
    // btnGetCode present but btnOK absent, the third lookup breaks with id equal to R.id.btnOK,
    // and the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
