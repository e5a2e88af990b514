// Stand-in for the (renamed) Guava LongAddable: a running total.
package e9;

public interface l {
    /** Adds one. */
    void b();

    void d(long x);

    /** The sum. */
    long c();
}
