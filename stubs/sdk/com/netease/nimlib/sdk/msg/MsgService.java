// Stand-in for the NetEase NIM SDK (not served by Maven Central): messages of the local IM. A sent P2P message is
// stored for the sender and a copy for the peer; a message stored for the logged-in account from someone else
// reaches the receive observers. Custom notifications reach the observers when sent to the logged-in account.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.Local;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MsgStore;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification;
import com.netease.nimlib.sdk.team.model.IMMessageFilter;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

/**
 * sendMessage fails with 408 unless an account is logged in with status LOGINED, and with 414 when
 * the attachment file cannot be copied into the files folder; msgStatus fires on failure and on
 * success. store sets each copy's direction and drops incoming messages the registered filter
 * rejects. It counts an incoming message as unread unless its config turns counting off or it
 * belongs to the session set by setChattingAccount. Queries read MsgStore for the current account;
 * queryMessageListExTime reverses QUERY_OLD results, while queryMessageListByTypes keeps
 * MsgStore's order.
 */
public class MsgService {
    public static final String MSG_CHATTING_ACCOUNT_NONE = "";
    private IMMessageFilter filter;
    private String chatting = MSG_CHATTING_ACCOUNT_NONE;
    private SessionTypeEnum chattingType = SessionTypeEnum.None;

    private static String me() {
        return Local.account;
    }

    private static <T> List<T> list(T item) {
        List<T> l = new ArrayList<>();
        l.add(item);
        return l;
    }

    /** Stores m for owner: In when it comes from someone else; tells the observers when owner is logged in. */
    private void store(String owner, IMMessage m, boolean createRecent) {
        boolean in = !owner.equals(m.getFromAccount());
        m.setDirect(in ? MsgDirectionEnum.In : MsgDirectionEnum.Out);
        if (in && filter != null && filter.shouldIgnore(m)) return;
        boolean current = owner.equals(me());
        boolean isNew = MsgStore.find(owner, m.getUuid()) == null;
        CustomMessageConfig c = m.getConfig();
        boolean count = in && (c == null || c.enableUnreadCount)
                && !(current && chatting.equals(m.getSessionId()) && chattingType == m.getSessionType());
        RecentContact rc = MsgStore.put(owner, m, createRecent, count);
        if (!current) return;
        if (in && isNew) {
            Local.fire("receive", list(m));
            if (!chatting.equals(m.getSessionId())) notifyStatusBar(m);
        }
        if (rc != null) Local.fire("recent", list(rc));
    }

    /**
     * A new incoming message outside the chatting session shows in the status bar, as the SDK does: title from the
     * UserInfoProvider (else the sender's nick or account), avatar from it, tapping opens the configured entrance.
     */
    private static void notifyStatusBar(IMMessage m) {
        com.netease.nimlib.sdk.SDKOptions o = com.netease.nimlib.sdk.NIMClient.options();
        if (!com.netease.nimlib.sdk.NIMClient.notificationOn() || o == null || o.statusBarNotificationConfig == null || Local.ctx == null) return;
        com.netease.nimlib.sdk.StatusBarNotificationConfig c = o.statusBarNotificationConfig;
        com.netease.nimlib.sdk.uinfo.UserInfoProvider p = o.userInfoProvider;
        String title = p == null ? null : p.getDisplayTitleForMessageNotifier(m);
        if (title == null && p != null) title = p.getDisplayNameForMessageNotifier(m.getFromAccount(), m.getSessionId(), m.getSessionType());
        if (title == null) title = m.getFromNick() != null ? m.getFromNick() : m.getFromAccount();
        String text = m.getContent() != null ? m.getContent() : "[" + m.getMsgType() + "]";
        android.app.NotificationManager nm = (android.app.NotificationManager) Local.ctx.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        if (android.os.Build.VERSION.SDK_INT >= 26)
            nm.createNotificationChannel(new android.app.NotificationChannel("nim_message", "消息", android.app.NotificationManager.IMPORTANCE_HIGH));
        android.content.Intent open = new android.content.Intent(Local.ctx, c.notificationEntrance).addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        android.app.Notification.Builder b = (android.os.Build.VERSION.SDK_INT >= 26
                ? new android.app.Notification.Builder(Local.ctx, "nim_message") : new android.app.Notification.Builder(Local.ctx))
                .setSmallIcon(c.notificationSmallIconId).setContentTitle(title).setContentText(text).setAutoCancel(true)
                .setContentIntent(android.app.PendingIntent.getActivity(Local.ctx, 0, open, android.app.PendingIntent.FLAG_IMMUTABLE));
        android.graphics.Bitmap avatar = p == null ? null : p.getAvatarForMessageNotifier(m.getSessionType(), m.getSessionId());
        if (avatar != null) b.setLargeIcon(avatar);
        nm.notify(m.getSessionId().hashCode(), b.build());
    }

