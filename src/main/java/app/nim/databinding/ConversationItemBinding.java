/*
 * Gives typed access to the views of a conversation item whose root is a RelativeLayout. Only bind
 * is offered, so callers inflate the layout themselves and pass its root in. bind resolves five
 * child views in a fixed order and fails on the first one that is absent. The container field is
 * not looked up at all: it is the root itself, so container and getRoot return the same object.
 */
package app.nim.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.nim.R;

public final class ConversationItemBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot; container refers to this same view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RCImageView ivAvatar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvIntimacy;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUnread;

  private ConversationItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull RCImageView ivAvatar,
      @NonNull TextView tvContent, @NonNull TextView tvIntimacy, @NonNull TextView tvName,
      @NonNull TextView tvTime, @NonNull TextView tvUnread) {
    this.rootView = rootView;
    this.container = container;
    this.ivAvatar = ivAvatar;
    this.tvContent = tvContent;
    this.tvIntimacy = tvIntimacy;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvUnread = tvUnread;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches the root's children rather than the root, so the
      // root view is taken by casting instead. A root that is not a RelativeLayout throws
      // ClassCastException here, before any lookup runs.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.ivAvatar;
      RCImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvIntimacy;
      TextView tvIntimacy = ViewBindings.findChildViewById(rootView, id);
      if (tvIntimacy == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvUnread;
      TextView tvUnread = ViewBindings.findChildViewById(rootView, id);
      if (tvUnread == null) {
        break missingId;
      }

      return new ConversationItemBinding((RelativeLayout) rootView, container, ivAvatar, tvContent,
          tvIntimacy, tvName, tvTime, tvUnread);
    }
    // Reached only through break; id still holds the ID whose lookup returned null, and
    // getResourceName turns it into a readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  // 代码里使用的名字
  public TextView getName() {
    return tvName;
  }
  public TextView getContent() {
    return tvContent;
  }
  public TextView getTime() {
    return tvTime;
  }
}
