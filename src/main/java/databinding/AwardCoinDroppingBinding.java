/*
 * Wraps the root of view_award_coin_dropping and binds no children. inflate creates the layout
 * detached, optionally adds it to the parent, and passes it to bind. bind only checks the root for
 * null and casts it to FrameLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.brisavex.base.R;

/**
 * Root of view_award_coin_dropping; the view binds no children.
 */
public final class AwardCoinDroppingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private AwardCoinDroppingBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AwardCoinDroppingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AwardCoinDroppingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_award_coin_dropping, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AwardCoinDroppingBinding bind(@NonNull View rootView) {
    // This check throws for a null root even where the @NonNull annotation is not enforced, such
    // as for Java callers.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a FrameLayout throws ClassCastException.
    return new AwardCoinDroppingBinding((FrameLayout) rootView);
  }
}
