// Stand-in for the NetEase NIM SDK (not served by Maven Central): a chat message.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import java.io.Serializable;
import java.util.Map;

/**
 * A concrete class whose package-private fields MsgStore fills in directly, unlike the NIM SDK,
 * where IMMessage is an interface and messages are made through MessageBuilder.
 */
public class IMMessage implements Serializable {
    String uuid;
    String sessionId;
    SessionTypeEnum sessionType;
    MsgTypeEnum msgType;
    String fromAccount;
    String fromNick;
    String content;
    long time;
    MsgDirectionEnum direct = MsgDirectionEnum.Out;
    MsgStatusEnum status = MsgStatusEnum.sending;
    AttachStatusEnum attachStatus = AttachStatusEnum.def;
    MsgAttachment attachment;
    /** Stored form of the attachment, parsed when first asked for. */
    String attachJson;
    Map<String, Object> remoteExtension;
    Map<String, Object> localExtension;
    Map<String, Object> pushPayload;
    CustomMessageConfig config;
    NIMAntiSpamOption nimAntiSpamOption;
    MemberPushOption memberPushOption;

    public String getUuid() { return uuid; }

    public String getSessionId() { return sessionId; }

    public void setSessionId(String sessionId) { this.sessionId = sessionId; }

    public SessionTypeEnum getSessionType() { return sessionType; }

    public MsgTypeEnum getMsgType() { return msgType; }

    public String getFromAccount() { return fromAccount; }

    public void setFromAccount(String fromAccount) { this.fromAccount = fromAccount; }

    public String getFromNick() { return fromNick; }

    public String getContent() { return content; }

    public void setContent(String content) { this.content = content; }

    public long getTime() { return time; }

    public void setTime(long time) { this.time = time; }

    public MsgDirectionEnum getDirect() { return direct; }

    public void setDirect(MsgDirectionEnum direct) { this.direct = direct; }

    public MsgStatusEnum getStatus() { return status; }

    public void setStatus(MsgStatusEnum status) { this.status = status; }

    public AttachStatusEnum getAttachStatus() { return attachStatus; }

    public void setAttachStatus(AttachStatusEnum attachStatus) { this.attachStatus = attachStatus; }

    public MsgAttachment getAttachment() {
        if (attachment == null && attachJson != null) attachment = MsgStore.parse(msgType, attachJson);
        return attachment;
    }

    public void setAttachment(MsgAttachment attachment) {
        this.attachment = attachment;
        attachJson = null;
    }

    public Map<String, Object> getRemoteExtension() { return remoteExtension; }

    public void setRemoteExtension(Map<String, Object> remoteExtension) { this.remoteExtension = remoteExtension; }

    public Map<String, Object> getLocalExtension() { return localExtension; }

    public void setLocalExtension(Map<String, Object> localExtension) { this.localExtension = localExtension; }

    public Map<String, Object> getPushPayload() { return pushPayload; }

    public void setPushPayload(Map<String, Object> pushPayload) { this.pushPayload = pushPayload; }

    public CustomMessageConfig getConfig() { return config; }

    public void setConfig(CustomMessageConfig config) { this.config = config; }

    public NIMAntiSpamOption getNimAntiSpamOption() { return nimAntiSpamOption; }

    public void setNimAntiSpamOption(NIMAntiSpamOption option) { nimAntiSpamOption = option; }

    public MemberPushOption getMemberPushOption() { return memberPushOption; }

    public void setMemberPushOption(MemberPushOption option) { memberPushOption = option; }

    /** Read receipts are off (SDKOptions.sessionReadAck), so no receipt ever arrives. */
    public boolean isRemoteRead() { return false; }
}
