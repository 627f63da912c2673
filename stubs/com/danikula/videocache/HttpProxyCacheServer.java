// Stand-in for danikula's videocache (com.danikula.videocache, not served): no local caching proxy
// runs here, so a proxied url is the remote url itself and the player streams it directly.
package com.danikula.videocache;

import android.content.Context;

import com.danikula.videocache.file.DiskUsage;

public class HttpProxyCacheServer {
    private final Context context;
    private final DiskUsage diskUsage;

    private HttpProxyCacheServer(Context context, DiskUsage diskUsage) {
        this.context = context;
        this.diskUsage = diskUsage;
    }

    /** The url to hand to the player for url; with no proxy running that is url unchanged. */
    public String getProxyUrl(String url) {
        return url;
    }

    public static final class Builder {
        private final Context context;
        /** How the cache folder is trimmed; kept for the server it builds. */
        public DiskUsage diskUsage;

        public Builder(Context context) {
            this.context = context;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(context, diskUsage);
        }
    }
}
