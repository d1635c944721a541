/*
 * Writes log text to a file in the given directory whose name carries the base name and the
 * current day's date.
 */
package app.log;

import com.brisavex.nim.util.storage.StorageUtil;

import java.io.File;

public class FileLogger extends LogCleaner {

  private String dirName;
  private String fileBaseName;

  @Override
  public void open(
      String fileBaseDirPath,
      String fileBaseName,
      int logLevel,
      int maxFileSize,
      int maxBackupSize,
      boolean shrinkLast, WriteChecker writeChecker) {
    dirName = fileBaseDirPath;
    this.fileBaseName = fileBaseName;
    super.open(
        fileBaseDirPath,
        LogFormatter.buildFileName(fileBaseName),
        logLevel,
        maxFileSize,
        maxBackupSize,
        shrinkLast, writeChecker);
  }

  @Override
  protected void writeLog(String logText) {
    // The path is rebuilt at each write so entries go to the file for the current date rather than
    // the one named at open.
    logFilePath = dirName + File.separator + LogFormatter.buildFileName(fileBaseName);
    StorageUtil.writeToFile(logText, logFilePath);
  }
}
