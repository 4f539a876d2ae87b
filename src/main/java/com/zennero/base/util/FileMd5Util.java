/*
 * Computes MD5 digests, either of a string's UTF-8 bytes or of a file's contents. Each call gets a
 * fresh MessageDigest from newDigest, and toHex renders the 16 digest bytes.
 */
package com.zennero.base.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 字符串与文件的 MD5（32 位小写十六进制）
 */
public class FileMd5Util {

    /**
     * text must not be null, because calling getBytes on null throws.
     */
    public static String md5(String text) {
        MessageDigest digest = newDigest();
        digest.update(text.getBytes(StandardCharsets.UTF_8));
        return toHex(digest.digest());
    }

    /**
     * 文件不存在或读失败时为 null
     */
    public static String computeMd5(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        MessageDigest digest = newDigest();
        // The file is read in 8 KB chunks, so it is never held in memory all at once.
        byte[] buffer = new byte[8192];
        try (InputStream in = new FileInputStream(file)) {
            int n;
            while ((n = in.read(buffer)) != -1) {
                digest.update(buffer, 0, n);
            }
        } catch (IOException e) {
            LogUtil.logException(e);
            return null;
        }
        return toHex(digest.digest());
    }

    private static MessageDigest newDigest() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            // MD5 is required on every Java platform, so this exception is wrapped in an unchecked
            // one rather than declared.
            throw new IllegalStateException(e);
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // b & 0xFF turns the signed byte into 0-255, so -1 becomes 255 and prints as "ff".
            // %02x pads 10 to "0a".
            sb.append(String.format("%02x", b & 0xFF));
        }
        return sb.toString();
    }
}
