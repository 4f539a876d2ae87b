/*
 * Returns a random version-4 UUID in its 36-character hyphenated form.
 */
package com.zennero.base.util;

import java.util.UUID;

public class UuidUtil {

    public static String generateUuid() {
        return UUID.randomUUID().toString();
    }
}
