/*
 * Small file helpers for recursive delete, single-file delete, copy, guarded unzip, stream copy
 * and gallery Uri to path lookup. Failure is reported by returning false or null instead of
 * throwing, with the exception printed. copy is the shared byte pump for copyFile and unzip.
 */
package com.zennero.travel.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 文件与目录的删除、复制、解压（相对路径都相对于 context 的 files 目录）
 */
public class FileUtil {

    public static boolean deleteDirectory(String path) {
        return deleteRecursively(new File(path));
    }

    public static boolean deleteDirectory(Context context, String relativePath) {
        return deleteRecursively(new File(context.getFilesDir(), relativePath));
    }

    public static boolean deleteFile(String path) {
        File file = new File(path);
        // Only regular files are deleted; a directory or a missing path returns false.
        return file.isFile() && file.delete();
    }

    public static boolean deleteFile(Context context, String relativePath) {
        File file = new File(context.getFilesDir(), relativePath);
        return file.isFile() && file.delete();
    }

    private static boolean deleteRecursively(File file) {
        if (!file.exists()) {
            // A missing path returns false, so deleting something already gone does not count as
            // success.
            return false;
        }
        // listFiles returns null for a plain file, so a single file is deleted directly. Children
        // go first because a directory must be empty before File.delete succeeds. Their own
        // results are ignored, and only the top-level delete decides the return value.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        return file.delete();
    }

    public static boolean copyFile(String from, String to) {
        File target = new File(to);
        if (target.getParentFile() != null) {
            // Creates missing parent directories so that opening the output does not fail on a new
            // path.
            target.getParentFile().mkdirs();
        }
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(target)) {
            copy(in, out);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 把 zip 解到 targetDir 下；条目路径跑出 targetDir 的不解
     */
    public static boolean unzip(File zipFile, File targetDir) {
        try (ZipInputStream zin = new ZipInputStream(new FileInputStream(zipFile))) {
            // The trailing separator keeps a sibling such as "out2" from passing the prefix test
            // for "out". Canonical paths resolve "..", so an entry named "../x" lands outside the
            // target and is skipped.
            String root = targetDir.getCanonicalPath() + File.separator;
            ZipEntry entry;
            while ((entry = zin.getNextEntry()) != null) {
                File out = new File(targetDir, entry.getName());
                if (!out.getCanonicalPath().startsWith(root)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    // copy reads zin until the current entry ends, then getNextEntry moves on;
                    // only the per-entry output is closed here.
                    copy(zin, os);
                }
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Copies until end of stream in 8 KB chunks; neither stream is closed, so the caller owns
     * both.
     */
    public static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }

    /**
     * 相册返回的 content:// 地址转成文件路径，file:// 直接取路径，查不到为 null
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        // The cursor is closed by try-with-resources; a null cursor, an empty result or any query
        // error ends in null.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
