/*
 * Gives typed access to the ten views of the acc_activity_land_step1 layout, among them two
 * PulseImageView fields, a WheelDatePicker and the date and number text views. Inflation and
 * binding follow the same path as ActivityInputCodeBinding: inflate creates the layout, and bind
 * looks up every view by ID. The object is built only when all of them are present; otherwise bind
 * throws.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.aigestudio.wheelpicker.widgets.WheelDatePicker;
import com.brisavex.account.R;
import com.brisavex.base.view.animation.PulseImageView;

/** Binds R.layout.acc_activity_land_step1; bind throws when a view is missing. */
public final class ActivityLandStep1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final View vEmpty;
  @NonNull
  public final ImageView ivAnim;
  @NonNull
  public final PulseImageView ivMale;
  @NonNull
  public final PulseImageView ivFemale;
  @NonNull
  public final WheelDatePicker wheelDatePicker;
  @NonNull
  public final TextView tvDate;
  @NonNull
  public final TextView tvDateRange;
  @NonNull
  public final TextView tvRandomNumbers;
  @NonNull
  public final TextView tvNumber;
  @NonNull
  public final TextView btnNext;

  private ActivityLandStep1Binding(LinearLayout rootView, View vEmpty, ImageView ivAnim, PulseImageView ivMale, PulseImageView ivFemale, WheelDatePicker wheelDatePicker, TextView tvDate, TextView tvDateRange, TextView tvRandomNumbers, TextView tvNumber, TextView btnNext) {
    this.rootView = rootView;
    this.vEmpty = vEmpty;
    this.ivAnim = ivAnim;
    this.ivMale = ivMale;
    this.ivFemale = ivFemale;
    this.wheelDatePicker = wheelDatePicker;
    this.tvDate = tvDate;
    this.tvDateRange = tvDateRange;
    this.tvRandomNumbers = tvRandomNumbers;
    this.tvNumber = tvNumber;
    this.btnNext = btnNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLandStep1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLandStep1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout root itself, and the optional addView
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.acc_activity_land_step1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLandStep1Binding bind(@NonNull View rootView) {
    // Each step stores the ID before the lookup, so a break leaves id pointing at the first
    // missing view and the message below names it.
    int id;
    missingId: {
      id = R.id.vEmpty;
      // Only descendants of rootView are searched, so an ID placed on the root itself is not found
      // and binding throws.
      View vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }
      id = R.id.ivAnim;
      ImageView ivAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivAnim == null) {
        break missingId;
      }
      // The generic lookup is cast to the declared field type, so ivMale and ivFemale must be
      // PulseImageView in the layout, or binding fails with a ClassCastException.
      id = R.id.ivMale;
      PulseImageView ivMale = ViewBindings.findChildViewById(rootView, id);
      if (ivMale == null) {
        break missingId;
      }
      id = R.id.ivFemale;
      PulseImageView ivFemale = ViewBindings.findChildViewById(rootView, id);
      if (ivFemale == null) {
        break missingId;
      }
      id = R.id.wheelDatePicker;
      WheelDatePicker wheelDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (wheelDatePicker == null) {
        break missingId;
      }
      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }
      id = R.id.tvDateRange;
      TextView tvDateRange = ViewBindings.findChildViewById(rootView, id);
      if (tvDateRange == null) {
        break missingId;
      }
      id = R.id.tvRandomNumbers;
      TextView tvRandomNumbers = ViewBindings.findChildViewById(rootView, id);
      if (tvRandomNumbers == null) {
        break missingId;
      }
      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }
      id = R.id.btnNext;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }
      // The root cast assumes a LinearLayout at the top of the layout.
      return new ActivityLandStep1Binding((LinearLayout) rootView, vEmpty, ivAnim, ivMale, ivFemale, wheelDatePicker, tvDate, tvDateRange, tvRandomNumbers, tvNumber, btnNext);
    }
    // Reached only through a break; the message carries the full resource name, such as
    // pkg:id/tvNumber.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
