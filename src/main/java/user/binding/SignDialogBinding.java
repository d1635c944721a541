/*
 * Inflates or binds the user_dialog_sign layout: a LinearLayout root with a receive image, three
 * text views, four view stubs and a view flipper. Both inflate overloads end in bind, which finds
 * all nine children by id and hands them to the private constructor. The stub fields point at
 * ViewStub placeholders, so the content behind each one exists only after a caller inflates that
 * stub.
 */
package user.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.user.R;

/**
 * A view binding class for the layout resource user_dialog_sign.
 */
public final class SignDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivReceive;

  @NonNull
  public final TextView tvEnsure;

  @NonNull
  public final TextView tvLeftDay;

  @NonNull
  public final TextView tvSignDay;

  /**
   * ViewStub.inflate removes the stub from its parent and puts the inflated view in its place,
   * which leaves this field referring to a detached stub. bind looks up all four stubs by their
   * own ids, so it should run before any of them is inflated.
   */
  @NonNull
  public final ViewStub vArea1;

  @NonNull
  public final ViewStub vArea2;

  @NonNull
  public final ViewStub vArea3;

  @NonNull
  public final ViewStub vArea4;

  @NonNull
  public final ViewFlipper viewFlipper;

  private SignDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivReceive,
      @NonNull TextView tvEnsure, @NonNull TextView tvLeftDay, @NonNull TextView tvSignDay,
      @NonNull ViewStub vArea1, @NonNull ViewStub vArea2, @NonNull ViewStub vArea3,
      @NonNull ViewStub vArea4, @NonNull ViewFlipper viewFlipper) {
    // Called only from bind, after all nine lookups have returned views.
    this.rootView = rootView;
    this.ivReceive = ivReceive;
    this.tvEnsure = tvEnsure;
    this.tvLeftDay = tvLeftDay;
    this.tvSignDay = tvSignDay;
    this.vArea1 = vArea1;
    this.vArea2 = vArea2;
    this.vArea3 = vArea3;
    this.vArea4 = vArea4;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes yield no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root rather than the parent, so bind
    // receives the view it expects.
    View root = inflater.inflate(R.layout.user_dialog_sign, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignDialogBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // id changes before each lookup, so a null breaks out with id naming the first missing view.
    // For example, a missing vArea2 leaves id at R.id.vArea2 after five earlier views were found,
    // and vArea3, vArea4 and viewFlipper are never searched.
    missingId: {
      id = R.id.ivReceive;
      ImageView ivReceive = ViewBindings.findChildViewById(rootView, id);
      if (ivReceive == null) {
        break missingId;
      }

      id = R.id.tvEnsure;
      TextView tvEnsure = ViewBindings.findChildViewById(rootView, id);
      if (tvEnsure == null) {
        break missingId;
      }

      id = R.id.tvLeftDay;
      TextView tvLeftDay = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftDay == null) {
        break missingId;
      }

      id = R.id.tvSignDay;
      TextView tvSignDay = ViewBindings.findChildViewById(rootView, id);
      if (tvSignDay == null) {
        break missingId;
      }

      id = R.id.vArea1;
      ViewStub vArea1 = ViewBindings.findChildViewById(rootView, id);
      if (vArea1 == null) {
        break missingId;
      }

      id = R.id.vArea2;
      ViewStub vArea2 = ViewBindings.findChildViewById(rootView, id);
      if (vArea2 == null) {
        break missingId;
      }

      id = R.id.vArea3;
      ViewStub vArea3 = ViewBindings.findChildViewById(rootView, id);
      if (vArea3 == null) {
        break missingId;
      }

      id = R.id.vArea4;
      ViewStub vArea4 = ViewBindings.findChildViewById(rootView, id);
      if (vArea4 == null) {
        break missingId;
      }

      id = R.id.viewFlipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      // The LinearLayout cast only runs once all nine lookups succeed, so a root of another class
      // throws ClassCastException instead of the missing-view message.
      return new SignDialogBinding((LinearLayout) rootView, ivReceive, tvEnsure, tvLeftDay,
          tvSignDay, vArea1, vArea2, vArea3, vArea4, viewFlipper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
