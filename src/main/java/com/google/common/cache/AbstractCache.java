/*
 * Provides a base cache in which a subclass supplies getIfPresent, put and invalidate, and the
 * bulk calls loop over those single-key calls. A subclass that overrides only put and invalidate
 * therefore gets working putAll and invalidateAll. Any other operation it does not override
 * throws. SimpleStatsCounter implements StatsCounter, the interface a cache reports hits, misses,
 * loads and evictions to. It adds these into six totals that snapshot freezes into a CacheStats.
 */
package com.google.common.cache;

import com.google.common.annotations.GwtCompatible;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Maps;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ExecutionException;

/**
 * Every operation throws UnsupportedOperationException unless a subclass overrides it. The
 * exceptions are cleanUp, which does nothing, and the bulk methods built on single-key calls.
 */
@ElementTypesAreNonnullByDefault
@GwtCompatible
public abstract class AbstractCache<K, V> implements Cache<K, V> {
    /**
     * Loading through a Callable is left to subclasses, and no fallback is built here from
     * getIfPresent and put.
     */
    @Override
    public V get(K key, Callable<? extends V> valueLoader) throws ExecutionException {
        throw new UnsupportedOperationException();
    }

    /**
     * Removes keys one at a time through invalidate, so it throws on the first key unless
     * invalidate is overridden. An empty iterable does nothing.
     */
    @Override
    public void invalidateAll(Iterable<? extends Object> keys) {
        for (Object key : keys) {
            invalidate(key);
        }
    }

    @Override
    public void invalidate(Object key) {
        throw new UnsupportedOperationException();
    }

    /**
     * No map view is built from the single-key calls, so asMap throws until a subclass overrides
     * it.
     */
    @Override
    public ConcurrentMap<K, V> asMap() {
        throw new UnsupportedOperationException();
    }

    @Override
    public CacheStats stats() {
        throw new UnsupportedOperationException();
    }

    /**
     * The no-argument form is not built on invalidate, since it has no key list to loop over.
     */
    @Override
    public void invalidateAll() {
        throw new UnsupportedOperationException();
    }

    /**
     * A no-op, so cleanUp can always be called, even on a subclass that overrides nothing.
     */
    @Override
    public void cleanUp() {}

    @Override
    public void put(K key, V value) {
        throw new UnsupportedOperationException();
    }

    /**
     * Delegates each entry to put, so it needs put overridden. An empty map does nothing.
     */
    @Override
    public void putAll(Map<? extends K, ? extends V> m) {
        for (Map.Entry<? extends K, ? extends V> entry : m.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public long size() {
        throw new UnsupportedOperationException();
    }

    /**
     * Returns only keys for which getIfPresent gives a non-null value. Absent keys are left out,
     * not mapped to null.
     */
    @Override
    public ImmutableMap<K, V> getAllPresent(Iterable<? extends Object> keys) {
        // A LinkedHashMap keeps keys in the order they were first requested, and copyOf carries
        // that order into the result. For example, keys c, x, a, c with x absent give {c=3, a=1}.
        Map<K, V> result = Maps.newLinkedHashMap();
        for (Object key : keys) {
            // A duplicate key is looked up only once.
            if (!result.containsKey(key)) {
                // getIfPresent is the only read used here, so this works for any subclass that
                // overrides just getIfPresent. A null answer counts as absent.
                V value = getIfPresent(key);
                if (value != null) {
                    // The cast is unchecked, because keys arrive as Object; only keys the cache
                    // answered for are stored.
                    result.put((K) key, value);
                }
            }
        }
        // The returned map is immutable, so a put on it throws rather than writing back into the
        // cache.
        return ImmutableMap.copyOf(result);
    }

    /**
     * Keeps six running totals, and snapshot() turns them into a CacheStats.
     */
    public static final class SimpleStatsCounter implements StatsCounter {
        /**
         * Each total is a LongAddable that the record methods add to and that snapshot reads with
         * sum().
         */
        public final LongAddable hitCount = LongAddables.create();
        public final LongAddable missCount = LongAddables.create();
        public final LongAddable loadSuccessCount = LongAddables.create();
        public final LongAddable loadExceptionCount = LongAddables.create();
        /**
         * Holds the summed times of successful and failed loads alike, in whatever unit callers
         * pass.
         */
        public final LongAddable totalLoadTime = LongAddables.create();
        public final LongAddable evictionCount = LongAddables.create();

        // Negative totals (counter overflow) are reported as Long.MAX_VALUE
        public static long negativeToMaxValue(long value) {
            // For example, 70 plus Long.MAX_VALUE wraps to a negative sum, which is reported as
            // Long.MAX_VALUE. Zero and positive totals pass through unchanged.
            return value >= 0 ? value : Long.MAX_VALUE;
        }

        @Override
        public void recordHits(int count) {
            // A batch is recorded in one add, so four hits take one call with count 4.
            hitCount.add(count);
        }

        @Override
        public void recordMisses(int count) {
            missCount.add(count);
        }

        /**
         * Bumps loadSuccessCount and adds to totalLoadTime. Together with recordLoadException, this
         * makes totalLoadTime the summed load time of both outcomes, for example 3 + 5 = 8.
         */
        @Override
        public void recordLoadSuccess(long loadTime) {
            loadSuccessCount.increment();
            totalLoadTime.add(loadTime);
        }

        @Override
        public void recordLoadException(long loadTime) {
            // A failed load counts in loadExceptionCount, not loadSuccessCount, but its time still
            // goes into totalLoadTime.
            loadExceptionCount.increment();
            totalLoadTime.add(loadTime);
        }

        @Override
        public void recordEviction() {
            // Evictions are counted one at a time; the method takes no count or weight.
            evictionCount.increment();
        }

        /**
         * Each total is clamped with negativeToMaxValue, so an overflowed negative count becomes
         * Long.MAX_VALUE.
         */
        @Override
        public CacheStats snapshot() {
            return new CacheStats(
                    negativeToMaxValue(hitCount.sum()),
                    negativeToMaxValue(missCount.sum()),
                    negativeToMaxValue(loadSuccessCount.sum()),
                    negativeToMaxValue(loadExceptionCount.sum()),
                    negativeToMaxValue(totalLoadTime.sum()),
                    negativeToMaxValue(evictionCount.sum()));
        }

        /**
         * Adds another counter's snapshot into this one field by field. The accessor-to-field
         * order must match the constructor order in snapshot().
         */
        public void incrementBy(StatsCounter stats) {
            // Reads a snapshot, so this accepts any StatsCounter and receives totals that are
            // already clamped. For example, 1 hit here plus 10 there gives 11.
            CacheStats other = stats.snapshot();
            hitCount.add(other.hitCount());
            missCount.add(other.missCount());
            loadSuccessCount.add(other.loadSuccessCount());
            loadExceptionCount.add(other.loadExceptionCount());
            totalLoadTime.add(other.totalLoadTime());
            evictionCount.add(other.evictionCount());
        }
    }

    /**
     * What a cache reports to; snapshot is the only way to read the totals back.
     */
    public interface StatsCounter {
        void recordHits(int count);
        void recordMisses(int count);
        void recordEviction();
        void recordLoadException(long loadTime);
        void recordLoadSuccess(long loadTime);
        CacheStats snapshot();
    }
}
