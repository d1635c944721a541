/*
 * Binds the recommendation filter dialog: an age range seek bar with start and end labels, three
 * selectable sex options and a save text, all under a LinearLayout root. inflate builds the tree
 * from the dialog layout and passes it to bind. bind finds seven children by id in a fixed order
 * and throws a NullPointerException naming the first one missing. Each sex option is exposed under
 * two field names that point to the same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.base.view.DoubleSeekBar;
import com.brisavex.main.R;
import com.brisavex.view.ss.SuperTextView;

public final class RecommendFilterDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is filled from the doubleSeekBar id, so its name and its layout id differ.
   */
  @NonNull
  public final DoubleSeekBar ageSeekBar;

  @NonNull
  public final TextView ageEndText;

  @NonNull
  public final TextView ageStartText;

  @NonNull
  public final TextView saveText;

  @NonNull
  public final SuperTextView sexAllText;

  /** The dialog reads the sex options under their view ids. */
  public final SuperTextView tvSexAll, tvSexMan, tvSexWoman;

  @NonNull
  public final SuperTextView sexManText;

  @NonNull
  public final SuperTextView sexWomanText;

  private RecommendFilterDialogBinding(@NonNull LinearLayout rootView,
      @NonNull DoubleSeekBar ageSeekBar, @NonNull TextView ageEndText,
      @NonNull TextView ageStartText, @NonNull TextView saveText, @NonNull SuperTextView sexAllText,
      @NonNull SuperTextView sexManText, @NonNull SuperTextView sexWomanText) {
    this.rootView = rootView;
    this.ageSeekBar = ageSeekBar;
    this.ageEndText = ageEndText;
    this.ageStartText = ageStartText;
    this.saveText = saveText;
    this.sexAllText = sexAllText;
    this.sexManText = sexManText;
    this.sexWomanText = sexWomanText;
    // tvSexAll, tvSexMan and tvSexWoman are aliases of sexAllText, sexManText and sexWomanText;
    // both names reach one view, so a listener or state set under one name applies to the other.
    this.tvSexAll = sexAllText;
    this.tvSexMan = sexManText;
    this.tvSexWoman = sexWomanText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendFilterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendFilterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the dialog's own root, which is what bind expects to receive.
    View root = inflater.inflate(R.layout.home_dialog_recommend_filter, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendFilterDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search, so a break leaves it naming the view that was not found;
    // if both tvAgeEnd and tvSave are missing, only tvAgeEnd is reported because it is searched
    // first.
    missingId: {
      id = R.id.doubleSeekBar;
      DoubleSeekBar ageSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (ageSeekBar == null) {
        break missingId;
      }

      id = R.id.tvAgeEnd;
      TextView ageEndText = ViewBindings.findChildViewById(rootView, id);
      if (ageEndText == null) {
        break missingId;
      }

      id = R.id.tvAgeStart;
      TextView ageStartText = ViewBindings.findChildViewById(rootView, id);
      if (ageStartText == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView saveText = ViewBindings.findChildViewById(rootView, id);
      if (saveText == null) {
        break missingId;
      }

      id = R.id.tvSexAll;
      SuperTextView sexAllText = ViewBindings.findChildViewById(rootView, id);
      if (sexAllText == null) {
        break missingId;
      }

      id = R.id.tvSexMan;
      SuperTextView sexManText = ViewBindings.findChildViewById(rootView, id);
      if (sexManText == null) {
        break missingId;
      }

      id = R.id.tvSexWoman;
      SuperTextView sexWomanText = ViewBindings.findChildViewById(rootView, id);
      if (sexWomanText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even though all
      // seven lookups succeeded.
      return new RecommendFilterDialogBinding((LinearLayout) rootView, ageSeekBar, ageEndText,
          ageStartText, saveText, sexAllText, sexManText, sexWomanText);
    }
    // The message carries the full resource name of the missing id rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
