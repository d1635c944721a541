/*
 * Binds the load-more row to the base module's view_load_more layout and to the loading, failure
 * and end views inside it, which LoadMoreHelper switches between.
 */
package loadmore;

import com.brisavex.base.R;

public class DefaultLoadMoreHelper extends LoadMoreHelper {
    @Override
    public int getLayoutId() {
        return R.layout.view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
