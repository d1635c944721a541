/*
 * Binds the real-name verification layout: the inflate overloads build the view tree and pass it
 * to bind, which looks up ten child ids in order and throws a NullPointerException naming the
 * first missing one. Three of the found views are also stored under a second field name, so a
 * binding exposes thirteen public view fields.
 */
package fund.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.base.view.TitleView;
import com.brisavex.fund.R;
import com.brisavex.view.ss.SuperTextView;

public final class ActivityVerifyRealNameBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind requires the layout root to be a LinearLayout and casts it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SuperTextView okButton;

  @NonNull
  public final EditText idEdit;

  /** 调用处用的名字 */
  @NonNull
  public final EditText etId;

  @NonNull
  public final EditText nameEdit;

  /** 调用处用的名字 */
  @NonNull
  public final EditText etName;

  @NonNull
  public final RCImageView agreeImage;

  @NonNull
  public final ImageView goldImage;

  /** 调用处用的名字 */
  @NonNull
  public final ImageView ivGold;

  @NonNull
  public final LinearLayout followTipLayout;

  /** 调用处用的名字 */
  @NonNull
  public final LinearLayout llFollowTip;

  @NonNull
  public final LinearLayout protocolLayout;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView numberText;

  @NonNull
  public final TextView protocolText;

  /**
   * Takes ten child views; the constructor itself fills the alias fields, so they need no
   * parameters of their own.
   */
  private ActivityVerifyRealNameBinding(@NonNull LinearLayout rootView,
      @NonNull SuperTextView okButton, @NonNull EditText idEdit, @NonNull EditText nameEdit,
      @NonNull RCImageView agreeImage, @NonNull ImageView goldImage,
      @NonNull LinearLayout followTipLayout, @NonNull LinearLayout protocolLayout,
      @NonNull TitleView titleView, @NonNull TextView numberText, @NonNull TextView protocolText) {
    this.rootView = rootView;
    this.okButton = okButton;
    this.idEdit = idEdit;
    // etId receives the same reference as idEdit, so both fields name one EditText and text set
    // through either is seen through the other.
    this.etId = idEdit;
    this.nameEdit = nameEdit;
    // Same aliasing for the name field: nameEdit and etName are one view.
    this.etName = nameEdit;
    this.agreeImage = agreeImage;
    this.goldImage = goldImage;
    // goldImage and ivGold refer to the same ImageView.
    this.ivGold = goldImage;
    this.followTipLayout = followTipLayout;
    // followTipLayout and llFollowTip refer to the same layout.
    this.llFollowTip = followTipLayout;
    this.protocolLayout = protocolLayout;
    this.titleView = titleView;
    this.numberText = numberText;
    this.protocolText = protocolText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyRealNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it without a
   * check.
   */
  @NonNull
  public static ActivityVerifyRealNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches itself, so the returned root is always the layout's own top
    // view, which bind needs.
    View root = inflater.inflate(R.layout.fund_activity_verify_real_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyRealNameBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; on the first one missing, id holds its resource id.
    int id;
    // Lookups run from btnOK to tvProtocol; the first null breaks out with id still naming that
    // view, so later ids are not checked.
    missingId: {
      id = R.id.btnOK;
      SuperTextView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.etId;
      EditText idEdit = ViewBindings.findChildViewById(rootView, id);
      if (idEdit == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText nameEdit = ViewBindings.findChildViewById(rootView, id);
      if (nameEdit == null) {
        break missingId;
      }

      id = R.id.ivAgree;
      RCImageView agreeImage = ViewBindings.findChildViewById(rootView, id);
      if (agreeImage == null) {
        break missingId;
      }

      id = R.id.ivGold;
      ImageView goldImage = ViewBindings.findChildViewById(rootView, id);
      if (goldImage == null) {
        break missingId;
      }

      id = R.id.llFollowTip;
      LinearLayout followTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (followTipLayout == null) {
        break missingId;
      }

      id = R.id.llProtocol;
      LinearLayout protocolLayout = ViewBindings.findChildViewById(rootView, id);
      if (protocolLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView numberText = ViewBindings.findChildViewById(rootView, id);
      if (numberText == null) {
        break missingId;
      }

      id = R.id.tvProtocol;
      TextView protocolText = ViewBindings.findChildViewById(rootView, id);
      if (protocolText == null) {
        break missingId;
      }

      // Only reached after all ten lookups succeed, so no field can be null.
      return new ActivityVerifyRealNameBinding((LinearLayout) rootView, okButton, idEdit, nameEdit,
          agreeImage, goldImage, followTipLayout, protocolLayout, titleView, numberText,
          protocolText);
    }
    // Converts the failed numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
