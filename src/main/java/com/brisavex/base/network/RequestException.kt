package com.brisavex.base.network

import response.ApiResponse

/**
 * 请求失败：code 为服务器或 [HttpError] 的错误码，error 为提示文字。
 */
class RequestException(val code: String? = null, val error: String? = null) : Exception(error) {
    // A response that came back without success keeps its code and message.
    constructor(response: ApiResponse<*>) : this(response.code, response.message)
}
