/*
 * Holds direct references to the views of the dialog_gift_pool layout, resolved once when the
 * binding is built. Both inflate overloads end in bind, which hands the root to the constructor.
 * The constructor reads each child with findViewById and checks nothing, so an id the layout lacks
 * leaves that field null rather than failing here.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.brisavex.base.R;

/** dialog_gift_pool 布局的视图引用 */
public final class GiftPoolBinding implements ViewBinding {
  private final FrameLayout rootView;
  public final ViewFlipper viewFlipper;
  public final RecyclerView giftList;
  public final TextView balanceText;
  public final View noopView;
  public final TextView rechargeButton;

  private GiftPoolBinding(View root) {
    // The root must be a FrameLayout, or this cast throws ClassCastException.
    rootView = (FrameLayout) root;
    viewFlipper = root.findViewById(R.id.viewFlipper);
    giftList = root.findViewById(R.id.giftList);
    balanceText = root.findViewById(R.id.balanceText);
    noopView = root.findViewById(R.id.noopView);
    rechargeButton = root.findViewById(R.id.rechargeButton);
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static GiftPoolBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GiftPoolBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater give the root matching layout params.
    // Adding it stays with the flag below, which needs a non-null parent when true.
    View root = inflater.inflate(R.layout.dialog_gift_pool, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static GiftPoolBinding bind(View root) {
    return new GiftPoolBinding(root);
  }
}
