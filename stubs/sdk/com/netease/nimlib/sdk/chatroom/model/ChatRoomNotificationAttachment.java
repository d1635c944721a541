// Stand-in for the NetEase NIM SDK (not served by Maven Central): chat room member notification.
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.NotificationType;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

public class ChatRoomNotificationAttachment implements MsgAttachment {
    private final NotificationType type;
    private final List<String> targetNicks;

    public ChatRoomNotificationAttachment(NotificationType type, List<String> targetNicks) {
        this.type = type;
        this.targetNicks = targetNicks;
    }

    public NotificationType getType() { return type; }

    public List<String> getTargetNicks() { return targetNicks; }

    @Override
    public String toJson(boolean send) {
        try {
            return new JSONObject().put("type", type.name()).put("nicks", new JSONArray(targetNicks)).toString();
        } catch (Exception e) {
            return "{}";
        }
    }
}