    /** Keeps the attachment's file in the store's folder (the "upload"); false when the file is missing. */
    private static boolean keepFile(IMMessage m) {
        MsgAttachment a = m.getAttachment();
        if (!(a instanceof FileAttachment) || ((FileAttachment) a).getPath() == null || Local.ctx == null) return true;
        FileAttachment fa = (FileAttachment) a;
        File src = new File(fa.getPath());
        File dir = new File(Local.ctx.getFilesDir(), "nim/file");
        try {
            if (!dir.equals(src.getParentFile())) {
                File dst = new File(dir, m.getUuid() + (fa.getExtension() == null ? "" : "." + fa.getExtension()));
                dir.mkdirs();
                Files.copy(src.toPath(), dst.toPath(), StandardCopyOption.REPLACE_EXISTING);
                fa.setPath(dst.getAbsolutePath());
            }
            fa.setUrl("file://" + fa.getPath());
            m.setAttachStatus(AttachStatusEnum.transferred);
            return true;
        } catch (Exception e) {
            m.setAttachStatus(AttachStatusEnum.fail);
            return false;
        }
    }

    public InvocationFuture<Void> sendMessage(IMMessage m, boolean resend) {
        String me = me();
        int failed = me.isEmpty() || Local.status != StatusCode.LOGINED ? 408 : keepFile(m) ? 0 : 414;
        if (failed != 0) {
            m.setStatus(MsgStatusEnum.fail);
            Local.fire("msgStatus", m);
            return InvocationFuture.of(failed, null);
        }
        if (m.getFromAccount() == null) m.setFromAccount(me);
        m.setStatus(MsgStatusEnum.success);
        store(me, m, true);
        String peer = m.getSessionId();
        if (m.getSessionType() == SessionTypeEnum.P2P && !peer.equals(me)) {
            IMMessage copy = MsgStore.copy(m);
            copy.setSessionId(me);
            store(peer, copy, true);
        }
        Local.fire("msgStatus", m);
        return InvocationFuture.of(ResponseCode.RES_SUCCESS, null);
    }

    public void sendCustomNotification(CustomNotification n) {
        if (n.getFromAccount() == null) n.setFromAccount(me());
        if (!me().isEmpty() && me().equals(n.getSessionId())) Local.fire("notification", n);
    }

    public InvocationFuture<Void> revokeMessage(IMMessage m) {
        MsgStore.remove(me(), m.getUuid());
        if (m.getSessionType() == SessionTypeEnum.P2P) MsgStore.remove(m.getSessionId(), m.getUuid());
        Local.fire("revoke", new RevokeMsgNotification(m));
        return InvocationFuture.of(ResponseCode.RES_SUCCESS, null);
    }

    public void deleteChattingHistory(IMMessage m) {
        MsgStore.remove(me(), m.getUuid());
    }

    /** Attachments are kept on this device, so the "download" finds the file or fails. */
    public void downloadAttachment(IMMessage m, boolean thumb) {
        MsgAttachment a = m.getAttachment();
        if (!(a instanceof FileAttachment)) return;
        String path = ((FileAttachment) a).getPath();
        m.setAttachStatus(path != null && new File(path).exists() ? AttachStatusEnum.transferred : AttachStatusEnum.fail);
        MsgStore.update(me(), m);
        Local.fire("msgStatus", m);
    }

    public InvocationFuture<Void> saveMessageToLocal(IMMessage m, boolean createRecent) {
        return saveMessageToLocalEx(m, createRecent, m.getTime());
    }

    public InvocationFuture<Void> saveMessageToLocalEx(IMMessage m, boolean createRecent, long time) {
        m.setTime(time);
        if (m.getFromAccount() == null) m.setFromAccount(me());
        boolean isNew = MsgStore.find(me(), m.getUuid()) == null;
        store(me(), m, createRecent);
        // notify: a message of this account saved here (a local tip) reaches the receive observers too
        if (createRecent && isNew && m.getDirect() == MsgDirectionEnum.Out) Local.fire("receive", list(m));
        return InvocationFuture.of(ResponseCode.RES_SUCCESS, null);
    }

