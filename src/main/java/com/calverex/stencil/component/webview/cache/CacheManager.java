package com.calverex.stencil.component.webview.cache;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.calverex.smart.utils.SmartLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The web view's resource cache: which URLs may be answered from it, and the resource packages
 * unpacked under its folder (a resource is kept at host/path below it).
 */
public class CacheManager {
    private static final String TAG = "CacheManager";
    private static final CacheManager INSTANCE = new CacheManager();

    private File mCacheDir;
    private int mCacheSize;

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    /** The cache lives in the app's cache folder, under dirName ("wvcache" when none is given). */
    public synchronized void init(Context context, String dirName, int cacheSize) {
        mCacheDir = new File(context.getCacheDir(), TextUtils.isEmpty(dirName) ? "wvcache" : dirName);
        mCacheSize = cacheSize;
    }

    /** Downloads the cache rules again when they are due (or forced and due sooner). */
    public void updateCacheRule(boolean forceUpdate) {
        URLCacheInterface cache = URLCacheService.getURLCache();
        if (cache != null && cache.isNeedupdateCacheRule(forceUpdate)) {
            cache.updateCacheRule();
        }
    }

    public void removeCache(String url) {
        MemoryCache.getInstance().remove(url);
    }

    /** Only web resources may come from the cache, and only while the server allows caching. */
    public boolean canCached(String url) {
        URLCacheInterface cache = URLCacheService.getURLCache();
        return cache != null && cache.isOpenURLCache() && url != null
                && (url.startsWith("http://") || url.startsWith("https://"));
    }

    public boolean isCacheEnabled(String url) {
        URLCacheInterface cache = URLCacheService.getURLCache();
        return cache != null && cache.isCacheEnabled(url);
    }

    /** True when an unpacked resource package holds this URL's file. */
    public boolean canResTakedown(String url) {
        File file = getCacheFile(url);
        return file != null && file.isFile();
    }

    File getCacheFile(String url) {
        if (mCacheDir == null || url == null) {
            return null;
        }
        Uri uri = Uri.parse(url);
        if (TextUtils.isEmpty(uri.getHost()) || uri.getPath() == null) {
            return null;
        }
        File file = new File(new File(mCacheDir, uri.getHost()), uri.getPath());
        try {
            if (!file.getCanonicalPath().startsWith(mCacheDir.getCanonicalPath() + File.separator)) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        return file;
    }

    public void clearCache(Context context) {
        MemoryCache.getInstance().evictAll();
        if (mCacheDir != null) {
            delete(mCacheDir);
        }
    }

    /** Unpacks a resource package from the app's assets into the cache folder. */
    public void unPackRes(Context context, String zipFileName) {
        if (mCacheDir == null || TextUtils.isEmpty(zipFileName)) {
            return;
        }
        try (ZipInputStream zip = new ZipInputStream(context.getAssets().open(zipFileName))) {
            String root = mCacheDir.getCanonicalPath() + File.separator;
            ZipEntry entry;
            byte[] buf = new byte[8192];
            while ((entry = zip.getNextEntry()) != null) {
                File out = new File(mCacheDir, entry.getName());
                if (!out.getCanonicalPath().startsWith(root)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                try (FileOutputStream fos = new FileOutputStream(out)) {
                    int n;
                    while ((n = zip.read(buf)) != -1) {
                        fos.write(buf, 0, n);
                    }
                }
            }
        } catch (IOException e) {
            SmartLog.e(TAG, "unPackRes failed: " + zipFileName + " " + e.getMessage());
        }
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
