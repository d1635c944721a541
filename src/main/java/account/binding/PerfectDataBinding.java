/*
 * Binds the acc_activity_perfect_data layout to typed fields so screen code can reach its inputs,
 * selectors and labels directly. Either inflate overload builds the tree and hands the root to
 * bind. bind resolves twenty-one child views in a fixed order and builds the binding only if every
 * one exists. A missing view stops the lookups at once and raises a NullPointerException that
 * carries that view's resource name. A root that is not a RelativeLayout fails afterwards with a
 * ClassCastException.
 */
package account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.brisavex.base.view.TitleView;
import com.brisavex.view.ss.SuperTextView;

public final class PerfectDataBinding implements ViewBinding {
  /**
   * Top of the inflated tree. bind sets it by casting the view it was given, which is why getRoot
   * can return it as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final SuperTextView btnOK;

  /**
   * Bound as a plain TextView, so only TextView members are reachable through this field, whatever
   * the layout uses it for.
   */
  @NonNull
  public final TextView btnRefresh;

  @NonNull
  public final EditText etInviteCode;

  @NonNull
  public final EditText etName;

  @NonNull
  public final FrameLayout flBoy;

  @NonNull
  public final FrameLayout flGirl;

  @NonNull
  public final FrameLayout flName;

  @NonNull
  public final FrameLayout flPhoto;

  @NonNull
  public final ImageView ivBoy;

  @NonNull
  public final ImageView ivGirl;

  @NonNull
  public final RCImageView ivPhoto;

  @NonNull
  public final ImageView ivPhotoHasTip;

  @NonNull
  public final ImageView ivPhotoNoTip;

  @NonNull
  public final LinearLayout llDate;

