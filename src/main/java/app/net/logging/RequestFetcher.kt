/*
 * Contract for turning an OkHttp request into a string, possibly throwing IOException.
 */
package app.net.logging

import java.io.IOException
import okhttp3.Request

/**
 * 获取请求
 */
interface RequestFetcher {
    @Throws(IOException::class)
    fun fetch(request: Request): String
}
