/*
 * Binds the acc_activity_app_set_chat_bg layout, a LinearLayout with three FrameLayout descendants
 * found by the ids flCamera, flChooseAlbum and flDefault. inflate creates the tree and passes it
 * to bind. bind checks the three ids in that order and either builds the binding or throws a
 * NullPointerException naming the first one absent.
 */
package account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.account.R;

public final class ChatBgSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final FrameLayout cameraFrame;

  @NonNull
  public final FrameLayout chooseAlbumFrame;

  @NonNull
  public final FrameLayout defaultFrame;

  private ChatBgSettingBinding(@NonNull LinearLayout root, @NonNull FrameLayout cameraFrame,
      @NonNull FrameLayout chooseAlbumFrame, @NonNull FrameLayout defaultFrame) {
    this.root = root;
    this.cameraFrame = cameraFrame;
    this.chooseAlbumFrame = chooseAlbumFrame;
    this.defaultFrame = defaultFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ChatBgSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatBgSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. When attachToParent is true, the root is added by hand, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.acc_activity_app_set_chat_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatBgSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // With three lookups, a missing flDefault means the two earlier finds are discarded and id
    // ends as R.id.flDefault.
    missingId: {
      id = R.id.flCamera;
      FrameLayout cameraFrame = ViewBindings.findChildViewById(rootView, id);
      if (cameraFrame == null) {
        break missingId;
      }

      id = R.id.flChooseAlbum;
      FrameLayout chooseAlbumFrame = ViewBindings.findChildViewById(rootView, id);
      if (chooseAlbumFrame == null) {
        break missingId;
      }

      id = R.id.flDefault;
      FrameLayout defaultFrame = ViewBindings.findChildViewById(rootView, id);
      if (defaultFrame == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, and getRoot returns it with that type.
      return new ChatBgSettingBinding((LinearLayout) rootView, cameraFrame, chooseAlbumFrame,
          defaultFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
