/*
 * Shows the adapter's load-more error footer, but only when a later page (nextStart above 0)
 * failed.
 */
package com.brisavex.main

internal class RecommendFragmentLiveDataLoadMoreError(
    private val fragment: RecommendFragment
) : () -> Unit {
    override fun invoke() {
        if (fragment.nextStart > 0) fragment.adapter?.showLoadMoreError()
    }
}
