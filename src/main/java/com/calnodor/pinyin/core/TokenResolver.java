/*
 * Picks which trie matches to keep. convert sorts the returned list in place, so the list must be
 * mutable.
 */
package com.calnodor.pinyin.core;

import java.util.Collection;
import java.util.List;

import org.ahocorasick.trie.Emit;

interface TokenResolver {
    List<Emit> resolve(Collection<Emit> tokens);
}
