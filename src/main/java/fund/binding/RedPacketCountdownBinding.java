/*
 * Binds a red-packet countdown layout: a photo, a progress bar and a time text, with timeText as a
 * second name for tvTime. inflate builds the layout and then hands its root to bind. bind can also
 * be used on a view that has already been inflated, and throws if any of the three children is
 * missing.
 */
package fund.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.fund.R;

public final class RedPacketCountdownBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvTime;

  /** 调用处用的名字 */
  @NonNull
  public final TextView timeText;

  private RedPacketCountdownBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivPhoto,
      @NonNull ProgressBar progressBar, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
    this.progressBar = progressBar;
    this.tvTime = tvTime;
    this.timeText = tvTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RedPacketCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so root is the layout's own root view rather than
    // the parent. The code below adds it to the parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.fund_view_red_packet_countdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedPacketCountdownBinding bind(@NonNull View rootView) {
    int id;
    // The id is set before each lookup, so when the block breaks it names the first view that was
    // not found.
    missingId: {
      id = R.id.ivPhoto;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root must be a FrameLayout, otherwise this cast throws ClassCastException.
      return new RedPacketCountdownBinding((FrameLayout) rootView, ivPhoto, progressBar, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
