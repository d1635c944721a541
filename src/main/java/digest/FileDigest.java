/*
 * Computes the MD5 of a file's bytes by streaming them in 8 KB chunks, then formats each digest
 * byte as two hex digits.
 */
package digest;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 文件摘要：按内容计算 MD5，返回小写十六进制字符串
 */
public final class FileDigest {
    private FileDigest() {
    }

    public static String digest(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                md.update(buffer, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest()) {
                // %02x on a negative byte still prints two digits, since the formatter treats it
                // as unsigned, so byte -1 becomes ff.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Wrapping keeps IOException as the method's only checked exception. MD5 is required
            // on every Java platform.
            throw new IOException(e);
        }
    }
}
