/*
 * Resolves and prepares the app's storage root, a set of per-type subdirectories and a .nomedia
 * marker, through a lazily created singleton. init must run first: it records the context, checks
 * write permission, picks a custom or default root and creates the directories. getStorageDir then
 * joins the root with a NimStorageType path. isStorageReady rechecks permission while it is not
 * granted and builds the directories once it is.
 */
package com.brisavex.nim.util.storage;

import android.Manifest;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

public class StorageManager {
    private static StorageManager instance;
    private String rootPath = null; // 根目录
    private boolean storageReady = true;
    private Context context;

    /**
     * An empty file by this name tells the Android media scanner to skip the folder, keeping
     * cached media out of galleries.
     */
    protected static String NO_MEDIA_FILE = ".nomedia";

    /**
     * A null context or any exception during the lookup counts as no permission.
     */
    private boolean checkStoragePermission(Context context) {
        if (context == null) {
            return false;
        }
        //检查写SDK卡的权限
        boolean hasPermission = false;
        try {
            int permission = context.getPackageManager().checkPermission(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    context.getApplicationInfo().packageName);
            hasPermission = permission == android.content.pm.PackageManager.PERMISSION_GRANTED;
        } catch (Exception e) {
        }
        return hasPermission;
    }

    /**
     * 生成.nomedia文件
     */
    private void createNoMediaFile(String path) {
        File file = new File(path + "/" + NO_MEDIA_FILE);
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // 创建存储目录
    private void createStorageDirs() {
        File pathDir = new File(rootPath);
        // A plain file sitting on the root path is deleted so the subdirectories can be created
        // under it.
        if (pathDir.exists() && !pathDir.isDirectory()) {
            pathDir.delete();
        }
        boolean ret = true;
        NimStorageType[] types = NimStorageType.values();
        for (NimStorageType t : types) {
            String dir = rootPath + t.getStoragePath();
            ret &= createDirectory(dir);
        }
        // The marker is written only when every subdirectory exists or was created.
        if (ret) {
            createNoMediaFile(rootPath);
        }
    }

    public synchronized static StorageManager getInstance() {
        if (null == instance) {
            instance = new StorageManager();
        }
        return instance;
    }

    /**
     * 初始化目录路径
     */
    private void initDefaultRootPath(Context context) {
        rootPath = Environment
                .getExternalStorageDirectory().getPath()
                + "/"
                + context.getPackageName() + "/";
    }

    /**
     * Returns true when the path already exists, otherwise the result of mkdirs.
     */
    private boolean createDirectory(String path) {
        boolean ret = true;
        File dir = new File(path);

        if (!dir.exists()) {
            ret = dir.mkdirs();
        }
        return ret;
    }

    public boolean isStorageReady() {
        // A granted state is cached; only a false state triggers another permission check.
        if (storageReady) {
            return true;
        }
        //检查写SDK卡的权限
        storageReady = checkStoragePermission(context);
        if (storageReady) {
            createStorageDirs();
        }
        return storageReady;
    }

    public String getStorageDir(NimStorageType type) {
        return rootPath + type.getStoragePath();
    }

    /**
     * 初始化目录路径，若为空，则是用默认
     */
    public void init(Context context, String storageRootPath) {
        this.context = context;
        this.storageReady = checkStoragePermission(context);
        if (!TextUtils.isEmpty(storageRootPath)) {
            File pathDir = new File(storageRootPath);
            if (!pathDir.exists()) {
                pathDir.mkdirs();
            }
            //设置根目录
            if (pathDir.exists() && !pathDir.isFile()) {
                rootPath = storageRootPath;
                if (!storageRootPath.endsWith("/")) {
                    rootPath = storageRootPath + "/";
                }
            }
        }

        if (TextUtils.isEmpty(rootPath)) {
            initDefaultRootPath(context);
        }
        createStorageDirs();

    }

}
