/*
 * Holds a set of whole words and, for each word, the pinyin array that conversion joins.
 */
package com.calnodor.pinyin.core;

import java.util.Set;

public interface PinyinDictionary {
    Set<String> getWords();

    String[] getPinyin(String word);
}
