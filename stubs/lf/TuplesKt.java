// Stand-in for the (renamed) Kotlin runtime's `to` (TuplesKt): the pair is a JDK map entry.
package lf;

import java.util.AbstractMap;
import java.util.Map;

public final class TuplesKt {
    private TuplesKt() {
    }

    public static <A, B> Map.Entry<A, B> a(A first, B second) {
        return new AbstractMap.SimpleImmutableEntry<>(first, second);
    }
}
