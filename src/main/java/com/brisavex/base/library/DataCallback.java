package com.brisavex.base.library;

/** 数据回调，可传给接收 ResultCallback 的方法 */
public interface DataCallback<T> extends ResultCallback<T> {
}
