// Stand-in for the ihsanbal LoggingInterceptor (not served by Maven Central): logs each request and response to logcat.
package com.ihsanbal.logging;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

public class LoggingInterceptor implements Interceptor {
    private final Level level;
    private final String tag;

    private LoggingInterceptor(Builder builder) {
        level = builder.level;
        tag = builder.tag;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (level == Level.NONE) return chain.proceed(request);
        String body = "";
        if (level == Level.BODY && request.body() != null) {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            body = " " + buffer.readUtf8();
        }
        // At HEADERS this stub logs the same method, URL and status lines as at BASIC and prints
        // no headers, unlike the library, whose HEADERS level also logs request and response
        // headers.
        Log.i(tag, "--> " + request.method() + " " + request.url() + body);
        Response response = chain.proceed(request);
        Log.i(tag, "<-- " + response.code() + " " + request.url()
                + (level == Level.BODY ? " " + response.peekBody(1 << 20).string() : ""));
        return response;
    }

    public static class Builder {
        private Level level = Level.BASIC;
        private String tag = "LoggingI";

        public Builder setLevel(Level level) {
            this.level = level;
            return this;
        }

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public LoggingInterceptor build() {
            return new LoggingInterceptor(this);
        }
    }
}
