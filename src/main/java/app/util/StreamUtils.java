/*
 * Closes any Closeable, ignoring null and swallowing an IOException thrown by close.
 */
package app.util;

import java.io.Closeable;
import java.io.IOException;

/**
 * 流工具：静默关闭
 */
public final class StreamUtils {
    private StreamUtils() {
    }

    public static void close(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
