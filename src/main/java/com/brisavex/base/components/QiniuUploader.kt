/*
 * Uploads local files to Qiniu cloud storage in three modes. Each mode first posts to the server's
 * token endpoint for QiniuToken entries, then hands the file, the token's attachName and the token
 * to QiniuUploadManager. Single uploads report the remote path, or null, through a ResultCallback
 * on the main thread. The progress variant also streams progress values and stops when cancelled
 * is set. Multi-file uploads wrap per-type token requests in an RxJava Observable whose emitter
 * receives (local path, remote path) pairs, which MultiUploadObserver collects until the count in
 * a shared Ref.IntRef is reached.
 */
package com.brisavex.base.components

import app.storage.MediaStorage
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.ServerApi
import com.brisavex.base.model.entity.QiniuToken
import com.brisavex.base.model.entity.SimpleResult
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.StringUtils
import com.qiniu.android.http.ResponseInfo
import com.qiniu.android.storage.UploadOptions
import io.reactivex.disposables.Disposable
import kotlin.jvm.internal.Ref
import io.reactivex.ObservableEmitter
import io.reactivex.Observable
import io.reactivex.Observer
import org.json.JSONObject
import java.io.File

object QiniuUploader {
    /**
     * Holds the subscription of the current multi-file upload. It is set in
     * MultiUploadObserver.onSubscribe and disposed on completion, on error, by a new uploadFileMap
     * call, or when cancelled becomes true.
     */
    private var disposable: Disposable? = null

    /**
     * Posts type and size to the token endpoint, where size is the number of tokens wanted, one
     * per file; the observer receives the token list.
     */
    private fun requestQiniuToken(type: Int, size: Int, callback: BaseResultObserver<SimpleResult<List<QiniuToken>>>) {
        ServerApi.postRequest(
            "/api/user/qiNiu/token", mapOf(
                "type" to type,
                "size" to size
            ), callback
        )
    }

    fun uploadFile(path: String, callback: ResultCallback<String>?, showLoading: Boolean = true) {
        // Uses type 2 whatever kind of file the path names.
        uploadFileOfType(2, path, callback, showLoading)
    }

    fun uploadMediaFile(
        path: String,
        callback: ResultCallback<String>?,
        showLoading: Boolean = true,
    ) {
        // Type 5 when StringUtils.isVideoFile matches the path, otherwise 1; uploadFileList makes
        // the same choice for each path.
        val type = if (StringUtils.isVideoFile(path)) 5 else 1
        uploadFileOfType(type, path, callback, showLoading)
    }

    /** 上传录音等文件（页面自己显示加载框），回调文件地址 */
    fun upload(path: String, callback: ResultCallback<String>?) = uploadMediaFile(path, callback, false)

    fun uploadFileOfType(type: Int, path: String, callback: ResultCallback<String>?, showLoading: Boolean) {
        // The path returned by stripFileScheme is the one File(path) opens later.
        val trimPath = MediaStorage.instance.stripFileScheme(path)
        val observer = SingleUploadCallback(showLoading, trimPath, callback)
        // Always asks for exactly one token; the observer starts the upload once the token
        // arrives.
        this.requestQiniuToken(type, 1, observer)
    }


    // Setting this to true also disposes the running multi-file upload
    var cancelled = false
        set(value) {
            field = value
            if (value) disposable?.dispose()
        }

    /**
     * Token observer for one file: on success it uploads with the first token, and on a token
     * error it reports null to the callback.
     */
    class SingleUploadCallback(showLoading: Boolean, private val path: String, private val callback: ResultCallback<String>?) : BaseResultObserver<SimpleResult<List<QiniuToken>>>(null, showLoading) {
        override fun handleErrorCode(code: String, e: Throwable) {
            callback?.onResult(null)
        }

        override fun onSuccess2(result: SimpleResult<List<QiniuToken>>) {
            // A null or empty token list reports null instead of uploading.
            if (CommUtil.isCollectionNotEmpty(result.data)) {
                val token = result.data?.get(0)
                try {
                    // Exceptions thrown while starting the upload are caught below and reported as
                    // null; the completion handler forwards to postResult.
                    QiniuUploadManager.getInstance().upload(File(path), token?.attachName, token?.token) { key, info, response ->
                        postResult(callback, token, key, info, response)
                    }
                } catch (e: Exception) {
                    callback?.onResult(null)
                }
            } else callback?.onResult(null)
        }

