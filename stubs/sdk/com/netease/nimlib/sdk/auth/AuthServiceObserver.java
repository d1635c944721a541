// Stand-in for the NetEase NIM SDK (not served by Maven Central): login state observers.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.Local;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.constant.LoginSyncStatus;

public class AuthServiceObserver {
    public void observeOnlineStatus(Observer<StatusCode> o, boolean register) { Local.observe("online", o, register); }

    public void observeLoginSyncDataStatus(Observer<LoginSyncStatus> o, boolean register) { Local.observe("sync", o, register); }
}
