/*
 * Opens an input stream lazily through the subclass's openStream, caches it for later getStream
 * calls and closes it through StreamUtils; the constructor's context is the one passed to
 * openStream.
 */
package app.config;

import android.content.Context;

import java.io.InputStream;

import app.util.StreamUtils;

public abstract class StreamSource {
    private final Context appContext;
    private InputStream stream;

    public StreamSource(Context context) {
        appContext = context;
    }

    public final void close() {
        StreamUtils.close(this.stream);
    }

    public InputStream getStream() {
        if (this.stream == null) {
            this.stream = openStream(this.appContext);
        }
        return this.stream;
    }

    public abstract InputStream openStream(Context context);
}
