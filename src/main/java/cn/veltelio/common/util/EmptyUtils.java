/*
 * Single emptiness test. Null, zero-length text, empty collections and empty maps count as empty.
 * Any other object, including an empty array or the number zero, counts as non-empty.
 */
package cn.veltelio.common.util;

import java.util.Collection;
import java.util.Map;

/**
 * 判空：null、空字符串、空集合、空 Map 都算空
 */
public final class EmptyUtils {

    private EmptyUtils() {
    }

    public static boolean isEmpty(Object value) {
        if (value == null) {
            return true;
        }
        if (value instanceof CharSequence) {
            return ((CharSequence) value).length() == 0;
        }
        if (value instanceof Collection) {
            return ((Collection<?>) value).isEmpty();
        }
        if (value instanceof Map) {
            return ((Map<?, ?>) value).isEmpty();
        }
        return false;
    }

    public static boolean isNotEmpty(Object value) {
        return !isEmpty(value);
    }
}
