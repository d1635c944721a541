package apk;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.File;
import java.io.IOException;

import digest.FileDigest;

/**
 * 用于生成 APK 的哈希值
 */
public final class ApkHash {
    /**
     * Any failure, including IOException, yields an empty string, so callers cannot tell a failed
     * read from a missing hash.
     */
    public static String getApkHashSafe(Context context) {
        try {
            return getApkHash(context);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 该方法生成应用的 APK 的哈希值
     *
     * @param context 上下文
     * @return APK 的哈希值
     * @throws IOException 读取 APK 文件失败
     */
    public static synchronized String getApkHash(Context context) throws IOException {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // Hashes the installed APK at sourceDir. The static synchronized lock lets only one digest
        // run at a time.
        return FileDigest.digest(new File(applicationInfo.sourceDir));
    }
}
