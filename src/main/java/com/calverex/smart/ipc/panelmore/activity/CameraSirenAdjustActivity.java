/*
 * Siren settings screen with a row that opens the siren sound picker and two sliders, one for
 * siren volume and one for siren duration. onCreate inflates the layout, sets up the toolbar and
 * builds CameraSirenAdjustPresenter. It then finds the views and configures the sliders from the
 * presenter's ranges, steps, current values and units. Slider moves reported through
 * onSeekProgressListener are sent to the presenter, while updateSirenChoose runs on every resume
 * to show or hide the row and the sliders according to the presenter's support checks.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calverex.smart.camera.base.activity.BaseCameraActivity;
import com.calverex.smart.camera.uiview.view.CameraSeekBarWithTitleLayout;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.func.FuncSelectSirenSounds;
import com.calverex.smart.ipc.panelmore.presenter.CameraSirenAdjustPresenter;
import com.calverex.smart.ipc.panelmore.view.ICameraLoadView;
import com.calverex.smart.thingmodule_annotation.ThingPageRoute;

/**
 * A plain old android activity
 */
@ThingPageRoute(path = "camera_siren_adjust")
public class CameraSirenAdjustActivity extends BaseCameraActivity implements ICameraLoadView {
    private CameraSirenAdjustPresenter mPresenter;
    private RelativeLayout sirenChooseRl;
    private TextView sirenTitleTv;
    private TextView sirenSubTitleTv;

    /**
     * displayBrightLl carries the siren volume slider, and displayContrastLl carries the siren
     * duration slider.
     */
    private CameraSeekBarWithTitleLayout displayBrightLl;
    private CameraSeekBarWithTitleLayout displayContrastLl;

    public static Intent gotoCameraSirenAdjustActivity(String cameraUuid, Context context){
        Intent intent = new Intent(context, CameraSirenAdjustActivity.class);
        intent.putExtra("extra_camera_uuid", cameraUuid);
        return intent;
    }

    /**
     * Must run after setContentView, because it looks the views up in the inflated layout.
     */
    private void initView() {
        sirenChooseRl = findViewById(R.id.rl_siren_choose);
        sirenTitleTv = findViewById(R.id.tv_siren_title);
        sirenSubTitleTv = findViewById(R.id.tv_siren_sub_title);

        displayBrightLl = findViewById(R.id.display_bright_Ll);
        displayContrastLl = findViewById(R.id.display_contrast_Ll);
    }

