/*
 * Adds size shrinking at open and a directory file-count limit on top of BaseLogger.
 */
package app.log;

import com.brisavex.nim.util.storage.StorageUtil;

public class LogCleaner extends BaseLogger {

  @Override
  void shrink(boolean shrinkLast) {
    if (shrinkLast) {
      StorageUtil.shrinkFile(logFilePath,maxFileSize,maxBackupSize);
      logInfo("Log", "shrink log success");
    }
  }

  /** 目录里只保留最新的 max 个日志文件 */
  public static void limitFiles(String dir, int max) {
    java.io.File[] files = new java.io.File(dir).listFiles();
    if (files == null || files.length <= max) return;
    // Sorting newest first by modification time means that with 7 files and max 5 the two oldest
    // are deleted.
    java.util.Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
    for (int i = max; i < files.length; i++) files[i].delete();
  }

  protected void writeLog(String logText) {
    throw new AbstractMethodError();
  }
}
