/*
 * Seven cache folder kinds, each a path segment ending in a slash so a file name can be appended
 * directly.
 */
package com.brisavex.nim.util.storage;

/**
 * 云信缓存目录的种类，路径相对于 StorageManager 的根目录
 */
public enum NimStorageType {
    TYPE_LOG("log/"),
    TYPE_TEMP("temp/"),
    TYPE_FILE("file/"),
    TYPE_AUDIO("audio/"),
    TYPE_IMAGE("image/"),
    TYPE_VIDEO("video/"),
    TYPE_THUMB_IMAGE("thumb/");

    private final String storagePath;

    NimStorageType(String storagePath) {
        this.storagePath = storagePath;
    }

    public String getStoragePath() {
        return storagePath;
    }
}
