/*
 * Binds the user_activity_person_edit layout, whose FrameLayout root holds 30 required views of
 * mixed types, among them nine KVCombinationView rows, an AppBarLayout, a RecyclerView, a
 * SemicircleProgressView, a TrendVoiceView and nine TextViews. Both inflate overloads feed the new
 * tree to bind, which looks each id up in field order and builds the binding only after all 30 are
 * found, so callers can use any field without null checks. Instances only hold those final
 * references and add no behavior beyond getRoot.
 */
package user.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.brisavex.base.view.KVCombinationView;
import com.brisavex.base.view.TitleView;
import com.brisavex.base.view.voice.TrendVoiceView;
import com.brisavex.user.R;
import com.brisavex.user.view.SemicircleProgressView;

/**
 * 修改用户资料
 */
public final class PersonEditBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the layout's top element, while clRoot is a CoordinatorLayout
   * found below it by id, so the two are different views.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CoordinatorLayout clRoot;

  /**
   * Typed RCImageView, so bind casts the view found under R.id.ivAvatar to that class; replacing
   * the layout element with a plain ImageView would fail with ClassCastException.
   */
  @NonNull
  public final RCImageView ivAvatar;

  @NonNull
  public final ImageView ivBgTop;

  /**
   * One of nine KVCombinationView fields, kvBirth through kvWeight; each needs its own id in the
   * layout, and a missing one stops binding even if that row would be hidden at runtime.
   */
  @NonNull
  public final KVCombinationView kvBirth;

  @NonNull
  public final KVCombinationView kvEducation;

  @NonNull
  public final KVCombinationView kvHigh;

  @NonNull
  public final KVCombinationView kvHome;

  @NonNull
  public final KVCombinationView kvIncome;

  @NonNull
  public final KVCombinationView kvName;

  /**
   * kvNoVoice and llHasVoice are both required, so the layout must contain both views at once;
   * bind checks each of them regardless of visibility.
   */
  @NonNull
  public final KVCombinationView kvNoVoice;

  @NonNull
  public final KVCombinationView kvOccupation;

  @NonNull
  public final KVCombinationView kvSign;

  @NonNull
  public final KVCombinationView kvWeight;

  @NonNull
  public final LinearLayout llCertify;

  @NonNull
  public final LinearLayout llHasVoice;

  /**
   * Binding sets no adapter, so the list stays empty until the caller attaches one.
   */
  @NonNull
  public final RecyclerView rvPhoto;

  /**
   * Typed as this module's own SemicircleProgressView class; bind rejects any other view class
   * under that id.
   */
  @NonNull
  public final SemicircleProgressView semicircleProgressView;

  @NonNull
  public final TitleView title;

  @NonNull
  public final TrendVoiceView trVoice;

  @NonNull
  public final TextView tvAwardTip;

  @NonNull
  public final TextView tvCertify;

  @NonNull
  public final TextView tvCertifyFailure;

  @NonNull
  public final TextView tvMeTip;

  @NonNull
  public final TextView tvPhotoNumber;

  @NonNull
  public final TextView tvPhotoTip;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvSignTip;

  @NonNull
  public final TextView tvVoiceTip;

  /**
   * Typed as plain View, so any view class under R.id.vEmpty binds without a cast failure; only
   * its presence is checked.
   */
  @NonNull
  public final View vEmpty;

  private PersonEditBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull CoordinatorLayout clRoot, @NonNull RCImageView ivAvatar, @NonNull ImageView ivBgTop,
      @NonNull KVCombinationView kvBirth, @NonNull KVCombinationView kvEducation,
      @NonNull KVCombinationView kvHigh, @NonNull KVCombinationView kvHome,
      @NonNull KVCombinationView kvIncome, @NonNull KVCombinationView kvName,
      @NonNull KVCombinationView kvNoVoice, @NonNull KVCombinationView kvOccupation,
      @NonNull KVCombinationView kvSign, @NonNull KVCombinationView kvWeight,
      @NonNull LinearLayout llCertify, @NonNull LinearLayout llHasVoice,
      @NonNull RecyclerView rvPhoto, @NonNull SemicircleProgressView semicircleProgressView,
      @NonNull TitleView title, @NonNull TrendVoiceView trVoice, @NonNull TextView tvAwardTip,
      @NonNull TextView tvCertify, @NonNull TextView tvCertifyFailure, @NonNull TextView tvMeTip,
      @NonNull TextView tvPhotoNumber, @NonNull TextView tvPhotoTip, @NonNull TextView tvProgress,
      @NonNull TextView tvSignTip, @NonNull TextView tvVoiceTip, @NonNull View vEmpty) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.clRoot = clRoot;
    this.ivAvatar = ivAvatar;
    this.ivBgTop = ivBgTop;
    this.kvBirth = kvBirth;
    this.kvEducation = kvEducation;
    this.kvHigh = kvHigh;
    this.kvHome = kvHome;
    this.kvIncome = kvIncome;
    this.kvName = kvName;
    this.kvNoVoice = kvNoVoice;
    this.kvOccupation = kvOccupation;
    this.kvSign = kvSign;
    this.kvWeight = kvWeight;
    this.llCertify = llCertify;
    this.llHasVoice = llHasVoice;
    this.rvPhoto = rvPhoto;
    this.semicircleProgressView = semicircleProgressView;
    this.title = title;
    this.trVoice = trVoice;
    this.tvAwardTip = tvAwardTip;
    this.tvCertify = tvCertify;
    this.tvCertifyFailure = tvCertifyFailure;
    this.tvMeTip = tvMeTip;
    this.tvPhotoNumber = tvPhotoNumber;
    this.tvPhotoTip = tvPhotoTip;
    this.tvProgress = tvProgress;
    this.tvSignTip = tvSignTip;
    this.tvVoiceTip = tvVoiceTip;
    this.vEmpty = vEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Narrows the View return type of ViewBinding.getRoot to FrameLayout so callers can use the
    // root without casting.
    return rootView;
  }

  @NonNull
  public static PersonEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's root comes back as is and bind can cast it to
    // FrameLayout; parent, when given, still supplies layout params for that root.
    View root = inflater.inflate(R.layout.user_activity_person_edit, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonEditBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block and is reported below.
    int id;
    missingId: {
      // Lookups run in the same order as the fields, and id is overwritten just before each one so
      // the throw below names exactly the first failure. Example: if every view up to kvHome is
      // present and kvHome is absent, the message names kvHome and the remaining 22 ids are never
      // checked.
      id = R.id.appBarLayout;
      // Each find result is cast to the declared local type on assignment; a null passes the cast
      // and is caught by the check, while a view of the wrong class throws ClassCastException
      // before any check.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.clRoot;
      CoordinatorLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      RCImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivBgTop;
      ImageView ivBgTop = ViewBindings.findChildViewById(rootView, id);
      if (ivBgTop == null) {
        break missingId;
      }

      id = R.id.kvBirth;
      KVCombinationView kvBirth = ViewBindings.findChildViewById(rootView, id);
      if (kvBirth == null) {
        break missingId;
      }

      id = R.id.kvEducation;
      KVCombinationView kvEducation = ViewBindings.findChildViewById(rootView, id);
      if (kvEducation == null) {
        break missingId;
      }

      id = R.id.kvHigh;
      KVCombinationView kvHigh = ViewBindings.findChildViewById(rootView, id);
      if (kvHigh == null) {
        break missingId;
      }

      id = R.id.kvHome;
      KVCombinationView kvHome = ViewBindings.findChildViewById(rootView, id);
      if (kvHome == null) {
        break missingId;
      }

      id = R.id.kvIncome;
      KVCombinationView kvIncome = ViewBindings.findChildViewById(rootView, id);
      if (kvIncome == null) {
        break missingId;
      }

      id = R.id.kvName;
      KVCombinationView kvName = ViewBindings.findChildViewById(rootView, id);
      if (kvName == null) {
        break missingId;
      }

      id = R.id.kvNoVoice;
      KVCombinationView kvNoVoice = ViewBindings.findChildViewById(rootView, id);
      if (kvNoVoice == null) {
        break missingId;
      }

      id = R.id.kvOccupation;
      KVCombinationView kvOccupation = ViewBindings.findChildViewById(rootView, id);
      if (kvOccupation == null) {
        break missingId;
      }

      id = R.id.kvSign;
      KVCombinationView kvSign = ViewBindings.findChildViewById(rootView, id);
      if (kvSign == null) {
        break missingId;
      }

      id = R.id.kvWeight;
      KVCombinationView kvWeight = ViewBindings.findChildViewById(rootView, id);
      if (kvWeight == null) {
        break missingId;
      }

      id = R.id.llCertify;
      LinearLayout llCertify = ViewBindings.findChildViewById(rootView, id);
      if (llCertify == null) {
        break missingId;
      }

      id = R.id.llHasVoice;
      LinearLayout llHasVoice = ViewBindings.findChildViewById(rootView, id);
      if (llHasVoice == null) {
        break missingId;
      }

      id = R.id.rvPhoto;
      RecyclerView rvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rvPhoto == null) {
        break missingId;
      }

      id = R.id.semicircleProgressView;
      SemicircleProgressView semicircleProgressView = ViewBindings.findChildViewById(rootView, id);
      if (semicircleProgressView == null) {
        break missingId;
      }

      // R.id.title is the same id EditTextBinding looks up, but each binding searches only under
      // its own rootView, so the two do not interfere.
      id = R.id.title;
      TitleView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.trVoice;
      TrendVoiceView trVoice = ViewBindings.findChildViewById(rootView, id);
      if (trVoice == null) {
        break missingId;
      }

      id = R.id.tvAwardTip;
      TextView tvAwardTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAwardTip == null) {
        break missingId;
      }

      id = R.id.tvCertify;
      TextView tvCertify = ViewBindings.findChildViewById(rootView, id);
      if (tvCertify == null) {
        break missingId;
      }

      id = R.id.tvCertifyFailure;
      TextView tvCertifyFailure = ViewBindings.findChildViewById(rootView, id);
      if (tvCertifyFailure == null) {
        break missingId;
      }

      id = R.id.tvMeTip;
      TextView tvMeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvMeTip == null) {
        break missingId;
      }

      id = R.id.tvPhotoNumber;
      TextView tvPhotoNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoNumber == null) {
        break missingId;
      }

      id = R.id.tvPhotoTip;
      TextView tvPhotoTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoTip == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvSignTip;
      TextView tvSignTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSignTip == null) {
        break missingId;
      }

      id = R.id.tvVoiceTip;
      TextView tvVoiceTip = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceTip == null) {
        break missingId;
      }

      // vEmpty is the last lookup; getting past it means all 30 ids resolved.
      id = R.id.vEmpty;
      View vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

      // The FrameLayout cast is the only check on the root itself; a root of another type throws
      // ClassCastException even though every child was found.
      return new PersonEditBinding((FrameLayout) rootView, appBarLayout, clRoot, ivAvatar, ivBgTop,
          kvBirth, kvEducation, kvHigh, kvHome, kvIncome, kvName, kvNoVoice, kvOccupation, kvSign,
          kvWeight, llCertify, llHasVoice, rvPhoto, semicircleProgressView, title, trVoice, tvAwardTip,
          tvCertify, tvCertifyFailure, tvMeTip, tvPhotoNumber, tvPhotoTip, tvProgress, tvSignTip,
          tvVoiceTip, vEmpty);
    }
    // Runs only after a break; getResourceName expands id to its package:id/name form, so the
    // message reads like Missing required view with ID: <package>:id/kvHome.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
