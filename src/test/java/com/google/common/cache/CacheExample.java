package com.google.common.cache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * An example, not a test: a library caller's cache over a HashMap, and what the bulk calls and the
 * statistics counter give. Run it with `mvn -q test -Dtest=CacheExample`.
 */
public class CacheExample {

    /** The caller implements the single-key calls; a_2 builds the bulk calls on them. */
    static final class MapCache extends a_2<String, Integer> {
        final Map<String, Integer> map = new HashMap<>();
        final List<Object> lookups = new ArrayList<>();

        @Override
        public Integer I0(Object key) {
            lookups.add(key);
            return map.get(key);
        }

        @Override
        public void put(String key, Integer value) {
            map.put(key, value);
        }

        @Override
        public void x0(Object key) {
            map.remove(key);
        }
    }

    @Test
    public void run() {
        MapCache cache = new MapCache();
        Map<String, Integer> entries = new LinkedHashMap<>();
        entries.put("a", 1);
        entries.put("b", 2);
        entries.put("c", 3);
        cache.putAll(entries);
        System.out.println("putAll " + entries + " -> " + cache.map);
        System.out.println("w1 [a, x, a, c] -> " + cache.w1(List.of("a", "x", "a", "c")) + ", looked up " + cache.lookups);
        cache.P0(List.of("a", "b"));
        System.out.println("P0 [a, b] -> " + cache.map);

        a_2.a_3 stats = new a_2.a_3();
        stats.a(4);
        stats.b(1);
        stats.e(3);
        stats.d(5);
        stats.c();
        e9.d_2 s = stats.f();
        System.out.println("a_3: hits " + s.c() + ", misses " + s.j() + ", load successes " + s.h()
                + ", load exceptions " + s.f() + ", total load time " + s.n() + ", evictions " + s.b());
    }
}
