// Stand-in for the NetEase NIM SDK (not served by Maven Central): status-bar notification settings.
package com.netease.nimlib.sdk;

public class StatusBarNotificationConfig {
    public Class<?> notificationEntrance;
    public int notificationSmallIconId;
    public boolean titleOnlyShowAppName;
    public String notificationSound;
    public boolean vibrate = true;
    public boolean ring = true;
    public boolean showBadge = true;
    public int ledARGB = -1;
    public int ledOnMs = -1;
    public int ledOffMs = -1;
}