        private fun postResult(
            callback: ResultCallback<String>?,
            token: QiniuToken?,
            key: String?,
            info: ResponseInfo,
            response: JSONObject?,
        ) {
            // The result is delivered through CommUtil.runOnMainThread, so callers get it on the
            // main thread rather than on the upload handler's thread.
            CommUtil.runOnMainThread { resolveResult(info, callback, token, key) }
        }

        private fun resolveResult(
            info: ResponseInfo,
            callback: ResultCallback<String>?,
            token: QiniuToken?,
            key: String?,
        ) {
            if (info.isOK) {
                // Success yields token.getPath(key), the remote path; any non-OK ResponseInfo
                // yields null.
                callback?.onResult(token?.getPath(key!!))
            } else {
                callback?.onResult(null)
            }
        }
    }


    fun uploadFileWithProgress(type: Int, path: String, callback: ResultCallback<Pair<Double, String?>>?, showLoading: Boolean) {
        val trimPath = MediaStorage.instance.stripFileScheme(path)
        val observer = ProgressUploadCallback(showLoading, trimPath, callback)
        // Resets the shared cancel flag before starting, so an earlier cancellation does not stop
        // this upload.
        cancelled = false
        requestQiniuToken(type, 1, observer)
    }

    /**
     * The callback receives Pair(progress, null) while uploading, Pair(-1.0, path) on success and
     * null on failure; -1.0 is the marker that separates the final result from progress values.
     */
    class ProgressUploadCallback(showLoading: Boolean, private val path: String, private val callback: ResultCallback<Pair<Double, String?>>?) : BaseResultObserver<SimpleResult<List<QiniuToken>>>(null, showLoading) {

        override fun handleErrorCode(code: String, e: Throwable) {
            callback?.onResult(null)
        }

        override fun onSuccess2(result: SimpleResult<List<QiniuToken>>) {
            val data = result.data
            if (!data.isNullOrEmpty()) {
                try {
                    // UploadOptions takes postProgress as its progress handler and a lambda
                    // reading cancelled as its cancellation signal, so setting cancelled = true
                    // from outside stops this upload.
                    val token = data[0]
                    //创建上传对象并传入对应参数
                    val uploadManager = QiniuUploadManager.getInstance()
                    /** 参数1：上传文件转化成 File 类型,
                     *  参数2：自定义的文件名,
                     *  参数3：上面拿到的云存储空间的 token,
                     *  参数4：上传回调此处表示上传结果
                     *  参数5：表示七牛云的一些配置项，含进度回调和取消信号
                     */
                    uploadManager.uploadWithOptions(File(path), token.attachName, token.token, { key: String?, info: ResponseInfo, response: JSONObject? ->
                        postResult(token, callback, key, info, response)
                    }, UploadOptions(null, null, false, { s, saveProgress -> postProgress(callback, s, saveProgress) }, { cancelled }))

                } catch (e: Exception) {
                    callback?.onResult(null)
                }
            } else callback?.onResult(null)
        }

        private fun postResult(
            token: QiniuToken,
            callback: ResultCallback<Pair<Double, String?>>?,
            key: String?,
            info: ResponseInfo,
            response: JSONObject?,
        ) {
            CommUtil.runOnMainThread { resolveResult(info, token, key, callback) }
        }

        private fun resolveResult(
            info: ResponseInfo,
            token: QiniuToken,
            key: String?,
            callback: ResultCallback<Pair<Double, String?>>?,
        ) {
            if (info.isOK) {
                val filePath = token.getPath(key!!)
                callback?.onResult(Pair(-1.0, filePath))
            } else {
                callback?.onResult(null)
            }
        }

        /**
         * The key is ignored; only the progress value is forwarded, on the main thread.
         */
        private fun postProgress(callback: ResultCallback<Pair<Double, String?>>?, key: String?, progress: Double) {
            CommUtil.runOnMainThread { reportProgress(callback, progress) }
        }

        private fun reportProgress(callback: ResultCallback<Pair<Double, String?>>?, progress: Double) {
            callback?.onResult(Pair(progress, null))
        }
    }


