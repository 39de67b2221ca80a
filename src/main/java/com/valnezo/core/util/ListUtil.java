package com.valnezo.core.util;

import java.util.List;

public final class ListUtil {
    private ListUtil() {
    }

    /**
     * Inserts item at index, clamped to the list: a negative index inserts at the front and one
     * past the end appends. Returns the index used.
     */
    public static <T> int insertAt(int index, List<? super T> list, T item) {
        // With size 3, index -2 inserts at 0 and index 7 appends at 3.
        int at = Math.max(0, Math.min(index, list.size()));
        list.add(at, item);
        return at;
    }
}
