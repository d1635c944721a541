/*
 * Wraps a request payload and an optional error. Code, message and success come from the payload
 * only when it is a BaseResult; otherwise they are empty strings and false.
 */
package response

import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.SimpleResult
import com.brisavex.base.network.RequestException

open class ApiResponse<T>(
    open val data: T? = null,
    private val error: RequestException? = null
) {

    val code: String
        get() = (data as? BaseResult)?.code ?: ""

    val message: String
        get() = (data as? BaseResult)?.message ?: ""

    /**
     * Page and simple results use their own hasContent flag; any other payload counts as content
     * when it is not null.
     */
    fun hasContent(): Boolean = when (val current = data) {
        is PageResult<*> -> current.hasContent
        is SimpleResult<*> -> current.hasContent
        else -> current != null
    }

    fun isSuccess(): Boolean = (data as? BaseResult)?.isSuccess() ?: false
}
