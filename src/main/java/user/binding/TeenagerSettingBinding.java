/*
 * Binds the usr_activity_teenager_setting layout's root LinearLayout and three required children,
 * two Buttons and a TitleView, to final fields. inflate builds the tree and passes its root to
 * bind, which looks up btnClose, btnOperate and title in that order and throws a
 * NullPointerException naming the first id it cannot find.
 */
package user.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.base.view.TitleView;
import com.brisavex.user.R;

public final class TeenagerSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final Button operateButton;

  @NonNull
  public final TitleView titleView;

  private TeenagerSettingBinding(@NonNull LinearLayout root, @NonNull Button closeButton,
      @NonNull Button operateButton, @NonNull TitleView titleView) {
    this.root = root;
    this.closeButton = closeButton;
    this.operateButton = operateButton;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static TeenagerSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeenagerSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated LinearLayout, not the parent, reaches bind; a
    // non-null parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.usr_activity_teenager_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeenagerSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnClose;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.btnOperate;
      Button operateButton = ViewBindings.findChildViewById(rootView, id);
      if (operateButton == null) {
        break missingId;
      }

      id = R.id.title;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a tree with another root class throws
      // ClassCastException.
      return new TeenagerSettingBinding((LinearLayout) rootView, closeButton, operateButton,
          titleView);
    }
    // id holds the failing lookup's id here, since only a break reaches this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
