/*
 * Inflates or binds the user_dialog_person_edit layout. Its FrameLayout root holds an area picker,
 * a date picker, two generic wheel pickers, a view flipper, seven numbered image views, three gold
 * images, a progress row and several text views. Both inflate overloads end in bind, which looks
 * up all twenty-five children by id and passes them to the private constructor in one call.
 * Callers read the public fields and use getRoot to place the dialog content.
 */
package user.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aigestudio.wheelpicker.WheelPicker;
import com.aigestudio.wheelpicker.widgets.WheelAreaPicker;
import com.aigestudio.wheelpicker.widgets.WheelDatePicker;
import com.brisavex.user.R;

/**
 * A view binding class for the layout resource user_dialog_person_edit.
 */
public final class PersonEditDialogBinding implements ViewBinding {
  /**
   * Typed as FrameLayout to match the cast that bind applies to the given root; getRoot hands it
   * back unchanged.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WheelAreaPicker areaPicker;

  @NonNull
  public final WheelDatePicker datePicker;

  @NonNull
  public final FrameLayout flGold;

  @NonNull
  public final FrameLayout flStar;

  /**
   * This field is named imageView1 but is bound from the layout id iv1, and the same holds down to
   * imageView7 and iv7, so search the layout for iv1 rather than imageView1.
   */
  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imageView7;

  /**
   * Bound from the layout id ivGold1; goldImage2 and goldImage3 come from ivGold2 and ivGold3 in
   * the same way.
   */
  @NonNull
  public final ImageView goldImage1;

  @NonNull
  public final ImageView goldImage2;

  @NonNull
  public final ImageView goldImage3;

  /**
   * Bound from the layout id llProgress, not from an id matching the field name.
   */
  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvEnsure;

  @NonNull
  public final TextView tvLast;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvStar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewFlipper viewFlipper;

  @NonNull
  public final WheelPicker wheelPicker;

  @NonNull
  public final WheelPicker wheelPicker2;

  private PersonEditDialogBinding(@NonNull FrameLayout rootView, @NonNull WheelAreaPicker areaPicker,
      @NonNull WheelDatePicker datePicker, @NonNull FrameLayout flGold, @NonNull FrameLayout flStar,
      @NonNull ImageView imageView1, @NonNull ImageView imageView2, @NonNull ImageView imageView3,
      @NonNull ImageView imageView4, @NonNull ImageView imageView5, @NonNull ImageView imageView6,
      @NonNull ImageView imageView7, @NonNull ImageView goldImage1, @NonNull ImageView goldImage2,
      @NonNull ImageView goldImage3, @NonNull LinearLayout progressLayout, @NonNull TextView tvAbout,
      @NonNull TextView tvContent, @NonNull TextView tvEnsure, @NonNull TextView tvLast,
      @NonNull TextView tvProgress, @NonNull TextView tvStar, @NonNull TextView tvTitle,
      @NonNull ViewFlipper viewFlipper, @NonNull WheelPicker wheelPicker,
      @NonNull WheelPicker wheelPicker2) {
    // Only bind reaches this constructor, after every lookup has succeeded, so all twenty-five
    // view fields are non-null.
    this.rootView = rootView;
    this.areaPicker = areaPicker;
    this.datePicker = datePicker;
    this.flGold = flGold;
    this.flStar = flStar;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.goldImage1 = goldImage1;
    this.goldImage2 = goldImage2;
    this.goldImage3 = goldImage3;
    this.progressLayout = progressLayout;
    this.tvAbout = tvAbout;
    this.tvContent = tvContent;
    this.tvEnsure = tvEnsure;
    this.tvLast = tvLast;
    this.tvProgress = tvProgress;
    this.tvStar = tvStar;
    this.tvTitle = tvTitle;
    this.viewFlipper = viewFlipper;
    this.wheelPicker = wheelPicker;
    this.wheelPicker2 = wheelPicker2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonEditDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params; use the
    // three-argument form when the container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonEditDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, and bind
    // needs that root. A non-null parent still supplies layout params for it.
    View root = inflater.inflate(R.layout.user_dialog_person_edit, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonEditDialogBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Each step sets id before its lookup, so a null result breaks out with id naming the first
    // missing view, and no later lookups run. For example, if tvContent were absent, the sixteen
    // views before it are found and id is left as R.id.tvContent. The message then names
    // tvContent, and tvEnsure through wheelPicker2 are never searched.
    missingId: {
      id = R.id.areaPicker;
      // findChildViewById searches the root's children and their descendants but not the root
      // itself, and returns null when there is no match.
      WheelAreaPicker areaPicker = ViewBindings.findChildViewById(rootView, id);
      if (areaPicker == null) {
        break missingId;
      }

      id = R.id.datePicker;
      WheelDatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.flGold;
      FrameLayout flGold = ViewBindings.findChildViewById(rootView, id);
      if (flGold == null) {
        break missingId;
      }

      id = R.id.flStar;
      FrameLayout flStar = ViewBindings.findChildViewById(rootView, id);
      if (flStar == null) {
        break missingId;
      }

      // The failure message uses the resource name, so a missing iv1 is reported as iv1, not as
      // imageView1.
      id = R.id.iv1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.iv3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.iv4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.iv5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.iv6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.iv7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.ivGold1;
      ImageView goldImage1 = ViewBindings.findChildViewById(rootView, id);
      if (goldImage1 == null) {
        break missingId;
      }

      id = R.id.ivGold2;
      ImageView goldImage2 = ViewBindings.findChildViewById(rootView, id);
      if (goldImage2 == null) {
        break missingId;
      }

      id = R.id.ivGold3;
      ImageView goldImage3 = ViewBindings.findChildViewById(rootView, id);
      if (goldImage3 == null) {
        break missingId;
      }

      id = R.id.llProgress;
      LinearLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.tvAbout;
      TextView tvAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvEnsure;
      TextView tvEnsure = ViewBindings.findChildViewById(rootView, id);
      if (tvEnsure == null) {
        break missingId;
      }

      id = R.id.tvLast;
      TextView tvLast = ViewBindings.findChildViewById(rootView, id);
      if (tvLast == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvStar;
      TextView tvStar = ViewBindings.findChildViewById(rootView, id);
      if (tvStar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewFlipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      id = R.id.wheelPicker;
      WheelPicker wheelPicker = ViewBindings.findChildViewById(rootView, id);
      if (wheelPicker == null) {
        break missingId;
      }

      id = R.id.wheelPicker2;
      WheelPicker wheelPicker2 = ViewBindings.findChildViewById(rootView, id);
      if (wheelPicker2 == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all twenty-five lookups succeed, so a root of another
      // class fails with ClassCastException instead of the missing-view message.
      return new PersonEditDialogBinding((FrameLayout) rootView, areaPicker, datePicker, flGold,
          flStar, imageView1, imageView2, imageView3, imageView4, imageView5, imageView6, imageView7,
          goldImage1, goldImage2, goldImage3, progressLayout, tvAbout, tvContent, tvEnsure, tvLast,
          tvProgress, tvStar, tvTitle, viewFlipper, wheelPicker, wheelPicker2);
    }
    // getResourceName converts the int id into its "package:id/name" string so the failure message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
