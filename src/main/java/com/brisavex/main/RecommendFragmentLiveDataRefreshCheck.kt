/*
 * Dismisses the loading dialog only when neither pull-to-refresh nor an adapter load-more is still
 * running.
 */
package com.brisavex.main

internal class RecommendFragmentLiveDataRefreshCheck(
    private val fragment: RecommendFragment
) : () -> Unit {
    override fun invoke() {
        if (!fragment.binding.refreshLayout.isRefreshing && !(fragment.adapter != null && fragment.adapter!!.isLoading)) {
            fragment.dismissLoading()
        }
    }
}
