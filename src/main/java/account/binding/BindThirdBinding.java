/*
 * Binds the four views of the acc_activity_bind_third layout, two TextViews and two LinearLayouts,
 * under a LinearLayout root. bind finds them by id in the order qq number, qq root, wechat number,
 * wechat root. It builds the object only when all four exist; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.account.R;

public final class BindThirdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView bindQqNum;

  @NonNull
  public final LinearLayout bindQqRoot;

  @NonNull
  public final TextView bindWechatNum;

  @NonNull
  public final LinearLayout bindWechatRoot;

  private BindThirdBinding(@NonNull LinearLayout root, @NonNull TextView bindQqNum,
      @NonNull LinearLayout bindQqRoot, @NonNull TextView bindWechatNum,
      @NonNull LinearLayout bindWechatRoot) {
    this.root = root;
    this.bindQqNum = bindQqNum;
    this.bindQqRoot = bindQqRoot;
    this.bindWechatNum = bindWechatNum;
    this.bindWechatRoot = bindWechatRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BindThirdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindThirdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params during inflation. The manual addView needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.acc_activity_bind_third, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindThirdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // For example, if only bind_wechat_root is absent, the first three views are found and then
    // discarded. id stays R.id.bind_wechat_root, and that name goes into the exception.
    missingId: {
      id = R.id.bind_qq_num;
      TextView bindQqNum = ViewBindings.findChildViewById(rootView, id);
      if (bindQqNum == null) {
        break missingId;
      }

      id = R.id.bind_qq_root;
      LinearLayout bindQqRoot = ViewBindings.findChildViewById(rootView, id);
      if (bindQqRoot == null) {
        break missingId;
      }

      id = R.id.bind_wechat_num;
      TextView bindWechatNum = ViewBindings.findChildViewById(rootView, id);
      if (bindWechatNum == null) {
        break missingId;
      }

      id = R.id.bind_wechat_root;
      LinearLayout bindWechatRoot = ViewBindings.findChildViewById(rootView, id);
      if (bindWechatRoot == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root, matching the type getRoot returns.
      return new BindThirdBinding((LinearLayout) rootView, bindQqNum, bindQqRoot, bindWechatNum,
          bindWechatRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
