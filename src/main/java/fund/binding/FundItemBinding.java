/*
 * Holds typed references to the views of one fund item layout whose root is a FrameLayout. bind
 * looks up each required child by id and throws as soon as one is missing. An instance is only
 * built when all seven children are found.
 */
package fund.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.fund.R;
import com.brisavex.view.ss.SuperTextView;
import com.brisavex.view.ss.SuperView;

public final class FundItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same FrameLayout object as rootView; bind passes the root for both.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final SuperTextView tvLimit;

  @NonNull
  public final TextView tvNum;

  /** 调用处用的名字 */
  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final SuperView vClickStroke;

  private FundItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull ImageView ivCheck, @NonNull ImageView ivIcon, @NonNull TextView tvInfo,
      @NonNull SuperTextView tvLimit, @NonNull TextView tvNum, @NonNull TextView tvPrice,
      @NonNull SuperView vClickStroke) {
    this.rootView = rootView;
    this.container = container;
    this.ivCheck = ivCheck;
    this.ivIcon = ivIcon;
    this.tvInfo = tvInfo;
    this.tvLimit = tvLimit;
    this.tvNum = tvNum;
    this.tvCoin = tvNum;
    this.tvPrice = tvPrice;
    this.vClickStroke = vClickStroke;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching. A break therefore leaves id set to the first
    // missing view, and the code after the block turns it into a resource name for the exception
    // message.
    missingId: {
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.ivCheck;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvLimit;
      SuperTextView tvLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvLimit == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.vClickStroke;
      SuperView vClickStroke = ViewBindings.findChildViewById(rootView, id);
      if (vClickStroke == null) {
        break missingId;
      }

      // The root is cast a second time here and passed as both rootView and container.
      return new FundItemBinding((FrameLayout) rootView, container, ivCheck, ivIcon, tvInfo,
          tvLimit, tvNum, tvPrice, vClickStroke);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