    public void updateIMMessage(IMMessage m) {
        MsgStore.update(me(), m);
    }

    public void updateIMMessageStatus(IMMessage m) {
        MsgStore.update(me(), m);
    }

    /** New messages of this session are not counted as unread. */
    public void setChattingAccount(String account, SessionTypeEnum type) {
        chatting = account == null ? MSG_CHATTING_ACCOUNT_NONE : account;
        chattingType = type;
    }

    public void registerIMMessageFilter(IMMessageFilter f) {
        filter = f;
    }

    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        MsgStore.parser = parser;
    }

    public InvocationFuture<List<IMMessage>> queryMessageListByUuid(List<String> uuids) {
        return InvocationFuture.of(ResponseCode.RES_SUCCESS, queryMessageListByUuidBlock(uuids));
    }

    public List<IMMessage> queryMessageListByUuidBlock(List<String> uuids) {
        List<IMMessage> l = new ArrayList<>();
        for (String u : uuids) {
            IMMessage m = MsgStore.find(me(), u);
            if (m != null) l.add(m);
        }
        return l;
    }

    /** QUERY_OLD answers nearest first (newest to oldest), QUERY_NEW oldest first: the order the app's loader reverses. */
    public InvocationFuture<List<IMMessage>> queryMessageListExTime(IMMessage anchor, long toTime, QueryDirectionEnum dir, int limit) {
        boolean old = dir == QueryDirectionEnum.QUERY_OLD;
        List<IMMessage> l = MsgStore.query(me(), anchor, toTime, old, limit, null);
        if (old) java.util.Collections.reverse(l);
        return InvocationFuture.of(ResponseCode.RES_SUCCESS, l);
    }

    /** There is no server history: the local store holds every message. */
    public InvocationFuture<List<IMMessage>> pullMessageHistoryEx(IMMessage anchor, long toTime, int limit, QueryDirectionEnum dir, boolean persist) {
        return queryMessageListExTime(anchor, toTime, dir, limit);
    }

    public InvocationFuture<List<IMMessage>> queryMessageListByTypes(List<MsgTypeEnum> types, IMMessage anchor, long toTime, QueryDirectionEnum dir, int limit, boolean persist) {
        return InvocationFuture.of(ResponseCode.RES_SUCCESS, MsgStore.query(me(), anchor, toTime, dir == QueryDirectionEnum.QUERY_OLD, limit, types));
    }

    /** 0: nothing beyond the local store to roam. */
    public InvocationFuture<Long> queryRoamMsgHasMoreTime(String sessionId, SessionTypeEnum type) {
        return InvocationFuture.of(ResponseCode.RES_SUCCESS, 0L);
    }

    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        return InvocationFuture.of(ResponseCode.RES_SUCCESS, queryRecentContactsBlock());
    }

    /** Newest first. */
    public List<RecentContact> queryRecentContactsBlock() {
        return MsgStore.recents(me());
    }

    public RecentContact queryRecentContact(String account, SessionTypeEnum type) {
        return MsgStore.recent(me(), account, type);
    }

    public void clearUnreadCount(String account, SessionTypeEnum type) {
        RecentContact rc = MsgStore.clearUnread(me(), account, type);
        if (rc != null) Local.fire("recent", list(rc));
    }

    public void deleteRecentContact(RecentContact rc) {
        MsgStore.putRecent(me(), rc, true);
        Local.fire("recentDeleted", rc);
    }

    /** A contact with no message yet (e.g. a system entry), stored when saveToDB. */
    public RecentContact createEmptyRecentContact(String account, SessionTypeEnum type, long tag, long time, boolean saveToDB) {
        RecentContact rc = new RecentContact(account, type);
        rc.setTag(tag);
        MsgStore.setTime(rc, time);
        if (saveToDB) MsgStore.putRecent(me(), rc, false);
        return rc;
    }

    /** Deletes every stored message of the session (the recent contact stays). */
    public void clearChattingHistory(String account, SessionTypeEnum type) {
        MsgStore.clearSession(me(), account, type);
    }

    /** Saves a changed extension or tag (or adds the contact). */
    public void updateRecent(RecentContact rc) {
        MsgStore.putRecent(me(), rc, false);
    }
}
