// Stand-in for the (renamed) Guava CacheStats: a snapshot of six cache totals.
package e9;

public final class d_2 {
    private final long hitCount;
    private final long missCount;
    private final long loadSuccessCount;
    private final long loadExceptionCount;
    private final long totalLoadTime;
    private final long evictionCount;

    public d_2(long hitCount, long missCount, long loadSuccessCount, long loadExceptionCount,
            long totalLoadTime, long evictionCount) {
        this.hitCount = hitCount;
        this.missCount = missCount;
        this.loadSuccessCount = loadSuccessCount;
        this.loadExceptionCount = loadExceptionCount;
        this.totalLoadTime = totalLoadTime;
        this.evictionCount = evictionCount;
    }

    public long c() {
        return hitCount;
    }

    public long j() {
        return missCount;
    }

    public long h() {
        return loadSuccessCount;
    }

    public long f() {
        return loadExceptionCount;
    }

    public long n() {
        return totalLoadTime;
    }

    public long b() {
        return evictionCount;
    }
}
