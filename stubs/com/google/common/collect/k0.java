// Stand-in for the (renamed) Guava ImmutableMap: an unmodifiable copy of a map, in its order.
package com.google.common.collect;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class k0<K, V> extends AbstractMap<K, V> {
    private final Map<K, V> map;

    private k0(Map<? extends K, ? extends V> map) {
        this.map = Collections.unmodifiableMap(new LinkedHashMap<>(map));
    }

    /** Copies the map. */
    public static <K, V> k0<K, V> h(Map<? extends K, ? extends V> map) {
        return new k0<>(map);
    }

    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        return map.entrySet();
    }
}
