// Stand-in for the NetEase NIM SDK (not served by Maven Central): user profile observer.
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.Local;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import java.util.List;

public class UserServiceObserve {
    public void observeUserInfoUpdate(Observer<List<NimUserInfo>> o, boolean register) { Local.observe("userInfo", o, register); }
}
