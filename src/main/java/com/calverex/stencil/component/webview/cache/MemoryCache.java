/*
 * Keeps downloaded resource entries in an in-memory LRU map keyed by URL, shared through a lazily
 * created singleton. The map's budget is a tenth of the heap, measured in kilobytes, and each
 * entry weighs its own size in kilobytes. put marks an entry's stream before storing it, and get
 * rewinds it, so every hit hands back a stream positioned at its start.
 */
package com.calverex.stencil.component.webview.cache;

import android.util.LruCache;

import com.calverex.smart.utils.SmartLog;

import java.io.IOException;

public class MemoryCache {
    private static final String TAG = "MemoryCache";

    private LruCache<String, WrapFileInfo> mLruCache;
    private static MemoryCache memoryCache;

    /**
     * Synchronized so that concurrent first calls create only one shared instance; the constructor
     * stays public, so other instances can still be made directly.
     */
    public static synchronized MemoryCache getInstance() {
        if (memoryCache == null) {
            memoryCache = new MemoryCache();
        }
        return memoryCache;
    }

    public MemoryCache() {
        // Get the Max available memory
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 10240); // Use 1/10 of the available memory for this memory cache.
        // unit is KB
        mLruCache = new LruCache<String, WrapFileInfo>(maxMemory) {
            @Override
            public int sizeOf(String key, WrapFileInfo value) {
                // The cache size will be measured in kilobytes rather than number of items
                return (int) value.size / 1024;
            }
        };

    }

    public void evictAll() {
        if (mLruCache != null) {
            mLruCache.evictAll();
        }
    }

    public WrapFileInfo get(String url) {
        if (mLruCache == null || url == null) {
            return null;
        }

        WrapFileInfo st = mLruCache.get(url);
        if (st != null) {
            if (SmartLog.getLogStatus()) {
                SmartLog.d(TAG, "get from cache, " + url + " size:" + st.size + " total:" + mLruCache.size());
            }
            try {
                // Rewinds to the mark set in put so the next reader starts at byte 0; a failed
                // reset is only printed, and the entry is still returned.
                st.inputStream.reset();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return st;
        }
        return null;
    }

    public void put(String key, WrapFileInfo value) {
        if (mLruCache == null || key == null || value == null) {
            return;
        }

        // A read limit of Integer.MAX_VALUE keeps the mark from being invalidated by how far the
        // stream is later read, so get can reset it.
        value.inputStream.mark(Integer.MAX_VALUE);
        mLruCache.put(key, value);
        if (SmartLog.getLogStatus()) {
            SmartLog.d(TAG, "put cache, " + key + " size:" + value.size + " total:" + mLruCache.size());
        }
    }

    public void remove(String key) {
        if (mLruCache == null || key == null) {
            return;
        }
        mLruCache.remove(key);
        if (SmartLog.getLogStatus()) {
            SmartLog.d(TAG, "remove cache, " + key);
        }
    }

    public boolean isEnabled() {
        return mLruCache != null;
    }
}
