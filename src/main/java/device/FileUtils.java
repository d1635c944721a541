/*
 * Deletes the file at a path, returning true only when it existed and File.delete succeeded; a
 * missing path gives false.
 */
package device;

import android.os.Environment;

import java.io.File;

public class FileUtils {
    private static final File externalStorageDir = Environment.getExternalStorageDirectory();
    private static String savePath = "";
    //目录名称
    private static String appFolderName = "JCamera";


    public static boolean deleteFile(String filepath) {
        File file = new File(filepath);
        if (file.exists()) {
            return file.delete();
        }
        return false;
    }


}
