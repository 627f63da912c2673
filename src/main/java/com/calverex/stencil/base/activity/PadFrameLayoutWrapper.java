package com.calverex.stencil.base.activity;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Shows a phone-sized page on a pad: the content is put, at a phone's size, in the middle of a
 * full-screen frame filled with the given background colour.
 */
public class PadFrameLayoutWrapper {
    /** The size of the phone-sized panel, in dp. */
    public static final int PAD_CONTENT_WIDTH_DP = 375;
    public static final int PAD_CONTENT_HEIGHT_DP = 667;

    private final int backgroundColor;

    public PadFrameLayoutWrapper() {
        this(0);
    }

    public PadFrameLayoutWrapper(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    /** Returns the frame holding content; content must not have a parent yet. */
    public View modify(Context context, View content) {
        FrameLayout container = new FrameLayout(context);
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        addViewToContainer(context, container, content, backgroundColor, PAD_CONTENT_WIDTH_DP, PAD_CONTENT_HEIGHT_DP);
        return container;
    }

    /**
     * Adds content centred in container at widthDp x heightDp; a negative size is a layout constant
     * (-1 match parent, -2 wrap content) and is used as it is.
     */
    public void addViewToContainer(Context context, FrameLayout container, View content, int backgroundColor,
                                   int widthDp, int heightDp) {
        container.setBackgroundColor(backgroundColor);
        float density = context.getResources().getDisplayMetrics().density;
        int width = widthDp < 0 ? widthDp : Math.round(widthDp * density);
        int height = heightDp < 0 ? heightDp : Math.round(heightDp * density);
        container.addView(content, new FrameLayout.LayoutParams(width, height, Gravity.CENTER));
    }
}
