/*
 * Holds direct references to the views of the dialog_operate layout, so callers reach its operate
 * rows without repeated lookups. Both inflate overloads and bind end in the private constructor,
 * which resolves every field once from the root view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.brisavex.base.R;

/** dialog_operate 布局的视图引用 */
public final class OperateDialogBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final FrameLayout flOperate;
  public final TextView tvOperate;
  public final FrameLayout flOperate1;
  public final TextView tvOperate1;
  public final FrameLayout flOperate2;
  public final TextView tvOperate2;
  public final FrameLayout flOperate3;
  public final FrameLayout flOperate4;
  public final FrameLayout flOperate5;

  private OperateDialogBinding(View root) {
    // The cast requires the layout root to be a LinearLayout. The findViewById results below are
    // not checked, so a view absent from the layout leaves its field null instead of failing here.
    rootView = (LinearLayout) root;
    flOperate = root.findViewById(R.id.flOperate);
    tvOperate = root.findViewById(R.id.tvOperate);
    flOperate1 = root.findViewById(R.id.flOperate1);
    tvOperate1 = root.findViewById(R.id.tvOperate1);
    flOperate2 = root.findViewById(R.id.flOperate2);
    tvOperate2 = root.findViewById(R.id.tvOperate2);
    flOperate3 = root.findViewById(R.id.flOperate3);
    flOperate4 = root.findViewById(R.id.flOperate4);
    flOperate5 = root.findViewById(R.id.flOperate5);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static OperateDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static OperateDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing the parent supplies its layout params, and false keeps the inflater from attaching,
    // so root is the layout itself. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_operate, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static OperateDialogBinding bind(View root) {
    return new OperateDialogBinding(root);
  }
}
