// Stand-in for the NetEase NIM SDK (not served by Maven Central): anti-spam option of a message.
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class NIMAntiSpamOption implements Serializable {
    public boolean enable = true;
    public String content;
}
