/*
 * Checks AbstractCache through CacheExample's MapCache and through a bare subclass. Bulk calls
 * must reach the single-key overrides, and getAllPresent must keep request order while skipping
 * absent and repeated keys. SimpleStatsCounter must total, merge and clamp as snapshot reports.
 * totals flattens a CacheStats into an array in constructor order, so a whole snapshot compares in
 * one assertion.
 */
package com.google.common.cache;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.List;
import java.util.Map;

import org.junit.Test;

public class CacheTest {

    private static long[] totals(CacheStats s) {
        return new long[] {s.hitCount(), s.missCount(), s.loadSuccessCount(), s.loadExceptionCount(), s.totalLoadTime(), s.evictionCount()};
    }

    @Test
    public void bulkCallsGoThroughTheSingleKeyCalls() {
        CacheExample.MapCache cache = new CacheExample.MapCache();
        // Map.of has no fixed iteration order, so only the resulting contents are compared.
        cache.putAll(Map.of("a", 1, "b", 2, "c", 3));
        assertEquals(Map.of("a", 1, "b", 2, "c", 3), cache.map);

        Map<String, Integer> present = cache.getAllPresent(List.of("c", "x", "a", "c"));
        // Keys follow the order of first request, c before a.
        assertEquals(List.of("c", "a"), List.copyOf(present.keySet()));
        assertEquals(Map.of("a", 1, "c", 3), present);
        // The repeated c is not looked up again, while the absent x is still looked up once.
        assertEquals(List.of("c", "x", "a"), cache.lookups);
        assertThrows(UnsupportedOperationException.class, () -> present.put("d", 4));

        cache.invalidateAll(List.of("a", "b"));
        assertEquals(Map.of("c", 3), cache.map);
    }

    @Test
    public void statisticsAreRecordedAndSnapshotted() {
        AbstractCache.SimpleStatsCounter stats = new AbstractCache.SimpleStatsCounter();
        stats.recordHits(7);
        stats.recordMisses(2);
        stats.recordLoadSuccess(5);
        stats.recordLoadException(3);
        stats.recordLoadException(4);
        stats.recordEviction();
        stats.recordEviction();
        stats.recordEviction();
        // Total load time 12 is 5 from the success plus 3 and 4 from the two failures. That gives
        // 1 success and 2 exceptions.
        assertArrayEquals(new long[] {7, 2, 1, 2, 12, 3}, totals(stats.snapshot()));
    }

    @Test
    public void countersAddFieldByFieldAndOverflowReportsMaxValue() {
        AbstractCache.SimpleStatsCounter stats = new AbstractCache.SimpleStatsCounter();
        AbstractCache.SimpleStatsCounter other = new AbstractCache.SimpleStatsCounter();
        stats.recordHits(1);
        other.recordHits(10);
        other.recordMisses(20);
        other.recordLoadSuccess(30);
        other.recordLoadException(40);
        other.recordEviction();
        other.recordEviction();
        stats.incrementBy(other);
        // After incrementBy, hits are 1 + 10 = 11, total load time is 30 + 40 = 70, and each side
        // contributes its own success, exception and eviction counts.
        assertArrayEquals(new long[] {11, 20, 1, 1, 70, 2}, totals(stats.snapshot()));

        // 70 plus Long.MAX_VALUE wraps to a negative sum, which snapshot clamps to Long.MAX_VALUE.
        stats.recordLoadSuccess(Long.MAX_VALUE);
        assertEquals(Long.MAX_VALUE, stats.snapshot().totalLoadTime());
    }

    @Test
    public void defaultsThrowExceptCleanUpAndEmptyBulkCalls() {
        // Overrides only getIfPresent and answers null for every key.
        AbstractCache<String, Integer> bare = new AbstractCache<String, Integer>() {
            @Override
            public Integer getIfPresent(Object key) {
                return null;
            }
        };
        bare.cleanUp();
        // Empty bulk calls never reach invalidate or put, so they succeed even though those calls
        // throw.
        bare.invalidateAll(List.of());
        bare.putAll(Map.of());
        // Works because getAllPresent needs only getIfPresent; the null answer leaves a out.
        assertEquals(Map.of(), bare.getAllPresent(List.of("a")));
        assertThrows(UnsupportedOperationException.class, () -> bare.invalidateAll(List.of("a")));
        assertThrows(UnsupportedOperationException.class, () -> bare.putAll(Map.of("a", 1)));
        assertThrows(UnsupportedOperationException.class, () -> bare.get("a", () -> 1));
        assertThrows(UnsupportedOperationException.class, bare::size);
        assertThrows(UnsupportedOperationException.class, bare::asMap);
        assertThrows(UnsupportedOperationException.class, bare::stats);
        assertThrows(UnsupportedOperationException.class, bare::invalidateAll);
    }
}
