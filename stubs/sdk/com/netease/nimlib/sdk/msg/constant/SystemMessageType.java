// Stand-in for the NetEase NIM SDK (not served by Maven Central): system message types.
package com.netease.nimlib.sdk.msg.constant;

public enum SystemMessageType {
    ApplyJoinTeam, TeamInvite
}
