/*
 * Binds the rule screen's views. inflate creates the layout detached, optionally adds it to the
 * parent, and hands the root to bind. bind looks up each required child in order and either builds
 * the binding or fails on the first child that is absent.
 */
package databinding;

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
import com.brisavex.base.R;

/**
 * Views of activity_rule: title bar and the rule text.
 */
public final class ActivityRuleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TitleView titleBar;

  private ActivityRuleBinding(@NonNull LinearLayout rootView, @NonNull TextView content, @NonNull TitleView titleBar) {
    this.rootView = rootView;
    this.content = content;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRuleBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump past the constructor call while id still
    // holds the id that was not found.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The titleBar field comes from the view with id titleView.
      id = R.id.titleView;
      TitleView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // rootView must be a LinearLayout here, or the cast throws ClassCastException.
      return new ActivityRuleBinding((LinearLayout) rootView, content, titleBar);
    }
    // getResourceName gives the id's full package:id/name form for the message; an id unknown to
    // the resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
