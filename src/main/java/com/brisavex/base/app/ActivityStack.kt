/*
 * Keeps an in-memory stack of BaseActivity pages, with the bottom at index 0 and the top at the
 * last index, and finishes slices of it. Lookups by class or by pageClassName go through
 * indexOfClass and indexOfClassName, which return the lowest matching index or -1. The finish
 * methods pass that index to finishAbove or walk the whole stack from the top. Every finish path
 * calls remove before finish, so a page leaves the stack before its own teardown runs.
 */
package com.brisavex.base.app

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.brisavex.base.util.CommUtil
import java.util.Stack

/**
 * Activity 堆栈
 */
class ActivityStack {
    /**
     * Holds no duplicates, because push checks contains first, so remove by equality hits the
     * single entry.
     */
    private val activities = Stack<BaseActivity>()
    private var isStackEnabled = true


    /**
     * 结束指定 Activity 之上的所有 Activity
     *
     * @param index  这个Activity不会结束
     */
    private fun finishAbove(index: Int): Boolean {
        // The page at index stays and only the pages above it go. Working from the top down means
        // each removal takes the current last element, so the lower indices stay valid. Example:
        // with stack [A, B, C, D] and index 1, D and then C are finished, leaving [A, B]. Returns
        // true for any real match, even when nothing sat above it.
        if (index != -1) {
            if (activities.size > 0) {
                // 获取最上层的Activity的索引
                val topIndex = activities.size - 1
                // 从最上层结束到 index 之上的 Activity
                for (i in topIndex downTo index + 1) {
                    val activity = activities[i]
                    remove(activity)
                    activity.finish()
                }
            }
        }
        return index != -1
    }

    /**
     * Uses isInstance, so a subclass of clazz also matches, and the scan from the bottom means the
     * oldest match wins.
     */
    private fun indexOfClass(clazz: Class<out BaseActivity>): Int {
        var i = 0
        val size = activities.size
        while (i < size) {
            if (clazz.isInstance(activities[i])) {
                return i
            }
            ++i
        }
        return -1
    }

    private fun indexOfClassName(desc: String): Int {
        var i = 0
        val size = activities.size
        while (i < size) {
            if (desc == activities[i].pageClassName) {
                return i
            }
            ++i
        }
        return -1
    }

    /**
     * Returns the live stack itself, not a copy, so later push and remove calls show through it.
     */
    val activityList: List<BaseActivity>
        /**
         * 查询activity栈中内容
         */
        get() = activities

    /**
     * 获取可见的 Activity
     *
     * @return 有可能空
     */
    val visibleActivity: BaseActivity?
        get() {
            // Scans from the top and returns the highest page whose isResumedAndAlive is true, or
            // null.
            for (i in activities.indices.reversed()) {
                if (activities[i].isResumedAndAlive) {
                    return activities[i]
                }
            }
            return null
        }

    /**
     * 获得堆栈中上一个 Activity
     *
     * @return 可能 null
     */
    val previousActivity: BaseActivity?
        get() = if (activities.size >= 2) activities[activities.size - 2] else null

    /**
     * 获取堆栈中最前端的Activity
     *
     * @return 可能 null
     */
    val topActivity: BaseActivity?
        @JvmName("topActivity") get() = if (activities.size > 0) activities.lastElement() else null

    /**
     * 入栈操作
     *
     * @param activity 需要入栈的activity
     */
    fun push(activity: BaseActivity): Boolean {
        // A page already on the stack is not added again, and false is returned.
        if (!activities.contains(activity)) {
            CommUtil.logDebug("ActivityManager for add", activity.javaClass.canonicalName)
            return activities.add(activity)
        }
        return false
    }

    /**
     * 判断是否有传入class的activity
     */
    fun hasActivity(clazz: Class<out BaseActivity>): Boolean {
        return indexOfClass(clazz) != -1
    }

    /**
     * @param className 完整的Activity className
     */
    fun hasActivityNamed(className: String): Boolean {
        return indexOfClassName(className) != -1
    }

    /**
     *
     * 销毁 Activity
     */
    fun finishActivity(clazz: Class<out BaseActivity>): Boolean {
        // The matched page itself is kept and only the pages above it are finished. When no page
        // matches, nothing is finished and false is returned.
        val idx = indexOfClass(clazz)
        finishAbove(idx)
        return idx != -1
    }

