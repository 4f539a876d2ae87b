package com.calnodor.pinyin.core;

import java.util.Collection;
import java.util.List;

import org.a.b.a_2;

/**
 * The returned list is sorted in place, so it must be mutable.
 */
interface TokenResolver {
    List<a_2> resolve(Collection<a_2> tokens);
}
