/*
 * Binds the acc_activity_phone_change_second layout to typed fields for a title bar, a content
 * container, a code input and two text labels. The inflate overloads create the tree from that
 * layout and pass its root to bind. bind looks up five children in order and throws a
 * NullPointerException naming the first one that is absent. It then builds the binding around the
 * root, which must be a LinearLayout.
 */
package account.binding;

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

import com.brisavex.account.R;
import com.brisavex.base.view.TitleView;

public final class PhoneChangeSecondBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Comes from the layout id ll1, not from an id named after this field.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TitleView title;

  /**
   * Typed as EditText even though its name shares the tv prefix of the label fields, so the layout
   * view under tvCode must be an EditText.
   */
  @NonNull
  public final EditText tvCode;

  @NonNull
  public final TextView tvGet;

  @NonNull
  public final TextView tvPhone;

  private PhoneChangeSecondBinding(@NonNull LinearLayout rootLayout,
      @NonNull LinearLayout contentLayout, @NonNull TitleView title, @NonNull EditText tvCode,
      @NonNull TextView tvGet, @NonNull TextView tvPhone) {
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.title = title;
    this.tvCode = tvCode;
    this.tvGet = tvGet;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static PhoneChangeSecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneChangeSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params and never receives the view here. Adding to it
    // happens in the next step, and only when requested.
    View root = inflater.inflate(R.layout.acc_activity_phone_change_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneChangeSecondBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Five lookups feed this labeled block. Any null result jumps past the constructor to the
    // throw, so a binding exists only when every field can be set.
    missingId: {
      id = R.id.ll1;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TitleView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvCode;
      EditText tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tvGet;
      TextView tvGet = ViewBindings.findChildViewById(rootView, id);
      if (tvGet == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // rootView is cast only here, so a root of the wrong type fails with a ClassCastException
      // after every child lookup has succeeded.
      return new PhoneChangeSecondBinding((LinearLayout) rootView, contentLayout, title, tvCode,
          tvGet, tvPhone);
    }
    // Example: if ll1, title and tvCode are found but tvGet is absent, the break leaves id equal
    // to R.id.tvGet, and the exception message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
