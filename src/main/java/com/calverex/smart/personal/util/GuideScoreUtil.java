package com.calverex.smart.personal.util;

import android.content.Context;

import com.calverex.smart.android.base.utils.PreferencesUtil;

/** When the rating guide shows: after enough entries into the app since it last showed. */
public final class GuideScoreUtil {

    private static final String KEY_ENTER_COUNT = "guide_score_enter_count";
    private static final int ENTERS_BEFORE_GUIDE = 10;

    private GuideScoreUtil() {
    }

    /** Counts one entry into the app. */
    public static void addEnterAppMessage() {
        PreferencesUtil.set(KEY_ENTER_COUNT, PreferencesUtil.getInt(KEY_ENTER_COUNT) + 1);
    }

    public static boolean checkNeedGuide(Context context) {
        return PreferencesUtil.getInt(KEY_ENTER_COUNT) >= ENTERS_BEFORE_GUIDE;
    }

    /** The guide has shown now: the entries count again from none. */
    public static void resetGuideTime() {
        PreferencesUtil.set(KEY_ENTER_COUNT, 0);
    }
}
