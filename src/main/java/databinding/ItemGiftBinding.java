/*
 * Keeps references to the views of one item_gift row, resolved once when bind builds the instance
 * from an inflated or reused root. Lookups use findViewById without checks, so an id absent from
 * the layout leaves that field null. The root must be a FrameLayout for the cast in the
 * constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.brisavex.base.R;

/** item_gift 布局的视图引用 */
public final class ItemGiftBinding implements ViewBinding {
  private final FrameLayout rootView;
  public final LinearLayout llContent;
  public final ImageView ivGift;
  public final TextView tvContent;
  public final TextView tvPrice;
  public final View vClickStroke;

  private ItemGiftBinding(View root) {
    rootView = (FrameLayout) root;
    llContent = root.findViewById(R.id.llContent);
    ivGift = root.findViewById(R.id.ivGift);
    tvContent = root.findViewById(R.id.tvContent);
    tvPrice = root.findViewById(R.id.tvPrice);
    vClickStroke = root.findViewById(R.id.vClickStroke);
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ItemGiftBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemGiftBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Parent gives the row its layout params without attaching it; adding it stays the caller's
    // choice.
    View root = inflater.inflate(R.layout.item_gift, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static ItemGiftBinding bind(View root) {
    return new ItemGiftBinding(root);
  }
}
