/*
 * Binds the month dialog layout to typed fields for its WheelDatePicker and the TextView tvEnsure,
 * rooted in a LinearLayout. Inflating goes through inflateWithParent and then bind, and bind
 * throws if either child is missing.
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

public final class MonthDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WheelDatePicker datePicker;

  @NonNull
  public final TextView tvEnsure;

  private MonthDialogBinding(@NonNull LinearLayout rootView, @NonNull WheelDatePicker datePicker,
      @NonNull TextView tvEnsure) {
    this.rootView = rootView;
    this.datePicker = datePicker;
    this.tvEnsure = tvEnsure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MonthDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static MonthDialogBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here; it is only needed when attachToParent is true, since addView is
    // then called on it.
    View root = inflater.inflate(R.layout.dialog_select_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MonthDialogBinding bind(@NonNull View view) {
    int id;
    // Each lookup stores its ID in id first, so a break leaves the ID that was not found for the
    // message below.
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

      return new MonthDialogBinding((LinearLayout) view, datePicker, tvEnsure);
    }
    // For example, a layout without tvEnsure ends here with that view's resource name in the
    // NullPointerException text.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
