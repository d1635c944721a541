/*
 * Represents an app or module update record as read from JSON and stored in shared preferences.
 * Static helpers load and save the latest app version and the module version list as JSON strings.
 * needForceUpdate, needUpdate, needModuleUpdate and needOptionalUpdate all compare the padded
 * numeric form of currentVersion from getVersionCode against one fixed threshold. The optional
 * path also depends on a per-day flag and on a per-version start time kept in UserPrefs, which
 * setVersionEnable and isVersionBeyond write.
 */
package com.brisavex.base.model.entity;

import com.google.gson.reflect.TypeToken;
import com.brisavex.base.model.UserPrefs;
import com.brisavex.base.model.PublicPrefs;
import com.brisavex.base.util.CommUtil;
import com.brisavex.base.util.JsonUtil;
import com.brisavex.base.util.StringUtils;

import java.util.List;

public class AppVersion implements IEntity {
    /**
     * One preference key shared by every instance: isTodayEnable reads it through consumeDayOnce
     * and setVersionEnable writes it through markDayOnce.
     */
    private static final String todayEnableFlag = "AppVersion_isEnable_today_20220518";
    private String apkName;
    private String apkTitle;
    private String apkUrl;
    private String apkVersion;
    private String changeDate;
    private String currentVersion;
    /**
     * Held as a string; getDownloadId parses it and setDownloadId formats the long back into text.
     */
    private String downloadId;
    private int mergeFlag;
    private int moduleType;
    private String updateMessage;
    private int updateStatus;
    private String versionTitle;

    public static AppVersion getLastVersion() {
        return JsonUtil.INSTANCE.fromJson(PublicPrefs.INSTANCE.getAppLastVersion(), AppVersion.class);
    }

    public static List<AppVersion> getModuleVersions() {
        // A TypeToken subclass carries the generic List<AppVersion> type, which a plain class
        // literal cannot express because of erasure.
        return JsonUtil.INSTANCE.fromJson(PublicPrefs.INSTANCE.getModuleVersions(), new TypeToken<List<AppVersion>>() {
        }.getType());
    }

    /**
     * The key includes currentVersion, so each version keeps its own first-seen time or disabled
     * marker.
     */
    private String getNewVersionFlag() {
        return "AppVersion_newVersion_startTime_" + currentVersion;
    }

    public static boolean isTodayEnable() {
        return PublicPrefs.INSTANCE.consumeDayOnce(todayEnableFlag, false);
    }

    /**
     * Only a negative stored value counts as disabled; 0 (never seen) and any recorded timestamp
     * both count as enabled.
     */
    private boolean isVersionEnable() {
        return UserPrefs.INSTANCE.getLong(getNewVersionFlag(), 0) >= 0;
    }

    public static void saveModuleVersions(List<AppVersion> list) {
        PublicPrefs.INSTANCE.setModuleVersions(JsonUtil.INSTANCE.toJson(list));
    }

    /**
     * Remove AppVersion from local.
     */
    public void clear() {
        PublicPrefs.INSTANCE.setAppLastVersion("");
    }

    public String getApkName() {
        return apkName;
    }

