/*
 * Binds the gold recharge footer layout, exposing its two text views as non-null fields. inflate
 * creates the tree from the footer layout, attaches it to a parent only when asked, and passes it
 * to bind. bind looks up tvCopy and then tvProtocol and throws a NullPointerException naming
 * whichever one is missing first.
 */
package fund.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.fund.R;

public final class GoldRechargeFooterBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the footer layout must have one at its top.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView copyText;

  @NonNull
  public final TextView protocolText;

  /**
   * Private, so only bind builds an instance and both text fields are always set.
   */
  private GoldRechargeFooterBinding(@NonNull LinearLayout rootView, @NonNull TextView copyText,
      @NonNull TextView protocolText) {
    this.rootView = rootView;
    this.copyText = copyText;
    this.protocolText = protocolText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoldRechargeFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * unchecked.
   */
  @NonNull
  public static GoldRechargeFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the footer root instead of the parent, which bind
    // relies on.
    View root = inflater.inflate(R.layout.fund_activity_gold_recharge_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoldRechargeFooterBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; on the first one missing, id holds its resource id.
    int id;
    // If both views are missing, the first lookup breaks with id = R.id.tvCopy, and tvProtocol is
    // never looked up.
    missingId: {
      id = R.id.tvCopy;
      TextView copyText = ViewBindings.findChildViewById(rootView, id);
      if (copyText == null) {
        break missingId;
      }

      id = R.id.tvProtocol;
      TextView protocolText = ViewBindings.findChildViewById(rootView, id);
      if (protocolText == null) {
        break missingId;
      }

      return new GoldRechargeFooterBinding((LinearLayout) rootView, copyText, protocolText);
    }
    // Resolves the failed id to its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
