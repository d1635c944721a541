/*
 * Formats log entries and hands them to a subclass for storage, running every format and write
 * step in order on one background thread. open sets the path, level, size limits and write check,
 * then queues shrink; entries logged before open are dropped while the path is empty. Each entry
 * goes to logcat, but reaches writeLog only if its level passes the threshold and the checker
 * allows it.
 */
package app.log;

import android.text.TextUtils;
import android.util.Log;

import com.brisavex.nim.util.storage.StorageUtil;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public abstract class BaseLogger {

  String logFilePath;
  int maxBackupSize;
  int maxFileSize;
  private int logLevel = android.util.Log.DEBUG;
  private WriteChecker writeChecker;

  /**
   * One thread keeps tasks in submit order, so the shrink queued by open runs before any entry
   * logged after it.
   */
  private final Executor writeExecutor = Executors.newSingleThreadExecutor();

  public interface WriteChecker{
    boolean  checkValidBeforeWrite();
  }


  private void printLog(final int level, final String tag, final String msg, final Throwable throwable) {

    if (TextUtils.isEmpty(this.logFilePath) || TextUtils.isEmpty(msg)) {
      return;
    }
    // Time and thread id are read on the caller's thread, so they reflect the call rather than
    // when the queue reaches it.
    final long time = System.currentTimeMillis();
    final long pid = Thread.currentThread().getId();
    submit(
        new Runnable() {
          @Override
          public void run() {
            String dateStr = LogFormatter.formatTime(time);
            Log.println(
                level,
                tag,
                pid + "/" + msg + "\n" + android.util.Log.getStackTraceString(throwable));
            // With the default DEBUG (3), an INFO (4) entry passes since 3 <= 4; after open with
            // WARN (5), logInfo output reaches logcat only.
            if (logLevel <= level && (writeChecker==null||writeChecker.checkValidBeforeWrite())) {
              writeLog(LogFormatter.format(tag, dateStr, msg, throwable));
            }
          }
        });
  }

  // all log work runs on one background thread
  private void submit(Runnable runnable) {
    writeExecutor.execute(runnable);
  }

  public void logInfo(String tag, String msg) {
    logInfoWithError(tag, msg, null);
  }

  public void logInfoWithError(String tag, String msg, Throwable throwable) {
    printLog(android.util.Log.INFO, tag, msg, throwable);
  }

  public void open(
      String filePath,
      String fileBaseName,
      int logLevel,
      int maxFileSize,
      int maxBackupSize,
      final boolean shrinkLast, WriteChecker writeChecker) {
    logFilePath = StorageUtil.getWritePath(filePath, fileBaseName);
    this.logLevel = logLevel;
    this.writeChecker = writeChecker;
    this.maxFileSize = maxFileSize;
    this.maxBackupSize = maxBackupSize;
    // Zero or negative limits fall back to 8 MiB for file size and 4 MiB for backup size.
    if (this.maxFileSize <= 0) {
      this.maxFileSize = 8 * 1024 * 1024;
    }
    if (this.maxBackupSize <= 0) {
      this.maxBackupSize = 4 * 1024 * 1024;
    }
    submit(
        new Runnable() {
          @Override
          public void run() {
            shrink(shrinkLast);
          }
        });
  }

  abstract void shrink(boolean shrinkLast);

  abstract void writeLog(String log);
}
