// Stand-in for the NetEase NIM SDK (not served by Maven Central): chat room notification types.
package com.netease.nimlib.sdk.msg.constant;

public enum NotificationType {
    ChatRoomMemberIn, ChatRoomMemberExit, ChatRoomMemberKicked, ChatRoomManagerAdd, ChatRoomManagerRemove
}
