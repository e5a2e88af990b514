package com.google.common.cache;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.List;
import java.util.Map;

import org.junit.Test;

public class CacheTest {

    private static long[] totals(e9.d_2 s) {
        return new long[] {s.c(), s.j(), s.h(), s.f(), s.n(), s.b()};
    }

    @Test
    public void bulkCallsGoThroughTheSingleKeyCalls() {
        CacheExample.MapCache cache = new CacheExample.MapCache();
        cache.putAll(Map.of("a", 1, "b", 2, "c", 3));
        assertEquals(Map.of("a", 1, "b", 2, "c", 3), cache.map);

        Map<String, Integer> present = cache.w1(List.of("c", "x", "a", "c"));
        assertEquals(List.of("c", "a"), List.copyOf(present.keySet()));
        assertEquals(Map.of("a", 1, "c", 3), present);
        assertEquals(List.of("c", "x", "a"), cache.lookups);
        assertThrows(UnsupportedOperationException.class, () -> present.put("d", 4));

        cache.P0(List.of("a", "b"));
        assertEquals(Map.of("c", 3), cache.map);
    }

    @Test
    public void statisticsAreRecordedAndSnapshotted() {
        a_2.a_3 stats = new a_2.a_3();
        stats.a(7);
        stats.b(2);
        stats.e(5);
        stats.d(3);
        stats.d(4);
        stats.c();
        stats.c();
        stats.c();
        assertArrayEquals(new long[] {7, 2, 1, 2, 12, 3}, totals(stats.f()));
    }

    @Test
    public void countersAddFieldByFieldAndOverflowReportsMaxValue() {
        a_2.a_3 stats = new a_2.a_3();
        a_2.a_3 other = new a_2.a_3();
        stats.a(1);
        other.a(10);
        other.b(20);
        other.e(30);
        other.d(40);
        other.c();
        other.c();
        stats.g(other);
        assertArrayEquals(new long[] {11, 20, 1, 1, 70, 2}, totals(stats.f()));

        stats.e(Long.MAX_VALUE);
        assertEquals(Long.MAX_VALUE, stats.f().n());
    }

    @Test
    public void defaultsThrowExceptZAndEmptyBulkCalls() {
        a_2<String, Integer> bare = new a_2<String, Integer>() {
            @Override
            public Integer I0(Object key) {
                return null;
            }
        };
        bare.z();
        bare.P0(List.of());
        bare.putAll(Map.of());
        assertEquals(Map.of(), bare.w1(List.of("a")));
        assertThrows(UnsupportedOperationException.class, () -> bare.P0(List.of("a")));
        assertThrows(UnsupportedOperationException.class, () -> bare.putAll(Map.of("a", 1)));
        assertThrows(UnsupportedOperationException.class, () -> bare.J("a", () -> 1));
        assertThrows(UnsupportedOperationException.class, bare::size);
        assertThrows(UnsupportedOperationException.class, bare::c);
        assertThrows(UnsupportedOperationException.class, bare::C1);
        assertThrows(UnsupportedOperationException.class, bare::D1);
    }
}
