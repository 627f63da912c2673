// Stand-in for danikula's videocache (com.danikula.videocache, not served): the rule a cache
// folder is trimmed by.
package com.danikula.videocache.file;

public interface DiskUsage {
}
