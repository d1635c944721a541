// Stand-in for the NetEase NIM SDK (not served by Maven Central): user profiles known on this device; an unknown account is fetched as a profile named after the account.
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class UserService {
    private final Map<String, NimUserInfo> users = new ConcurrentHashMap<>();

    public NimUserInfo getUserInfo(String account) { return users.get(account); }

    public List<NimUserInfo> getAllUserInfo() { return new ArrayList<>(users.values()); }

    public InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts) {
        List<NimUserInfo> l = new ArrayList<>();
        for (String a : accounts) l.add(users.computeIfAbsent(a, k -> new NimUserInfo(k, k, null)));
        return InvocationFuture.of(ResponseCode.RES_SUCCESS, l);
    }
}
