/*
 * An abstract item converter that keeps the adapter it was built with, for subclasses to use in
 * convert.
 */
package com.brisavex.base.view.recyclerview.holder;

/**
 * 多类型列表的条目绑定基类，由适配器按类型创建（构造参数为适配器）
 */
public abstract class BaseItemHolder<A, K, T> implements ItemConverter<K, T> {
    protected final A adapter;

    public BaseItemHolder(A adapter) {
        this.adapter = adapter;
    }

    public A getAdapter() {
        return adapter;
    }
}
