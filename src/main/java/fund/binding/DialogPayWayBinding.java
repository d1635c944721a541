/*
 * Binds the pay-way dialog layout. Its infoArea child is an included layout, so bind finds that
 * child and wraps it in a FundItemBinding before looking up the two remaining text views. inflate
 * builds and optionally attaches the tree, then defers to bind.
 */
package fund.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.fund.R;
import com.brisavex.view.ss.SuperTextView;

public final class DialogPayWayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding for the included layout rather than a view; its own views are reached
   * through this object.
   */
  @NonNull
  public final FundItemBinding infoArea;

  @NonNull
  public final SuperTextView alipayText;

  @NonNull
  public final SuperTextView wechatText;

  private DialogPayWayBinding(@NonNull LinearLayout rootView, @NonNull FundItemBinding infoArea,
      @NonNull SuperTextView alipayText, @NonNull SuperTextView wechatText) {
    this.rootView = rootView;
    this.infoArea = infoArea;
    this.alipayText = alipayText;
    this.wechatText = wechatText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayWayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that root is always the layout's top view; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fund_dialog_pay_way, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayWayBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; on the first one missing, id holds its resource id.
    int id;
    missingId: {
      id = R.id.infoArea;
      // Found as a plain View because it is only used as the root handed to FundItemBinding.bind.
      View infoArea = ViewBindings.findChildViewById(rootView, id);
      if (infoArea == null) {
        break missingId;
      }
      // The nested bind runs before tvAlipay and tvWechat are looked up, so anything it throws
      // surfaces first and this method does not reach its own exception.
      FundItemBinding binding_infoArea = FundItemBinding.bind(infoArea);

      id = R.id.tvAlipay;
      SuperTextView alipayText = ViewBindings.findChildViewById(rootView, id);
      if (alipayText == null) {
        break missingId;
      }

      id = R.id.tvWechat;
      SuperTextView wechatText = ViewBindings.findChildViewById(rootView, id);
      if (wechatText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which the layout's top view must be.
      return new DialogPayWayBinding((LinearLayout) rootView, binding_infoArea, alipayText,
          wechatText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
