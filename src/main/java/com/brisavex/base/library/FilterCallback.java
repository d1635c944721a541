/*
 * Has a single abstract method, so a lambda can receive the values array.
 */
package com.brisavex.base.library;

/** 筛选结果回调：按顺序传回各筛选值 */
public interface FilterCallback {
    void onResult(Object... values);
}
