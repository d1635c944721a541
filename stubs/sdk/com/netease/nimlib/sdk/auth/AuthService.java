// Stand-in for the NetEase NIM SDK (not served by Maven Central): login checked against the app's server,
// POST <System property nim.server>/nim/login with form fields accid and token; {"code":"000000"} accepts the pair.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.Local;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.StatusCode;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import org.json.JSONObject;

public class AuthService {
    public InvocationFuture<LoginInfo> login(LoginInfo info) {
        InvocationFuture<LoginInfo> f = new InvocationFuture<>();
        String base = System.getProperty("nim.server");
        // The NIM SDK logs in against its own IM servers; this stub needs the nim.server property
        // and fails at once with 415, sending nothing, when that property or the account is
        // missing.
        if (base == null || base.isEmpty() || info == null || info.getAccount() == null) {
            f.complete(415, null, null);
            return f;
        }
        new Thread(() -> {
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(base + "/nim/login").openConnection();
                c.setConnectTimeout(5000);
                c.setReadTimeout(10000);
                c.setRequestMethod("POST");
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                String body = "accid=" + URLEncoder.encode(info.getAccount(), "UTF-8")
                        + "&token=" + URLEncoder.encode(info.getToken() == null ? "" : info.getToken(), "UTF-8");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
                InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
                String reply = in == null ? "{}" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
                c.disconnect();
                boolean ok = "000000".equals(new JSONObject(reply).optString("code"));
                Local.post(() -> {
                    if (!ok) {
                        Local.setStatus(StatusCode.PWD_ERROR);
                        f.complete(302, null, null);
                        return;
                    }
                    Local.account = info.getAccount();
                    f.complete(ResponseCode.RES_SUCCESS, info, null);
                    Local.loggedIn();
                });
            } catch (Exception e) {
                Local.post(() -> {
                    Local.setStatus(StatusCode.NET_BROKEN);
                    f.complete(ResponseCode.RES_EXCEPTION, null, e);
                });
            }
        }).start();
        return f;
    }

    public void logout() {
        Local.account = "";
        Local.setStatus(StatusCode.LOGOUT);
    }
}
