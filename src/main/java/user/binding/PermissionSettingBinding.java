/*
 * Binds the permission-setting screen to five KVCombinationView rows, kvCamera, kvMessage,
 * kvRecordAudio, kvService and kvStorage, under a LinearLayout root. Both inflate methods inflate
 * the layout and pass its root to bind; bind finds each row by ID, throws on the first one
 * missing, and otherwise builds the binding whose getRoot returns that root.
 */
package user.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.base.view.KVCombinationView;
import com.brisavex.user.R;

public final class PermissionSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final KVCombinationView kvCamera;

  @NonNull
  public final KVCombinationView kvMessage;

  @NonNull
  public final KVCombinationView kvRecordAudio;

  @NonNull
  public final KVCombinationView kvService;

  @NonNull
  public final KVCombinationView kvStorage;

  private PermissionSettingBinding(@NonNull LinearLayout rootView,
      @NonNull KVCombinationView kvCamera, @NonNull KVCombinationView kvMessage,
      @NonNull KVCombinationView kvRecordAudio, @NonNull KVCombinationView kvService,
      @NonNull KVCombinationView kvStorage) {
    this.rootView = rootView;
    this.kvCamera = kvCamera;
    this.kvMessage = kvMessage;
    this.kvRecordAudio = kvRecordAudio;
    this.kvService = kvService;
    this.kvStorage = kvStorage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static PermissionSettingBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, so the call returns the new view and takes the parent's
    // layout parameters; attaching happens below only when attachToParent is true, which requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.user_activity_permission_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionSettingBinding bind(@NonNull View view) {
    int id;
    // Rows are checked in field order; if kvService is absent, the block exits with id set to its
    // ID and kvStorage is never looked up.
    missingId: {
      id = R.id.kvCamera;
      KVCombinationView kvCamera = ViewBindings.findChildViewById(view, id);
      if (kvCamera == null) {
        break missingId;
      }

      id = R.id.kvMessage;
      KVCombinationView kvMessage = ViewBindings.findChildViewById(view, id);
      if (kvMessage == null) {
        break missingId;
      }

      id = R.id.kvRecordAudio;
      KVCombinationView kvRecordAudio = ViewBindings.findChildViewById(view, id);
      if (kvRecordAudio == null) {
        break missingId;
      }

      id = R.id.kvService;
      KVCombinationView kvService = ViewBindings.findChildViewById(view, id);
      if (kvService == null) {
        break missingId;
      }

      id = R.id.kvStorage;
      KVCombinationView kvStorage = ViewBindings.findChildViewById(view, id);
      if (kvStorage == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's top-level view must be that type or this
      // throws ClassCastException.
      return new PermissionSettingBinding((LinearLayout) view, kvCamera, kvMessage, kvRecordAudio,
          kvService, kvStorage);
    }
    // The failing ID is turned into its resource name so the exception text names the view that
    // was not found.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
