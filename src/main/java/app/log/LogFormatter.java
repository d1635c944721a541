/*
 * Builds log entry text, timestamps and date-stamped file names from shared static formatters.
 */
package app.log;

import android.text.TextUtils;
import android.util.Log;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class LogFormatter {

  /**
   * lastTime and lastTimeText cache the latest timestamp, so entries made in the same millisecond
   * reuse one formatted string.
   */
  private static long lastTime;
  private static String lastTimeText;
  private static final DateFormat timeFormat =
      new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.getDefault());
  private static final Date cachedDate = new Date();

  private static final DateFormat dateFormat =
      new SimpleDateFormat("yyyyMMdd", Locale.getDefault());


  static String format(String tag, String timeText, String msg, Throwable throwable) {

    StringBuilder log = new StringBuilder();
    // time: tag: msg
    log.append(timeText).append(": ").append(tag).append(": ").append(msg).append("\r\n");

    // A throwable adds its stack trace as a further CRLF-terminated block under the message line.
    if (throwable != null) {
      log.append(Log.getStackTraceString(throwable)).append("\r\n");
    }
    return log.toString();
  }

  static String formatTime(long time) {
    if (time == lastTime) {
      return lastTimeText;
    }
    cachedDate.setTime(time);
    lastTime = time;
    lastTimeText = timeFormat.format(cachedDate);
    return lastTimeText;
  }

  static String buildFileName(String baseName) {
    StringBuilder logName = new StringBuilder();
    // A null or empty base name drops the prefix and underscore, leaving the eight-digit date plus
    // ".log"; "app" puts "app_" before the date.
    if (!TextUtils.isEmpty(baseName)) {
      logName.append(baseName).append("_");
    }
    cachedDate.setTime(System.currentTimeMillis());
    logName.append(dateFormat.format(cachedDate));
    logName.append(".log");
    return logName.toString();
  }
}
