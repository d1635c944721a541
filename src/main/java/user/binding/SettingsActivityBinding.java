/*
 * Inflates or binds the usr_activity_set layout: a LinearLayout root holding six KVCombinationView
 * rows and one TextView. Both inflate overloads end in bind, which requires all seven children and
 * passes them to the private constructor. Callers then reach each view through the public fields.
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

/**
 * A view binding class for the layout resource usr_activity_set.
 */
public final class SettingsActivityBinding implements ViewBinding {
  /**
   * Typed as LinearLayout to match the cast that bind applies to the root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final KVCombinationView kvCancellation;

  @NonNull
  public final KVCombinationView kvDevTool;

  @NonNull
  public final KVCombinationView kvPrivacy;

  @NonNull
  public final KVCombinationView kvTeenager;

  @NonNull
  public final KVCombinationView kvUs;

  @NonNull
  public final KVCombinationView kvVersionBack;

  @NonNull
  public final TextView tvLoginOut;

  private SettingsActivityBinding(@NonNull LinearLayout rootView,
      @NonNull KVCombinationView kvCancellation, @NonNull KVCombinationView kvDevTool,
      @NonNull KVCombinationView kvPrivacy, @NonNull KVCombinationView kvTeenager,
      @NonNull KVCombinationView kvUs, @NonNull KVCombinationView kvVersionBack,
      @NonNull TextView tvLoginOut) {
    // Set only from bind, once all seven lookups have succeeded, so none of these fields is null.
    this.rootView = rootView;
    this.kvCancellation = kvCancellation;
    this.kvDevTool = kvDevTool;
    this.kvPrivacy = kvPrivacy;
    this.kvTeenager = kvTeenager;
    this.kvUs = kvUs;
    this.kvVersionBack = kvVersionBack;
    this.tvLoginOut = tvLoginOut;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes produce no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root instead of the parent, which bind needs.
    // A parent that is given still supplies layout params.
    View root = inflater.inflate(R.layout.usr_activity_set, parent, false);
    // A true attachToParent needs a non-null parent, which then receives the root through addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsActivityBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // id is updated before each lookup, so breaking out on a null leaves it naming the first
    // missing child. For example, a missing kvPrivacy stops the search after kvCancellation and
    // kvDevTool are found, and kvTeenager onward are never checked.
    missingId: {
      id = R.id.kvCancellation;
      KVCombinationView kvCancellation = ViewBindings.findChildViewById(rootView, id);
      if (kvCancellation == null) {
        break missingId;
      }

      id = R.id.kvDevTool;
      KVCombinationView kvDevTool = ViewBindings.findChildViewById(rootView, id);
      if (kvDevTool == null) {
        break missingId;
      }

      id = R.id.kvPrivacy;
      KVCombinationView kvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (kvPrivacy == null) {
        break missingId;
      }

      id = R.id.kvTeenager;
      KVCombinationView kvTeenager = ViewBindings.findChildViewById(rootView, id);
      if (kvTeenager == null) {
        break missingId;
      }

      id = R.id.kvUs;
      KVCombinationView kvUs = ViewBindings.findChildViewById(rootView, id);
      if (kvUs == null) {
        break missingId;
      }

      id = R.id.kvVersionBack;
      KVCombinationView kvVersionBack = ViewBindings.findChildViewById(rootView, id);
      if (kvVersionBack == null) {
        break missingId;
      }

      id = R.id.tvLoginOut;
      TextView tvLoginOut = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginOut == null) {
        break missingId;
      }

      // The LinearLayout cast comes after all seven lookups, so a root of another class throws
      // ClassCastException rather than the missing-view error.
      return new SettingsActivityBinding((LinearLayout) rootView, kvCancellation, kvDevTool,
          kvPrivacy, kvTeenager, kvUs, kvVersionBack, tvLoginOut);
    }
    // getResourceName gives the failed id's full "package:id/name" string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
