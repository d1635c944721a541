/*
 * Binds the views of a dialog layout whose root is a LinearLayout: an image, a content text, a
 * number text and an OK text. Each text view is exposed under two field names that point to the
 * same object. Writing to one field, for example contentText, changes what tvContent shows.
 */
package fund.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.fund.R;

public final class GoldDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGold;

  @NonNull
  public final TextView tvContent;

  /** 调用处用的名字 */
  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView tvNumber;

  /** 调用处用的名字 */
  @NonNull
  public final TextView numberText;

  @NonNull
  public final TextView tvOK;

  /** 调用处用的名字 */
  @NonNull
  public final TextView okText;

  private GoldDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivGold,
      @NonNull TextView tvContent, @NonNull TextView tvNumber, @NonNull TextView tvOK) {
    this.rootView = rootView;
    this.ivGold = ivGold;
    this.tvContent = tvContent;
    this.contentText = tvContent;
    this.tvNumber = tvNumber;
    this.numberText = tvNumber;
    this.tvOK = tvOK;
    this.okText = tvOK;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoldDialogBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id still holds the id of the missing view, which is resolved to its resource
    // name for the NullPointerException text.
    missingId: {
      id = R.id.ivGold;
      ImageView ivGold = ViewBindings.findChildViewById(rootView, id);
      if (ivGold == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvOK;
      TextView tvOK = ViewBindings.findChildViewById(rootView, id);
      if (tvOK == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new GoldDialogBinding((LinearLayout) rootView, ivGold, tvContent, tvNumber, tvOK);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
