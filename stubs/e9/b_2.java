// Stand-in for the (renamed) Guava Cache interface: the methods that com.google.common.cache.a_2 implements.
package e9;

import com.google.common.collect.k0;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ExecutionException;

public interface b_2<K, V> {
    /** The present value of key, or null. */
    V I0(Object key);

    V J(K key, Callable<? extends V> valueLoader) throws ExecutionException;

    k0<K, V> w1(Iterable<? extends Object> keys);

    void put(K key, V value);

    void putAll(Map<? extends K, ? extends V> m);

    void x0(Object key);

    void P0(Iterable<? extends Object> keys);

    void D1();

    long size();

    d_2 C1();

    ConcurrentMap<K, V> c();

    void z();
}
