package com.calverex.smart.camera.base.utils;

import com.calverex.smart.ipc.camera.ui.R;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The look of the camera screens: theme 1 is the classic light theme, 2 the new dark one. The id
 * set when a camera screen is opened holds for the screens after it; a screen that needs its own
 * look pushes a theme and pops it when it closes.
 */
public class CameraUIThemeUtils {
    public static final int THEME_OLD = 1;
    public static final int THEME_NEW = 2;
    private static final CameraUIThemeUtils INSTANCE = new CameraUIThemeUtils();
    private static volatile int sCurrentThemeId = THEME_NEW;
    private final Deque<Integer> pushed = new ArrayDeque<>();

    public static CameraUIThemeUtils getInstance() {
        return INSTANCE;
    }

    public static void setCurrentThemeId(int themeId) {
        sCurrentThemeId = themeId;
    }

    /** The pushed theme on top, else the one last set. */
    public static int getCurrentThemeId() {
        synchronized (INSTANCE.pushed) {
            Integer top = INSTANCE.pushed.peek();
            return top != null ? top : sCurrentThemeId;
        }
    }

    /** The style of the current theme. */
    public static int getCurrentThemeResId() {
        return getCurrentThemeId() == THEME_OLD ? R.style.oldCameraTheme : R.style.newCameraTheme;
    }

    public void pushTheme(int themeId) {
        synchronized (pushed) {
            pushed.push(themeId);
        }
    }

    public void popTopTheme() {
        synchronized (pushed) {
            pushed.poll();
        }
    }
}
