package com.brisavex.base.model.entity

/**
 * 单个数据的结果：{code, message, serverTime, data}
 */
class SimpleResult<T> : BaseResult() {
    // 数据; a field, so getData() below can serve callers that use the getter form
    @JvmField
    var data: T? = null

    fun getData(): T? = data

    /**
     * False when the request failed, data is null or data is an empty collection.
     */
    val hasContent: Boolean
        get() = isSuccess() && data != null && (data as? Collection<*>)?.isEmpty() != true
}
