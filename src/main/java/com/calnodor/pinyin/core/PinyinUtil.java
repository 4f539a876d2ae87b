/*
 * Maps CJK characters to pinyin through packed code tables. toPinyin hands the shared trie,
 * resolver and dictionary list to PinyinFormatter.convert. Those fields are package-private and
 * are never assigned in this class. While the trie or the resolver is null, every character is
 * converted alone.
 */
package com.calnodor.pinyin.core;

import java.util.List;

public final class PinyinUtil {
    static org.ahocorasick.trie.Trie tokenizer;
    static TokenResolver resolver;
    static List<PinyinDictionary> dictionaries;

    public static String toPinyin(String words, String separator) {
        return PinyinFormatter.convert(words, tokenizer, dictionaries, separator, resolver);
    }

    public static String charToPinyin(char ch) {
        if (isChinese(ch)) {
            // 12295 is '〇', which isChinese accepts even though it lies outside the 一..龥 range
            // that the tables cover, so it gets a fixed string.
            return ch == 12295 ? "LING" : PinyinData.PINYIN_TABLE[pinyinIndex(ch)];
        } else {
            return String.valueOf(ch);
        }
    }

    public static boolean isChinese(char c) {
        // The range check runs first, so pinyinIndex only sees offsets 0 to 20901. A code of 0
        // marks a character with no pinyin, and charToPinyin then returns that character
        // unchanged.
        return ('一' <= c && c <= '龥' && pinyinIndex(c) > 0) || '〇' == c;
    }

    // 9位编码：低8位取自table，第9位取自bits中的对应位
    private static short readCode(byte[] bits, byte[] table, int index) {
        // Example: index 10 takes its low bits from table[10] and its high bit from bits[1] masked
        // by BIT_MASKS[2]. Codes therefore range from 0 to 511.
        int pos = index / 8;
        int idx = index % 8;
        short code = (short) (table[index] & 255);
        return (bits[pos] & PinyinData.BIT_MASKS[idx]) != 0 ? (short) (code | 256) : code;
    }

    private static int pinyinIndex(char ch) {
        // 19968 is '一', the start of the range. Each table covers 7000 offsets, so offset 15000
        // reads entry 1000 of the third table.
        int index = ch - 19968;
        if (0 <= index && index < 7000) {
            return readCode(PinyinCode1.HIGH_BITS, PinyinCode1.LOW_BYTES, index);
        } else if (7000 <= index && index < 14000) {
            return readCode(PinyinCode2.HIGH_BITS, PinyinCode2.LOW_BYTES, index - 7000);
        } else {
            return readCode(PinyinCode3.HIGH_BITS, PinyinCode3.LOW_BYTES, index - 14000);
        }
    }
}
