// Stand-in for the NetEase NIM SDK (not served by Maven Central): forced push to team members.
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;
import java.util.List;

public class MemberPushOption implements Serializable {
    public List<String> forcePushList;
    public boolean isForcePush = true;
    public String forcePushContent;
}
