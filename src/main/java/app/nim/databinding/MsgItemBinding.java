/*
 * Gives typed access to the views of a message item whose root is a RelativeLayout. bind walks
 * eleven child IDs in a fixed order, storing each in id before the lookup, and builds the instance
 * only when every one is found. The first absent view ends the walk, and its resource name goes
 * into a NullPointerException. itemRoot is not looked up but is the root itself, so
 * getItemMsgRootView and getRoot return the same object. The getters at the end give second names
 * to fields, such as getTime for tvMsgTime and getVMsgAvatarLeft for ivMsgAvatarLeft.
 */
package app.nim.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.nim.R;
import com.brisavex.view.ss.SuperTextView;

public final class MsgItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flMsgContent;

  /**
   * Same view as rootView; bind sets it by casting the root, not by a lookup.
   */
  @NonNull
  public final RelativeLayout itemRoot;

  /**
   * Both avatar views are required by bind, so a layout lacking either one fails binding.
   */
  @NonNull
  public final RCImageView ivMsgAvatarLeft;

  @NonNull
  public final RCImageView ivMsgAvatarRight;

  @NonNull
  public final ImageView ivMsgWarning;

  @NonNull
  public final LinearLayout llMsgContentRoot;

  @NonNull
  public final LinearLayout llMsgTitle;

  @NonNull
  public final ProgressBar msgProgressBar;

  @NonNull
  public final TextView tvMsgNickname;

  @NonNull
  public final TextView tvMsgReadFlag;

  @NonNull
  public final TextView tvMsgTime;

  /**
   * If the view under tvReplyTip is not a SuperTextView, assigning the lookup result in bind
   * throws ClassCastException.
   */
  @NonNull
  public final SuperTextView tvReplyTip;

  private MsgItemBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flMsgContent,
      @NonNull RelativeLayout itemRoot, @NonNull RCImageView ivMsgAvatarLeft,
      @NonNull RCImageView ivMsgAvatarRight, @NonNull ImageView ivMsgWarning,
      @NonNull LinearLayout llMsgContentRoot, @NonNull LinearLayout llMsgTitle,
      @NonNull ProgressBar msgProgressBar, @NonNull TextView tvMsgNickname,
      @NonNull TextView tvMsgReadFlag, @NonNull TextView tvMsgTime,
      @NonNull SuperTextView tvReplyTip) {
    this.rootView = rootView;
    this.flMsgContent = flMsgContent;
    this.itemRoot = itemRoot;
    this.ivMsgAvatarLeft = ivMsgAvatarLeft;
    this.ivMsgAvatarRight = ivMsgAvatarRight;
    this.ivMsgWarning = ivMsgWarning;
    this.llMsgContentRoot = llMsgContentRoot;
    this.llMsgTitle = llMsgTitle;
    this.msgProgressBar = msgProgressBar;
    this.tvMsgNickname = tvMsgNickname;
    this.tvMsgReadFlag = tvMsgReadFlag;
    this.tvMsgTime = tvMsgTime;
    this.tvReplyTip = tvReplyTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with a single
    // break. Control never falls off the end of the block, because its last statement returns.
    missingId: {
      id = R.id.flMsgContent;
      FrameLayout flMsgContent = ViewBindings.findChildViewById(rootView, id);
      if (flMsgContent == null) {
        break missingId;
      }

      // The cast sits after the flMsgContent check, so a root of the wrong type raises
      // ClassCastException only when flMsgContent exists. findChildViewById searches only
      // children, which is why the root is cast here rather than looked up.
      RelativeLayout itemRoot = (RelativeLayout) rootView;

      id = R.id.ivMsgAvatarLeft;
      RCImageView ivMsgAvatarLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivMsgAvatarLeft == null) {
        break missingId;
      }

      id = R.id.ivMsgAvatarRight;
      RCImageView ivMsgAvatarRight = ViewBindings.findChildViewById(rootView, id);
      if (ivMsgAvatarRight == null) {
        break missingId;
      }

      id = R.id.ivMsgWarning;
      ImageView ivMsgWarning = ViewBindings.findChildViewById(rootView, id);
      if (ivMsgWarning == null) {
        break missingId;
      }

      id = R.id.llMsgContentRoot;
      LinearLayout llMsgContentRoot = ViewBindings.findChildViewById(rootView, id);
      if (llMsgContentRoot == null) {
        break missingId;
      }

      id = R.id.llMsgTitle;
      LinearLayout llMsgTitle = ViewBindings.findChildViewById(rootView, id);
      if (llMsgTitle == null) {
        break missingId;
      }

      id = R.id.msgProgressBar;
      ProgressBar msgProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (msgProgressBar == null) {
        break missingId;
      }

      id = R.id.tvMsgNickname;
      TextView tvMsgNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgNickname == null) {
        break missingId;
      }

      id = R.id.tvMsgReadFlag;
      TextView tvMsgReadFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgReadFlag == null) {
        break missingId;
      }

      id = R.id.tvMsgTime;
      TextView tvMsgTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgTime == null) {
        break missingId;
      }

      id = R.id.tvReplyTip;
      SuperTextView tvReplyTip = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyTip == null) {
        break missingId;
      }

      // rootView is effectively passed twice, once as the root and once as itemRoot.
      return new MsgItemBinding((RelativeLayout) rootView, flMsgContent, itemRoot, ivMsgAvatarLeft,
          ivMsgAvatarRight, ivMsgWarning, llMsgContentRoot, llMsgTitle, msgProgressBar,
          tvMsgNickname, tvMsgReadFlag, tvMsgTime, tvReplyTip);
    }
    // getResourceName yields the package:type/entry name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  // 代码里使用的名字
  public TextView getTime() {
    return tvMsgTime;
  }
  public RCImageView getVMsgAvatarLeft() {
    return ivMsgAvatarLeft;
  }
  public RCImageView getVMsgAvatarRight() {
    return ivMsgAvatarRight;
  }
  public LinearLayout getTitleLayout() {
    return llMsgTitle;
  }
  public TextView getNickname() {
    return tvMsgNickname;
  }
  public ProgressBar getProgressBar() {
    return msgProgressBar;
  }
  public ImageView getWarningIcon() {
    return ivMsgWarning;
  }
  public TextView getReadFlag() {
    return tvMsgReadFlag;
  }
  public LinearLayout getContentLayout() {
    return llMsgContentRoot;
  }
  /**
   * Returns the root view; identical to getRoot, but reached through the itemRoot field.
   */
  public RelativeLayout getItemMsgRootView() {
    return itemRoot;
  }
}
