// Stand-in for the NetEase NIM SDK (not served by Maven Central): friends and black list (per logged-in account), in memory.
package com.netease.nimlib.sdk.friend;

import com.netease.nimlib.Local;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.friend.model.BlackListChangedNotify;
import com.netease.nimlib.sdk.friend.model.Friend;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class FriendService {
    /** Friendships live on the app's own server; none are added through this SDK. */
    private final Map<String, Friend> friends = new ConcurrentHashMap<>();
    private final Map<String, Set<String>> black = new ConcurrentHashMap<>();

    private Set<String> black() { return black.computeIfAbsent(Local.account, k -> ConcurrentHashMap.newKeySet()); }

    public List<Friend> getFriends() { return new ArrayList<>(friends.values()); }

    public Friend getFriendByAccount(String account) { return friends.get(account); }

    public boolean isMyFriend(String account) { return friends.containsKey(account); }

    public boolean isInBlackList(String account) { return black().contains(account); }

    /** No session is muted (the app sets no mute). */
    public boolean isNeedMessageNotify(String account) { return true; }

    public InvocationFuture<Void> addToBlackList(String account) {
        if (black().add(account)) Local.fire("black", new BlackListChangedNotify(Collections.singletonList(account), Collections.emptyList()));
        return InvocationFuture.of(ResponseCode.RES_SUCCESS, null);
    }

    public InvocationFuture<Void> removeFromBlackList(String account) {
        if (black().remove(account)) Local.fire("black", new BlackListChangedNotify(Collections.emptyList(), Collections.singletonList(account)));
        return InvocationFuture.of(ResponseCode.RES_SUCCESS, null);
    }
}
