/*
 * Uses double-checked locking: volatile publishes the created object fully, and the lock keeps
 * create from running twice at once. A null result is not cached, so create runs again on the next
 * call.
 */
package com.brisavex.base.library;

/** 懒加载单例：首次 get() 时调用 create()，之后返回同一实例 */
public abstract class Singleton<T> {
    private volatile T instance;

    protected abstract T create();

    public final T get() {
        T result = instance;
        if (result == null) {
            synchronized (this) {
                result = instance;
                if (result == null) {
                    instance = result = create();
                }
            }
        }
        return result;
    }
}
