/*
 * Checks an 18-character ID number by weighting its first 17 digits and comparing the last
 * character with the table entry for the sum modulo 11.
 */
package com.zennero.base.util;

/**
 * 18 位居民身份证号的校验码（GB 11643：前 17 位加权和模 11）
 */
public class ChineseIdValidator {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public static boolean isValid(String idNumber) {
        if (idNumber == null || idNumber.length() != 18) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            char c = idNumber.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
            sum += (c - '0') * WEIGHTS[i];
        }
        // A lower-case 'x' is also accepted. For example, a remainder of 2 selects 'X'.
        return Character.toUpperCase(idNumber.charAt(17)) == CHECK_CODES[sum % 11];
    }
}
