/*
 * Keeps one shared instance that resolves file names against fixed directories and reads and
 * writes bitmaps there. getInstance builds the instance on first use. On every call it also
 * recreates the root directory if it is missing, so methods reached through getInstance can assume
 * rootDir exists. deleteFile, getFile, saveBitmap and loadScaledBitmap take names relative to
 * rootDir. getImageFile works in imageDir and creates the folder and an empty file on demand.
 */
package com.zennero.base.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.zennero.base.BaseApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Lazy singleton. rootDir is on external storage when it is mounted, otherwise in the app's
 * internal files directory (the system root directory is read-only). imageDir is in the app's
 * internal files directory, not under rootDir.
 */
public class FileManager {
    private final String tag = "FileManager";
    public final String rootDir;
    private final String imageDir;
    private final String downloadDir;


    private static FileManager instance;

    private FileManager() {
        // "mounted" is the value of Environment.MEDIA_MOUNTED.
        if (Environment.getExternalStorageState().equals("mounted")) {
            rootDir = Environment.getExternalStorageDirectory().toString() + "/tripapp";
        } else {
            rootDir = BaseApp.getContext().getFilesDir().getPath() + "/tripapp";
        }
        imageDir = BaseApp.getContext().getFilesDir().getPath() + "/image";
        downloadDir = rootDir + "/download";
    }

    public static FileManager getInstance() {
        if (instance == null) {
            instance = new FileManager();
        }


        // This check runs on every call, not just the first, so a root directory deleted at
        // runtime comes back on the next access.
        File rootDirFile = new File(instance.rootDir);
        if (!rootDirFile.exists()) {
            rootDirFile.mkdirs();
        }

        return instance;
    }

    public void deleteFile(String fileName) {
        File file = new File(rootDir + "/" + fileName);
        if (file.exists()) {
            file.delete();
        }

    }

    public File getImageFile(String fileName) {
        File folder = new File(imageDir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File file = new File(imageDir + "/" + fileName);
        try {
            // Returns the File even when createNewFile fails; the error is only printed.
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * Synchronized with loadScaledBitmap on this instance, so a load through the same instance
     * cannot run while a save is writing. The bitmap is stored as JPEG at top quality, whatever
     * extension the file name has.
     */
    synchronized public void saveBitmap(Bitmap bitmap, String fileName) {
        if (bitmap == null) {
            return;
        }
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(rootDir + "/" + fileName);

            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);

            outputStream.flush();

            outputStream.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public File getFile(String fileName) {
        return new File(rootDir + "/" + fileName);
    }

    synchronized public Bitmap loadScaledBitmap(String fileName) {
        Bitmap bitmap = null;
        File file = new File(rootDir + "/" + fileName);

        if (file.exists()) {
            try {
                bitmap = BitmapFactory.decodeFile(rootDir + "/" + fileName);
                // decodeFile returns null for an undecodable image, and the exception this line
                // then throws turns into a null result. The output is always 200x200, which
                // stretches non-square images.
                bitmap = Bitmap.createScaledBitmap(bitmap, 200, 200, true);
            } catch (Exception e) {
                bitmap = null;
            }
        }

        return bitmap;
    }

}
