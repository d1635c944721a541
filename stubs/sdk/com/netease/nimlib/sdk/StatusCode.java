// Stand-in for the NetEase NIM SDK (not served by Maven Central): online status.
package com.netease.nimlib.sdk;

public enum StatusCode {
    UNLOGIN, NET_BROKEN, LOGINED, LOGOUT, KICKOUT, KICK_BY_OTHER_CLIENT, PWD_ERROR;

    /** The SDK gives up: the user has to log in again by hand. */
    public boolean wontAutoLogin() {
        return this == KICKOUT || this == KICK_BY_OTHER_CLIENT || this == PWD_ERROR;
    }

    /** The connection was lost: the app may log in again with the stored credentials. */
    public boolean shouldReLogin() {
        return this == NET_BROKEN;
    }
}
