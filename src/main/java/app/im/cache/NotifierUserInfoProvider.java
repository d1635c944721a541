/*
 * Supplies the names, avatars and titles that new-message notifications show, for one-to-one chats
 * and team chats. Names come from the friend cache or the team helper, and unusable names become
 * null. Avatars are loaded through the AvatarLoader passed to the constructor, falling back to a
 * bundled drawable. Titles come from a team message's push payload.
 */
package app.im.cache;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.brisavex.base.library.UiHelper;
import com.brisavex.base.model.AccountIdConverter;
import com.brisavex.base.util.StringUtils;
import com.brisavex.nim.R;
import com.brisavex.nim.manager.NimManager;
import com.brisavex.nim.manager.TeamHelper;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.Map;

import app.chat2.FriendCache;

/**
 * 消息通知栏的头像与昵称
 */
public class NotifierUserInfoProvider implements UserInfoProvider {
    /**
     * May be null; then every avatar lookup skips loading and goes straight to the default
     * drawable.
     */
    private AvatarLoader binding;

    public NotifierUserInfoProvider(AvatarLoader binding){
        this.binding = binding;
    }

    @Override
    public UserInfo getUserInfo(String account) {
        return NimManager.instance.getUserInfo(account);
    }

    @Override
    public String getDisplayNameForMessageNotifier(String account, String sessionId, SessionTypeEnum sessionType) {
        // Stays null for session types other than P2P and Team, so those get no name.
        String nick = null;
        if (sessionType == SessionTypeEnum.P2P) {
            FriendCache friendCache = FriendCache.instance;
            // A system account gets the fixed assistant label rather than a friend name.
            if(friendCache.isSystemAccount(AccountIdConverter.parseAccountId(account))){
                nick = "消息助手";
            }else {
                nick = friendCache.getDisplayName(account, "");
            }
        } else if (sessionType == SessionTypeEnum.Team) {
            nick = TeamHelper.getDisplayName(sessionId, account);
        }
        // An empty name or one starting with "mg_" is never shown; both are turned into null.
        if (StringUtils.instance.isEmpty(nick) || nick.startsWith("mg_")) {
            nick = null;
        }
        return nick;
    }


    /**
     * 获取头像
     */
    @Override
    public Bitmap getAvatarForMessageNotifier(SessionTypeEnum sessionType, String sessionId) {
        Bitmap avatarBitmap = null;
        // P2P and any other session type use this default; only Team switches to its own default
        // further down.
        int defaultIconResId = R.drawable.ic_nim_avatar_default;
        if (SessionTypeEnum.P2P == sessionType) {
            // In a P2P session the session id is the other party's account, so it is used directly
            // as the account for the lookup.
            UserInfo userInfo = getUserInfo(sessionId);
            if (userInfo != null && binding != null) {
                avatarBitmap = binding.loadBitmap(userInfo.getAvatar());
            }
        } else if (SessionTypeEnum.Team == sessionType) {
            Team team = NimManager.instance.getTeamManager().getTeam(sessionId, false);
            if (team != null && binding != null) {
                avatarBitmap = binding.loadBitmap(team.getIcon());
            }
            defaultIconResId = R.mipmap.ic_default_avatar;
        }
        // Reached when there is no loader, the user or team is not found, or the loader returned
        // null. If the default drawable is not a BitmapDrawable, the method still returns null.
        if (avatarBitmap == null) {
            Drawable drawable = UiHelper.instance.getDrawable(defaultIconResId);
            if (drawable instanceof BitmapDrawable) {
                avatarBitmap = ((BitmapDrawable) drawable).getBitmap();
            }
        }
        return avatarBitmap;
    }

    @Override
    public String getDisplayTitleForMessageNotifier(IMMessage message) {
        // Only team messages get a custom title, taken from the "pushTitle" entry of the push
        // payload. Every other case returns null.
        if (message.getSessionType() == SessionTypeEnum.Team) {
            Map<String, Object> pushPayload = message.getPushPayload();
            if (pushPayload != null && pushPayload.get("pushTitle") != null) {
                return pushPayload.get("pushTitle").toString();
            }
        }
        return null;
    }
}
