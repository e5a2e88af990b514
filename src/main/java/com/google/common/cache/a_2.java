package com.google.common.cache;

import com.google.common.collect.k0;
import com.google.common.collect.y0;

import e9.l;
import e9.m_2;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ExecutionException;

/**
 * Every operation throws UnsupportedOperationException unless a subclass overrides it. The
 * exceptions are z, which does nothing, and the bulk methods built on single-key calls.
 */
@e9.e_2
@b9.b_2
public abstract class a_2<K, V> implements e9.b_2<K, V> {
    @Override
    public V J(K key, Callable<? extends V> valueLoader) throws ExecutionException {
        throw new UnsupportedOperationException();
    }

    /**
     * Removes keys one at a time through x0, so it throws on the first key unless x0 is
     * overridden. An empty iterable does nothing.
     */
    @Override
    public void P0(Iterable<? extends Object> keys) {
        for (Object key : keys) {
            x0(key);
        }
    }

    @Override
    public void x0(Object key) {
        throw new UnsupportedOperationException();
    }

    @Override
    public ConcurrentMap<K, V> c() {
        throw new UnsupportedOperationException();
    }

    @Override
    public e9.d_2 C1() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void D1() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void z() {}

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
     * Returns only keys for which I0 gives a non-null value. Absent keys are left out, not mapped
     * to null.
     */
    @Override
    public k0<K, V> w1(Iterable<? extends Object> keys) {
        Map<K, V> result = y0.c0();
        for (Object key : keys) {
            // A duplicate key is looked up only once.
            if (!result.containsKey(key)) {
                V value = I0(key);
                if (value != null) {
                    result.put((K) key, value);
                }
            }
        }
        return k0.h(result);
    }

    /**
     * Keeps six running totals, and f() turns them into a d_2 snapshot.
     */
    public static final class a_3 implements b_2 {
        public final l a = m_2.a();
        public final l b = m_2.a();
        public final l c = m_2.a();
        public final l d = m_2.a();
        public final l e = m_2.a();
        public final l f = m_2.a();

        // Negative totals (counter overflow) are reported as Long.MAX_VALUE
        public static long h(long value) {
            return value >= 0 ? value : Long.MAX_VALUE;
        }

        @Override
        public void a(int count) {
            a.d(count);
        }

        @Override
        public void b(int count) {
            b.d(count);
        }

        /**
         * Bumps c and adds to e. Together with d(long), this makes e the summed load time of both
         * outcomes, for example 3 + 5 = 8.
         */
        @Override
        public void e(long loadTime) {
            c.b();
            e.d(loadTime);
        }

        @Override
        public void d(long loadTime) {
            d.b();
            e.d(loadTime);
        }

        @Override
        public void c() {
            f.b();
        }

        /**
         * Each total is clamped with h, so an overflowed negative count becomes Long.MAX_VALUE.
         */
        @Override
        public e9.d_2 f() {
            return new e9.d_2(
                    h(a.c()),
                    h(b.c()),
                    h(c.c()),
                    h(d.c()),
                    h(e.c()),
                    h(f.c()));
        }

        /**
         * Adds another counter's snapshot into this one field by field. The accessor-to-field
         * order must match the constructor order in f().
         */
        public void g(b_2 stats) {
            e9.d_2 other = stats.f();
            a.d(other.c());
            b.d(other.j());
            c.d(other.h());
            d.d(other.f());
            e.d(other.n());
            f.d(other.b());
        }
    }

    public interface b_2 {
        void a(int count);
        void b(int count);
        void c();
        void d(long loadTime);
        void e(long loadTime);
        e9.d_2 f();
    }
}
