package com.calverex.smart.uispecs.component.toolbar;

import androidx.annotation.DrawableRes;

import com.calverex.smart.uispecs.R;

/** The navigation icons a toolbar can show. */
public enum ToolbarIcon {
    BACK(R.drawable.uispecs_toolbar_back),
    BACK_WHITE(R.drawable.uispecs_toolbar_back_white),
    CLOSE(R.drawable.uispecs_toolbar_close);

    private final int resId;

    ToolbarIcon(@DrawableRes int resId) {
        this.resId = resId;
    }

    @DrawableRes
    public int getResId() {
        return resId;
    }
}
