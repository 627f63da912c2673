// Stand-in for the Baidu map SDK's native base map (not served; the map renderer is not rebuilt):
// only the read/write lock that guards the map's native handle, which callers take and release.
package com.baidu.platform.comjni.map.basemap;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class NABaseMap {
    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    /** The lock of the map. */
    public static ReadWriteLock a(NABaseMap map) {
        return map.lock;
    }
}
