/*
 * Starts file logging: each call builds a new FileLogger and passes it to start, with filePath
 * kept as the current file name and fileBaseDirPath as the log directory.
 */
package app.log;

public class LogStarter extends LogHolder {
  public static void startFileLog(
      String filePath,
      String fileBaseDirPath,
      String fileBaseName,
      int logLevel,
      int maxFileSize,
      int maxBackupSize,
      boolean shrinkLast,BaseLogger.WriteChecker writeChecker) {
    start(
        new FileLogger(),
        filePath,
        fileBaseDirPath,
        fileBaseName,
        logLevel,
        maxFileSize,
        maxBackupSize,
        shrinkLast,writeChecker);
  }
}
