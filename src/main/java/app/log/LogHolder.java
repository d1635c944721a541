/*
 * Keeps the active logger and its file name in static fields; start stores both, replacing any
 * earlier pair, and then opens the logger with the remaining settings.
 */
package app.log;

public abstract class LogHolder {

  private static BaseLogger currentLogger;
  private static String currentFileName;

  protected static void start(
      BaseLogger base,
      String currentFile,
      String fileDirPath,
      String fileBaseName,
      int logLevel,
      int maxFileSize,
      int maxBackupSize,
      boolean shrinkLast, BaseLogger.WriteChecker writeChecker) {
    currentLogger = base;
    currentFileName = currentFile;
    currentLogger.open(
        fileDirPath,
        fileBaseName,
        logLevel,
        maxFileSize,
        maxBackupSize,
        shrinkLast, writeChecker);
  }
}
