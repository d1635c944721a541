/*
 * Gives typed access to the views of a share-card layout whose root is a FrameLayout. bind looks
 * up thirteen child views in a fixed order and returns a binding only when every one is present.
 * At the first missing view it stops, converts the stored ID to its resource name and throws
 * NullPointerException. The getters at the end return six of the fields under other names, and the
 * remaining fields are read directly.
 */
package app.nim.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.nim.R;

public final class ShareCardBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout h5Area;

  @NonNull
  public final RCImageView ivIcon;

  @NonNull
  public final RCImageView ivIconShare;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RCImageView photoArea;

  @NonNull
  public final RelativeLayout shareArea;

  @NonNull
  public final TextView textArea;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvInfoShare;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleShare;

  /**
   * vLine and vLineH5 are typed as plain View, so any view class under those IDs binds without a
   * cast failure.
   */
  @NonNull
  public final View vLine;

  @NonNull
  public final View vLineH5;

  private ShareCardBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout h5Area,
      @NonNull RCImageView ivIcon, @NonNull RCImageView ivIconShare,
      @NonNull LinearLayout llContent, @NonNull RCImageView photoArea,
      @NonNull RelativeLayout shareArea, @NonNull TextView textArea, @NonNull TextView tvDetail,
      @NonNull TextView tvInfoShare, @NonNull TextView tvTitle, @NonNull TextView tvTitleShare,
      @NonNull View vLine, @NonNull View vLineH5) {
    this.rootView = rootView;
    this.h5Area = h5Area;
    this.ivIcon = ivIcon;
    this.ivIconShare = ivIconShare;
    this.llContent = llContent;
    this.photoArea = photoArea;
    this.shareArea = shareArea;
    this.textArea = textArea;
    this.tvDetail = tvDetail;
    this.tvInfoShare = tvInfoShare;
    this.tvTitle = tvTitle;
    this.tvTitleShare = tvTitleShare;
    this.vLine = vLine;
    this.vLineH5 = vLineH5;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareCardBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first assigns id, so when a null result triggers break, the code after the
    // block knows which ID failed. The lookup order decides which view is reported when several
    // are missing: if both ivIcon and tvTitle are absent, ivIcon is checked first and is the one
    // named.
    missingId: {
      id = R.id.h5Area;
      LinearLayout h5Area = ViewBindings.findChildViewById(rootView, id);
      if (h5Area == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      RCImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivIconShare;
      RCImageView ivIconShare = ViewBindings.findChildViewById(rootView, id);
      if (ivIconShare == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.photoArea;
      // A view under photoArea that is not an RCImageView throws ClassCastException at this
      // assignment.
      RCImageView photoArea = ViewBindings.findChildViewById(rootView, id);
      if (photoArea == null) {
        break missingId;
      }

      id = R.id.shareArea;
      RelativeLayout shareArea = ViewBindings.findChildViewById(rootView, id);
      if (shareArea == null) {
        break missingId;
      }

      id = R.id.textArea;
      TextView textArea = ViewBindings.findChildViewById(rootView, id);
      if (textArea == null) {
        break missingId;
      }

      id = R.id.tvDetail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tvInfoShare;
      TextView tvInfoShare = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoShare == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleShare;
      TextView tvTitleShare = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleShare == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.vLineH5;
      View vLineH5 = ViewBindings.findChildViewById(rootView, id);
      if (vLineH5 == null) {
        break missingId;
      }

      // The root cast happens after all lookups, so a root that is not a FrameLayout throws
      // ClassCastException even when every child was found.
      return new ShareCardBinding((FrameLayout) rootView, h5Area, ivIcon, ivIconShare, llContent,
          photoArea, shareArea, textArea, tvDetail, tvInfoShare, tvTitle, tvTitleShare, vLine,
          vLineH5);
    }
    // getResourceName returns the package:type/entry form, so the message names the view rather
    // than giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  // 代码里使用的名字
  public TextView getTitleShare() {
    return tvTitleShare;
  }
  public TextView getInfoShare() {
    return tvInfoShare;
  }
  public TextView getTitle() {
    return tvTitle;
  }
  public TextView getDetail() {
    return tvDetail;
  }
  /**
   * Returns vLineH5, not vLine.
   */
  public View getH5Divider() {
    return vLineH5;
  }
  public RCImageView getIcon() {
    return ivIcon;
  }
}
