/*
 * Adds nothing beyond BaseItemHolder; it only forwards the adapter to its constructor.
 */
package com.brisavex.base.view.recyclerview.holder;

/**
 * 多类型列表的条目绑定基类（构造参数为适配器）
 */
public abstract class BaseItemViewHolder<A, K, T> extends BaseItemHolder<A, K, T> {
    public BaseItemViewHolder(A adapter) {
        super(adapter);
    }
}
