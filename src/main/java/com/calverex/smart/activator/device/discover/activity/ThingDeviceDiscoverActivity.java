/*
 * Shows the discovered-device screen as a popup window pinned to the bottom of the display and
 * hosts ThingDiscoverDeviceFragment. startDiscoverAction opens it, initFragment adds the fragment,
 * and onCreate sizes the window. The width depends on the large-screen check, and an insets
 * listener lifts the window above the navigation bar. The back key is consumed, so the screen
 * closes only through the fragment's own actions.
 */
package com.calverex.smart.activator.device.discover.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.calverex.smart.activator.device.discover.R;
import com.calverex.smart.activator.device.discover.fragment.ThingDiscoverDeviceFragment;
import com.calverex.smart.activator.ui.kit.monitor.HardwareModuleStateManager;
import com.calverex.smart.activator.ui.kit.utils.ActivatorLargeScreenWrapper;
import com.calverex.smart.utils.CommonUtil;
import com.calverex.smart.utils.DensityUtil;
import com.calverex.stencil.utils.BaseActivityUtils;

/**
 * 已发现设备的界面，需要跳转到配网界面
 *
 */
public class ThingDeviceDiscoverActivity extends DiscoverDeviceActivity {

    public static void startDiscoverAction(Activity activity) {
        Intent intent = new Intent(activity, ThingDeviceDiscoverActivity.class);
        BaseActivityUtils.startActivity(activity, intent, 3, false);
    }

    @Override
    public boolean isDefaultScreenOrientation() {
        // Only on API level 26 is the requested orientation reset to unspecified and false
        // returned; every other level keeps the default orientation handling.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            return false;
        }
        return true;
    }

    @Override
    public String getPageName() {
        return this.getClass().getName();
    }

    @Override
    public void initFragment() {
        addFragment(ThingDiscoverDeviceFragment.newInstance());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On a pad shown in normal mode, the window width is capped by the popup maximum and 34dp
        // of bottom padding is added. Otherwise the window spans the full width; in both cases the
        // height wraps its content.
        if (ActivatorLargeScreenWrapper.showAsNormalPad(this)) {
            View container = findViewById(R.id.rl_item_layout);
            container.setPadding(0, 0, 0, DensityUtil.dip2px(this, 34));
            int width = ActivatorLargeScreenWrapper.getMaxWidthForPopup(this);
            getWindow().setLayout(width, ActionBar.LayoutParams.WRAP_CONTENT);
        } else {
            getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        }

        ViewCompat.setOnApplyWindowInsetsListener(
                getWindow().getDecorView(), (v, insets) -> applyNavigationInsets(v, insets));

        getWindow().setGravity(Gravity.BOTTOM);

        CommonUtil.initSystemBarColor(this, Color.TRANSPARENT);

        HardwareModuleStateManager.initializeAndStart(this);
    }

    public WindowInsetsCompat applyNavigationInsets (View v, WindowInsetsCompat insets) {
        // The difference between bottom and top of the navigation-bar insets becomes the window's
        // vertical offset from the bottom gravity edge. For example, bottom 48 and top 0 gives y =
        // 48, which raises the popup clear of the bar. A zero or negative result leaves the window
        // attributes untouched.
        Insets systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
        int height = systemBarsInsets.bottom - systemBarsInsets.top;

        if (height > 0) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.y = height;
            getWindow().setAttributes(params);
        }

        return insets;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true swallows the back key, so the popup cannot be dismissed that way.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
