package com.brisavex.main

import android.view.View

internal class RecommendFragmentLiveDataLoaded(
    private val fragment: RecommendFragment
) : () -> Unit {
    override fun invoke() {
        // The loading dialog and the refresh indicator are stopped here, and the load-more footer
        // is reset if a load was pending.
        fragment.dismissLoading()
        if (fragment.adapter != null) {
            if (fragment.adapter!!.isLoading) fragment.adapter!!.showLoadMore()
            if (fragment.binding.refreshLayout.isRefreshing) fragment.binding.refreshLayout.isRefreshing =
                false
            // The empty view follows the current data. With a null adapter, nothing in this block
            // changes.
            fragment.binding.emptyView.visibility =
                if (!fragment.adapter!!.data.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }
}
