/*
 * Measures and empties the app's internal cache directory, and also the external one while
 * external storage is mounted. getFolderSize walks each tree and sums its file lengths.
 * getCacheSize then turns the byte total into text through formatSize.
 */
package com.zennero.base.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 应用缓存（内部与外部缓存目录）的大小与清理
 */
public class CacheUtils {

    /**
     * 缓存总大小，按 1024 进位，保留两位小数，如 "1.50MB"；不足 1KB 时为字节数，如 "512.0Byte"
     */
    public static String getCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        // If the external directory is null, getFolderSize counts it as 0.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return formatSize(size);
    }

    public static void clearCache(Context context) {
        deleteFolder(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteFolder(context.getExternalCacheDir());
        }
    }

    /**
     * Example: 1536 bytes gives 1536 / 1024 = 1.5 at unit index 0, so the result is "1.50KB". The
     * loop stops at TB, so a larger total prints as a TB count above 1024.
     */
    static String formatSize(double size) {
        String[] units = {"KB", "MB", "GB", "TB"};
        if (size / 1024 < 1) {
            return size + "Byte";
        }
        double value = size / 1024;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return new BigDecimal(Double.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }

    public static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        // listFiles gives null for a directory it cannot read, and then nothing is added.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * 删除目录下的所有内容，目录本身保留
     */
    public static void deleteFolder(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        // Subdirectories are emptied first because File.delete does not remove a directory that
        // still has contents.
        for (File child : children) {
            if (child.isDirectory()) {
                deleteFolder(child);
            }
            child.delete();
        }
    }
}
