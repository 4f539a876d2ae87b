/*
 * Checks that toPinyin turns each Han character into upper-case pinyin, keeps other characters as
 * they are and puts the separator between every unit, and that isChinese accepts only Han
 * characters, 〇 included.
 */
package com.calnodor.pinyin.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PinyinUtilTest {

    @Test
    public void convertsEachChineseCharacterAndKeepsOtherCharacters() {
        assertEquals("ZHONGGUO", PinyinUtil.toPinyin("中国", ""));
        assertEquals("BEI JING", PinyinUtil.toPinyin("北京", " "));
        // The separator also goes between non-Chinese characters, so A and 1 each stand as their
        // own unit.
        assertEquals("A-1-SHANG-HAI", PinyinUtil.toPinyin("A1上海", "-"));
        // ü is written as V.
        assertEquals("LV", PinyinUtil.charToPinyin('绿'));
        assertEquals("LING", PinyinUtil.charToPinyin('〇'));
        assertEquals("", PinyinUtil.toPinyin("", "-"));
    }

    @Test
    public void onlyHanCharactersWithAReadingCountAsChinese() {
        assertTrue(PinyinUtil.isChinese('一'));
        assertTrue(PinyinUtil.isChinese('〇'));
        assertFalse(PinyinUtil.isChinese('a'));
        assertFalse(PinyinUtil.isChinese('，'));
    }
}
