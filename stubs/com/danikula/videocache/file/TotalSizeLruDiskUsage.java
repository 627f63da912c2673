// Stand-in for danikula's videocache (com.danikula.videocache, not served): trims the cache to a
// total size in bytes, least recently used first.
package com.danikula.videocache.file;

public class TotalSizeLruDiskUsage implements DiskUsage {
    public final long maxSize;

    public TotalSizeLruDiskUsage(long maxSize) {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("Max size must be positive number!");
        }
        this.maxSize = maxSize;
    }
}
