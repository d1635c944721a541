package com.brisavex.base.library;

/** 结果回调（Java 接口：Kotlin 侧参数为平台类型，可按可空或非空实现） */
public interface ResultCallback<T> {
    void onResult(T result);
}
