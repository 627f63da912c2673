// Stand-in for SmartRefreshLayout 1.x (not served): dp to px, as the served 2.x SmartUtil does it.
package com.scwang.smartrefresh.layout.util;

import com.scwang.smart.refresh.layout.util.SmartUtil;

public class DensityUtil {
    /** dp to px. */
    public static int b(float dp) {
        return SmartUtil.dp2px(dp);
    }
}
