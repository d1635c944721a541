// Stand-in for the NetEase NIM SDK (not served by Maven Central): per-message switches.
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class CustomMessageConfig implements Serializable {
    public boolean enablePush = true;
    public boolean enableUnreadCount = true;
}