    /**
     *
     * @param className 完整的Activity className
     */
    fun finishActivityNamed(className: String): Boolean {
        val idx = indexOfClassName(className)
        finishAbove(idx)
        return idx != -1
    }

    /**
     * 结束所有Activity
     */
    fun finishAll() {
        if (activities.size > 0) {
            for (i in activities.indices.reversed()) {
                val activity = activities[i]
                remove(activity)
                activity.finish()
            }
        }
    }

    /**
     * 结束所有activity, 除了传入的activity
     */
    fun finishOthers(keep: BaseActivity?, force: Boolean = true): Boolean {
        // With force true, every page other than keep is finished even when keep is null or
        // absent. With force false, nothing happens unless keep is on the stack. The result says
        // whether keep was found.
        var keepExist = false
        if (activities.size > 0) {
            keepExist = keep != null && activities.contains(keep)
            if (keepExist || force) {
                for (i in activities.indices.reversed()) {
                    if (activities[i] != keep) {
                        val activity = activities[i]
                        remove(activity)
                        activity.finish()
                    }
                }
            }
        }
        return keepExist
    }

    /**
     * @param keep 保留的Activity的完整类名
     */
    fun finishOthersByName(keep: String, force: Boolean = true): Boolean {
        var keepIndex = -1
        if (activities.size > 0) {
            keepIndex = indexOfClassName(keep)
            if (keepIndex != -1 || force) {
                for (i in activities.indices.reversed()) {
                    // Every page whose pageClassName equals keep survives, so several pages of
                    // that class can remain.
                    if (activities[i].pageClassName != keep) {
                        val activity = activities[i]
                        remove(activity)
                        activity.finish()
                    }
                }
            }
        }
        return keepIndex != -1
    }

    /**
     * 根据类名，从栈中找出Activity
     */
    fun findActivity(clazz: Class<out BaseActivity>): BaseActivity? {
        val idx = indexOfClass(clazz)
        return if (idx == -1) null else activities[idx]
    }

    /**
     * 根据全类名，从栈中找出activity
     */
    fun findActivityByName(desc: String): BaseActivity? {
        val idx = indexOfClassName(desc)
        return if (idx == -1) null else activities[idx]
    }

    /**
     * 退出 App
     */
    fun exitApp() {
        // 退出
        try {
            finishAll()
            System.exit(0)
            throw RuntimeException("System.exit returned normally, while it was supposed to halt JVM.")
        } catch (ignore: Exception) {
        }
    }

    /**
     * 删除指定(destroy info)Activity
     */
    fun remove(activity: BaseActivity): Boolean {
        return if (activities.contains(activity)) {
            CommUtil.logDebug("ActivityManager for remove", activity.javaClass.canonicalName)
            activities.remove(activity)
        } else false
    }

    /**
     * The JvmName on topActivity's getter lets this function exist, because otherwise the getter
     * would also compile to getTopActivity and clash.
     */
    fun getTopActivity() = topActivity

    fun currentActivity() = topActivity

    fun addActivity(activity: BaseActivity) = push(activity)

    fun removeActivity(activity: BaseActivity) = remove(activity)

    /** 只留下指定的 Activity（不在栈中时不结束任何页面） */
    fun finishActivity(activity: BaseActivity?) {
        // Passes force false, so a null or absent activity leaves the stack untouched.
        finishOthers(activity, false)
    }

    /** 回到指定的 Activity：结束它上面的所有 Activity */
    fun popTo(className: String) = finishActivityNamed(className)

    fun navigate(className: String) = finishActivityNamed(className)

    fun containsActivity(className: String) = hasActivityNamed(className)

    /** 结束栈中现有的所有 Activity */
    fun release() = finishAll()

    fun openActivity(clazz: Class<out Activity>) {
        // Uses the top page when there is one. On an empty stack it uses the application context,
        // and Android requires FLAG_ACTIVITY_NEW_TASK when starting from a non-Activity context.
        val context: Context = topActivity ?: AppProxy.application
        val intent = Intent(context, clazz)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
