/*
 * Keeps one OkHttp WebSocket and routes incoming JSON text messages to callbacks keyed by their
 * "requestId" field. isConnected starts a connection on an IO coroutine only when no socket is
 * stored and no attempt is already running, with the flushing flag guarding that. The listener
 * hands each event to the main thread. onOpen stores the socket, clears the flag and sends any
 * queued messages, while failure and close events drop the socket, callbacks and queue so a later
 * isConnected call can connect again.
 */
package com.brisavex.base.library.websocket

import com.brisavex.base.app.AppProxy
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.AppConfig
import com.brisavex.base.model.UserPrefs
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.DateUtil
import com.brisavex.base.util.KeyProvider
import com.brisavex.base.util.StringUtils
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONObject

object WebSocketManager {

    private val tag = this::class.simpleName.toString()

    private var webSocket: WebSocket? = null

    /**
     * True while a connection attempt is in flight. It goes back to false on open, connect error,
     * failure or close.
     */
    private val flushing = AtomicBoolean(false)

    private val callbacks = mutableMapOf<String, ResultCallback<String>>()

    /**
     * Read only to log elapsed time per request. A missing entry makes the time count from 0.
     */
    private val requestTimes = mutableMapOf<String, Long>()

    /**
     * Sent in list order once the socket opens, then cleared.
     */
    private val pendingMessages = mutableListOf<String>()

    // Signed query string sent with the socket handshake
    private fun buildAuthQuery(): String {
        val appKey = KeyProvider.getAppKey()
        val appSecret = KeyProvider.getAppSecret()
        val time = DateUtil.format(null, "yyyyMMddHHmmss")
        val userPrefs = UserPrefs.instance
        val userId = userPrefs.userId
        val userToken = userPrefs.getAccessToken()
        val signStr = "app_key=$appKey&app_secret=$appSecret&time=$time&user_token=$userToken&version=202205_1.0.0"
        // The time goes both inside the signed string and after its first hash, so it must be the
        // same value sent in the query. The app secret is signed but never sent.
        val sign = StringUtils.md5(StringUtils.md5(signStr) + time)
        return "uid=$userId&time=$time&version=202205_1.0.0&user_token=$userToken&sign=${sign}"
    }

    fun close() {
        try {
            // cancel drops the connection at once instead of starting a close handshake.
            webSocket?.cancel()
            webSocket = null
            flushing.set(false)
            callbacks.clear()
            pendingMessages.clear()
        } catch (e: Exception) {
        }
    }

    fun isConnected() {
        // compareAndSet checks and claims the flag in one step, so two calls racing here start
        // only one connection.
        if (webSocket != null || !flushing.compareAndSet(false, true)) return
        MainScope().launch {
            withContext(Dispatchers.IO) {
                try {
                    val client = OkHttpClient.Builder().build()
                    val wsUrl = AppConfig.getWsHost()+"/gujiws?${buildAuthQuery()}"
                    val request = Request.Builder().url(wsUrl).build()
                    // Returns before the socket opens. The field stays null until onOpen stores
                    // it.
                    client.newWebSocket(request, listener)
                } catch (e: Exception) {
                    // Releasing the flag here lets a later call retry.
                    flushing.set(false)
                    CommUtil.logDebug(tag, "Socket connect error: ${e.message}")
                }
            }
            AppProxy.instance.cancelScope(this)
        }
    }

    /**
     * Unlike close, this does not cancel the socket, because it runs after the socket has already
     * reported closing.
     */
    private fun reset() {
        flushing.set(false)
        callbacks.clear()
        pendingMessages.clear()
        webSocket = null
    }

    private val listener = Listener()

    class Listener internal constructor() : WebSocketListener() {

        override fun onOpen(webSocket: WebSocket, response: Response) {
            CommUtil.logDebug(tag, "Socket open")
            CommUtil.runOnMainThread {
                try {
                    // Stored here rather than at connect time, so a non-null field means the
                    // handshake succeeded.
                    WebSocketManager.webSocket = webSocket
                    flushing.set(false)
                    pendingMessages.forEach {
                        CommUtil.logDebug(tag, "send cache message: $it")
                        webSocket.send(it)
                    }
                    pendingMessages.clear()
                } catch (e: Exception) {
                    close()
                }
            }
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            if (text.isBlank()) return
            CommUtil.runOnMainThread {
                try {
                    CommUtil.logDebug(tag, "receive message: $text")
                    // Text that is not valid JSON throws, and the catch closes the whole
                    // connection, dropping every waiting callback.
                    val reqId = JSONObject(text).optString("requestId") ?: return@runOnMainThread
                    CommUtil.logDebug(tag, "cost time: ${System.currentTimeMillis() - (requestTimes[reqId] ?: 0)}")
                    callbacks[reqId]?.onResult(text)
                    // Removing after the call means each request id is answered at most once.
                    callbacks.remove(reqId)
                    requestTimes.remove(reqId)
                } catch (e: Exception) {
                    close()
                }
            }
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            CommUtil.logDebug(tag, "Socket error")
            // Goes through close, which also cancels the socket. The close events only reset.
            CommUtil.runOnMainThread { close() }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            CommUtil.logDebug(tag, "Socket closing")
            CommUtil.runOnMainThread { reset() }
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            CommUtil.logDebug(tag, "Socket close")
            CommUtil.runOnMainThread { reset() }
        }
    }
}
