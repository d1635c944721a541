/*
 * Static helpers for log files: build a path inside a directory that is created on demand, append
 * text, and trim a file down to its last bytes. Writing and trimming swallow IOExceptions.
 */
package com.brisavex.nim.util.storage;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * 日志文件读写
 */
public final class StorageUtil {

    /** 目录 + 文件名，目录不存在时创建 */
    public static String getWritePath(String dir, String fileName) {
        File d = new File(dir);
        // A failed mkdirs is not reported; the path is returned regardless.
        if (!d.exists()) d.mkdirs();
        return new File(d, fileName).getPath();
    }

    /** 追加写入 */
    public static void writeToFile(String text, String path) {
        try (FileWriter w = new FileWriter(path, true)) {
            w.write(text);
        } catch (IOException ignored) {
        }
    }

    /** 文件超过 maxSize 时只保留末尾 keepSize 字节 */
    public static void shrinkFile(String path, int maxSize, int keepSize) {
        File f = new File(path);
        if (!f.exists() || f.length() <= maxSize) return;
        try (RandomAccessFile raf = new RandomAccessFile(f, "rw")) {
            long len = raf.length();
            // Keeps at most keepSize bytes. A 5000-byte file with maxSize 4096 and keepSize 2048
            // keeps bytes 2952..4999.
            byte[] tail = new byte[(int) Math.min(keepSize, len)];
            raf.seek(len - tail.length);
            raf.readFully(tail);
            // setLength(0) also moves the file pointer back to 0, so the saved tail is written at
            // the start.
            raf.setLength(0);
            raf.write(tail);
        } catch (IOException ignored) {
        }
    }
}
