/*
 * Binds the user_activity_record_voice layout: a LinearLayout root with btnRefresh, a TitleView, a
 * TowerRecordView and two text views. inflate creates the view tree without attaching, optionally
 * adds it to the parent, then hands it to bind, which resolves the five ids in declaration order
 * and either builds the binding or throws NullPointerException naming the first missing id.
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

import com.brisavex.base.view.TitleView;
import com.brisavex.base.view.voice.TowerRecordView;
import com.brisavex.user.R;

/**
 * 录音
 */
public final class RecordVoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed TextView, so the layout element under this id may be a TextView or any subclass of it;
   * anything else fails the cast in bind.
   */
  @NonNull
  public final TextView btnRefresh;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TowerRecordView towerView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private RecordVoiceBinding(@NonNull LinearLayout rootView, @NonNull TextView btnRefresh,
      @NonNull TitleView titleView, @NonNull TowerRecordView towerView,
      @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnRefresh = btnRefresh;
    this.titleView = titleView;
    this.towerView = towerView;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout attributes from the XML are not resolved against
    // any parent and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_activity_record_voice, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordVoiceBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block and is reported below.
    int id;
    missingId: {
      id = R.id.btnRefresh;
      TextView btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.towerView;
      TowerRecordView towerView = ViewBindings.findChildViewById(rootView, id);
      if (towerView == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root cast requires the layout's top
      // element to be a LinearLayout.
      return new RecordVoiceBinding((LinearLayout) rootView, btnRefresh, titleView, towerView,
          tvContent, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
