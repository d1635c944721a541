package response

/**
 * 请求空的内容
 */
class VoidResponse<T> : ApiResponse<T>()
