// Stand-in for danikula's videocache (com.danikula.videocache, not served): trims the cache to a
// number of files, least recently used first.
package com.danikula.videocache.file;

public class TotalCountLruDiskUsage implements DiskUsage {
    /** Files kept when no count is given. */
    public static final int DEFAULT_MAX_COUNT = 100;
    public final int maxCount;

    public TotalCountLruDiskUsage() {
        this(DEFAULT_MAX_COUNT);
    }

    public TotalCountLruDiskUsage(int maxCount) {
        if (maxCount <= 0) {
            throw new IllegalArgumentException("Max count must be positive number!");
        }
        this.maxCount = maxCount;
    }
}
