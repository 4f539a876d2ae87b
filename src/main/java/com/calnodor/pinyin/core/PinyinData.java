/*
 * Builds, once at class load, a table of distinct pinyin readings and a code for each character
 * that points into it, then cuts those codes into byte arrays on request. Class initialization
 * runs the static block before encode can be called, and each PinyinCode class calls encode for
 * its own index range.
 */
package com.calnodor.pinyin.core;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 拼音表与编码：'一'(19968) 到 '龥'(40869) 的每个汉字取其第一个读音（大写、不带声调、ü 写作 V），
 * 读音在 PINYIN_TABLE 中的位置即该字的 9 位编码，0 表示无读音。
 * 编码的低 8 位存在 LOW_BYTES，第 9 位按 BIT_MASKS 存在 HIGH_BITS（每字节 8 个字）。
 * 数据取自 pinyin4j 的汉语拼音库，在类加载时生成。
 */
final class PinyinData {

    static final int FIRST = 19968;
    static final int COUNT = 40869 - 19968 + 1;

    /**
     * Entry n selects bit n of a high-bits byte, so the character at index k within a slice uses
     * bit k % 8 of byte k / 8.
     */
    static final byte[] BIT_MASKS = {1, 2, 4, 8, 16, 32, 64, (byte) 128};

    static final String[] PINYIN_TABLE;

    /**
     * 每个字的编码，下标为 字符 - FIRST
     */
    private static final short[] CODES = new short[COUNT];

    static {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        List<String> table = new ArrayList<>();
        Map<String, Short> codes = new HashMap<>();
        // Code 0 is reserved for "no reading", so the first real reading gets code 1.
        table.add("");
        for (int i = 0; i < COUNT; i++) {
            String[] readings;
            try {
                readings = PinyinHelper.toHanyuPinyinStringArray((char) (FIRST + i), format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                throw new IllegalStateException(e);
            }
            if (readings == null || readings.length == 0) {
                continue;
            }
            // Only the first reading counts, so a character with several readings shares a code
            // with every other character whose first reading matches.
            Short code = codes.get(readings[0]);
            if (code == null) {
                code = (short) table.size();
                codes.put(readings[0], code);
                table.add(readings[0]);
            }
            CODES[i] = code;
        }
        // Nine bits hold codes 0 to 511, which allows at most 512 table entries, counting the
        // empty one.
        if (table.size() > 512) {
            throw new IllegalStateException("more than 9 bits of pinyin codes: " + table.size());
        }
        PINYIN_TABLE = table.toArray(new String[0]);
    }

    private PinyinData() {
    }

    /**
     * [0] 为 HIGH_BITS，[1] 为 LOW_BYTES，覆盖下标 from（含）到 to（不含）
     */
    static byte[][] encode(int from, int to) {
        to = Math.min(to, COUNT);
        byte[] low = new byte[to - from];
        // One bit per character, rounded up: 7000 characters need 875 bytes, and 6902 need 863.
        byte[] high = new byte[(to - from + 7) / 8];
        for (int i = from; i < to; i++) {
            int index = i - from;
            // For example, code 300 stores low byte 44 (300 & 255); because 300 & 256 is set,
            // index 10 sets bit 2 of high[1].
            low[index] = (byte) (CODES[i] & 255);
            if ((CODES[i] & 256) != 0) {
                high[index / 8] |= BIT_MASKS[index % 8];
            }
        }
        return new byte[][]{high, low};
    }
}
