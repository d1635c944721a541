/*
 * Binds the recommend fragment layout, whose root is a refresh layout wrapping a recycler list and
 * an empty view. bind finds the two children by id, reuses the root as refreshLayout, and throws a
 * NullPointerException naming the first id that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.base.view.EmptyView;
import com.brisavex.base.view.recyclerview.FixedRecyclerView;
import com.brisavex.base.view.recyclerview.GujiRefreshLayout;
import com.brisavex.main.R;

public final class RecommendFragmentBinding implements ViewBinding {
  @NonNull
  private final GujiRefreshLayout rootView;

  @NonNull
  public final FixedRecyclerView contentList;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final GujiRefreshLayout refreshLayout;

  private RecommendFragmentBinding(@NonNull GujiRefreshLayout rootView,
      @NonNull FixedRecyclerView contentList, @NonNull EmptyView emptyView,
      @NonNull GujiRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.contentList = contentList;
    this.emptyView = emptyView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public GujiRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the refresh layout root itself; attaching, when requested, is
    // done separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.home_fragment_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emptyView;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // The list is looked up under the rvContent id, although the field is named contentList.
      id = R.id.rvContent;
      FixedRecyclerView contentList = ViewBindings.findChildViewById(rootView, id);
      if (contentList == null) {
        break missingId;
      }

      // The refresh layout is the root, not a child, and findChildViewById searches only below the
      // root, so it is obtained by cast; a root of any other type throws ClassCastException.
      GujiRefreshLayout refreshLayout = (GujiRefreshLayout) rootView;

      // rootView and refreshLayout are passed as one object, so getRoot() and refreshLayout are
      // interchangeable.
      return new RecommendFragmentBinding((GujiRefreshLayout) rootView, contentList, emptyView,
          refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
