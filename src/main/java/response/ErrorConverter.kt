/*
 * Turns any request throwable into a RequestException. Unknown-host, JSON-parse and other failures
 * get the matching HttpError code plus the throwable's message, and an existing RequestException
 * passes through as is. For an HTTP error status, the error body is parsed to get the code and
 * message.
 */
package response

import com.google.gson.JsonParseException
import com.brisavex.base.network.HttpError
import com.brisavex.base.network.RequestException
import com.brisavex.base.util.JsonUtil
import retrofit2.HttpException
import java.net.UnknownHostException

internal object ErrorConverter {
    fun convert(throwable: Throwable): RequestException =
        when (throwable) {
            is UnknownHostException -> RequestException(HttpError.NETWORK_ERROR, throwable.message)
            is HttpException -> {
                val content = throwable.response()?.errorBody()?.string()
                // 这里统一部通用接口返回错误码
                val errorBody = if (content.isNullOrBlank()) {
                    null
                } else {
                    // A malformed body, or a body that is a JSON null, yields null here, and the
                    // elvis fallback below replaces it with an empty model.
                    try {
                        JsonUtil.gson().fromJson(content, ErrorBodyModel::class.java)
                    } catch (e: JsonParseException) {
                        null
                    }
                } ?: ErrorBodyModel()
                RequestException(error = errorBody.message, code = errorBody.error)
            }
            is JsonParseException -> RequestException(HttpError.JSON_PARSE_ERROR, throwable.message)
            is RequestException -> throwable
            else -> RequestException(HttpError.UNKNOWN, throwable.message)
        }
}
