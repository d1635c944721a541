/*
 * Holds typed references to the about-us screen's tvVersion text and five KVCombinationView rows,
 * found once by ID so callers need no repeated lookups. Both inflate methods inflate the layout
 * and end in bind, which checks every required child and builds the instance; getRoot returns the
 * LinearLayout at the top of the layout.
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

import com.brisavex.base.view.KVCombinationView;
import com.brisavex.user.R;

public final class AboutUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final KVCombinationView kvAgreement;

  @NonNull
  public final KVCombinationView kvPersonalInformation;

  @NonNull
  public final KVCombinationView kvPrivacy;

  @NonNull
  public final KVCombinationView kvThirdInformation;

  @NonNull
  public final KVCombinationView kvVersion;

  @NonNull
  public final TextView tvVersion;

  private AboutUsBinding(@NonNull LinearLayout rootView, @NonNull KVCombinationView kvAgreement,
      @NonNull KVCombinationView kvPersonalInformation, @NonNull KVCombinationView kvPrivacy,
      @NonNull KVCombinationView kvThirdInformation, @NonNull KVCombinationView kvVersion,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.kvAgreement = kvAgreement;
    this.kvPersonalInformation = kvPersonalInformation;
    this.kvPrivacy = kvPrivacy;
    this.kvThirdInformation = kvThirdInformation;
    this.kvVersion = kvVersion;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root's own layout parameters are not applied.
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static AboutUsBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets the parent supply layout parameters
    // while attaching stays under attachToParent; when that is true, a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.user_activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutUsBinding bind(@NonNull View view) {
    int id;
    // Lookups run in field order and id is set before each one, so a break leaves id naming the
    // first child not found.
    missingId: {
      id = R.id.kvAgreement;
      KVCombinationView kvAgreement = ViewBindings.findChildViewById(view, id);
      if (kvAgreement == null) {
        break missingId;
      }

      id = R.id.kvPersonalInformation;
      KVCombinationView kvPersonalInformation = ViewBindings.findChildViewById(view, id);
      if (kvPersonalInformation == null) {
        break missingId;
      }

      id = R.id.kvPrivacy;
      KVCombinationView kvPrivacy = ViewBindings.findChildViewById(view, id);
      if (kvPrivacy == null) {
        break missingId;
      }

      id = R.id.kvThirdInformation;
      KVCombinationView kvThirdInformation = ViewBindings.findChildViewById(view, id);
      if (kvThirdInformation == null) {
        break missingId;
      }

      id = R.id.kvVersion;
      KVCombinationView kvVersion = ViewBindings.findChildViewById(view, id);
      if (kvVersion == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(view, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another root type throws
      // ClassCastException here.
      return new AboutUsBinding((LinearLayout) view, kvAgreement, kvPersonalInformation, kvPrivacy,
          kvThirdInformation, kvVersion, tvVersion);
    }
    // getResourceName gives a readable name such as "package:id/kvPrivacy", so the failure points
    // at the exact view.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
