/*
 * Binds the user_activity_edit_text layout: a LinearLayout root holding etText, ll1, a TitleView
 * title and tvNumber. Both inflate overloads pass the new tree to bind, which looks the four views
 * up in that order and throws on the first one absent, so every public field is non-null once an
 * instance exists.
 */
package user.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.base.view.TitleView;
import com.brisavex.user.R;

/**
 * 编辑文字页面
 */
public final class EditTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etText;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final TitleView title;

  @NonNull
  public final TextView tvNumber;

  private EditTextBinding(@NonNull LinearLayout rootView, @NonNull EditText etText,
      @NonNull LinearLayout ll1, @NonNull TitleView title, @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.etText = etText;
    this.ll1 = ll1;
    this.title = title;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the layout's own root, which bind casts to
    // LinearLayout; attaching happens through addView only when attachToParent is true, and then
    // parent must not be null.
    View root = inflater.inflate(R.layout.user_activity_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditTextBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block and is reported below.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it names the failed view: with etText
      // present and ll1 absent, the message reports ll1 and title and tvNumber are never looked
      // up.
      id = R.id.etText;
      EditText etText = ViewBindings.findChildViewById(rootView, id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.ll1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.title;
      TitleView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      // The cast needs the layout's top element to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new EditTextBinding((LinearLayout) rootView, etText, ll1, title, tvNumber);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
