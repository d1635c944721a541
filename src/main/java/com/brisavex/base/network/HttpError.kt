/*
 * Client error codes, strings like RequestException.code, each a negative number.
 */
package com.brisavex.base.network

/**
 * 本地请求错误码（服务器错误码之外）
 */
object HttpError {
    const val UNKNOWN = "-1"
    const val NETWORK_ERROR = "-2"
    const val JSON_PARSE_ERROR = "-3"
}
