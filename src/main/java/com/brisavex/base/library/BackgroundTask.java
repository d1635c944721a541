/*
 * compute falls through doInBackground to compressImages, which throws unless one of them is
 * overridden. onComplete calls onSuccess, onResult and onPostExecute, in that order.
 */
package com.brisavex.base.library;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * 后台任务（CommUtil.runOnWorkThread）：compute() 在工作线程运行，onComplete() 回到发起方。
 * 实现方重写 doInBackground（或 compressImages）与 onSuccess / onResult / onPostExecute 之一。
 */
public interface BackgroundTask<T> {
    /** 已取消、尚未完成的任务 */
    Set<BackgroundTask<?>> CANCELLED = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    default T compute() {
        return doInBackground();
    }

    default T doInBackground() {
        return compressImages();
    }

    default T compressImages() {
        throw new UnsupportedOperationException("doInBackground() not implemented");
    }

    /** 取消后不再分发结果 */
    default void onComplete(T result) {
        // remove both checks and clears the cancel mark, so a cancelled task skips exactly one
        // delivery. Weak keys let cancelled tasks that never complete be garbage-collected.
        if (CANCELLED.remove(this)) return;
        onSuccess(result);
        onResult(result);
        onPostExecute(result);
    }

    default void onSuccess(T result) {
    }

    default void onResult(T result) {
    }

    default void onPostExecute(T result) {
    }

    default void cancel() {
        CANCELLED.add(this);
    }
}
