/*
 * Display data for one share-panel icon, copied from a Builder that ShareViewIcons fills for each
 * platform type; size and text color are fixed here rather than taken from the Builder.
 */
package com.syverio.sharelib.icon;

import android.content.Context;
import android.graphics.Color;

public class ShareIcon {
    public int color;
    public int iconRes;
    public String label;
    public float size;
    public int textColor;
    public String title;
    public int type;
    public boolean visible = true;

    public ShareIcon(Context context, Builder builder) {
        this.title = builder.title;
        this.iconRes = builder.iconRes;
        this.type = builder.type;
        this.label = builder.label;
        this.color = builder.color;
        this.size = 50.0f;
        this.textColor = 0;
        this.textColor = Color.parseColor("#2B3038");
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        this.visible = builder.visible;
    }

    public static class Builder {
        public String title;
        public int iconRes;
        public int type;
        public String label;
        public int color;
        /**
         * Defaults to false and is copied as is, so a Builder left unset yields a hidden icon.
         */
        public boolean visible;
    }
}
