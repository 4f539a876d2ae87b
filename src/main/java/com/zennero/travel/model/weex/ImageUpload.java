/*
 * Wraps an image source string and an id. From src it derives the extension, file name, bare name
 * and local path by string slicing, and it can download the image into a Bitmap.
 */
package com.zennero.travel.model.weex;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class ImageUpload {
    String src;
    String id;

    public String getSrc() {
        return src;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the text after the last dot, so "dir/photo.jpg" gives "jpg". With no dot, or with a
     * trailing dot, the whole string comes back. Concatenating with "" turns a null src into the
     * text "null", so filename is never null.
     */
    public String getExtensionName() {
        String filename = "" + src;
        if (filename != null && filename.length() > 0) {
            int dot = filename.lastIndexOf('.');
            if ((dot > -1) && (dot < (filename.length() - 1))) {
                return filename.substring(dot + 1);
            }
        }
        return filename;
    }

    /**
     * Slices the same way on the last slash, so "dir/photo.jpg" gives "photo.jpg". With no slash,
     * or with a trailing slash, it returns the whole string.
     */
    public String getFileName() {
        String filename = "" + src;
        if (filename != null && filename.length() > 0) {
            int result = filename.lastIndexOf('/');
            if ((result > -1) && (result < (filename.length() - 1))) {
                return filename.substring(result + 1);
            }
        }
        return filename;
    }

    /**
     * Strips the path first, then everything from the last dot on, so "dir/photo.jpg" gives
     * "photo" and "photo." also gives "photo".
     */
    public String getFileNameWithoutExtension() {
        String filename = "" + src;
        if (filename != null && filename.length() > 0) {
            int result = filename.lastIndexOf('/');
            if ((result > -1) && (result < (filename.length() - 1))) {
                filename = filename.substring(result + 1);
            }
        }
        if (filename != null && filename.length() > 0) {
            int dot = filename.lastIndexOf('.');
            if ((dot > -1) && (dot < (filename.length()))) {
                return filename.substring(0, dot);
            }
        }
        return filename;
    }

    /**
     * Reads src over the network on the calling thread. Any IOException, a malformed URL included,
     * is printed and yields null, and a stream BitmapFactory cannot decode also gives null.
     */
    public Bitmap getBitmap() {

        Bitmap bitmap = null;
        try {
            URL url = new URL(src);
            URLConnection connection = url.openConnection();
            connection.connect();
            try (InputStream inputStream = connection.getInputStream()) {

                bitmap = BitmapFactory.decodeStream(inputStream);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public String getFilePath() {
        String src = "" + this.src;
        if (src.contains("file://")) {
            return src.substring(7);
        }
        return src;
    }
}
