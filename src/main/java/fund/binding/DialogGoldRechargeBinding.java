/*
 * Binds the gold recharge dialog layout, exposing its list and three text views as non-null
 * fields. inflate builds the tree, optionally attaches it, and passes it to bind, which checks
 * four child ids in order and throws a NullPointerException naming the first missing one.
 */
package fund.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.fund.R;

public final class DialogGoldRechargeBinding implements ViewBinding {
  /**
   * bind casts the passed root to LinearLayout, so the layout must have a LinearLayout at its top.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView contentList;

  /** 调用处用的名字 */
  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView protocolText;

  @NonNull
  public final TextView rechargeText;

  /**
   * Private, so only bind creates instances after every lookup succeeds.
   */
  private DialogGoldRechargeBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView contentList, @NonNull TextView amountText,
      @NonNull TextView protocolText, @NonNull TextView rechargeText) {
    this.rootView = rootView;
    this.contentList = contentList;
    // rvContent receives the same RecyclerView as contentList; adapter or scroll state set through
    // one name applies to the other.
    this.rvContent = contentList;
    this.amountText = amountText;
    this.protocolText = protocolText;
    this.rechargeText = rechargeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGoldRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGoldRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below rather than by the inflater, so that root is the layout's
    // top view and not parent.
    View root = inflater.inflate(R.layout.fund_dialog_gold_recharge, parent, false);
    if (attachToParent) {
      // parent must not be null here; the null default from the one-argument overload is only safe
      // because it passes false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGoldRechargeBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; on the first one missing, id holds its resource id.
    int id;
    // If rvContent and tvRecharge are both absent, the break on the first lookup leaves id as
    // R.id.rvContent, and that is the name reported.
    missingId: {
      id = R.id.rvContent;
      RecyclerView contentList = ViewBindings.findChildViewById(rootView, id);
      if (contentList == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.tvProtocol;
      TextView protocolText = ViewBindings.findChildViewById(rootView, id);
      if (protocolText == null) {
        break missingId;
      }

      id = R.id.tvRecharge;
      TextView rechargeText = ViewBindings.findChildViewById(rootView, id);
      if (rechargeText == null) {
        break missingId;
      }

      return new DialogGoldRechargeBinding((LinearLayout) rootView, contentList, amountText,
          protocolText, rechargeText);
    }
    // Turns the numeric id into its resource name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
