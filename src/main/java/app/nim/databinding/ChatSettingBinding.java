/*
 * Gives typed access to the views of the chat-setting layout. A binding comes from either inflate
 * method, which inflates the layout and passes its root to bind, or from bind on an already
 * inflated root. bind looks up each of the six required children in turn and builds the instance
 * only when all are found. The public fields and the trailing getters return the same view
 * objects.
 */
package app.nim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.nim.R;

public final class ChatSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout infoArea;

  @NonNull
  public final RCImageView ivAvatar;

  @NonNull
  public final TextView tvAddBlack;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvUid;

  private ChatSettingBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout infoArea,
      @NonNull RCImageView ivAvatar, @NonNull TextView tvAddBlack, @NonNull TextView tvName,
      @NonNull TextView tvReport, @NonNull TextView tvUid) {
    this.rootView = rootView;
    this.infoArea = infoArea;
    this.ivAvatar = ivAvatar;
    this.tvAddBlack = tvAddBlack;
    this.tvName = tvName;
    this.tvReport = tvReport;
    this.tvUid = tvUid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the returned view is the layout root and not the
    // parent; passing parent still lets the root's layout params be resolved against it. When
    // attachToParent is true, parent must be non-null or the addView call fails with
    // NullPointerException.
    View root = inflater.inflate(R.layout.nim_activity_normal_chat_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatSettingBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so when a lookup returns null the break leaves id holding
    // that first missing view's ID for the message below.
    missingId: {
      id = R.id.infoArea;
      RelativeLayout infoArea = ViewBindings.findChildViewById(rootView, id);
      if (infoArea == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      RCImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvAddBlack;
      TextView tvAddBlack = ViewBindings.findChildViewById(rootView, id);
      if (tvAddBlack == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvReport;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.tvUid;
      TextView tvUid = ViewBindings.findChildViewById(rootView, id);
      if (tvUid == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even when every child was
      // found.
      return new ChatSettingBinding((LinearLayout) rootView, infoArea, ivAvatar, tvAddBlack, tvName,
          tvReport, tvUid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  // 代码里使用的名字
  public TextView getReport() {
    return tvReport;
  }
  public TextView getName() {
    return tvName;
  }
  public TextView getUid() {
    return tvUid;
  }
  public TextView getAddBlack() {
    return tvAddBlack;
  }
}
