// Stand-in for the NetEase NIM SDK (not served by Maven Central): the device's message store, one box per owner
// account (messages in time order + recent contacts), kept as files/nim/<account>.json.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.Local;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MsgStore {
    public static MsgAttachmentParser parser;
    private static final Map<String, Box> boxes = new HashMap<>();

    private static final class Box {
        final List<IMMessage> msgs = new ArrayList<>();
        final Map<String, RecentContact> recents = new LinkedHashMap<>();
    }

    public static synchronized void reset() {
        boxes.clear();
        parser = null;
    }

    public static IMMessage create(String sessionId, SessionTypeEnum type, MsgTypeEnum msgType, String from, String nick, long time) {
        IMMessage m = new IMMessage();
        m.uuid = UUID.randomUUID().toString().replace("-", "");
        m.sessionId = sessionId;
        m.sessionType = type;
        m.msgType = msgType;
        m.fromAccount = from;
        m.fromNick = nick;
        m.time = time;
        return m;
    }

    static MsgAttachment parse(MsgTypeEnum type, String json) {
        FileAttachment a;
        try {
            switch (type) {
                case image: a = new ImageAttachment(); break;
                case video: a = new VideoAttachment(); break;
                case audio: a = new AudioAttachment(); break;
                default: return parser == null ? null : parser.parse(json);
            }
            a.fromJson(new JSONObject(json));
            return a;
        } catch (Exception e) {
            return null;
        }
    }

    /** A separate copy of the message, as it would arrive on another device. */
    public static IMMessage copy(IMMessage m) {
        try {
            return fromJson(toJson(m));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String key(String id, SessionTypeEnum type) {
        return type + "/" + id;
    }

    private static int indexOf(List<IMMessage> l, String uuid) {
        for (int i = 0; i < l.size(); i++) if (l.get(i).uuid.equals(uuid)) return i;
        return -1;
    }

    public static synchronized IMMessage find(String owner, String uuid) {
        Box b = box(owner);
        int i = indexOf(b.msgs, uuid);
        return i < 0 ? null : b.msgs.get(i);
    }

    /** Stores (or replaces) the message in time order and updates its recent contact; returns that contact or null. */
    public static synchronized RecentContact put(String owner, IMMessage m, boolean createRecent, boolean countUnread) {
        Box b = box(owner);
        int old = indexOf(b.msgs, m.uuid);
        if (old >= 0) b.msgs.remove(old);
        int i = b.msgs.size();
        while (i > 0 && b.msgs.get(i - 1).time > m.time) i--;
        b.msgs.add(i, m);
        String k = key(m.sessionId, m.sessionType);
        RecentContact rc = b.recents.get(k);
        if (rc == null && createRecent) b.recents.put(k, rc = new RecentContact(m.sessionId, m.sessionType));
        if (rc != null) {
            if (m.time >= rc.time) last(rc, m);
            if (old < 0 && countUnread) rc.unreadCount++;
        }
        save(owner);
        return rc;
    }

    private static void last(RecentContact rc, IMMessage m) {
        rc.time = m.time;
        rc.fromAccount = m.fromAccount;
        rc.fromNick = m.fromNick;
        rc.recentMessageId = m.uuid;
        rc.content = m.content;
        rc.msgType = m.msgType;
    }

    /** Saves changes made to a stored message (looked up by uuid). */
    public static synchronized void update(String owner, IMMessage m) {
        Box b = box(owner);
        int i = indexOf(b.msgs, m.uuid);
        if (i < 0) return;
        b.msgs.set(i, m);
        save(owner);
    }

    public static synchronized IMMessage remove(String owner, String uuid) {
        Box b = box(owner);
        int i = indexOf(b.msgs, uuid);
        if (i < 0) return null;
        IMMessage m = b.msgs.remove(i);
        RecentContact rc = b.recents.get(key(m.sessionId, m.sessionType));
        if (rc != null && uuid.equals(rc.recentMessageId)) {
            rc.recentMessageId = null;
            rc.content = null;
            for (IMMessage x : b.msgs) if (x.sessionId.equals(m.sessionId) && x.sessionType == m.sessionType) last(rc, x);
        }
        save(owner);
        return m;
    }

    /**
     * Messages of the anchor's session before (old) or after (new) the anchor, up to limit, nearest first taken,
     * returned in time order; toTime (0 = no bound) limits how far the query goes.
     */
    public static synchronized List<IMMessage> query(String owner, IMMessage anchor, long toTime, boolean old, int limit, Collection<MsgTypeEnum> types) {
        List<IMMessage> all = new ArrayList<>();
        for (IMMessage m : box(owner).msgs) if (m.sessionId.equals(anchor.sessionId) && m.sessionType == anchor.sessionType) all.add(m);
        int a = indexOf(all, anchor.uuid);
        if (limit <= 0) limit = Integer.MAX_VALUE;
        List<IMMessage> out = new ArrayList<>();
        for (int i = old ? (a < 0 ? all.size() : a) - 1 : a + 1; i >= 0 && i < all.size() && out.size() < limit; i += old ? -1 : 1) {
            IMMessage m = all.get(i);
            if (a < 0 && (old ? m.time >= anchor.time : m.time <= anchor.time)) continue;
            if (toTime > 0 && (old ? m.time < toTime : m.time > toTime)) break;
            if (types == null || types.contains(m.msgType)) out.add(old ? 0 : out.size(), m);
        }
        return out;
    }

    public static synchronized List<RecentContact> recents(String owner) {
        List<RecentContact> l = new ArrayList<>(box(owner).recents.values());
        l.sort((x, y) -> Long.compare(y.time, x.time));
        return l;
    }

    public static synchronized RecentContact recent(String owner, String id, SessionTypeEnum type) {
        return box(owner).recents.get(key(id, type));
    }

    /** Adds or replaces the contact; remove=true deletes it. */
    public static synchronized void putRecent(String owner, RecentContact rc, boolean remove) {
        Map<String, RecentContact> r = box(owner).recents;
        if (remove) r.remove(key(rc.contactId, rc.sessionType));
        else r.put(key(rc.contactId, rc.sessionType), rc);
        save(owner);
    }

    public static void setTime(RecentContact rc, long time) {
        rc.time = time;
    }

    public static synchronized void clearSession(String owner, String id, SessionTypeEnum type) {
        box(owner).msgs.removeIf(m -> m.sessionId.equals(id) && m.sessionType == type);
        save(owner);
    }

    public static synchronized RecentContact clearUnread(String owner, String id, SessionTypeEnum type) {
        RecentContact rc = recent(owner, id, type);
        if (rc == null || rc.unreadCount == 0) return null;
        rc.unreadCount = 0;
        save(owner);
        return rc;
    }

    private static File file(String owner) {
        return Local.ctx == null ? null : new File(Local.ctx.getFilesDir(), "nim/" + owner + ".json");
    }

    private static Box box(String owner) {
        Box b = boxes.get(owner);
        if (b != null) return b;
        boxes.put(owner, b = new Box());
        File f = file(owner);
        if (f == null || !f.exists()) return b;
        try {
            JSONObject o = new JSONObject(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
            JSONArray m = o.getJSONArray("m");
            for (int i = 0; i < m.length(); i++) b.msgs.add(fromJson(m.getJSONObject(i)));
            JSONArray r = o.getJSONArray("r");
            for (int i = 0; i < r.length(); i++) {
                JSONObject j = r.getJSONObject(i);
                RecentContact rc = new RecentContact(j.getString("id"), SessionTypeEnum.valueOf(j.getString("st")));
                rc.fromAccount = j.optString("f", null);
                rc.fromNick = j.optString("n", null);
                rc.recentMessageId = j.optString("mid", null);
                rc.content = j.optString("c", null);
                rc.msgType = j.has("t") ? MsgTypeEnum.valueOf(j.getString("t")) : null;
                rc.time = j.optLong("tm");
                rc.tag = j.optLong("tag");
                rc.unreadCount = j.optInt("un");
                rc.extension = map(j.optJSONObject("ext"));
                b.recents.put(key(rc.contactId, rc.sessionType), rc);
            }
        } catch (Exception e) {
            b.msgs.clear();
            b.recents.clear();
        }
        return b;
    }

    private static void save(String owner) {
        File f = file(owner);
        if (f == null) return;
        try {
            Box b = boxes.get(owner);
            JSONArray m = new JSONArray();
            for (IMMessage x : b.msgs) m.put(toJson(x));
            JSONArray r = new JSONArray();
            for (RecentContact rc : b.recents.values()) {
                r.put(new JSONObject().put("id", rc.contactId).put("st", rc.sessionType.name()).put("f", rc.fromAccount)
                        .put("n", rc.fromNick).put("mid", rc.recentMessageId).put("c", rc.content)
                        .put("t", rc.msgType == null ? null : rc.msgType.name()).put("tm", rc.time).put("tag", rc.tag)
                        .put("un", rc.unreadCount).put("ext", json(rc.extension)));
            }
            f.getParentFile().mkdirs();
            Files.write(f.toPath(), new JSONObject().put("m", m).put("r", r).toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException("message store " + f, e);
        }
    }

    private static JSONObject toJson(IMMessage m) throws JSONException {
        MsgAttachment a = m.attachment;
        return new JSONObject().put("u", m.uuid).put("s", m.sessionId).put("st", m.sessionType.name())
                .put("t", m.msgType.name()).put("f", m.fromAccount).put("n", m.fromNick).put("c", m.content)
                .put("tm", m.time).put("d", m.direct.name()).put("ss", m.status.name()).put("as", m.attachStatus.name())
                .put("a", a != null ? a.toJson(false) : m.attachJson)
                .put("re", json(m.remoteExtension)).put("le", json(m.localExtension))
                .put("ur", m.config == null || m.config.enableUnreadCount);
    }

    private static IMMessage fromJson(JSONObject o) throws JSONException {
        IMMessage m = create(o.getString("s"), SessionTypeEnum.valueOf(o.getString("st")), MsgTypeEnum.valueOf(o.getString("t")),
                o.optString("f", null), o.optString("n", null), o.getLong("tm"));
        m.uuid = o.getString("u");
        m.content = o.optString("c", null);
        m.direct = MsgDirectionEnum.valueOf(o.getString("d"));
        m.status = MsgStatusEnum.valueOf(o.getString("ss"));
        m.attachStatus = AttachStatusEnum.valueOf(o.getString("as"));
        m.attachJson = o.optString("a", null);
        m.remoteExtension = map(o.optJSONObject("re"));
        m.localExtension = map(o.optJSONObject("le"));
        if (!o.optBoolean("ur", true)) (m.config = new CustomMessageConfig()).enableUnreadCount = false;
        return m;
    }

    private static JSONObject json(Map<String, Object> map) {
        return map == null ? null : new JSONObject(map);
    }

    private static Map<String, Object> map(JSONObject o) {
        if (o == null) return null;
        Map<String, Object> map = new LinkedHashMap<>();
        for (Iterator<String> it = o.keys(); it.hasNext(); ) {
            String k = it.next();
            map.put(k, value(o.opt(k)));
        }
        return map;
    }

    private static Object value(Object v) {
        if (v instanceof JSONObject) return map((JSONObject) v);
        if (v instanceof JSONArray) {
            List<Object> l = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) v).length(); i++) l.add(value(((JSONArray) v).opt(i)));
            return l;
        }
        return v == JSONObject.NULL ? null : v;
    }
}
