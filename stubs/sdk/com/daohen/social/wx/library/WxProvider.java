// Stand-in for the daohen social WeChat wrapper (not served by Maven Central): shares and intents go through the real
// WeChat opensdk; login is a plain stand-in that reports failure (no WeChat app here).
package com.daohen.social.wx.library;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.daohen.social.wx.library.login.LoginListener;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMusicObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxProvider {
    private static WxProvider instance;
    private final IWXAPI iwxApi;

    private WxProvider(Context context, String appId) {
        iwxApi = WXAPIFactory.createWXAPI(context, appId, true);
        iwxApi.registerApp(appId);
    }

    /** Call once at app start with the WeChat app id. */
    public static void init(Context context, String appId) {
        instance = new WxProvider(context.getApplicationContext(), appId);
    }

    public static WxProvider get() {
        if (instance == null) throw new IllegalStateException("WxProvider.init(context, appId) not called");
        return instance;
    }

    public IWXAPI getIwxApi() {
        return iwxApi;
    }

    public void handleIntent(Intent intent, IWXAPIEventHandler handler) {
        iwxApi.handleIntent(intent, handler);
    }

    /**
     * The listener fails at once, before any request reaches WeChat, so onSuccess is never called
     * here, whereas the library's login goes through WeChat's authorization.
     */
    public void login(LoginListener listener) {
        listener.onFail(new IllegalStateException(iwxApi.isWXAppInstalled() ? "微信登录不可用" : "未安装微信"));
    }

    public void shareWebpage(String url, String title, String description, Bitmap thumb, boolean timeline) {
        send(new WXWebpageObject(url), title, description, thumb, timeline);
    }

    public void shareMusic(String url, String musicUrl, String title, String description, Bitmap thumb, boolean timeline) {
        WXMusicObject music = new WXMusicObject();
        music.musicUrl = url;
        music.musicDataUrl = musicUrl;
        send(music, title, description, thumb, timeline);
    }

    public void shareBitmap(Bitmap bitmap, boolean timeline) {
        send(new WXImageObject(bitmap), null, null, bitmap, timeline);
    }

    private void send(WXMediaMessage.IMediaObject object, String title, String description, Bitmap thumb, boolean timeline) {
        WXMediaMessage msg = new WXMediaMessage(object);
        msg.title = title;
        msg.description = description;
        if (thumb != null) msg.setThumbImage(Bitmap.createScaledBitmap(thumb, 120, 120, true));
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        iwxApi.sendReq(req);
    }
}
