/*
 * Returns a new random UUID string in hyphenated form.
 */
package com.zennero.travel.util;

import java.util.UUID;

public class GuidGenerator {
    
    public static String createGuid() {
        return UUID.randomUUID().toString();
    }
}
