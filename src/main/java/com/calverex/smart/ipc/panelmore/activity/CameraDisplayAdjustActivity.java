/*
 * Shows up to three sliders for a camera's display brightness, contrast and sharpness, each
 * visible only when CameraDisplayAdjustPresenter reports the device supports that setting.
 * initData builds the presenter and then sets up each supported slider from it: its range, current
 * value, step and unit label. Each slider has two callbacks: one only refreshes the value label,
 * and the other also writes the value back through the presenter. The presenter is released in
 * onDestroy if it was created.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.calverex.smart.camera.base.activity.BaseCameraActivity;
import com.calverex.smart.camera.uiview.view.CameraSeekBarWithTitleLayout;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.presenter.CameraDisplayAdjustPresenter;
import com.calverex.smart.ipc.panelmore.view.ICameraLoadView;
import com.calverex.smart.thingmodule_annotation.ThingPageRoute;

@ThingPageRoute(path = "camera_display_adjust")
public class CameraDisplayAdjustActivity extends BaseCameraActivity implements ICameraLoadView {
    /**
     * Each of these three rows is set to GONE when its capability is missing, so it takes no space
     * in the layout.
     */
    private CameraSeekBarWithTitleLayout displayBrightLl, displayContrastLl, displaySharpnessLl;
    private CameraDisplayAdjustPresenter mPresenter;

    /**
     * Launch intent factory that puts the camera id under extra_camera_uuid, the same key the
     * other screens in this package use.
     */
    public static Intent gotoCameraDisplayAdjustActivity(String uuid, Context context) {
        Intent intent = new Intent(context, CameraDisplayAdjustActivity.class);
        intent.putExtra("extra_camera_uuid", uuid);
        return intent;
    }

    @Override
    public String getPageName() {
        return getString(R.string.ipc_settings_display_adjust_title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView has to run after setContentView, and initData after initView, because initData
        // uses all three rows.
        setContentView(R.layout.camera_display_adjust);
        initToolbar();
        initView();
        initData();
    }

    private void initView() {
        displayBrightLl = (CameraSeekBarWithTitleLayout) findViewById(R.id.display_bright_Ll);
        displayContrastLl = (CameraSeekBarWithTitleLayout) findViewById(R.id.display_contrast_Ll);
        displaySharpnessLl = (CameraSeekBarWithTitleLayout) findViewById(R.id.display_sharpness_Ll);
    }

    private void initData() {
        // Built before any capability check because every branch below reads from it.
        mPresenter = new CameraDisplayAdjustPresenter(this, mDevId, this);

        if (mPresenter.isSupportDisplayBright()) {
            displayBrightLl.setVisibility(View.VISIBLE);
            displayBrightLl.setTitle(getString(R.string.ipc_settings_display_brightness));
            displayBrightLl.setIcon(R.drawable.camera_display_bright_low, R.drawable.camera_display_bright_high);
            int[] range = mPresenter.getDisplayBrightProgressRange();
            // range[0] is used as the slider minimum and range[1] as its maximum, and both are
            // applied before the current value is set.
            displayBrightLl.setProgressLimit(range[0], range[1]);
            int value = mPresenter.getDisplayBrightProgress();
            displayBrightLl.setProgress(value);
            displayBrightLl.setProgressStep(mPresenter.getDisplayBrightStep());
            // A null or empty unit from the presenter falls back to a percent sign, so a value of
            // 60 with no unit is shown as 60%.
            String unit = TextUtils.isEmpty(mPresenter.getDisplayBrightUnit()) ? "%" : mPresenter.getDisplayBrightUnit();
            displayBrightLl.setShowProgress(value + unit);
            // Both callbacks capture the unit chosen above, so the label suffix stays fixed while
            // this screen is open.
            displayBrightLl.setOnSeekProgressListener(new CameraSeekBarWithTitleLayout.SeekProgressListener() {
                @Override
                public void onSeekProgress(View view, int seekValue) {
                    // Updates the label only, and sends nothing to the device.
                    displayBrightLl.setShowProgress(new StringBuilder().append(seekValue)
                            .append(unit)
                            .toString());
                }

                @Override
                public void onSeekProgressListener(View view, int seekValue) {
                    displayBrightLl.setShowProgress(new StringBuilder().append(seekValue)
                            .append(unit)
                            .toString());
                    // Only this callback writes brightness, through setDisplayBrightProgress,
                    // after the label is updated.
                    mPresenter.setDisplayBrightProgress(seekValue);
                }
            });
        } else {
            displayBrightLl.setVisibility(View.GONE);
        }

        // Contrast repeats the brightness steps with its own range, step and unit, and with the
        // same percent fallback.
        if (mPresenter.isSupportDisplayContrast()) {
            displayContrastLl.setVisibility(View.VISIBLE);
            displayContrastLl.setTitle(getString(R.string.ipc_display_contrast));
            displayContrastLl.setIcon(R.drawable.camera_display_contrast_low, R.drawable.camera_display_contrast_high);
            int[] range = mPresenter.getDisplayContrastProgressRange();
            displayContrastLl.setProgressLimit(range[0], range[1]);
            int value = mPresenter.getDisplayContrastProgress();
            displayContrastLl.setProgress(value);
            displayContrastLl.setProgressStep(mPresenter.getDisplayContrastStep());
            String unit = TextUtils.isEmpty(mPresenter.getDisplayContrastUnit()) ? "%" : mPresenter.getDisplayContrastUnit();
            displayContrastLl.setShowProgress(value + unit);
            displayContrastLl.setOnSeekProgressListener(new CameraSeekBarWithTitleLayout.SeekProgressListener() {
                @Override
                public void onSeekProgress(View view, int seekValue) {
                    displayContrastLl.setShowProgress(new StringBuilder().append(seekValue)
                            .append(unit)
                            .toString());
                }

                @Override
                public void onSeekProgressListener(View view, int seekValue) {
                    displayContrastLl.setShowProgress(new StringBuilder().append(seekValue)
                            .append(unit)
                            .toString());
                    // Contrast writes go through setDisplayAdjustContrastProgress.
                    mPresenter.setDisplayAdjustContrastProgress(seekValue);
                }
            });
        } else {
            displayContrastLl.setVisibility(View.GONE);
        }

        if (mPresenter.isSupportDisplaySharpness()) {
            displaySharpnessLl.setVisibility(View.VISIBLE);
            displaySharpnessLl.setTitle(getString(R.string.ipc_settings_display_sharpness));
            // Sharpness uses the contrast low and high icons.
            displaySharpnessLl.setIcon(R.drawable.camera_display_contrast_low, R.drawable.camera_display_contrast_high);
            int[] range = mPresenter.getDisplaySharpnessProgressRange();
            displaySharpnessLl.setProgressLimit(range[0], range[1]);
            int value = mPresenter.getDisplaySharpnessProgress();
            displaySharpnessLl.setProgress(value);
            displaySharpnessLl.setProgressStep(mPresenter.getDisplaySharpnessStep());
            String unit = TextUtils.isEmpty(mPresenter.getDisplaySharpnessUnit()) ? "%" : mPresenter.getDisplaySharpnessUnit();
            displaySharpnessLl.setShowProgress(value + unit);
            displaySharpnessLl.setOnSeekProgressListener(new CameraSeekBarWithTitleLayout.SeekProgressListener() {
                @Override
                public void onSeekProgress(View view, int seekValue) {
                    displaySharpnessLl.setShowProgress(new StringBuilder().append(seekValue)
                            .append(unit)
                            .toString());
                }

                @Override
                public void onSeekProgressListener(View view, int seekValue) {
                    displaySharpnessLl.setShowProgress(new StringBuilder().append(seekValue)
                            .append(unit)
                            .toString());
                    // Sharpness writes go through setDisplayAdjustSharpnessProgress.
                    mPresenter.setDisplayAdjustSharpnessProgress(seekValue);
                }
            });
        } else {
            displaySharpnessLl.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // mPresenter is set only in initData, so this check covers a teardown that happens before
        // it was created.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        // The title uses the same string that getPageName returns.
        setTitle(R.string.ipc_settings_display_adjust_title);
        setDisplayHomeAsUpEnabled(null);
    }
}
