// Stand-in for the (renamed) Guava LongAddables: running totals backed by the JDK's LongAdder.
package e9;

import java.util.concurrent.atomic.LongAdder;

public final class m_2 {
    private m_2() {
    }

    /** A new total at zero. */
    public static l a() {
        LongAdder adder = new LongAdder();
        return new l() {
            @Override
            public void b() {
                adder.increment();
            }

            @Override
            public void d(long x) {
                adder.add(x);
            }

            @Override
            public long c() {
                return adder.sum();
            }
        };
    }
}
