/*
 * Binds the birthday dialog layout to typed fields: a wheel date picker and the text views
 * tvEnsure and tvStar. inflate and inflateWithParent inflate the layout and hand its root to bind,
 * which checks each child and fails on the first one missing.
 */
package user.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aigestudio.wheelpicker.widgets.WheelDatePicker;
import com.brisavex.user.R;

public final class BirthdayDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WheelDatePicker datePicker;

  @NonNull
  public final TextView tvEnsure;

  @NonNull
  public final TextView tvStar;

  private BirthdayDialogBinding(@NonNull LinearLayout rootView,
      @NonNull WheelDatePicker datePicker, @NonNull TextView tvEnsure, @NonNull TextView tvStar) {
    this.rootView = rootView;
    this.datePicker = datePicker;
    this.tvEnsure = tvEnsure;
    this.tvStar = tvStar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BirthdayDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static BirthdayDialogBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout parameters here; the view is added to it by the next
    // line alone, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_select_birthday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BirthdayDialogBinding bind(@NonNull View view) {
    int id;
    // datePicker is checked first, then tvEnsure, then tvStar; id keeps the last ID tried, so
    // after a break it names the missing view.
    missingId: {
      id = R.id.datePicker;
      WheelDatePicker datePicker = ViewBindings.findChildViewById(view, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.tvEnsure;
      TextView tvEnsure = ViewBindings.findChildViewById(view, id);
      if (tvEnsure == null) {
        break missingId;
      }

      id = R.id.tvStar;
      TextView tvStar = ViewBindings.findChildViewById(view, id);
      if (tvStar == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new BirthdayDialogBinding((LinearLayout) view, datePicker, tvEnsure, tvStar);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
