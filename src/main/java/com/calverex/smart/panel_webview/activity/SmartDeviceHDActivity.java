/*
 * Pad variant of the panel activity, which PanelWebModuleApp picks on pads. It uses its own
 * layout, leaves the system bar alone and turns off the default opening animation. After the
 * parent's setup it resizes the window content to the size PadScreenUtil.getSafeAreaSize returns
 * and pins it at top centre. Back presses also call ActivityUtils.back with 4.
 */
package com.calverex.smart.panel_webview.activity;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.annotation.RequiresApi;

import com.calverex.smart.panel_webview.R;
import com.calverex.smart.panel_webview.utils.PadScreenUtil;
import com.calverex.stencil.utils.ActivityUtils;

public class SmartDeviceHDActivity extends SmartDeviceActivity {

    @Override
    public boolean isDefaultScreenOrientation() {
        // On API 26 alone the requested orientation is reset to unspecified; the method returns
        // false in every case.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        return false;
    }

    @Override
    public boolean isUseCustomTheme() {
        return true;
    }

    @Override
    public void initSystemBarColor() {
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_panel_web_hd;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the normal back handling has already been requested.
        ActivityUtils.back(SmartDeviceHDActivity.this, 4);
    }


    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        closeDefaultAni();
        // Without a content frame the layout keeps its default size.
        FrameLayout contentView = findViewById(android.R.id.content);
        if (contentView == null) {
            return;
        }
        // Index 0 is taken as the width and index 1 as the height, as the lines below apply them.
        int[] deviceSafeAreaSize = PadScreenUtil.getSafeAreaSize(this);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        layoutParams.width = deviceSafeAreaSize[0];
        layoutParams.height = deviceSafeAreaSize[1];
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        contentView.setLayoutParams(layoutParams);
    }
}