    private void initData() {
        sirenChooseRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the sound selection screen for the same device id.
                gotoActivity(CameraSelectSirenSoundActivity.getCameraSelectSirenSoundActivityIntent(mDevId, CameraSirenAdjustActivity.this));
            }
        });

        displayBrightLl.setTitle(getString(R.string.ipc_settings_siren_volume));
        displayBrightLl.setIcon(R.drawable.camera_ring_volume_0, R.drawable.camera_ring_volume_100);
        // Index 0 is the minimum and index 1 is the maximum of the slider.
        int[] brightRange = mPresenter.getSirenVolumeProgressRange();
        displayBrightLl.setProgressLimit(brightRange[0], brightRange[1]);
        displayBrightLl.setProgressStep(mPresenter.getSirenVolumeStep());
        int sirenVolumeProgress = mPresenter.getSirenVolumeProgress();
        displayBrightLl.setProgress(sirenVolumeProgress);
        // The unit is computed once here and captured by both callbacks; an empty or null unit
        // falls back to "%", so a progress of 60 shows as "60%".
        String unit = TextUtils.isEmpty(mPresenter.getSirenVolumeUnit()) ? "%" : mPresenter.getSirenVolumeUnit();
        displayBrightLl.setShowProgress(sirenVolumeProgress + unit);
        displayBrightLl.setOnSeekProgressListener(new CameraSeekBarWithTitleLayout.SeekProgressListener() {
            @Override
            public void onSeekProgress(View buttonView, int progress) {
                String progressTextValue = new StringBuilder().append(progress).append(unit).toString();
                displayBrightLl.setShowProgress(progressTextValue);
            }

            @Override
            public void onSeekProgressListener(View buttonView, int progress) {
                String progressTextValue = new StringBuilder().append(progress).append(unit).toString();
                displayBrightLl.setShowProgress(progressTextValue);
                // Only this callback writes the new volume to the presenter, after the label shows
                // the same number.
                mPresenter.setSirenVolumeProgress(progress);
            }
        });

        displayContrastLl.setTitle(getString(R.string.ipc_settings_siren_duration));
        displayContrastLl.setIcon(R.drawable.camera_siren_time_min, R.drawable.camera_siren_time_max);
        int[] contrastRange = mPresenter.getSirenDurationProgressRange();
        displayContrastLl.setProgressLimit(contrastRange[0], contrastRange[1]);
        displayContrastLl.setProgressStep(mPresenter.getSirenDurationStep());
        int sirenDurationProgress = mPresenter.getSirenDurationProgress();
        displayContrastLl.setProgress(sirenDurationProgress);
        // Without a unit from the presenter, the duration label uses the localized seconds string;
        // a progress of 10 shows as 10 followed by that string.
        String durationUnit = TextUtils.isEmpty(mPresenter.getSirenDurationProgressUnit()) ? getString(R.string.thing_countdown_second) :
                mPresenter.getSirenDurationProgressUnit();
        displayContrastLl.setShowProgress(sirenDurationProgress + durationUnit);
        displayContrastLl.setOnSeekProgressListener(new CameraSeekBarWithTitleLayout.SeekProgressListener() {
            @Override
            public void onSeekProgress(View buttonView, int progress) {
                String durationProgressTextValue = new StringBuilder().append(progress).append(durationUnit).toString();
                displayContrastLl.setShowProgress(durationProgressTextValue);
            }

            @Override
            public void onSeekProgressListener(View buttonView, int progress) {
                String durationProgressTextValue = new StringBuilder().append(progress).append(durationUnit).toString();
                displayContrastLl.setShowProgress(durationProgressTextValue);
                // As with volume, duration writes reach the presenter only from this callback.
                mPresenter.setSirenDurationProgress(progress);
            }
        });
    }

    /**
     * Runs on every resume, so the visibility and the sound name are re-read from the presenter
     * each time the screen returns, for example after the sound selection screen closes.
     */
    private void updateSirenChoose() {
        if (mPresenter.isSupportSirenSound()) {
            sirenChooseRl.setVisibility(View.VISIBLE);
            sirenTitleTv.setText(R.string.ipc_settings_siren_sound);
            // The subtitle is the name that FuncSelectSirenSounds gives for the presenter's
            // current sound value.
            sirenSubTitleTv.setText(FuncSelectSirenSounds.getRingtoneName(this, mPresenter.getSirenSoundValue()));
        } else {
            sirenChooseRl.setVisibility(View.GONE);
        }
        // The volume and duration sliders are hidden separately, each by its own support check.
        displayBrightLl.setVisibility(mPresenter.isSupportSirenVolume() ? View.VISIBLE : View.GONE);
        displayContrastLl.setVisibility(mPresenter.isSupportSirenDuration() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        setTitle(R.string.ipc_settings_siren_adjust_title);
        setDisplayHomeAsUpEnabled(null);
    }

    @Override
    public String getPageName() {
        return getString(R.string.ipc_settings_siren_adjust_title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_siren_adjust);
        initToolbar();
        // The presenter must exist before initView and initData, because initData reads ranges and
        // values from it; initView must find the views before initData wires them.
        mPresenter = new CameraSirenAdjustPresenter(this,mDevId,this);
        initView();
        initData();
    }

    @Override
    public void onDestroy() {
        // Guarded, so destruction before the presenter was built does not fail.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called after super.onResume, with the views already set up by onCreate.
        updateSirenChoose();
    }
}
