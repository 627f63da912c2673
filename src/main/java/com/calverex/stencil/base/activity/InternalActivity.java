package com.calverex.stencil.base.activity;

import android.view.View;

/** Shows and hides page views, letting a missing (null) view be. */
public final class InternalActivity {
    private InternalActivity() {
    }

    public static void setViewVisible(View view) {
        if (view != null) view.setVisibility(View.VISIBLE);
    }

    public static void setViewGone(View view) {
        if (view != null) view.setVisibility(View.GONE);
    }
}
