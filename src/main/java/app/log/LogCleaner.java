package app.log;

import com.brisavex.nim.util.storage.StorageUtil;

public class LogCleaner extends BaseLogger {

  @Override
  void shrink(boolean shrinkLast) {
    // Trims the file at logFilePath to the configured sizes only when shrinkLast is set.
    if (shrinkLast) {
      StorageUtil.shrinkFile(logFilePath,maxFileSize,maxBackupSize);
      logInfo("Log", "shrink log success");
    }
  }

  protected void writeLog(String logText) {
    throw new AbstractMethodError();
  }
}
