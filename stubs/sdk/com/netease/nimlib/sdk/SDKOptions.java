// Stand-in for the NetEase NIM SDK (not served by Maven Central): SDK options.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.mixpush.MixPushConfig;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;

public class SDKOptions {
    public StatusBarNotificationConfig statusBarNotificationConfig;
    public boolean disableAwake;
    public boolean improveSDKProcessPriority = true;
    public boolean sessionReadAck;
    public boolean preloadAttach = true;
    public String appKey;
    public String sdkStorageRootPath;
    public int thumbnailSize;
    public UserInfoProvider userInfoProvider;
    public boolean useXLog;
    public boolean asyncInitSDK;
    public boolean checkManifestConfig;
    public MixPushConfig mixPushConfig;
}
