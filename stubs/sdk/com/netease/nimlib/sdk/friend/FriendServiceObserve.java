// Stand-in for the NetEase NIM SDK (not served by Maven Central): friend observers.
package com.netease.nimlib.sdk.friend;

import com.netease.nimlib.Local;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.friend.model.BlackListChangedNotify;
import com.netease.nimlib.sdk.friend.model.FriendChangedNotify;

public class FriendServiceObserve {
    public void observeFriendChangedNotify(Observer<FriendChangedNotify> o, boolean register) { Local.observe("friend", o, register); }

    public void observeBlackListChangedNotify(Observer<BlackListChangedNotify> o, boolean register) { Local.observe("black", o, register); }
}
