/*
 * Turns a string into pinyin text. When both a trie and a resolver are given, the resolver filters
 * the trie's matches. The matches are then sorted by start, with longer matches first at the same
 * start. Each kept match is replaced by its dictionary pinyin in upper case, and every other
 * character goes through PinyinUtil.charToPinyin. Without the trie or the resolver, every
 * character is converted alone. All units are joined by the separator.
 */
package com.calnodor.pinyin.core;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

final class PinyinFormatter {
    final static TokenComparator ORDER = new PinyinFormatter.TokenComparator();

    static String convert(String words, org.ahocorasick.trie.Trie tokenizer, List<PinyinDictionary> dics, String separator, TokenResolver resolver) {
        // Null or empty input comes back unchanged, so null gives null and "" gives "".
        if (words != null && words.length() != 0) {
            if (tokenizer != null && resolver != null) {
                List<org.ahocorasick.trie.Emit> results = resolver.resolve(tokenizer.parseText(words));
                Collections.sort(results, ORDER);
                int pos = 0;
                int idx = 0;
                StringBuffer sb = new StringBuffer();

                // 词典命中的词整体转换，其余字符逐个转换
                while (pos < words.length()) {
                    // A match is used only when pos lands exactly on its start. Example with
                    // separator "-": take a four-character text whose only match starts at 0 with
                    // size 2 and a two-entry pinyin array. The output is entry one, "-", entry
                    // two, "-", the third character's pinyin, "-", then the fourth's.
                    if (idx < results.size() && pos == (results.get(idx)).getStart()) {
                        String[] pinyins = lookupWord((results.get(idx)).getKeyword(), dics);

                        for (int j = 0; j < pinyins.length; ++j) {
                            sb.append(pinyins[j].toUpperCase());
                            if (j != pinyins.length - 1) {
                                sb.append(separator);
                            }
                        }

                        // Emit.size() is end minus start plus one, so pos moves to the first
                        // character after the match.
                        pos += (results.get(idx)).size();
                        ++idx;
                    } else {
                        sb.append(PinyinUtil.charToPinyin(words.charAt(pos++)));
                    }

                    // pos reaches the length only after the final unit, so no separator trails the
                    // output.
                    if (pos != words.length()) {
                        sb.append(separator);
                    }
                }

                return sb.toString();
            } else {
                StringBuffer sb = new StringBuffer();

                for (int i = 0; i < words.length(); ++i) {
                    sb.append(PinyinUtil.charToPinyin(words.charAt(i)));
                    if (i != words.length() - 1) {
                        sb.append(separator);
                    }
                }

                return sb.toString();
            }
        } else {
            return words;
        }
    }

    /**
     * Dictionaries are searched in list order and the first one containing the word wins. Null
     * dictionaries and null word sets are skipped. A word that no dictionary holds throws
     * IllegalArgumentException, which propagates out of convert.
     */
    static String[] lookupWord(String word, List<PinyinDictionary> dics) {
        if (dics != null) {
            for (PinyinDictionary dic : dics) {
                if (dic != null && dic.getWords() != null && dic.getWords().contains(word)) {
                    return dic.getPinyin(word);
                }
            }
        }

        throw new IllegalArgumentException("No pinyin dict contains word: " + word);
    }

    static final class TokenComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            return compareTokens((org.ahocorasick.trie.Emit) o1, (org.ahocorasick.trie.Emit) o2);
        }

        // 按起始位置升序；起始位置相同时，较长的排在前面
        public int compareTokens(org.ahocorasick.trie.Emit token1, org.ahocorasick.trie.Emit token2) {
            // Example: two matches both start at 2, with sizes 3 and 1; the size-3 match compares
            // as -1 and sorts first. A match starting at 1 sorts before any match starting at 2,
            // whatever its size.
            if (token1.getStart() == token2.getStart()) {
                return token1.size() < token2.size() ? 1 : (token1.size() == token2.size() ? 0 : -1);
            } else {
                return token1.getStart() < token2.getStart() ? -1 : (token1.getStart() == token2.getStart() ? 0 : 1);
            }
        }
    }
}
