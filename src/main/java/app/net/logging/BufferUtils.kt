package app.net.logging

import java.io.EOFException
import okio.Buffer

/**
 * Returns true if the body in question probably contains human readable text. Uses a small sample
 * of code points to detect unicode control characters commonly used in binary file signatures.
 */
fun Buffer.isPrintableText(): Boolean {
    try {
        val prefix = Buffer()
        // The bytes are copied, so the caller can still read the whole body. At most 64 bytes and
        // 16 code points are checked, and an empty buffer counts as text.
        val byteCount: Long = if (this.size < 64)  this.size else 64
        this.copyTo(prefix, 0, byteCount)
        for (i in 0..15) {
            if (prefix.exhausted()) {
                return true
            }
            val codePoint = prefix.readUtf8CodePoint()
            if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                return false
            }
        }
        return true
    } catch (e: EOFException) {
        // A multi-byte character cut off at the 64-byte limit also lands here.
        return false // Truncated UTF-8 sequence.
    }
}