    fun uploadFileMap(
        filePaths: Map<Int, List<String>>, callback: ResultCallback<Map<String, String>>,
        progressCallback: ResultCallback<Int>?, showLoading: Boolean
    ) {
        // Disposes any earlier multi-file subscription, so its observer no longer receives
        // results.
        disposable?.dispose()
        // A counter shared between the two sides: uploadFiles fills it with the total number of
        // paths, and MultiUploadObserver reads it to tell when all results have arrived.
        val fileCount = Ref.IntRef()
        // Observable.create runs uploadFiles only when subscribe is called, after onSubscribe has
        // stored the disposable.
        Observable.create<Pair<String, String>> { observable ->
            uploadFiles(filePaths, fileCount, showLoading, observable)
        }.subscribe(MultiUploadObserver(callback, fileCount, progressCallback))
    }

    private fun uploadFiles(
        filePaths: Map<Int, List<String>>,
        fileCount: Ref.IntRef,
        showLoading: Boolean,
        observable: ObservableEmitter<Pair<String, String>>
    ) {
        for (type in filePaths.keys) {
            val paths = filePaths[type]
            if (paths.isNullOrEmpty()) continue
            // The count grows before the token request is sent. For example, {1: [a, b], 5: [c]}
            // gives 3, so onNext finishes after three pairs.
            fileCount.element += paths.size
            val observer = object : BaseResultObserver<SimpleResult<List<QiniuToken>>>(null, showLoading) {
                override fun onSuccess2(result: SimpleResult<List<QiniuToken>>) {
                    val tokens = result.data
                    // Tokens are matched to paths by index, so the server must return exactly one
                    // token per path; any mismatch completes the whole stream.
                    if (!tokens.isNullOrEmpty() && tokens.size == paths.size) {
                        for ((index, path) in paths.withIndex()) {
                            val token = tokens[index]
                            val file = File(MediaStorage.instance.stripFileScheme(path))
                            QiniuUploadManager.getInstance().upload(file, token.attachName, token.token) { key, info, response ->
                                CommUtil.runOnMainThread {
                                    // A single failed file completes the stream, and
                                    // MultiUploadObserver then reports null for the whole batch;
                                    // emissions after completion or disposal are not delivered.
                                    if (info.isOK) {
                                        val filePath = token.getPath(key)
                                        observable.onNext(Pair(path, filePath))
                                    } else observable.onComplete()
                                }
                            }
                        }
                    } else observable.onComplete()
                }

                override fun handleErrorCode(code: String, e: Throwable) {
                    observable.onComplete()
                }
            }
            // Each type gets its own token request, sized to its path count.
            this.requestQiniuToken(type, paths.size, observer)
        }
        // With no paths at all the stream completes at once, so the callback gets null.
        if (fileCount.element == 0) observable.onComplete()
    }

    /**
     * Collects remote paths keyed by local path and reports them once completedCount reaches
     * fileCount; onComplete and onError both mean failure and report null.
     */
    private class MultiUploadObserver(private val callback: ResultCallback<Map<String, String>>, private val fileCount: Ref.IntRef, private val progressCallback: ResultCallback<Int>?) : Observer<Pair<String, String>> {
        private val results = mutableMapOf<String, String>()
        private var completedCount = 0

        override fun onComplete() {
            disposable?.dispose()
            callback.onResult(null)
        }

        override fun onError(e: Throwable) {
            disposable?.dispose()
            callback.onResult(null)
        }

        override fun onSubscribe(d: Disposable) {
            disposable = d
        }

        override fun onNext(pair: Pair<String, String>) {
            completedCount += 1
            // Duplicate local paths overwrite the same key but still count, so the map can hold
            // fewer entries than fileCount.
            results[pair.first] = pair.second
            // Example with fileCount 3: the first two pairs send progress 1 and 2, and the third
            // disposes the subscription and sends the map, so the progress callback is never
            // called for the last file.
            if (completedCount >= fileCount.element) {
                disposable?.dispose()
                callback.onResult(results)
            } else progressCallback?.onResult(completedCount)
        }
    }

    fun uploadFileList(
        filePaths: List<String>, callback: ResultCallback<Map<String, String>>,
        progressCallback: ResultCallback<Int>? = null, showLoading: Boolean = true
    ) {
        // Groups paths by type and keeps the input order within each type.
        val map = mutableMapOf<Int, MutableList<String>>()
        for (path in filePaths) {
            val type = if (StringUtils.isVideoFile(path)) 5 else 1
            if (map[type] == null) map[type] = mutableListOf()
            map[type]!!.add(path)
        }
        this.uploadFileMap(map, callback, progressCallback, showLoading)
    }
}
