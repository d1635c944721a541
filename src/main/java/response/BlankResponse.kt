package response

/**
 * 没有任何信息的请求
 */
class BlankResponse<T> : ApiResponse<T>()
