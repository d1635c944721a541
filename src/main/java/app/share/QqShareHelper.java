/*
 * Process-wide helper around one QQ API object, built from the app id and app name that
 * KeyProvider supplies. Each share method fills a Bundle of string keys such as req_type, title,
 * targetUrl and imageUrl and passes it to the API on the activity's UI thread. When the API object
 * is null, the share and login methods show a toast and do nothing. Login starts in shareToAll,
 * which stores a QqLoginListener in loginCallback. The host then hands its activity result to
 * handleActivityResult, which passes that same listener to the API.
 */
package app.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.brisavex.base.library.Singleton;
import com.brisavex.base.library.UiHelper;
import com.brisavex.base.util.CommUtil;
import com.brisavex.base.util.KeyProvider;
import com.brisavex.base.util.StringUtils;

import app.share.qq.QqLoginListener;
import app.share.qq.UserInfoCallback;

import java.util.ArrayList;

import oo0oOO0.OooO0O0_2;
import oo0oOO0.OooO0OO_2;

/**
 * 功能描述：QQ分享
 */
public class QqShareHelper {

    /**
     * getInstance returns whatever instance.get() yields, and create() is the only place the
     * private constructor is called.
     */
    private static final Singleton<QqShareHelper> instance =
            new Singleton<QqShareHelper>() {
                @Override
                protected QqShareHelper create() {
                    return new QqShareHelper();
                }
            };
    /**
     * Listener of the most recent shareToAll call. It stays null until the first login starts and
     * is replaced on each later call.
     */
    private QqLoginListener loginCallback;
    private final OooO0OO_2 shareApi;
    private final String appName;
    private final Context context;

    /**
     * Reads the app id and app name once. If createInstance returns null, shareApi stays null for
     * the life of the instance, and the share and login methods stop at isApiMissing.
     */
    private QqShareHelper() {
        String qqAppId = KeyProvider.getQqAppId();
        appName = KeyProvider.getAppName();
        context = UiHelper.getContext();
        shareApi = OooO0OO_2.createInstance(qqAppId, context);
    }

    /**
     * Checked before every share and login call on shareApi; on true, the caller returns without
     * touching the API.
     */
    private boolean isApiMissing() {
        if (shareApi == null) {
            CommUtil.INSTANCE.showToast("调起QQ失败,请重启应用");
            return true;
        }
        return false;
    }

    public static QqShareHelper getInstance() {
        return instance.get();
    }

    /**
     * withImages is true only for shareNewsWithImages, which sends its Bundle to shareToQzone;
     * every other share goes to shareToQQ.
     */
    private void dispatchShare(
            final boolean withImages, final Activity activity, final Bundle bundle, final OooO0O0_2 listener) {
        if (withImages) {
            shareApi.shareToQzone(activity, bundle, listener);
        } else {
            shareApi.shareToQQ(activity, bundle, listener);
        }
    }

    private void launchShare(final Activity activity, final Bundle bundle, final OooO0O0_2 listener) {
        shareApi.shareToQQ(activity, bundle, listener);
    }

    /**
     * Shared path for shareNews, shareLocalImage and shareNewsWithImages. It checks the API first
     * and then hands the dispatch to runOnUiThread, so the API call runs on the UI thread whatever
     * thread the caller is on.
     */
    private void runShareOnUiThread(
            final Activity activity, final Bundle bundle, final OooO0O0_2 listener, final boolean withImages) {
        if (isApiMissing()) {
            return;
        }
        activity.runOnUiThread(() -> dispatchShare(withImages, activity, bundle, listener));
    }

    // Starts QQ authorization with scope "all"; the result is delivered through handleActivityResult.
    public void shareToAll(final Activity activity, UserInfoCallback listener) {
        if (isApiMissing()) {
            return;
        }
        loginCallback = new QqLoginListener(context, shareApi, listener);
        shareApi.login(activity, "all", loginCallback);
    }

    /**
     * Static call on the API class; loginCallback is null here if shareToAll never ran.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        OooO0OO_2.onActivityResultData(requestCode, resultCode, data, loginCallback);
    }

    public void shareNews(
            Activity activity, String title, String desc, String pbRedirectJumpUrl, String imageUrl, OooO0O0_2 listener) {
        Bundle params = new Bundle();
        // Uses the same req_type 1 as shareNewsWithImages, but imageUrl is a single string here.
        // Every field, including appName, is put even when it is null or empty.
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", desc);
        params.putString("targetUrl", pbRedirectJumpUrl);
        params.putString("imageUrl", imageUrl);
        params.putString("appName", appName);
        runShareOnUiThread(activity, params, listener, false);
    }

    public void shareLocalImage(Activity activity, String pathOfImage, OooO0O0_2 listener) {
        final Bundle params = new Bundle();
        // Uses req_type 5 with imageLocalUrl instead of the news fields; the path is passed
        // through without being checked.
        params.putInt("req_type", 5);
        params.putString("imageLocalUrl", pathOfImage);
        params.putString("appName", appName);
        runShareOnUiThread(activity, params, listener, false);
    }

    /**
     * Differs from shareLocalImage by the extra cflag of 1 and by calling launchShare, which
     * always targets shareToQQ.
     */
    public void shareLocalImageFlagged(Activity activity, String pathOfImage, OooO0O0_2 listener) {
        final Bundle params = new Bundle();
        params.putInt("req_type", 5);
        params.putString("imageLocalUrl", pathOfImage);
        params.putString("appName", appName);
        params.putInt("cflag", 1);
        if (isApiMissing()) {
            return;
        }
        activity.runOnUiThread(() -> launchShare(activity, params, listener));
    }

    public void shareNewsWithImages(
            Activity activity,
            @NonNull String title,
            String desc,
            @NonNull String pbRedirectJumpUrl,
            ArrayList<String> imageUrls,
            OooO0O0_2 listener) {
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        // summary is omitted when desc is empty. imageUrl becomes a string list only when at least
        // one URL is given, for example a list of two URLs is kept and an empty list is skipped.
        // appName is not set on this path.
        if (StringUtils.INSTANCE.isNotEmpty(desc)) {
            params.putString("summary", desc);
        }
        params.putString("targetUrl", pbRedirectJumpUrl);
        if (imageUrls != null && imageUrls.size() > 0) {
            params.putStringArrayList("imageUrl", imageUrls);
        }
        runShareOnUiThread(activity, params, listener, true);
    }
}
