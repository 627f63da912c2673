package com.aliyun.player.alivcplayerexpand.view.gesturedialog;

import android.app.Activity;
import android.provider.Settings;
import android.view.WindowManager;

/**
 * Brightness of the player's screen, 0-255 as the player views pass it around.
 */
public class BrightnessDialog {

    /**
     * The window's own brightness when one is set, else the system setting.
     */
    public static int getActivityBrightness(Activity activity) {
        if (activity != null) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            if (lp.screenBrightness >= 0) {
                return (int) (lp.screenBrightness * 255);
            }
            return Settings.System.getInt(activity.getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS, 255);
        }
        return 0;
    }
}
