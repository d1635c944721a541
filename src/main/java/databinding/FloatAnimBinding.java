/*
 * Wraps the root of view_float_anim without binding any children. inflate creates the layout
 * detached, optionally adds it to the parent, and passes it to bind. bind null-checks the root and
 * casts it to SuperRelativeLayout, so getRoot exposes that class's selected and background-level
 * methods.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.brisavex.base.R;
import com.brisavex.view.ss.SuperRelativeLayout;

/**
 * Root of view_float_anim (the floating banner); FloatAnimView finds the avatar, text and button itself.
 */
public final class FloatAnimBinding implements ViewBinding {
  @NonNull
  private final SuperRelativeLayout rootView;

  private FloatAnimBinding(@NonNull SuperRelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SuperRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatAnimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatAnimBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_float_anim, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatAnimBinding bind(@NonNull View rootView) {
    // This check throws for a null root even where the @NonNull annotation is not enforced.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of another type throws ClassCastException.
    return new FloatAnimBinding((SuperRelativeLayout) rootView);
  }
}
