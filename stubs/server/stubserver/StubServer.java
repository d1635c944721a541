// Stand-in for the app's own backend (not available here): an in-memory server on 127.0.0.1 (JDK HttpServer)
// answering the paths the app calls, with the reply envelope {code, message, serverTime, data}.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {
    private static final java.nio.charset.Charset U8 = StandardCharsets.UTF_8;
    private static final String LOGIN = "900001", BAD = "10001", NO_COIN = "300009";
    private static final int PICK_PRICE = 20, NEW_USER_COINS = 30, PAGE = 10;
    // identify, type (1 新手, 2 每日), name, target, award
    private static final Object[][] TASKS = {{1, 1, "完善个人资料", 1, 10}, {2, 1, "上传3张相册照片", 3, 10},
            {3, 1, "完成实名认证", 1, 20}, {11, 2, "每日登录", 1, 5}, {12, 2, "关注1位用户", 1, 5}, {13, 2, "搭讪3位用户", 3, 10}};
    private static final int[] SIGN_AWARDS = {1, 1, 1, 1, 1, 1, 3}; // 连续签到第1..7天的金币，第7天同签到弹窗上的「3」
    private static final int[][] TIERS = {{1, 60, 0, 6, 0}, {2, 300, 30, 30, 1}, {3, 980, 120, 98, 1}, {4, 1980, 300, 198, 0}};

    private final HttpServer http;
    private final ExecutorService pool;
    private final String base, domain;
    private final SecureRandom rnd = new SecureRandom();
    private final Map<Long, U> users = new LinkedHashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<String, String[]> sms = new HashMap<>();
    private final Map<String, String> lastSms = new HashMap<>(), nim = new HashMap<>();
    private final Map<String, Object[]> upTokens = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<Map<String, Object>> binds = new ArrayList<>(), orders = new ArrayList<>(),
            emoticons = new ArrayList<>(), gifts = new ArrayList<>(), questions = new ArrayList<>(), reports = new ArrayList<>();
    private final Set<String> follows = new HashSet<>();
    private final Map<Long, Map<String, Object>> tags = new LinkedHashMap<>();
    private final Map<Long, Long> tagOwner = new HashMap<>();
    private long nextUid = 10001, nextId = 1000;
    private U me;
    private String meToken;

    private static final class U {
        final long uid;
        String phone = "", pwd = "", childPwd = "", idNo = "";
        final Map<String, Object> p = new LinkedHashMap<>();
        final List<Map<String, Object>> photos = new ArrayList<>(), audios = new ArrayList<>(), emojis = new ArrayList<>();
        Map<String, Object> card;
        final Set<Long> picked = new HashSet<>();
        final Map<Long, Integer> intimacy = new HashMap<>();
        final Map<String, Integer> daily = new HashMap<>();
        final Set<String> claimed = new HashSet<>();
        int coin, matchOpen = 1, dance = 1, sexCards;
        boolean cancelled, seedOnline;
        long seen, banEnd, inviter;
        int banTotal, signDays;
        LocalDate signed;

        U(long uid) { this.uid = uid; }
    }

    private static final class Err extends RuntimeException {
        final String code;

        Err(String code, String msg) { super(msg); this.code = code; }
    }

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        domain = base + "/f/";
        pool = Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r, "stub-server"); t.setDaemon(true); return t; });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        seed();
        http.start();
    }

    public static StubServer start(int port) {
        try { return new StubServer(port); } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    public String baseUrl() { return base; }

    public int port() { return http.getAddress().getPort(); }

    public void stop() { http.stop(0); pool.shutdownNow(); }

    public synchronized String lastSmsCode(String phone) { return lastSms.get(phone); }

    /** The reports received (/api/sensitive-report/add), oldest first. */
    public synchronized List<Map<String, Object>> reports() { return new ArrayList<>(reports); }

    /** Test set-up only: gives the user a gender-change card (bought outside the app). */
    public synchronized void giveSexCard(long uid) { users.get(uid).sexCards++; }

    /** Test set-up only: the chat ban a content check gives the user (end in ms, length in seconds). */
    public synchronized void banChat(long uid, long endMs, int totalSeconds) { users.get(uid).banEnd = endMs; users.get(uid).banTotal = totalSeconds; }

    private String holdPath = "";
    private int holdN, arrived, done;

    /** Test set-up only: the next n (at most 4, the pool's threads) requests to path wait for each other and are handled newest first. */
    public synchronized void holdRequests(String path, int n) { holdPath = path; holdN = n; arrived = done = 0; }

    private void awaitTurn() { // holding the lock; wait() lets it go
        int i = arrived++;
        notifyAll();
        try {
            while (arrived < holdN || i != holdN - 1 - done) wait();
        } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
        if (++done == holdN) holdPath = "";
        notifyAll();
    }

    public static void main(String[] a) {
        StubServer s = start(a.length > 0 ? Integer.parseInt(a[0]) : 0);
        System.out.println(s.baseUrl());
    }

    // ---------- seed data ----------

    private void seed() {
        String[] rows = {"小雨|2|1998.05.12|165|设计师|杭州|1.2|喜欢看电影和旅行|1|3|F4A6B8",
                "阿杰|1|1995.11.03|178|程序员|上海|2.5|周末爱打篮球|1|3|6FA8DC",
                "晴天|2|2000.02.20|160|学生|南京|3.1|想找人一起追剧|0|0|FFD966",
                "老周|1|1990.07.08|175|厨师|成都|5.0|会做一手好菜|1|1|93C47D",
                "木子|2|1996.09.30|168|教师|北京|0.8|安静的读书人|0|3|C27BA0",
                "大海|1|1993.03.15|182|摄影师|厦门|7.4|带你看海|1|0|76A5AF",
                "糖糖|2|1999.12.24|158|护士|武汉|4.6|爱笑的女孩运气不会太差|1|3|E06666",
                "阿木|1|1997.06.01|172|销售|广州|9.9|一起去旅行吧|0|0|8E7CC3"};
        for (String row : rows) {
            String[] f = row.split("\\|");
            U u = newUser("1380000" + String.format("%04d", nextUid - 10000));
            u.p.putAll(m("name", f[0], "sex", Integer.parseInt(f[1]), "birthday", f[2], "height", Integer.parseInt(f[3]),
                    "profession", f[4], "hometownCity", f[5], "distance", f[6], "textSignature", f[7],
                    "authenticationStatus", Integer.parseInt(f[9])));
            u.seedOnline = f[8].equals("1");
            int rgb = Integer.parseInt(f[10], 16);
            for (int i = 0; i < 2; i++) {
                String key = "seed/" + u.uid + "/" + i;
                files.put(key, gif(i == 0 ? rgb : (rgb >> 1) & 0x7F7F7F));
                u.photos.add(m("recordId", nextId++, "size", 0, "url", domain + key));
            }
            u.p.put("photo", u.photos.get(0).get("url"));
        }
        follows.addAll(List.of("10001>10002", "10002>10001", "10003>10001"));
        String[][] tagRows = {{"1", "一起看电影", "", ""}, {"1", "一起旅行", "", ""}, {"1", "找饭搭子", "", ""},
                {"2", "音乐", "music", ""}, {"2", "流行", "", "music"}, {"2", "民谣", "", "music"},
                {"2", "运动", "sport", ""}, {"2", "跑步", "", "sport"}, {"2", "篮球", "", "sport"},
                {"3", "王者荣耀", "", ""}, {"3", "原神", "", ""}, {"3", "追剧", "", ""},
                {"4", "学生党", "", ""}, {"4", "上班族", "", ""}, {"4", "自由职业", "", ""}};
        long id = 1;
        for (String[] t : tagRows) tags.put(id, tag(id++, t[1], Integer.parseInt(t[0]), true, t[2], t[3]));
        String[] emo = {"开心", "哭泣", "点赞", "害羞", "生气", "爱你"};
        for (int i = 0; i < emo.length; i++) {
            files.put("emoji/" + i, gif(0x30A0F0 + i * 0x202000));
            emoticons.add(m("addr", domain + "emoji/" + i, "emojiId", (long) i + 1, "tag", "表情," + emo[i], "name", emo[i], "index", i));
        }
        String[] gift = {"玫瑰|10", "爱心|20", "蛋糕|52", "跑车|520"};
        for (int i = 0; i < gift.length; i++) {
            String[] g = gift[i].split("\\|");
            files.put("gift/" + i, gif(0xE04060 + i * 0x1830));
            gifts.add(m("poolId", (long) i + 1, "giftId", (long) i + 1, "show", 1, "status", 1, "poolStep", List.of(),
                    "gift", m("giftId", (long) i + 1, "giftContent", g[0], "giftPrice", Integer.parseInt(g[1]), "priceType", 1,
                            "currencyName", "金币", "giftPhoto", domain + "gift/" + i)));
        }
        String[] q = {"1|你最近一次旅行去了哪里？|说说那里最难忘的事|真诚回答", "1|你理想的周末是怎样的？|描述一下你的安排|真诚回答",
                "2|你最喜欢的电影是哪一部？|说出片名和理由|真诚回答", "2|你会为喜欢的人做什么？|举一个例子|真诚回答"};
        for (String row : q) {
            String[] f = row.split("\\|");
            questions.add(m("sex", f[0], "taskDesc", f[1], "taskAnswer", f[2], "taskRule", f[3]));
        }
    }

    /** A 1x1 GIF of one colour. */
    private static byte[] gif(int rgb) {
        byte[] b = {'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, (byte) 0x80, 0, 0, 0, 0, 0, 0, 0, 0,
                ',', 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 0x44, 1, 0, ';'};
        b[13] = (byte) (rgb >> 16);
        b[14] = (byte) (rgb >> 8);
        b[15] = (byte) rgb;
        return b;
    }

    private U newUser(String phone) {
        U u = new U(nextUid++);
        u.phone = phone;
        u.coin = NEW_USER_COINS;
        u.p.put("registerTime", System.currentTimeMillis());
        users.put(u.uid, u);
        return u;
    }

    private static Map<String, Object> tag(long id, String name, int type, boolean official, String identify, String parent) {
        return m("tagId", id, "tagName", name, "type", type, "isOfficial", official, "identify", identify.isEmpty() ? null : identify,
                "parentIdentify", parent.isEmpty() ? null : parent, "hasParent", !parent.isEmpty());
    }

    // ---------- HTTP ----------

    private void handle(HttpExchange x) {
        try (x) {
            String path = x.getRequestURI().getPath(), ct = Objects.toString(x.getRequestHeaders().getFirst("Content-Type"), "");
            byte[] body = x.getRequestBody().readAllBytes();
            if (path.startsWith("/f/") && x.getRequestMethod().equals("GET")) {
                byte[] f;
                synchronized (this) { f = files.get(path.substring(3)); }
                if (f == null) send(x, 404, "text/plain", "not found".getBytes(U8));
                else send(x, 200, mime(f), f);
                return;
            }
            if (path.equals("/") && x.getRequestMethod().equals("POST")) {
                upload(x, ct.contains("multipart/") ? multipart(body, ct) : Map.of());
                return;
            }
            Map<String, Object> reply;
            synchronized (this) {
                try {
                    if (path.equals(holdPath)) awaitTurn();
                    Map<String, Object> q = params(x.getRequestURI().getRawQuery(), body, ct);
                    meToken = Objects.toString(x.getRequestHeaders().getFirst("Authorization"), "");
                    Long uid = tokens.get(meToken);
                    me = uid == null ? null : users.get(uid);
                    if (me != null) me.seen = System.currentTimeMillis();
                    reply = env("000000", "", route(path, q));
                } catch (Err e) {
                    reply = env(e.code, e.getMessage(), null);
                } catch (RuntimeException e) {
                    reply = env(BAD, "参数错误: " + e, null);
                }
            }
            send(x, 200, "application/json; charset=utf-8", Json.write(reply).getBytes(U8));
        } catch (IOException ignored) {
        }
    }

    private static void send(HttpExchange x, int status, String type, byte[] b) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.getResponseHeaders().set("X-Reqid", Long.toHexString(System.nanoTime()));
        x.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        if (b.length > 0) x.getResponseBody().write(b);
    }

    private static Map<String, Object> env(String code, String msg, Object data) {
        return m("code", code, "message", msg, "serverTime", System.currentTimeMillis(), "data", data);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> params(String query, byte[] body, String ct) {
        Map<String, Object> q = new LinkedHashMap<>();
        form(query, q);
        String b = new String(body, U8).trim();
        if (ct.contains("multipart/")) multipart(body, ct).forEach((k, v) -> q.put(k, new String(v, U8)));
        else if (b.startsWith("{")) q.putAll((Map<String, Object>) Json.parse(b));
        else form(b, q);
        return q;
    }

    private static void form(String s, Map<String, Object> q) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int e = kv.indexOf('=');
            if (e > 0) q.put(URLDecoder.decode(kv.substring(0, e), U8), URLDecoder.decode(kv.substring(e + 1), U8));
        }
    }

    private static Map<String, byte[]> multipart(byte[] b, String ct) {
        Map<String, byte[]> m = new HashMap<>();
        byte[] bd = ("--" + ct.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1")).getBytes(U8);
        byte[] sep = ("\r\n" + new String(bd, U8)).getBytes(U8), crlf2 = "\r\n\r\n".getBytes(U8);
        int i = indexOf(b, bd, 0);
        while (i >= 0 && i + bd.length + 2 <= b.length && b[i + bd.length] != '-') {
            int hs = i + bd.length + 2, he = indexOf(b, crlf2, hs);
            if (he < 0) break;
            int end = indexOf(b, sep, he + 4);
            if (end < 0) break;
            String head = new String(b, hs, he - hs, U8);
            m.put(head.replaceAll("(?s).*?[; ]name=\"([^\"]*)\".*", "$1"), Arrays.copyOfRange(b, he + 4, end));
            i = end + 2;
        }
        return m;
    }

    private static int indexOf(byte[] b, byte[] p, int from) {
        outer:
        for (int i = from; i <= b.length - p.length; i++) {
            for (int j = 0; j < p.length; j++) if (b[i + j] != p[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static String mime(byte[] f) {
        String h = new String(f, 0, Math.min(12, f.length), StandardCharsets.ISO_8859_1);
        if (h.startsWith("\u00ff\u00d8")) return "image/jpeg";
        if (h.startsWith("\u0089PNG")) return "image/png";
        if (h.startsWith("GIF8")) return "image/gif";
        if (h.startsWith("RIFF") && h.endsWith("WEBP")) return "image/webp";
        if (h.startsWith("ftyp", 4)) return "video/mp4";
        if (h.startsWith("#!AMR")) return "audio/amr";
        return "application/octet-stream";
    }

    /** Qiniu-style form upload: multipart fields token, key (optional), file; answers {key, hash}. */
    private void upload(HttpExchange x, Map<String, byte[]> parts) throws IOException {
        String tok = parts.containsKey("token") ? new String(parts.get("token"), U8) : "";
        String key = parts.containsKey("key") ? new String(parts.get("key"), U8) : null;
        byte[] file = parts.get("file");
        Object[] t;
        synchronized (this) {
            t = upTokens.get(tok);
            // Qiniu checks an upload token's signature against the access key; here only an exact
            // match with a token this server issued counts.
            if (t == null || file == null || (long) t[1] < System.currentTimeMillis() || (key != null && !key.equals(t[0]))) t = null;
            else {
                // The token is dropped after one upload, while a Qiniu upload token stays usable
                // until its deadline.
                upTokens.remove(tok);
                files.put((String) t[0], file);
            }
        }
        if (t == null) {
            send(x, 401, "application/json", Json.write(m("error", "invalid token, key or file")).getBytes(U8));
            return;
        }
        String hash;
        try {
            // Qiniu's hash for a file of up to 4 MB is URL-safe Base64 of a 0x16 byte followed by
            // the SHA-1, with per-block hashing above that; this is the plain SHA-1 with no prefix
            // byte.
            hash = Base64.getUrlEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest(file));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        send(x, 200, "application/json", Json.write(m("key", t[0], "hash", hash)).getBytes(U8));
    }

    // ---------- helpers ----------

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static String str(Object v) {
        if (v instanceof Double d && d == Math.rint(d)) return String.valueOf(d.longValue());
        return v == null ? "" : v.toString().trim();
    }

    private static String s(Map<String, Object> q, String k) { return str(q.get(k)); }

    private static long n(Map<String, Object> q, String k) {
        try { return Long.parseLong(s(q, k)); } catch (NumberFormatException e) { return 0; }
    }

    private static int range(Map<String, Object> q, String k, int lo, int hi, String msg) {
        long v = n(q, k);
        if (v < lo || v > hi) throw err(msg);
        return (int) v;
    }

    private static Err err(String msg) { return new Err(BAD, msg); }

    private String hex() {
        byte[] b = new byte[16];
        rnd.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    private static String today() { return LocalDate.now().toString(); }

    private U me() {
        if (me == null) throw new Err(LOGIN, "登录超时，请重新登录");
        return me;
    }

    private U user(long uid) {
        U u = users.get(uid);
        if (u == null || u.cancelled) throw err("用户不存在");
        return u;
    }

    private U byPhone(String phone) {
        for (U u : users.values()) if (!phone.isEmpty() && phone.equals(u.phone)) return u;
        return null;
    }

    private static void checkPhone(String phone) {
        if (!phone.matches("1[3-9]\\d{9}")) throw err("手机号格式错误");
    }

    private void checkCode(String phone, String code) {
        String[] c = sms.get(phone);
        if (c == null || Long.parseLong(c[1]) < System.currentTimeMillis()) throw err("验证码已失效，请重新获取");
        if (!c[0].equals(code)) throw err("验证码错误");
        sms.remove(phone);
    }

    private String token(U u) {
        String t = hex();
        tokens.put(t, u.uid);
        u.seen = System.currentTimeMillis();
        return t;
    }

    /** Age in years from "yyyy.MM.dd" / "yyyy-MM-dd", -1 if not a date. */
    private static int age(String birthday) {
        try {
            return Period.between(LocalDate.parse(birthday.replace('.', '-')), LocalDate.now()).getYears();
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private boolean online(U u) { return u.seedOnline || System.currentTimeMillis() - u.seen < 300_000; }

    private boolean follows(U a, U b) { return follows.contains(a.uid + ">" + b.uid); }

    private static boolean profileDone(U u) {
        return !str(u.p.get("photo")).isEmpty() && !str(u.p.get("name")).isEmpty() && age(str(u.p.get("birthday"))) >= 0
                && n(u.p, "sex") > 0;
    }

    private static int completeness(U u) {
        int c = profileDone(u) ? 40 : 0;
        for (String k : List.of("hometownCity", "profession", "height", "textSignature", "education"))
            if (!str(u.p.get(k)).isEmpty() && !str(u.p.get(k)).equals("0")) c += 10;
        return c + (u.photos.isEmpty() ? 0 : 10);
    }

    /** UserInfoEntity as seen by viewer v. */
    private Map<String, Object> view(U u, U v) {
        Map<String, Object> r = m("uid", u.uid, "name", "", "photo", "", "sex", 0, "birthday", "");
        r.putAll(u.p);
        r.put("age", Math.max(0, age(str(u.p.get("birthday")))));
        r.put("neteaseAccid", String.valueOf(u.uid));
        r.put("online", online(u) ? 1 : 0);
        r.put("status", u.cancelled ? 99 : 1);
        r.put("photos", u.photos);
        r.put("audios", u.audios);
        r.put("extendCard", u.card);
        r.put("prefectPainter", completeness(u));
        if (u == v) {
            r.put("phone", u.phone);
            r.put("coin", u.coin);
            r.put("inviteCode", invite(u));
        } else if (v != null) {
            r.put("focus", follows(v, u) ? 1 : 0);
            r.put("relationStatus", follows(v, u) && follows(u, v) ? 1 : 0);
            r.put("accost", v.picked.contains(u.uid) ? 1 : 0);
            r.put("totalCoin", intimacy(u, v));
        }
        return r;
    }

    private static String invite(U u) { return "LP" + Long.toString(u.uid, 36).toUpperCase(); }

    private int intimacy(U a, U b) { return a.intimacy.getOrDefault(b.uid, 0) + b.intimacy.getOrDefault(a.uid, 0); }

    private static Map<String, Object> page(List<?> all, long start, long size) {
        int st = (int) Math.min(Math.max(0, start), all.size()), end = (int) Math.min(all.size(), st + size);
        return m("results", new ArrayList<>(all.subList(st, end)), "hasNext", end < all.size(), "start", end,
                "nextSearchStart", String.valueOf(end), "pageSize", (int) Math.min(size, Integer.MAX_VALUE), "totalSize", all.size());
    }

    private static Map<String, Object> all(List<?> l) { return page(l, 0, l.size()); }

    // ---------- endpoints ----------

    private Object route(String path, Map<String, Object> q) {
        return switch (path) {
            case "/api/user/phoneCode/send" -> sendCode(s(q, "phone"));
            case "/api/user/login/login" -> login(q);
            case "/nim/login" -> {
                String t = nim.get(s(q, "accid"));
                if (t == null || !t.equals(s(q, "token"))) throw new Err("302", "账号或密码错误");
                yield null;
            }
            case "/service/user/mobile-verify.htm" -> m("isNoRegistered", byPhone(s(q, "phone")) == null);
            case "/service/user/openid-verify.htm" -> m("isNoRegistered", bindOf(s(q, "open_id")) == null);
            case "/service/user/third-party-login.htm" -> thirdLogin(q);
            case "/service/family/member-bag-retrieve.htm" -> all(List.of()); // 背包（装扮）为空
            case "/service/user/password-reset.htm" -> resetPassword(q);
            case "/service/index.htm" -> m("results", List.of(), "chatRoomList", m());
            case "/service/boot-screen-retrieve.htm", "/service/sys/module-update-detect.htm",
                    "/service/music/music-retrieve.htm", "/service/music/music-recommend.htm" -> all(List.of());
            case "/service/version-update-detect.htm", "/service/statistic/statistic-insert.htm",
                    "/service/match/match-answer-time.htm" -> null;
            case "/api/sensitive-report/add" -> { // 举报：签名参数里的 user_token 认出举报人，记下来源、原因、文案与对象
                Long r = tokens.get(s(q, "user_token"));
                if (r == null) throw new Err(LOGIN, "登录超时，请重新登录");
                reports.add(m("uid", r, "source_type", n(q, "source_type"), "word", s(q, "word"), "content", s(q, "content"),
                        "target_uid", n(q, "target_uid"), "accept_uid", user(n(q, "accept_uid")).uid));
                yield null;
            }
            case "/api/pay/getRechargeList" -> {
                List<Object> l = new ArrayList<>();
                boolean first = me == null || orders.stream().noneMatch(o -> o.get("uid").equals(me.uid) && "PAID".equals(o.get("status")));
                for (int[] t : TIERS)
                    l.add(m("id", (long) t[0], "coin", t[1], "extraCoin", t[2], "price", t[3], "isDiscount", t[4], "isFirstRecharge", first && t[0] == 1 ? 1 : 0));
                yield l;
            }
            case "/api/user/getUserName" -> randomName();
            case "/service/gift/gift-list.htm" -> all(gifts);
            case "/service/emoji/emoticon-retrieve.htm" -> all(emoticons);
            case "/api/user/getQuickMsg" -> List.of("你好呀，很高兴认识你", "在干嘛呢？", "可以交个朋友吗？", "你的照片好好看", "周末有空一起玩吗？");
            case "/service/dance/task/task-retrieve-by-sex.htm" -> {
                List<Object> l = new ArrayList<>();
                for (Map<String, Object> x : questions)
                    if (x.get("sex").equals(s(q, "sexTag"))) l.add(m("taskDesc", x.get("taskDesc"), "taskAnswer", x.get("taskAnswer"), "taskRule", x.get("taskRule")));
                yield all(l);
            }
            default -> loggedIn(path, q, me());
        };
    }

    private Object loggedIn(String path, Map<String, Object> q, U u) {
        return switch (path) {
            case "/api/chat/getUserNetEaseInfo" -> {
                String acc = String.valueOf(u.uid);
                yield m("accid", acc, "token", nim.computeIfAbsent(acc, k -> hex()));
            }
            case "/api/user/login/logout" -> { tokens.remove(meToken); yield null; }
            case "/service/user/user-heartbeat.htm" -> null;
            case "/api/user/getUserInfo" -> view(n(q, "targetId") <= 0 ? u : user(n(q, "targetId")), u);
            case "/api/user/editUser" -> editUser(q, u);
            case "/service/user/user-sex-update.htm" -> {
                int sex = range(q, "sex", 1, 2, "性别错误");
                if (u.sexCards < 1) throw err("没有变更性别卡"); // 每次修改消耗一张
                u.sexCards--;
                u.p.put("sex", sex);
                yield null;
            }
            case "/api/user/getUserList" -> {
                // 首页筛选：sex 0 为不限，年龄在 minAge..maxAge 之间（不带则不限）
                long sex = n(q, "sex"), lo = n(q, "minAge"), hi = q.containsKey("maxAge") ? n(q, "maxAge") : Long.MAX_VALUE;
                java.util.function.Predicate<U> fits = o -> {
                    long age = Math.max(0, age(str(o.p.get("birthday"))));
                    return o != u && !o.cancelled && (sex == 0 || n(o.p, "sex") == sex) && age >= lo && age <= hi;
                };
                List<Object> l = new ArrayList<>();
                for (U o : users.values()) if (fits.test(o) && online(o)) l.add(view(o, u));
                for (U o : users.values()) if (fits.test(o) && !online(o)) l.add(view(o, u));
                yield page(l, n(q, "searchStart"), PAGE);
            }
            case "/api/user/relation/focus", "/service/user/user-like.htm" -> follow(u, q, true);
            case "/api/user/relation/cancelFocus", "/service/user/user-unlike.htm" -> follow(u, q, false);
            case "/api/user/relation/count" -> List.of(m("type", 1, "count", relation(u, 1).size()),
                    m("type", 2, "count", relation(u, 2).size()), m("type", 3, "count", relation(u, 3).size()));
            case "/api/user/relation/friendList" -> page(relation(u, 1), n(q, "searchStart"), PAGE);
            case "/api/user/relation/focusList" -> page(relation(u, 2), n(q, "searchStart"), PAGE);
            case "/api/user/relation/fansList" -> page(relation(u, 3), n(q, "searchStart"), PAGE);
            case "/api/user/getIntimateUserList" -> page(relation(u, 4), n(q, "searchStart"), PAGE);
            case "/service/relation/friend-list-detail.htm" -> {
                List<Object> l = new ArrayList<>();
                for (Object id : (List<?>) Json.parse(s(q, "uid_json"))) {
                    U o = users.get(Long.parseLong(str(id)));
                    if (o != null) l.add(view(o, u));
                }
                yield all(l);
            }
            case "/api/user/audio/add" -> addMedia(q, u);
            case "/api/user/audio/del" -> {
                for (List<Map<String, Object>> l : List.of(u.photos, u.audios))
                    if (l.removeIf(r -> str(r.get("recordId")).equals(s(q, "recordId")))) {
                        if (l == u.audios && l.isEmpty()) { u.p.remove("voiceFile"); u.p.remove("voiceLength"); }
                        yield l;
                    }
                throw err("记录不存在");
            }
            case "/api/user/child/open" -> {
                if (!u.childPwd.isEmpty()) throw err("青少年模式已开启");
                if (s(q, "password").isEmpty()) throw err("请输入密码");
                u.childPwd = s(q, "password");
                yield 1;
            }
            case "/api/user/child/close" -> {
                if (u.childPwd.isEmpty() || !u.childPwd.equals(s(q, "password"))) yield 0;
                u.childPwd = "";
                yield 1;
            }
            case "/api/user/child/exist" -> u.childPwd.isEmpty() ? 0 : 1;
            case "/api/user/cancel", "/service/user/user-clean.htm" -> {
                u.cancelled = true;
                tokens.values().removeIf(id -> id == u.uid);
                yield 1;
            }
            case "/service/sys/validate-mobile.htm" -> {
                if (!s(q, "phone").equals(u.phone)) yield 0;
                try { checkCode(u.phone, s(q, "sms_code")); yield 1; } catch (Err e) { yield 0; }
            }
            case "/service/user/change-bind-mobile.htm", "/service/user/third-party-bind-mobile.htm" -> {
                String ph = s(q, "phone");
                checkPhone(ph);
                U o = byPhone(ph);
                if (o != null && o != u) throw err("该手机号已被其他账号绑定");
                checkCode(ph, s(q, "sms_code"));
                u.phone = ph;
                yield null;
            }
            case "/service/user/password-judge.htm" -> !u.pwd.isEmpty();
            case "/service/user/third-party-bind.htm" -> { bind(u, q); yield null; }
            case "/service/user/third-party-dismiss.htm" -> {
                if (!binds.removeIf(b -> b.get("uid").equals(u.uid) && str(b.get("loginType")).equals(s(q, "login_type"))
                        && b.get("account").equals(s(q, "open_id")))) throw err("未绑定该账号");
                yield null;
            }
            case "/service/user/third-party-bind-retrieve.htm" -> {
                List<Object> l = new ArrayList<>();
                for (Map<String, Object> b : binds) if (b.get("uid").equals(u.uid)) l.add(b);
                yield all(l);
            }
            case "/service/extend/extend-tags-retrieve.htm" -> {
                List<Object> cats = new ArrayList<>(), mine = new ArrayList<>();
                for (int type = 1; type <= 4; type++) {
                    List<Object> l = new ArrayList<>();
                    for (Map<String, Object> t : tags.values()) if (t.get("type").equals(type) && (boolean) t.get("isOfficial")) l.add(t);
                    cats.add(m("type", type, "extendTags", l));
                }
                for (Map.Entry<Long, Long> e : tagOwner.entrySet()) if (e.getValue() == u.uid) mine.add(tags.get(e.getKey()));
                yield m("officialTags", cats, "userTags", mine);
            }
            case "/service/extend/extend-tag-insert.htm" -> {
                int type = range(q, "type", 3, 4, "标签类型错误");
                String name = s(q, "tag_name");
                if (name.isEmpty() || name.length() > 10) throw err("标签需为1-10个字");
                for (Map.Entry<Long, Long> e : tagOwner.entrySet())
                    if (e.getValue() == u.uid && tags.get(e.getKey()).get("tagName").equals(name)) throw err("标签已存在");
                long id = nextId++;
                tags.put(id, tag(id, name, type, false, "", ""));
                tagOwner.put(id, u.uid);
                yield tags.get(id);
            }
            case "/service/extend/extend-tag-remove.htm" -> {
                long id = n(q, "tag_id");
                if (!Objects.equals(tagOwner.get(id), u.uid)) throw err("标签不存在");
                tagOwner.remove(id);
                Map<String, Object> t = tags.remove(id);
                if (u.card != null) ((List<?>) u.card.get("myTags")).remove(t);
                yield null;
            }
            case "/service/extend/extend-card-insert.htm", "/service/extend/extend-card-update.htm" -> {
                List<Object> my = new ArrayList<>();
                for (Object id : (List<?>) ((Map<?, ?>) Json.parse(s(q, "card_json"))).get("myTags")) {
                    long tid = Long.parseLong(str(id));
                    Map<String, Object> t = tags.get(tid);
                    if (t == null || !((boolean) t.get("isOfficial") || Objects.equals(tagOwner.get(tid), u.uid))) throw err("标签不存在");
                    if (!my.contains(t)) my.add(t);
                }
                u.card = m("cardId", u.card == null ? nextId++ : u.card.get("cardId"), "uid", u.uid, "status", 1, "myTags", my);
                yield null;
            }
            case "/service/match/menxin-finish-retrieve.htm" -> { // 可偶遇的人：开着偶遇、资料完整、未关注
                List<Object> l = new ArrayList<>();
                for (U o : users.values()) if (o != u && !o.cancelled && o.matchOpen == 1 && profileDone(o) && !follows(u, o)) l.add(view(o, u));
                yield all(l);
            }
            case "/service/match/match-user-lock-retrieve.htm" -> u.matchOpen;
            case "/service/match/match-user-unlock.htm" -> { u.matchOpen = 1; yield null; }
            case "/service/match/match-user-lock.htm" -> { u.matchOpen = 0; yield null; }
            case "/service/match/match-scene-info.htm" -> {
                U t = n(q, "friend_uid") > 0 ? user(n(q, "friend_uid")) : u;
                List<Object> intro = new ArrayList<>();
                if (!str(t.p.get("textSignature")).isEmpty())
                    intro.add(m("desc", t.p.get("textSignature"), "descVoice", t.p.get("voiceFile"), "voiceLength", t.p.get("voiceLength")));
                yield m("introScenes", intro, "questScenes", List.of(), "customScenes", List.of(), "user", view(t, u));
            }
            case "/service/dance/retrieve-switch-status.htm" -> m("switchStatus", u.dance);
            case "/service/dance/update-switch-status.htm" -> { u.dance = range(q, "switch_status", 0, 1, "参数错误"); yield null; }
            case "/api/pay/getUserRemain" -> assets(u);
            case "/api/pay/alipay/alipayTrade", "/api/pay/wxpay/wxPayTrade", "/service/pay/qq/trade-construct.htm" -> order(path, q, u);
            case "/api/pay/gift/sendGift" -> {
                U t = user(n(q, "targetUid"));
                if (t == u) throw err("不能搭讪自己");
                if (n(q, "giftId") > 0) { // 聊天中送礼: 按礼物价格扣金币
                    int price = gifts.stream().map(g -> (Map<String, Object>) g.get("gift")).filter(g -> n(g, "giftId") == n(q, "giftId"))
                            .map(g -> (int) n(g, "giftPrice")).findFirst().orElseThrow(() -> err("礼物不存在"));
                    if (u.coin < price) throw new Err(NO_COIN, "金币余额不足");
                    u.coin -= price;
                    u.intimacy.merge(t.uid, price, Integer::sum);
                    yield null;
                }
                if (u.picked.contains(t.uid)) throw err("已经搭讪过了");
                if (u.coin < PICK_PRICE) throw new Err(NO_COIN, "金币余额不足");
                u.coin -= PICK_PRICE;
                u.picked.add(t.uid);
                u.intimacy.merge(t.uid, PICK_PRICE, Integer::sum);
                u.daily.merge(today() + "pick", 1, Integer::sum);
                yield null;
            }
            case "/api/pay/chat/canChat" -> {
                U t = users.get(n(q, "toUid"));
                yield m("status", t != null && t != u && !t.cancelled ? 1 : 0, "isAddPoints", 0);
            }
            case "/api/user/audit/check" -> realName(q, u);
            case "/api/user/audit/checkPhoto" -> {
                String url = s(q, "url"), key = url.startsWith(domain) ? url.substring(domain.length()) : "";
                byte[] f = key.contains("/" + u.uid + "/") ? files.get(key) : null;
                long st = n(u.p, "authenticationStatus");
                if (f == null || !mime(f).startsWith("image/")) yield m("status", 0, "message", "图片无效，请重新上传");
                if (st != 1 && st != 3 && st != 4) yield m("status", 0, "message", "请先完成实名认证");
                u.p.put("photo", url);
                u.p.put("authenticationStatus", 3);
                yield m("status", 1, "message", "头像认证成功");
            }
            case "/api/user/qiNiu/token" -> {
                long type = n(q, "type"), size = n(q, "size");
                if (size < 1 || size > 9) throw err("数量错误");
                List<Object> l = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    String key = (type == 5 ? "video/" : type == 2 ? "avatar/" : "image/") + u.uid + "/" + hex().substring(0, 12);
                    long deadline = System.currentTimeMillis() + 3_600_000L;
                    String policy = Base64.getUrlEncoder().encodeToString(
                            Json.write(m("scope", "stub:" + key, "deadline", deadline / 1000)).getBytes(U8));
                    String tok = "stub:" + hex() + ":" + policy;
                    upTokens.put(tok, new Object[]{key, deadline});
                    l.add(m("attachName", key, "token", tok, "domain", domain));
                }
                yield l;
            }
            case "/service/emoji/custom-emoji-retrieve.htm" -> all(u.emojis);
            case "/service/emoji/emoji-insert.htm" -> {
                Map<String, Object> e = addEmoji(u, m("addr", s(q, "address")));
                if (e == null) throw err("表情已存在");
                yield e;
            }
            case "/service/emoji/emoji-list-insert.htm" -> {
                for (Object e : (List<?>) Json.parse(s(q, "emoji_json"))) addEmoji(u, (Map<?, ?>) e);
                yield all(u.emojis);
            }
            case "/service/emoji/emoji-list-remove.htm" -> {
                List<String> ids = new ArrayList<>();
                for (Object id : (List<?>) Json.parse(s(q, "emoji_id_json"))) ids.add(str(id));
                u.emojis.removeIf(e -> ids.contains(str(e.get("emojiId"))));
                yield null;
            }
            case "/service/emoji/emoji-index-update.htm" -> {
                for (Object o : (List<?>) Json.parse(s(q, "emoji_json"))) {
                    Map<?, ?> x = (Map<?, ?>) o;
                    for (Map<String, Object> e : u.emojis)
                        if (str(e.get("emojiId")).equals(str(x.get("emoji_id")))) e.put("index", Integer.parseInt(str(x.get("index"))));
                }
                u.emojis.sort(Comparator.comparingInt(e -> (int) e.get("index")));
                yield null;
            }
            case "/service/user/user-im-status.htm" -> m("sexExpireTime", 0, "sexFormit", 0, "adExpireTime", u.banEnd, "adFotmit", 0,
                    "totalSexPunishTime", 0, "totalAdPunishTime", u.banTotal);
            case "/service/user/user-circle-score.htm" -> m("circleScore", completeness(u));
            case "/api/user/task/list" -> {
                List<Object> l = new ArrayList<>();
                for (Object[] t : TASKS) if (t[1].equals((int) n(q, "type"))) l.add(task(u, t));
                yield l;
            }
            case "/api/user/task/receive" -> {
                for (Object[] t : TASKS) {
                    if (!t[0].equals((int) n(q, "identify"))) continue;
                    Map<String, Object> r = task(u, t);
                    if (!r.get("status").equals(0)) throw err(r.get("status").equals(1) ? "奖励已领取" : "任务未完成");
                    u.claimed.add(claimKey(t));
                    u.coin += (int) t[4];
                    yield assets(u);
                }
                throw err("任务不存在");
            }
            case "/api/user/inviteCode/bind" -> {
                if (u.inviter != 0) throw err("您已填写过邀请码");
                for (U o : users.values()) {
                    if (!invite(o).equalsIgnoreCase(s(q, "inviteCode").trim())) continue;
                    if (o == u) throw err("不能填写自己的邀请码");
                    u.inviter = o.uid;
                    yield null;
                }
                throw err("邀请码不存在");
            }
            case "/api/user/signIn" -> {
                LocalDate today = LocalDate.now();
                if (today.equals(u.signed)) throw err("今天已经签到过了");
                u.signDays = today.minusDays(1).equals(u.signed) ? u.signDays + 1 : 1;
                u.signed = today;
                u.coin += SIGN_AWARDS[(u.signDays - 1) % 7];
                yield assets(u);
            }
            default -> throw new Err("404", "接口不存在: " + path);
        };
    }

    private Object sendCode(String phone) {
        checkPhone(phone);
        String code = String.format("%06d", rnd.nextInt(1_000_000));
        sms.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis() + 300_000)});
        lastSms.put(phone, code);
        System.out.println("[stub-server] SMS code for " + phone + ": " + code);
        return null;
    }

    private Object login(Map<String, Object> q) {
        String phone = s(q, "phone");
        checkPhone(phone);
        checkCode(phone, s(q, "code"));
        U u = byPhone(phone);
        boolean isNew = u == null;
        if (isNew) u = newUser(phone);
        u.cancelled = false;
        return m("accessToken", token(u), "refreshToken", hex(), "isNew", isNew ? 1 : 0, "userInfoVO", view(u, u));
    }

    private Map<String, Object> bindOf(String openId) {
        for (Map<String, Object> b : binds) if (!openId.isEmpty() && b.get("account").equals(openId)) return b;
        return null;
    }

    private void bind(U u, Map<String, Object> q) {
        String open = s(q, "open_id");
        int type = (int) n(q, "login_type");
        if (open.isEmpty() || type <= 0) throw err("第三方账号信息缺失");
        Map<String, Object> b = bindOf(open);
        if (b != null && !b.get("uid").equals(u.uid)) throw err("该第三方账号已绑定其他用户");
        binds.removeIf(x -> x.get("uid").equals(u.uid) && x.get("loginType").equals(type));
        binds.add(m("uid", u.uid, "loginType", type, "account", open, "unionId", s(q, "union_id")));
    }

    private Object thirdLogin(Map<String, Object> q) {
        U u;
        boolean isNew;
        if (n(q, "type") == 1) {
            String ph = s(q, "phone");
            checkPhone(ph);
            checkCode(ph, s(q, "sms_code"));
            u = byPhone(ph);
            if (isNew = u == null) u = newUser(ph);
        } else {
            Map<String, Object> b = bindOf(s(q, "open_id"));
            u = (isNew = b == null) ? newUser("") : users.get((Long) b.get("uid"));
        }
        bind(u, q);
        if (str(u.p.get("name")).isEmpty()) u.p.put("name", s(q, "nick_name"));
        if (str(u.p.get("photo")).isEmpty()) u.p.put("photo", s(q, "photo"));
        u.cancelled = false;
        // 与 /api/user/login/login 同样的登录应答
        return m("accessToken", token(u), "refreshToken", hex(), "isNew", isNew ? 1 : 0, "userInfoVO", view(u, u));
    }

    private Object resetPassword(Map<String, Object> q) {
        String pw = s(q, "new_password");
        if (pw.isEmpty()) throw err("请输入新密码");
        if (q.containsKey("old_password")) {
            U u = me();
            if (!u.pwd.isEmpty() && !u.pwd.equals(s(q, "old_password"))) throw err("原密码错误");
            u.pwd = pw;
            return null;
        }
        String ph = s(q, "phone");
        checkPhone(ph);
        U u = byPhone(ph);
        if (u == null) throw err("该手机号未注册");
        checkCode(ph, s(q, "sms_code"));
        u.pwd = pw;
        return null;
    }

    private Object editUser(Map<String, Object> q, U u) {
        for (String k : List.of("hometownProvince", "hometownCity", "education", "profession", "textSignature", "photo"))
            if (q.containsKey(k)) u.p.put(k, s(q, k));
        if (q.containsKey("name")) {
            String name = s(q, "name").replaceAll("\\s", "");
            if (name.isEmpty() || name.length() > 16) throw err("昵称需为1-16个字");
            u.p.put("name", name);
        }
        if (q.containsKey("birthday")) {
            int a = age(s(q, "birthday"));
            if (a < 18) throw err(a < 0 ? "生日格式错误" : "未满18岁不能使用");
            u.p.put("birthday", s(q, "birthday"));
        }
        if (q.containsKey("sex")) u.p.put("sex", range(q, "sex", 1, 2, "性别错误"));
        if (q.containsKey("height")) u.p.put("height", range(q, "height", 100, 250, "身高错误"));
        if (q.containsKey("weight")) u.p.put("weight", range(q, "weight", 30, 200, "体重错误"));
        if (q.containsKey("annualIncome")) u.p.put("annualIncome", range(q, "annualIncome", 1, 6, "年收入错误"));
        return view(u, u);
    }

    private Object follow(U u, Map<String, Object> q, boolean on) {
        U t = user(q.containsKey("targetId") ? n(q, "targetId") : n(q, "target_uid"));
        if (t == u) throw err("不能关注自己");
        if (!on) follows.remove(u.uid + ">" + t.uid);
        else if (follows.add(u.uid + ">" + t.uid)) u.daily.merge(today() + "focus", 1, Integer::sum);
        return null;
    }

    /** 1 friends (mutual), 2 focus, 3 fans, 4 intimate (coins exchanged, most first). */
    private List<Map<String, Object>> relation(U u, int type) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (U o : users.values()) {
            if (o == u || o.cancelled) continue;
            boolean a = follows(u, o), b = follows(o, u);
            if (type == 1 ? a && b : type == 2 ? a : type == 3 ? b : intimacy(u, o) > 0) l.add(view(o, u));
        }
        if (type == 4) l.sort(Comparator.comparingInt(v -> -(int) v.get("totalCoin")));
        return l;
    }

    private Object addMedia(Map<String, Object> q, U u) {
        boolean photo = n(q, "type") != 2;
        String url = s(q, "url");
        if (url.isEmpty()) throw err("地址不能为空");
        List<Map<String, Object>> l = photo ? u.photos : u.audios;
        if (photo && l.size() >= 9) throw err("最多上传9张照片");
        if (!photo) {
            l.clear();
            u.p.put("voiceFile", url);
            u.p.put("voiceLength", (int) n(q, "size"));
        }
        l.add(m("recordId", nextId++, "size", (int) n(q, "size"), "url", url));
        return new ArrayList<>(l); // the list as it is now: the reply is written after the lock is let go
    }

    private Map<String, Object> addEmoji(U u, Map<?, ?> e) {
        String addr = str(e.get("addr"));
        if (addr.isEmpty()) throw err("表情地址为空");
        for (Map<String, Object> x : u.emojis) if (x.get("addr").equals(addr)) return null;
        Map<String, Object> r = m("addr", addr, "emojiId", nextId++, "tag", str(e.get("tag")), "name", str(e.get("name")), "index", u.emojis.size());
        u.emojis.add(r);
        return r;
    }

    private Map<String, Object> assets(U u) {
        long paid = orders.stream().filter(o -> o.get("uid").equals(u.uid) && "PAID".equals(o.get("status"))).count();
        return m("id", u.uid, "coin", u.coin, "freeCoin", 0, "coinRemain", u.coin, "totalRecharge", 0,
                "firstRecharge", paid == 0 ? 1 : 0, "points", 0, "invitePoints", 0);
    }

    /** Creates an unpaid recharge order; nothing here marks it paid. */
    private Object order(String path, Map<String, Object> q, U u) {
        long rid = q.containsKey("recharge_id") ? n(q, "recharge_id") : n(q, "rechargeId");
        int[] tier = Arrays.stream(TIERS).filter(t -> t[0] == rid).findFirst().orElseThrow(() -> err("充值档位不存在"));
        long forUid = q.containsKey("friend_uid") ? user(n(q, "friend_uid")).uid : u.uid;
        String no = "S" + System.currentTimeMillis() + nextId++;
        String ts = String.valueOf(System.currentTimeMillis() / 1000), nonce = hex().substring(0, 16);
        orders.add(m("orderNo", no, "uid", u.uid, "forUid", forUid, "rechargeId", rid, "price", tier[3],
                "coin", tier[1] + tier[2], "channel", path, "status", "UNPAID"));
        // The Alipay SDK expects a signed order string with app_id and biz_content; this one has
        // neither and no sign.
        if (path.contains("alipay"))
            return m("orderString", "out_trade_no=" + no + "&total_amount=" + tier[3] + ".00&subject=" + tier[1] + "金币&timestamp=" + ts);
        // appid and partnerid are fixed text and sign is random hex, which the WeChat SDK would
        // not accept for a payment.
        return m("appid", "stub", "partnerid", "stub", "prepayid", no, "outTradeNo", no, "appPackage", "Sign=WXPay",
                "noncestr", nonce, "timestamp", ts, "sign", hex());
    }

    private Object realName(Map<String, Object> q, U u) {
        String name = decoded(s(q, "name"), "[\\u4e00-\\u9fa5·]{2,20}"), id = decoded(s(q, "cardNo"), "\\d{17}[\\dXx]");
        String why = name == null ? "姓名格式错误" : id == null ? "身份证号格式错误" : idError(id.toUpperCase());
        for (U o : users.values()) if (why == null && o != u && id.equalsIgnoreCase(o.idNo)) why = "该身份证已认证其他账号";
        if (why != null) return m("status", 0, "message", why);
        u.idNo = id.toUpperCase();
        if (n(u.p, "authenticationStatus") < 1) u.p.put("authenticationStatus", 1);
        return m("status", 1, "message", "认证成功");
    }

    /** The value as sent, URL-decoded or Base64-decoded: the first that matches re. */
    private static String decoded(String v, String re) {
        List<String> c = new ArrayList<>(List.of(v));
        try { c.add(URLDecoder.decode(v, U8)); } catch (RuntimeException ignored) { }
        try { c.add(new String(Base64.getMimeDecoder().decode(v.replace('-', '+').replace('_', '/')), U8)); } catch (RuntimeException ignored) { }
        for (String x : c) if (x.trim().matches(re)) return x.trim();
        return null;
    }

    private static String idError(String id) {
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
        if ("10X98765432".charAt(sum % 11) != id.charAt(17)) return "身份证号校验失败";
        try {
            LocalDate b = LocalDate.parse(id.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
            return Period.between(b, LocalDate.now()).getYears() < 18 ? "未满18岁不能认证" : null;
        } catch (RuntimeException e) {
            return "身份证号出生日期错误";
        }
    }

    private static String claimKey(Object[] t) { return ((int) t[1] == 2 ? today() : "") + ":" + t[0]; }

    private Map<String, Object> task(U u, Object[] t) {
        int id = (int) t[0], target = (int) t[3];
        int done = switch (id) {
            case 1 -> profileDone(u) ? 1 : 0;
            case 2 -> u.photos.size();
            case 3 -> n(u.p, "authenticationStatus") > 0 ? 1 : 0;
            case 11 -> 1;
            case 12 -> u.daily.getOrDefault(today() + "focus", 0);
            default -> u.daily.getOrDefault(today() + "pick", 0);
        };
        done = Math.min(done, target);
        int status = u.claimed.contains(claimKey(t)) ? 1 : done >= target ? 0 : 2;
        return m("award", t[4], "awardPhoto", "", "awardType", 1, "familyId", 0, "finish", done, "identify", id,
                "status", status, "target", target, "taskName", t[2], "type", t[1], "uid", u.uid, "star", 0,
                "categoryId", t[1], "list", List.of());
    }

    private String randomName() {
        String[] a = {"快乐的", "安静的", "勇敢的", "温柔的", "可爱的", "调皮的", "认真的", "闪亮的"};
        String[] b = {"小猫", "星星", "月亮", "海豚", "橘子", "云朵", "兔子", "向日葵"};
        while (true) {
            String name = a[rnd.nextInt(a.length)] + b[rnd.nextInt(b.length)] + (100 + rnd.nextInt(900));
            if (users.values().stream().noneMatch(u -> name.equals(u.p.get("name")))) return name;
        }
    }
}
