/*
 * Binds one item at a position into its holder, and tells the binder whether the list is
 * scrolling.
 */
package com.brisavex.base.view.recyclerview.holder;

/**
 * 多类型列表中按类型绑定一行数据
 */
public interface ItemConverter<K, T> {
    void convert(K holder, T item, int position, boolean isScrolling);
}
