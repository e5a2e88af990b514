/*
 * Shows what a small AbstractCache subclass gets. MapCache overrides only the three single-key
 * calls over a HashMap and records every key passed to getIfPresent. run prints the map after
 * putAll and after invalidateAll, the result and lookups of getAllPresent, and one statistics
 * snapshot.
 */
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

    /** The caller implements the single-key calls; AbstractCache builds the bulk calls on them. */
    static final class MapCache extends AbstractCache<String, Integer> {
        final Map<String, Integer> map = new HashMap<>();
        /**
         * Every key passed to getIfPresent, in order. The printout shows that [a, x, a, c] gives
         * lookups [a, x, c], because the repeated a is skipped.
         */
        final List<Object> lookups = new ArrayList<>();

        @Override
        public Integer getIfPresent(Object key) {
            lookups.add(key);
            return map.get(key);
        }

        @Override
        public void put(String key, Integer value) {
            map.put(key, value);
        }

        @Override
        public void invalidate(Object key) {
            map.remove(key);
        }
    }

    @Test
    public void run() {
        MapCache cache = new MapCache();
        // A LinkedHashMap keeps a, b and c in insertion order for the printout.
        Map<String, Integer> entries = new LinkedHashMap<>();
        entries.put("a", 1);
        entries.put("b", 2);
        entries.put("c", 3);
        cache.putAll(entries);
        System.out.println("putAll " + entries + " -> " + cache.map);
        // Prints {a=1, c=3}: x is absent and left out, and the second a is not looked up again.
        System.out.println("getAllPresent [a, x, a, c] -> " + cache.getAllPresent(List.of("a", "x", "a", "c")) + ", looked up " + cache.lookups);
        cache.invalidateAll(List.of("a", "b"));
        System.out.println("invalidateAll [a, b] -> " + cache.map);

        AbstractCache.SimpleStatsCounter stats = new AbstractCache.SimpleStatsCounter();
        stats.recordHits(4);
        stats.recordMisses(1);
        stats.recordLoadSuccess(3);
        stats.recordLoadException(5);
        stats.recordEviction();
        // These calls give 4 hits, 1 miss, 1 load success, 1 load exception, a total load time of
        // 3 + 5 = 8, and 1 eviction.
        CacheStats s = stats.snapshot();
        System.out.println("SimpleStatsCounter: hits " + s.hitCount() + ", misses " + s.missCount() + ", load successes " + s.loadSuccessCount()
                + ", load exceptions " + s.loadExceptionCount() + ", total load time " + s.totalLoadTime() + ", evictions " + s.evictionCount());
    }
}
