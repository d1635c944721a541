/*
 * Holds one row of a grouped list: either a header with a key, or a child whose key is null. A
 * header's children are replaced by a new list when more arrive, with the old children first.
 */
package section

/**
 * 分组列表的一项：分组头（key + 头部数据 + 子项）或子项。
 * isExpanded 为 true 时分组收起，子项不在列表里。
 */
class SectionItem<T> private constructor(val key: String?, val data: T, val isHeader: Boolean) {
    constructor(key: String, header: T) : this(key, header, true)
    constructor(data: T) : this(null, data, false)

    var isExpanded = false
    var children: List<SectionItem<T>> = emptyList()

    fun childCount() = children.size

    /** 新来的子项接在原有子项之后 */
    fun appendChildren(list: List<SectionItem<T>>) {
        children = children + list
    }
}
