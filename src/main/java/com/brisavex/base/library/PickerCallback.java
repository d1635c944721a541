package com.brisavex.base.library;

/** 选择器结果回调，可传给接收 ResultCallback 的方法 */
public interface PickerCallback<T> extends ResultCallback<T> {
}
