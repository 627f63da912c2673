/*
 * Large-screen variant of the loading page. It has the same launch extras and event handling, does
 * not fix the screen orientation, and shrinks the preloading container to a rectangle with the
 * screen's aspect ratio. That rectangle fits within the height left after twice the status-bar
 * height is removed.
 */
package com.calverex.smart.panelcaller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class PanelCallerLoadingHDActivity extends PanelCallerLoadingActivity{

    @Override
    public String getPageName() {
        return "PanelCallerLoadingHDActivity";
    }

    /**
     * This static method hides the parent's one; it builds the same extras and flags but targets
     * this class.
     */
    public static void startActivity(Activity activity, Long groupId, String devId) {
        Intent intent = new Intent(activity, PanelCallerLoadingHDActivity.class);
        if (groupId != null) {
            intent.putExtra(GROUP_ID,groupId);
        }
        if (!TextUtils.isEmpty(devId)) {
            intent.putExtra(DEV_ID, devId);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    @Override
    public boolean isDefaultScreenOrientation() {
        // Only on API 26 exactly is the orientation set to unspecified; the method returns false
        // in every case.
        if(Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            //8.0 上不固定屏幕方向
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        return false;
    }

    @Override
    public boolean isUseCustomTheme() {
        return true;
    }

    public static int[] getSafeAreaSize(Context context) {
        try {
            DisplayMetrics dm = new DisplayMetrics();
            dm.setTo(context.getResources().getDisplayMetrics());

            WindowManager wm = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);

            Display display = wm.getDefaultDisplay();
            display.getMetrics(dm);
            // Twice the status-bar height is taken off the screen height.
            int screenStatusBarHeight = getStatusBarHeight(context) * 2;
            int screenWidth = dm.widthPixels;
            int screenHeight = dm.heightPixels;
            int canvasHeight = (screenHeight - screenStatusBarHeight);
            // Width keeps the screen ratio; multiplying before dividing preserves precision.
            // Example: a 1600x2560 screen with a 50 px status bar gives height 2560-100=2460 and
            // width 2460*1600/2560=1537 after integer division.
            int canvasWidth = canvasHeight * screenWidth / screenHeight;
            return new int[]{canvasWidth,canvasHeight};
        } catch (Exception e) {

        }
        // Any exception during measuring results in null instead of a size.
        return null;
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the framework's status_bar_height dimension by name; the result stays 0 when no
        // such resource exists.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");

        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public void setLayoutParams() {
        LinearLayout preloadingContainer = (LinearLayout) findViewById(R.id.layout_pre_loading);
        int[] safeArea = getSafeAreaSize(this);
        // The container takes the computed canvas width and height from getSafeAreaSize.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(safeArea[0],safeArea[1]);
        preloadingContainer.setLayoutParams(layoutParams);
    }
}
