/*
 * Holds notification, sound and connection settings as plain public fields with defaults. The
 * getters expose some of these fields under other names for voice-message and time-tip code.
 */
package app.im.cache;

import app.storage.MediaStorage;

/**
 * 通知与声音配置
 */
public class NotifyConfig {
    public boolean muted = false; //是否静音
    public boolean vibrate = true; //是否震动
    public boolean sound = true; //是否响铃
    public boolean badge = true; //是否显示角标
    public long timeoutMillis = 5 * 60 * 1000L; //5分钟
    public int maxCount = 100; //显示数量
    public int intervalSeconds = 60; //间隔秒数
    public boolean autoLogin = false; //自动登录
    public boolean keepAlive = false; //保持长连接
    public boolean silent = false; //静默通知

    /**
     * Set once, when the object is created, from the media storage directory path.
     */
    public String defaultAccount = MediaStorage.instance.getNimDirPath();

    /** 消息时间提示的间隔（毫秒） */
    public long getTimeTipInterval() {
        // Returns timeoutMillis, which defaults to 300000 ms (5 × 60 × 1000).
        return timeoutMillis;
    }

    /** 全局免扰：不显示语音未读红点 */
    public boolean getSilentMode() {
        return silent;
    }

    /** 语音条按此秒数封顶 */
    public int getMaxAudioSeconds() {
        // Returns intervalSeconds, so the default cap is 60 seconds.
        return intervalSeconds;
    }

    /** 静音时不连播下一条语音 */
    public boolean getAutoPlayNext() {
        // Inverted from muted: muted=false (the default) gives true.
        return !muted;
    }
}
