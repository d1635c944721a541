/*
 * Exposes the views of view_level_upgrade: a container, a level card with range and current-level
 * texts, a progress bar, and two bar and fill pairs. bind resolves all nine children under the
 * root in a fixed order. It either returns a complete binding or throws for the first id it cannot
 * find, so a returned binding has every field set. inflate only creates the tree and hands it to
 * bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brisavex.base.R;

/**
 * Views of view_level_upgrade: the level card with range and current level, progress bar and the growing bars.
 */
public final class LevelUpgradeViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final TextView levelRangeText;

  @NonNull
  public final TextView currentLevelText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View barLeft;

  @NonNull
  public final View barRight;

  @NonNull
  public final View fillLeft;

  @NonNull
  public final View fillRight;

  /**
   * Only bind calls this constructor, after every lookup has succeeded, so none of the fields is
   * ever null.
   */
  private LevelUpgradeViewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container, @NonNull RelativeLayout layout, @NonNull TextView levelRangeText, @NonNull TextView currentLevelText, @NonNull ProgressBar progressBar, @NonNull View barLeft, @NonNull View barRight, @NonNull View fillLeft, @NonNull View fillRight) {
    this.rootView = rootView;
    this.container = container;
    this.layout = layout;
    this.levelRangeText = levelRangeText;
    this.currentLevelText = currentLevelText;
    this.progressBar = progressBar;
    this.barLeft = barLeft;
    this.barRight = barRight;
    this.fillLeft = fillLeft;
    this.fillRight = fillRight;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelUpgradeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelUpgradeViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent with attach false gives the root the parent's layout params. With
    // attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.view_level_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LevelUpgradeViewBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, and a break skips the return to reach the error path
    // with it. For example, a layout lacking tvCurrentLevel reports that name after container,
    // levelLayout and tvLevelRange were found.
    int id;
    missingId: {
      // findChildViewById searches the descendants of rootView, so these views may sit at any
      // depth inside the root.
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.levelLayout;
      RelativeLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.tvLevelRange;
      TextView levelRangeText = ViewBindings.findChildViewById(rootView, id);
      if (levelRangeText == null) {
        break missingId;
      }

      id = R.id.tvCurrentLevel;
      TextView currentLevelText = ViewBindings.findChildViewById(rootView, id);
      if (currentLevelText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.barLeft;
      View barLeft = ViewBindings.findChildViewById(rootView, id);
      if (barLeft == null) {
        break missingId;
      }

      id = R.id.barRight;
      View barRight = ViewBindings.findChildViewById(rootView, id);
      if (barRight == null) {
        break missingId;
      }

      id = R.id.fillLeft;
      View fillLeft = ViewBindings.findChildViewById(rootView, id);
      if (fillLeft == null) {
        break missingId;
      }

      id = R.id.fillRight;
      View fillRight = ViewBindings.findChildViewById(rootView, id);
      if (fillRight == null) {
        break missingId;
      }

      // The root itself is cast rather than looked up, so a root that is not a FrameLayout throws
      // ClassCastException here.
      return new LevelUpgradeViewBinding((FrameLayout) rootView, container, layout, levelRangeText, currentLevelText, progressBar, barLeft, barRight, fillLeft, fillRight);
    }
    // getResourceName turns the int id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
