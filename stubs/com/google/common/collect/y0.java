// Stand-in for the (renamed) Guava Maps: a new empty LinkedHashMap.
package com.google.common.collect;

import java.util.LinkedHashMap;

public final class y0 {
    private y0() {
    }

    public static <K, V> LinkedHashMap<K, V> c0() {
        return new LinkedHashMap<>();
    }
}
