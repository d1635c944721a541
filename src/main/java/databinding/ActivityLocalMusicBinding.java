/*
 * Holds the views of the local music screen and has no bind method. The private constructor looks
 * each view up under the root with findViewById. Both inflate overloads create the layout
 * detached, optionally add it to the parent, and cast its root to LinearLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brisavex.base.R;
import com.brisavex.base.view.TitleView;

/**
 * Views of activity_local_music: title bar, the track list, and the search bar with its results.
 */
public final class ActivityLocalMusicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TitleView titleBar;
  @NonNull
  public final RecyclerView rvMusic;
  @NonNull
  public final LinearLayout searchLayout;
  @NonNull
  public final View btnBack;
  @NonNull
  public final EditText searchView;
  @NonNull
  public final TextView tvTitle;
  @NonNull
  public final RecyclerView rvSearchResult;
  @NonNull
  public final TextView tvEmpty;

  private ActivityLocalMusicBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // findViewById searches the root itself and all of its descendants.
    titleBar = rootView.findViewById(R.id.titleBar);
    rvMusic = rootView.findViewById(R.id.rvMusic);
    searchLayout = rootView.findViewById(R.id.searchLayout);
    btnBack = rootView.findViewById(R.id.btnBack);
    searchView = rootView.findViewById(R.id.searchView);
    tvTitle = rootView.findViewById(R.id.tvTitle);
    // The field rvSearchResult is filled from the view with id rvSearch.
    rvSearchResult = rootView.findViewById(R.id.rvSearch);
    tvEmpty = rootView.findViewById(R.id.tvEmpty);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocalMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocalMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false still uses parent for the root's layout parameters; adding
    // the root is left to the flag below.
    View root = inflater.inflate(R.layout.activity_local_music, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    // The cast needs the layout's root element to be a LinearLayout; a root of any other type
    // throws ClassCastException.
    return new ActivityLocalMusicBinding((LinearLayout) root);
  }
}
