// Stand-in for the NetEase NIM SDK (not served by Maven Central): static access to the services.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.FriendServiceObserve;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.TeamServiceObserver;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.UserServiceObserve;

public class NIMSDK {
    public static AuthService getAuthService() { return NIMClient.getService(AuthService.class); }
    public static AuthServiceObserver getAuthServiceObserve() { return NIMClient.getService(AuthServiceObserver.class); }
    public static MsgService getMsgService() { return NIMClient.getService(MsgService.class); }
    public static MsgServiceObserve getMsgServiceObserve() { return NIMClient.getService(MsgServiceObserve.class); }
    public static FriendService getFriendService() { return NIMClient.getService(FriendService.class); }
    public static FriendServiceObserve getFriendServiceObserve() { return NIMClient.getService(FriendServiceObserve.class); }
    public static UserService getUserService() { return NIMClient.getService(UserService.class); }
    public static UserServiceObserve getUserServiceObserve() { return NIMClient.getService(UserServiceObserve.class); }
    public static TeamService getTeamService() { return NIMClient.getService(TeamService.class); }
    public static TeamServiceObserver getTeamServiceObserve() { return NIMClient.getService(TeamServiceObserver.class); }
}
