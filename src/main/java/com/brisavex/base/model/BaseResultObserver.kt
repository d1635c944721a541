/*
 * Turns a raw Retrofit response into a BaseResult subtype and sends each parsed result to success
 * or error handling. parseResponse reads the body, or the error body when the body is null, and
 * deserializes it into the generic type taken from the observer. onSuccess then checks the result
 * code.
 */
package com.brisavex.base.model

import com.brisavex.base.app.BaseActivity
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.util.JsonUtil
import java.io.IOException
import okhttp3.ResponseBody
import retrofit2.Response

abstract class BaseResultObserver<T>(activity: BaseActivity? = null, fallbackToTopActivity: Boolean = true)
    : DataObserver<T>(activity, fallbackToTopActivity) where T : BaseResult {

    companion object ResponseParser {
        fun <K : BaseResult> parse(response: Response<ResponseBody>, observer: DataObserver<K>) = parseResponse(response, observer)

        @Throws(IOException::class)
        fun <K> parseResponse(
                response: Response<ResponseBody>,
                observer: DataObserver<K>
        ): K where K : BaseResult {
            val type = JsonUtil.getGenericType(observer)
            val json = response.body()?.string() ?: response.errorBody()?.string()
            // If the JSON is null or deserializes to null, an empty JSON object is parsed instead
            // so the caller still receives an instance of K.
            return JsonUtil.fromJson(json, type) ?: JsonUtil.fromJson("{}", type)!!
        }
    }

    override fun onSuccess(t: T) {
        onOperate2()
        AppConfig.setLaunchTime(t.serverTime)
        // "000000" is the success code
        if (t.code == "000000") {
            onSuccess2(t)
        } else {
            handleErrorCode(t.code, Throwable(t.message))
        }
    }
}
