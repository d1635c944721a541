/*
 * Successful response carrying its payload; equality, hash and text depend only on that payload,
 * and a null payload hashes to zero.
 */
package response

class SuccessResponse<T>(override val data: T) : ApiResponse<T>(data) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SuccessResponse<*>) return false
        if (data != other.data) return false
        return true
    }

    override fun hashCode(): Int {
        return data?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "SuccessResponse(data=$data)"
    }
}
