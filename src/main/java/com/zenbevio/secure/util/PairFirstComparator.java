/*
 * Orders android Pair objects by their first element, compared as a String ignoring case. The raw
 * Comparator casts both arguments, so a non-Pair or a non-String first throws ClassCastException.
 * A null first in the first argument throws NullPointerException.
 */
package com.zenbevio.secure.util;

import android.util.Pair;

import java.util.Comparator;

class PairFirstComparator implements Comparator {

    PairFirstComparator() {
    }

    public int compareByFirst(Pair first, Pair second) {
        return ((String) first.first).compareToIgnoreCase((String) second.first);
    }

    @Override
    public int compare(Object first, Object second) {
        return compareByFirst((Pair) first, (Pair) second);
    }
}
