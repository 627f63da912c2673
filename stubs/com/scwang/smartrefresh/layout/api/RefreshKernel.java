// Stand-in for SmartRefreshLayout 1.x (not served): what a header learns of its layout when it is
// set up.
package com.scwang.smartrefresh.layout.api;

import androidx.annotation.NonNull;

public interface RefreshKernel {
    @NonNull
    RefreshLayout getRefreshLayout();
}
