/*
 * Wraps a paged response around the base result's success flag. The derived properties read the
 * nested page and fall back to defaults when it is absent.
 */
package com.brisavex.base.model.entity

/**
 * 分页结果
 */
class PageResult<T> : BaseResult() {
    // 数据
    var data: com.brisavex.base.model.entity.PageResult.Page<T>? = null

    /**
     * Uses results first and list only when results is null, so an empty results list is returned
     * as it is.
     */
    val content: List<T>?
        get() = data?.results ?: data?.list

    /**
     * False whenever the request failed, even if items arrived.
     */
    val hasContent: Boolean
        get() = isSuccess && !content.isNullOrEmpty()

    val hasMore: Boolean
        get() = data?.hasNext ?: false

    val nextPage: String
        get() = data?.nextSearchStart ?: ""

    val nextStart: Int
        get() = data?.start ?: 0

    class Page<T> : IEntity {
        // 集合
        var results: List<T>? = null
            private set
        // 列表
        var list: List<T>? = null
            private set
        // 列表类型
        val listType: Int = -1
        // 总页数
        var num = 0
            private set
        // 大小
        var pageSize = 0
            private set
        // 总数
        var totalSize = 0
            private set
        // 是否有下一页
        var hasNext = false
            private set
        // 开始
        var start = 0
            private set
        // 下一个开始搜索的参数
        var nextSearchStart: String? = null
            private set
        // 最后一个对象的id
        var lastObjectId: Long = 0L
            private set
    }
}
