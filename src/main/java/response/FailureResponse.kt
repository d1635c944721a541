/*
 * Failed-request response with no data, holding the converted exception; equality and hash depend
 * only on that exception.
 */
package response

import com.brisavex.base.network.RequestException

class FailureResponse<T>(val exception: RequestException) : ApiResponse<T>(null, exception) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FailureResponse<*>) return false
        if (exception != other.exception) return false
        return true
    }

    override fun hashCode(): Int {
        return exception.hashCode()
    }

    override fun toString(): String {
        return "FailureResponse(exception=$exception)"
    }
}
