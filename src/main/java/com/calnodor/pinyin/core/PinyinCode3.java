/*
 * Holds the codes from index 14000 through the last character, so its arrays are shorter: 6902 low
 * bytes and 863 high-bit bytes.
 */
package com.calnodor.pinyin.core;

/**
 * 汉字下标 14000 起的一段编码（见 {@link PinyinData}）
 */
final class PinyinCode3 {

    static final byte[] HIGH_BITS;
    static final byte[] LOW_BYTES;

    static {
        byte[][] codes = PinyinData.encode(14000, PinyinData.COUNT);
        HIGH_BITS = codes[0];
        LOW_BYTES = codes[1];
    }

    private PinyinCode3() {
    }
}
