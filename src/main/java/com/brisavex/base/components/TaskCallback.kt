package com.brisavex.base.components

/**
 * 任务回调类
 *
 * 提供开始、进度、完成、失败、取消、重试、进度范围等回调，
 * 均为默认空实现，按需重写。
 */
abstract class TaskCallback {

    /**
     * 任务开始回调
     */
    open fun onStart() {}

    /**
     * 任务进度更新回调
     *
     * @param progress 进度
     */
    open fun onProgress(progress: Int) {}

    /**
     * 任务完成回调
     */
    open fun onFinish() {}

    /**
     * 任务失败回调
     *
     * @param e 异常信息
     */
    open fun onFailed(e: Exception) {}

    /**
     * 任务出错回调
     */
    open fun onError(e: Exception) = onFailed(e)

    /**
     * 任务取消回调
     *
     * @param isInterrupted 是否被中断
     */
    open fun onCancelled(isInterrupted: Boolean) {}

    /**
     * 任务重试回调
     *
     * @param retryCount 当前重试次数
     */
    open fun onRetry(retryCount: Int) {}

    /**
     * 任务进度范围回调
     *
     * @param startProgress 进度起始值
     * @param endProgress 进度结束值
     */
    open fun onProgressRange(startProgress: Int, endProgress: Int) {}

    /**
     * 任务结果数据
     */
    @set:JvmName("result")
    var result: Any? = null

    fun setResult(value: Any?) {
        result = value
    }

    /**
     * 额外数据存储
     */
    private val extras: MutableMap<String, Any> = mutableMapOf()
}
