// Stand-in for the ihsanbal LoggingInterceptor's Level (not served by Maven Central): only the levels are named here.
package com.ihsanbal.logging;

public enum Level {
    NONE, BASIC, HEADERS, BODY
}
