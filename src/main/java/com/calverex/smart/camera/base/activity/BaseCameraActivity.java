package com.calverex.smart.camera.base.activity;

import android.os.Bundle;

import com.calverex.stencil.base.activity.BaseActivity;

/**
 * Base of the camera screens: the camera's device id (extra "extra_camera_uuid") is read into
 * mDevId before the screen builds itself, and finishActivity closes the screen.
 */
public abstract class BaseCameraActivity extends BaseActivity {
    public static final String EXTRA_CAMERA_UUID = "extra_camera_uuid";
    public String mDevId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        checkDevId();
        initTheme();
        super.onCreate(savedInstanceState);
    }

    /** Sets the screen's theme before it builds itself; screens with a theme of their own override this. */
    public void initTheme() {
    }

    /** Reads the camera's device id from the launching intent; screens that get it otherwise override this. */
    public void checkDevId() {
        mDevId = getIntent().getStringExtra(EXTRA_CAMERA_UUID);
    }

    public void showToast(int resId) {
        showToast(getString(resId));
    }

    public void finishActivity() {
        finish();
    }

    /** Opens the screen the intent names. */
    public void gotoActivity(android.content.Intent intent) {
        startActivity(intent);
    }

    public void showLoading() {
        com.calverex.smart.camera.panelimpl.dialog.utils.CameraDialogUtil.getInstance().showLoadingDialog(this, "", true);
    }

    public void hideLoading() {
        com.calverex.smart.camera.panelimpl.dialog.utils.CameraDialogUtil.getInstance().hideLoadingDialog();
    }

    public int getScreenWidth() {
        return com.calverex.smart.utils.WidgetUtils.getScreenWidth(this);
    }

    public int getScreenHeight() {
        return com.calverex.smart.utils.WidgetUtils.getScreenHeight(this);
    }

    /** Fills the toolbar's menu from menuRes and hands its item taps to listener. */
    public void setMenu(int menuRes, androidx.appcompat.widget.Toolbar.OnMenuItemClickListener listener) {
        if (mToolBar == null) {
            return;
        }
        mToolBar.getMenu().clear();
        mToolBar.inflateMenu(menuRes);
        mToolBar.setOnMenuItemClickListener(listener);
    }

    public void setNavigationIcon(android.graphics.drawable.Drawable icon) {
        if (mToolBar != null) {
            mToolBar.setNavigationIcon(icon);
        }
    }

    public void switchToPortrait() {
        setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public void switchToLandscape() {
        setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /** {width, height} the screen lays out in. */
    public int[] getSafeAreaSize(android.content.Context context) {
        return com.calverex.basic.split.LargeScreen.getSafeAreaSize(context);
    }

    /** Whether the screen shows in the pad style, where it lays out full screen in place instead of turning. */
    public boolean isPadLandscape() {
        return com.calverex.basic.split.LargeScreen.showAsPadLandScape(this);
    }

    /** Whether the screen sets and clears the window's full-screen flag as the orientation changes. */
    public boolean operateWindowFullScreenFlag() {
        return true;
    }
}
