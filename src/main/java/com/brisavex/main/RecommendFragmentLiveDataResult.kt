package com.brisavex.main

import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.UserInfoEntity

internal class RecommendFragmentLiveDataResult(private val fragment: RecommendFragment) :
    (PageResult<UserInfoEntity>) -> Unit {
    override fun invoke(result: PageResult<UserInfoEntity>) {
        // While the loading dialog shows (a first load) or a pull-to-refresh is active, the page
        // replaces the list; otherwise it is appended.
        val refresh = fragment.isLoadingShowing || fragment.binding.refreshLayout.isRefreshing
        // The cursor is taken from every result, including one that has no further page.
        fragment.nextStart = result.nextStart
        if (refresh) {
            if (fragment.adapter != null) fragment.adapter!!.setData(result.content!!)
        } else {
            if (fragment.adapter != null) fragment.adapter!!.addData(result.content!!)
        }
    }
}
