package com.brisavex.base.components

import com.brisavex.base.model.AppConfig
import com.qiniu.android.http.ResponseInfo
import com.qiniu.android.storage.UpCompletionHandler
import com.qiniu.android.storage.UploadOptions
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.Response
import org.json.JSONObject
import java.io.File
import java.io.IOException

/**
 * 七牛表单上传：multipart（token、key、file）POST 到上传域名（与接口同一域名），成功回 {key, hash}。
 * 结果在 OkHttp 的线程回调，调用方自己切回主线程。
 */
class QiniuUploadManager private constructor() {
    private val client = OkHttpClient()

    fun upload(file: File, key: String?, token: String?, handler: UpCompletionHandler) {
        uploadWithOptions(file, key, token, handler, null)
    }

    /** 表单上传一次完成，options 里的进度与取消不生效 */
    fun uploadWithOptions(file: File, key: String?, token: String?, handler: UpCompletionHandler, options: UploadOptions?) {
        val start = System.currentTimeMillis()
        val form = MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("token", token ?: "")
        if (key != null) form.addFormDataPart("key", key)
        form.addFormDataPart("file", file.name, file.asRequestBody("application/octet-stream".toMediaType()))
        val url = AppConfig.apiHost.trimEnd('/') + "/"
        client.newCall(Request.Builder().url(url).post(form.build()).build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                handler.complete(key, info(null, -1, url, start, file, e.message), null)
            }

            override fun onResponse(call: Call, response: Response) {
                val json = response.body?.string()?.let { runCatching { JSONObject(it) }.getOrNull() }
                val error = if (response.isSuccessful) null else json?.optString("error") ?: response.message
                handler.complete(json?.optString("key") ?: key, info(json, response.code, url, start, file, error), json)
            }
        })
    }

    private fun info(json: JSONObject?, code: Int, url: String, start: Long, file: File, error: String?): ResponseInfo =
        ResponseInfo.create(json, code, null, null, null, url, "/", null, 0, System.currentTimeMillis() - start,
            file.length(), error, null, file.length())

    companion object {
        private val manager by lazy { QiniuUploadManager() }

        @JvmStatic
        fun getInstance() = manager
    }
}
