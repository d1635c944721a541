package device;

import android.util.Log;

/**
 * 日志
 */
public class Logger2 {
    /**
     * 输出信息日志
     *
     * @param message 日志内容
     */
    public static void logInfo(String message) {
        // Every call without a tag logs under "CJT".
        logInfoWithTag("CJT", message);
    }

    /**
     * 输出信息日志
     *
     * @param tag     标签
     * @param message 日志内容
     */
    public static void logInfoWithTag(String tag, String message) {
        Log.i(tag, message);
    }
}