  /**
   * A TitleView from another module. The view under id title must be that class, or the typed
   * assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final TitleView title;

  @NonNull
  public final TextView tvBirth;

  @NonNull
  public final TextView tvBoy;

  @NonNull
  public final TextView tvGirl;

  @NonNull
  public final TextView tvPhotoNoTip;

  @NonNull
  public final TextView tvSexTip;

  @NonNull
  public final TextView tvStar;

  /**
   * Reached only from bind after every lookup has returned non-null, so all fields are set once
   * and never reassigned.
   */
  private PerfectDataBinding(@NonNull RelativeLayout rootLayout, @NonNull SuperTextView btnOK,
      @NonNull TextView btnRefresh, @NonNull EditText etInviteCode, @NonNull EditText etName,
      @NonNull FrameLayout flBoy, @NonNull FrameLayout flGirl, @NonNull FrameLayout flName,
      @NonNull FrameLayout flPhoto, @NonNull ImageView ivBoy, @NonNull ImageView ivGirl,
      @NonNull RCImageView ivPhoto, @NonNull ImageView ivPhotoHasTip,
      @NonNull ImageView ivPhotoNoTip, @NonNull LinearLayout llDate, @NonNull TitleView title,
      @NonNull TextView tvBirth, @NonNull TextView tvBoy, @NonNull TextView tvGirl,
      @NonNull TextView tvPhotoNoTip, @NonNull TextView tvSexTip, @NonNull TextView tvStar) {
    this.rootLayout = rootLayout;
    this.btnOK = btnOK;
    this.btnRefresh = btnRefresh;
    this.etInviteCode = etInviteCode;
    this.etName = etName;
    this.flBoy = flBoy;
    this.flGirl = flGirl;
    this.flName = flName;
    this.flPhoto = flPhoto;
    this.ivBoy = ivBoy;
    this.ivGirl = ivGirl;
    this.ivPhoto = ivPhoto;
    this.ivPhotoHasTip = ivPhotoHasTip;
    this.ivPhotoNoTip = ivPhotoNoTip;
    this.llDate = llDate;
    this.title = title;
    this.tvBirth = tvBirth;
    this.tvBoy = tvBoy;
    this.tvGirl = tvGirl;
    this.tvPhotoNoTip = tvPhotoNoTip;
    this.tvSexTip = tvSexTip;
    this.tvStar = tvStar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  /**
   * Shortcut that inflates without a parent or attaching. The root then has no parent-derived
   * layout params until the caller places it.
   */
  @NonNull
  public static PerfectDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PerfectDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied only to shape the root's layout params. Passing false leaves
    // attaching to the check below, so bind works on a detached or attached root alike.
    View root = inflater.inflate(R.layout.acc_activity_perfect_data, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it with no null
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PerfectDataBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Labeled block that acts as a shared exit: any failed lookup breaks here and skips the
    // constructor call. Lookups run in field order, so only the first absent view is reported and
    // later ones are never searched.
    missingId: {
      id = R.id.btnOK;
      // Returns null rather than throwing when no view beneath rootView has this id, which is what
      // sends control to the break.
      SuperTextView btnOK = ViewBindings.findChildViewById(rootView, id);
      if (btnOK == null) {
        break missingId;
      }

      id = R.id.btnRefresh;
      TextView btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.etInviteCode;
      EditText etInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (etInviteCode == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.flBoy;
      FrameLayout flBoy = ViewBindings.findChildViewById(rootView, id);
      if (flBoy == null) {
        break missingId;
      }

      id = R.id.flGirl;
      FrameLayout flGirl = ViewBindings.findChildViewById(rootView, id);
      if (flGirl == null) {
        break missingId;
      }

      id = R.id.flName;
      FrameLayout flName = ViewBindings.findChildViewById(rootView, id);
      if (flName == null) {
        break missingId;
      }

      id = R.id.flPhoto;
      FrameLayout flPhoto = ViewBindings.findChildViewById(rootView, id);
      if (flPhoto == null) {
        break missingId;
      }

      id = R.id.ivBoy;
      ImageView ivBoy = ViewBindings.findChildViewById(rootView, id);
      if (ivBoy == null) {
        break missingId;
      }

      id = R.id.ivGirl;
      ImageView ivGirl = ViewBindings.findChildViewById(rootView, id);
      if (ivGirl == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      RCImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.ivPhotoHasTip;
      ImageView ivPhotoHasTip = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoHasTip == null) {
        break missingId;
      }

      id = R.id.ivPhotoNoTip;
      ImageView ivPhotoNoTip = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoNoTip == null) {
        break missingId;
      }

      id = R.id.llDate;
      LinearLayout llDate = ViewBindings.findChildViewById(rootView, id);
      if (llDate == null) {
        break missingId;
      }

      // Unlike an absent view, a view here that is not a TitleView fails the typed assignment
      // itself, so the error is a ClassCastException, not the missing-view message.
      id = R.id.title;
      TitleView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvBirth;
      TextView tvBirth = ViewBindings.findChildViewById(rootView, id);
      if (tvBirth == null) {
        break missingId;
      }

      id = R.id.tvBoy;
      TextView tvBoy = ViewBindings.findChildViewById(rootView, id);
      if (tvBoy == null) {
        break missingId;
      }

      id = R.id.tvGirl;
      TextView tvGirl = ViewBindings.findChildViewById(rootView, id);
      if (tvGirl == null) {
        break missingId;
      }

      id = R.id.tvPhotoNoTip;
      TextView tvPhotoNoTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoNoTip == null) {
        break missingId;
      }

      id = R.id.tvSexTip;
      TextView tvSexTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSexTip == null) {
        break missingId;
      }

      id = R.id.tvStar;
      TextView tvStar = ViewBindings.findChildViewById(rootView, id);
      if (tvStar == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a wrong root type is detected only once every child
      // has been found.
      return new PerfectDataBinding((RelativeLayout) rootView, btnOK, btnRefresh, etInviteCode,
          etName, flBoy, flGirl, flName, flPhoto, ivBoy, ivGirl, ivPhoto, ivPhotoHasTip,
          ivPhotoNoTip, llDate, title, tvBirth, tvBoy, tvGirl, tvPhotoNoTip, tvSexTip, tvStar);
    }
    // Only reachable through a break, so id holds the failing lookup's id. Example: if llDate is
    // absent, the thirteen lookups before it succeed, the fourteenth breaks, and the message ends
    // with the resource name of R.id.llDate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