    public String getApkTitle() {
        return apkTitle;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public String getApkVersion() {
        return apkVersion;
    }

    public String getChangeDate() {
        return changeDate;
    }

    public String getCurrentVersion() {
        return currentVersion;
    }

    /**
     * A missing or non-numeric downloadId yields -1.
     */
    public long getDownloadId() {
        return CommUtil.INSTANCE.toLongOrDefault(downloadId, -1L);
    }

    public int getMergeFlag() {
        return mergeFlag;
    }

    public int getModuleType() {
        return moduleType;
    }

    public String getUpdateMessage() {
        // Falls back to a fixed prompt when the server sent no message.
        return StringUtils.INSTANCE.isNotEmpty(updateMessage) ? updateMessage : "发现最新版本，是否立即更新？";
    }

    public int getUpdateStatus() {
        return updateStatus;
    }

    /**
     * Prefers apkTitle, then versionTitle, and otherwise builds a title from apkVersion.
     */
    public String getUpdateTitle() {
        if (StringUtils.INSTANCE.isNotEmpty(apkTitle))
            return apkTitle;
        else if (StringUtils.INSTANCE.isNotEmpty(versionTitle))
            return versionTitle;
        else
            return "发现新版本：" + apkVersion;
    }

    /**
     * An 8-character version gets two zeros appended, so "20220519" becomes 2022051900 and can be
     * compared with the 10-digit threshold. A null or unparsable version gives -1, which makes
     * every threshold check false.
     */
    public long getVersionCode() {
        String version = currentVersion != null ? currentVersion : "";
        if (version.length() == 8) {
            version += "00";
        }
        return CommUtil.INSTANCE.toLongOrDefault(version, -1L);
    }


    public boolean isForce() {
        return (updateStatus == 2);
    }

    /**
     * it's {@link AppVersion#isModule()} and {@link AppVersion#updateStatus} equal to 0?
     */
    public boolean isLocked() {
        return isModule() && (updateStatus == 0);
    }

    /**
     * it's moduleType > 0?
     */
    public boolean isModule() {
        return moduleType > 0;
    }

    public boolean isVersionBeyond() {
        String flag = getNewVersionFlag();
        long startTime = UserPrefs.INSTANCE.getLong(flag, 0L);
        // Zero means this version was never seen, so the current time is stored as its start time
        // and the method returns false on that call.
        if (startTime == 0) {
            startTime = System.currentTimeMillis();
            UserPrefs.INSTANCE.putLong(flag, startTime);
        }
        // more than one day since this version was first seen
        return System.currentTimeMillis() - startTime > 86400000L;
    }

    /**
     * the version code is newer than 20220518 and the update is compulsive
     */
    public boolean needForceUpdate() {
        // Both conditions must hold, so a forced status on an older or unparsable version does not
        // trigger a forced update.
        return 2022051800L < getVersionCode() && isForce();
    }

    /**
     * it's a module and 20220518 < {@link AppVersion#currentVersion}
     */
    public boolean needModuleUpdate() {
        return isModule() && needUpdate();
    }

    /**
     * the version code is newer than 20220518, today is enabled and this version is not disabled
     */
    public boolean needOptionalUpdate() {
        // Short-circuiting means the daily-flag lookup in isTodayEnable runs only when the version
        // code passes, and isVersionEnable runs only when that lookup returns true.
        return 2022051800L < getVersionCode() && isTodayEnable() && isVersionEnable();
    }

    /**
     * 20220518 < {@link AppVersion#currentVersion}
     */
    public boolean needUpdate() {
        return 2022051800L < getVersionCode();
    }

    /**
     * Save this AppVersion to LocalStore
     */
    public void saveToLocal() {
        PublicPrefs.INSTANCE.setAppLastVersion(JsonUtil.INSTANCE.toJson(this));
    }

    public void setApkTitle(String apkTitle) {
        this.apkTitle = apkTitle;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public void setApkVersion(String apkVersion) {
        this.apkVersion = apkVersion;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    public void setDownloadId(long downloadId) {
        this.downloadId = downloadId + "";
    }

    public void setUpdateMessage(String updateMessage) {
        this.updateMessage = updateMessage;
    }

    public void setUpdateStatus(int updateStatus) {
        this.updateStatus = updateStatus;
    }

    /**
     * configure whether this version is enable.
     */
    public void setVersionEnable(boolean isEnable) {
        // The daily flag is written on every call. The version is marked disabled (-1) only when
        // disabling and more than one day has passed since it was first seen. Calling
        // isVersionBeyond can also record that first-seen time.
        PublicPrefs.INSTANCE.markDayOnce(todayEnableFlag, isEnable);
        if (!isEnable && isVersionBeyond())
            UserPrefs.INSTANCE.putLong(getNewVersionFlag(), -1);
    }
}
