/*
 * Reverses Base64-of-gzip encoding: the text is Base64-decoded, gunzipped in 1024-byte chunks and
 * returned as a string in the platform default charset.
 */
package com.payment.sdk;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

public class GzipUtil {

    public static String decompress(String compressText) {
        // Null input gives null. An IOException, such as data that is not gzip, also gives null
        // after its stack trace is printed.
        if (compressText == null)
            return null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteArrayInputStream in = null;
        GZIPInputStream ginzip = null;
        byte[] compressed = null;
        String decompressed = null;
        try {
            // Invalid Base64 makes Base64.decode throw IllegalArgumentException, which the
            // IOException catch does not handle, so it reaches the caller.
            compressed = Base64.decode(compressText, Base64.DEFAULT);
            in = new ByteArrayInputStream(compressed);
            ginzip = new GZIPInputStream(in);

            byte[] buffer = new byte[1024];
            int offset = -1;
            while ((offset = ginzip.read(buffer)) != -1) {
                out.write(buffer, 0, offset);
            }
            decompressed = out.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Streams are closed outermost wrapper first and close errors are ignored, so cleanup
            // never changes the returned value.
            if (ginzip != null) {
                try {
                    ginzip.close();
                } catch (IOException e) {
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
            try {
                out.close();
            } catch (IOException e) {
            }
        }

        return decompressed;
    }
}
