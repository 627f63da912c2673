package com.calverex.utilscore.bean;

import android.content.Context;

/**
 * The texts and theme of a permission rationale dialog. Built from a context alone it carries the
 * system's OK and Cancel labels, no message and the default theme (0).
 */
public class RationaleBean {
    private int mTheme;
    private String mPositiveButtonText;
    private String mNegativeButtonText;
    private String rationaleText;

    public RationaleBean(Context context) {
        this.mPositiveButtonText = context.getString(android.R.string.ok);
        this.mNegativeButtonText = context.getString(android.R.string.cancel);
        this.rationaleText = "";
    }

    public int getmTheme() {
        return mTheme;
    }

    public String getmPositiveButtonText() {
        return mPositiveButtonText;
    }

    public String getmNegativeButtonText() {
        return mNegativeButtonText;
    }

    public String getRationaleText() {
        return rationaleText;
    }
}
