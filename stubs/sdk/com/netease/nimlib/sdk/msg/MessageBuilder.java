// Stand-in for the NetEase NIM SDK (not served by Maven Central): builds outgoing messages from the current account.
package com.netease.nimlib.sdk.msg;

import android.graphics.BitmapFactory;
import com.netease.nimlib.Local;
import com.netease.nimlib.sdk.NIMSDK;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MsgStore;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import java.io.File;

/**
 * Each builder takes the sender account and nick from the local login and the time from the
 * current clock, then adds its own fields. createVideoMessage ignores its name argument.
 * createImageMessage reads only the image bounds, so a file that does not decode gets width and
 * height 0.
 */
public class MessageBuilder {
    private static IMMessage create(String sessionId, SessionTypeEnum type, MsgTypeEnum msgType, MsgAttachment a) {
        NimUserInfo me = NIMSDK.getUserService().getUserInfo(Local.account);
        IMMessage m = MsgStore.create(sessionId, type, msgType, Local.account, me == null ? null : me.getName(), System.currentTimeMillis());
        m.setAttachment(a);
        return m;
    }

    private static <T extends FileAttachment> T file(T a, File file) {
        a.setPath(file.getAbsolutePath());
        a.setSize(file.length());
        return a;
    }

    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum type, String text) {
        IMMessage m = create(sessionId, type, MsgTypeEnum.text, null);
        m.setContent(text);
        return m;
    }

    public static IMMessage createImageMessage(String sessionId, SessionTypeEnum type, File file) {
        ImageAttachment a = file(new ImageAttachment(), file);
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), o);
        a.setWidth(Math.max(o.outWidth, 0));
        a.setHeight(Math.max(o.outHeight, 0));
        return create(sessionId, type, MsgTypeEnum.image, a);
    }

    public static IMMessage createAudioMessage(String sessionId, SessionTypeEnum type, File file, long duration) {
        AudioAttachment a = file(new AudioAttachment(), file);
        a.setDuration(duration);
        return create(sessionId, type, MsgTypeEnum.audio, a);
    }

    public static IMMessage createVideoMessage(String sessionId, SessionTypeEnum type, File file, long duration, int width, int height, String name) {
        VideoAttachment a = file(new VideoAttachment(), file);
        a.setDuration(duration);
        a.setWidth(width);
        a.setHeight(height);
        return create(sessionId, type, MsgTypeEnum.video, a);
    }

    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum type, String content, MsgAttachment attachment) {
        IMMessage m = create(sessionId, type, MsgTypeEnum.custom, attachment);
        m.setContent(content);
        return m;
    }

    /** A new message to sessionId with the forwarded message's type, text and attachment. */
    public static IMMessage createForwardMessage(IMMessage message, String sessionId, SessionTypeEnum type) {
        IMMessage m = create(sessionId, type, message.getMsgType(), message.getAttachment());
        m.setContent(message.getContent());
        return m;
    }

    public static IMMessage createTipMessage(String sessionId, SessionTypeEnum type) {
        return create(sessionId, type, MsgTypeEnum.tip, null);
    }

    /** A message that is never sent: an anchor for history queries. */
    public static IMMessage createEmptyMessage(String sessionId, SessionTypeEnum type, long time) {
        IMMessage m = create(sessionId, type, MsgTypeEnum.text, null);
        m.setTime(time);
        return m;
    }
}
