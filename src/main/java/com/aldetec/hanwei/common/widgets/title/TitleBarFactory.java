package com.aldetec.hanwei.common.widgets.title;

import android.app.Activity;

/**
 * Builds the title bar a screen asks for in initTitleBar. The type codes are the ones the screens
 * pass: 513 a normal bar, 514 a search bar, 515 the H5 bar.
 */
public class TitleBarFactory {

    public static final int TYPE_NORMAL = 513;
    public static final int TYPE_SEARCH = 514;
    public static final int TYPE_H5 = 515;

    public final Activity activity;

    public TitleBarFactory(Activity activity) {
        this.activity = activity;
    }

    /**
     * @param type one of {@link #TYPE_NORMAL}, {@link #TYPE_SEARCH}, {@link #TYPE_H5}
     * @return the bar; the caller casts it to the type it asked for
     */
    public Object create(int type) {
        switch (type) {
            case TYPE_SEARCH:
                return new SearchTitleBar(activity);
            case TYPE_H5:
                return new H5TitleBar(activity);
            case TYPE_NORMAL:
                return new NormalTitleBar(activity);
            default:
                throw new IllegalArgumentException("Unknown title bar type: " + type);
        }
    }
}
