/*
 * Collects a preset number of key-value additions into one map. Each add stores its pair and
 * lowers the counter. While additions remain, the pair goes to the pair callback; any add that
 * takes the counter to zero or below hands the whole map to the complete callback.
 */
package app.rx

import com.brisavex.base.library.ResultCallback
import java.util.concurrent.atomic.AtomicInteger

class MapCollector<K, V>(count: Int) {
    private var completeCallback: ResultCallback<Map<K, V>>? = null
    private var pairCallback: ResultCallback<Pair<K, V>>? = null
    private var errorCallback: ResultCallback<Void>? = null

    private val remaining = AtomicInteger(count)
    private val results = mutableMapOf<K, V>()

    fun clear(){
        results.clear()
        pairCallback = null
        completeCallback = null
        errorCallback = null
    }

    fun add(key: K, value: V) {
        results[key] = value
        // With count 3, the first two adds leave 2 and 1 and report their pairs; the third leaves
        // 0 and completes. A repeated key overwrites its value but still counts.
        if (remaining.decrementAndGet() > 0) {
            pairCallback?.onResult(Pair(key, value))
        } else {
            completeCallback?.onResult(results)
        }
    }

    fun setCallbacks(
        pairCallback: ResultCallback<Pair<K, V>>? = null,
        errorCallback: ResultCallback<Void>? = null,
        completeCallback: ResultCallback<Map<K, V>>
    ) {
        this.pairCallback = pairCallback
        this.errorCallback = errorCallback
        this.completeCallback = completeCallback
    }
}
