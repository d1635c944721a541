// Stand-in for the NetEase NIM SDK (not served by Maven Central): a conversation of the recent list (last message, unread count, extension, tag).
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import java.io.Serializable;
import java.util.Map;

/**
 * A class with a public constructor whose fields MsgStore sets, unlike the NIM SDK, where
 * RecentContact is an interface the SDK hands out.
 */
public class RecentContact implements Serializable {
    final String contactId;
    final SessionTypeEnum sessionType;
    String fromAccount;
    String fromNick;
    String recentMessageId;
    String content;
    MsgTypeEnum msgType;
    long time;
    long tag;
    int unreadCount;
    Map<String, Object> extension;

    public RecentContact(String contactId, SessionTypeEnum sessionType) {
        this.contactId = contactId;
        this.sessionType = sessionType;
    }

    public String getContactId() { return contactId; }

    public SessionTypeEnum getSessionType() { return sessionType; }

    public String getFromAccount() { return fromAccount; }

    public String getFromNick() { return fromNick; }

    public String getRecentMessageId() { return recentMessageId; }

    public String getContent() { return content; }

    public MsgTypeEnum getMsgType() { return msgType; }

    public long getTime() { return time; }

    public long getTag() { return tag; }

    public void setTag(long tag) { this.tag = tag; }

    public int getUnreadCount() { return unreadCount; }

    public Map<String, Object> getExtension() { return extension; }

    public void setExtension(Map<String, Object> extension) { this.extension = extension; }
}
