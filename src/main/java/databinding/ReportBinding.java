/*
 * Keeps references to the views of dialog_report: the chat and user buttons, a ViewFlipper with a
 * chat area and a user area, and a submit button. bind wraps any root in a new instance, whose
 * constructor reads every child with findViewById and checks nothing. An id the layout lacks
 * therefore shows up later as a null field rather than an exception here.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;
import androidx.viewbinding.ViewBinding;
import com.brisavex.base.R;
import com.brisavex.view.ss.SuperTextView;

/** dialog_report 布局的视图引用 */
public final class ReportBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final SuperTextView chatButton;
  public final SuperTextView userButton;
  public final ViewFlipper viewFlipper;
  public final LinearLayout chatArea;
  public final LinearLayout userArea;
  public final SuperTextView submitButton;

  private ReportBinding(View root) {
    // The root must be a LinearLayout, or this cast throws ClassCastException.
    rootView = (LinearLayout) root;
    chatButton = root.findViewById(R.id.chatButton);
    userButton = root.findViewById(R.id.userButton);
    viewFlipper = root.findViewById(R.id.viewFlipper);
    chatArea = root.findViewById(R.id.chatArea);
    userArea = root.findViewById(R.id.userArea);
    submitButton = root.findViewById(R.id.submitButton);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ReportBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ReportBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_report, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static ReportBinding bind(View root) {
    return new ReportBinding(root);
  }
}
