// Stand-in for China Unicom's auth SDK (bundled with Shanyan; not served): China Unicom's SDK: its cached
//   login data, cleared.
package com.sdk.base.api;

import android.content.Context;

public final class ToolUtils {
    private ToolUtils() {
    }

    public static void clearCache(Context context) {
        context.getSharedPreferences("cucc_sdk_cache", Context.MODE_PRIVATE).edit().clear().apply();
    }
}
