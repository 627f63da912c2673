package com.calverex.smart.ipc.panelmore.presenter;

import android.content.Context;

import com.calverex.smart.camera.panelimpl.dialog.utils.CameraToastUtil;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.view.ICameraLoadView;

/**
 * The display page (CameraDisplayAdjustActivity, camera_display_adjust): the picture's brightness,
 * contrast and sharpness (data points of the DISPLAY_BRIGHT, DISPLAY_CONTRAST and
 * DISPLAY_SHARPNESS kinds).
 */
public class CameraDisplayAdjustPresenter extends DpValuePresenter {
    public static final String DP_DISPLAY_BRIGHT = "display_bright";
    public static final String DP_DISPLAY_CONTRAST = "display_contrast";
    public static final String DP_DISPLAY_SHARPNESS = "display_sharpness";

    private final ICameraLoadView mView;

    public CameraDisplayAdjustPresenter(Context context, String devId, ICameraLoadView view) {
        super(context, devId);
        mView = view;
    }

    public boolean isSupportDisplayBright() {
        return isSupport(DP_DISPLAY_BRIGHT);
    }

    public int[] getDisplayBrightProgressRange() {
        return range(DP_DISPLAY_BRIGHT);
    }

    public int getDisplayBrightProgress() {
        return progress(DP_DISPLAY_BRIGHT);
    }

    public int getDisplayBrightStep() {
        return step(DP_DISPLAY_BRIGHT);
    }

    public String getDisplayBrightUnit() {
        return unit(DP_DISPLAY_BRIGHT);
    }

    public void setDisplayBrightProgress(int progress) {
        mView.showLoading();
        publish(DP_DISPLAY_BRIGHT, progress);
    }

    public boolean isSupportDisplayContrast() {
        return isSupport(DP_DISPLAY_CONTRAST);
    }

    public int[] getDisplayContrastProgressRange() {
        return range(DP_DISPLAY_CONTRAST);
    }

    public int getDisplayContrastProgress() {
        return progress(DP_DISPLAY_CONTRAST);
    }

    public int getDisplayContrastStep() {
        return step(DP_DISPLAY_CONTRAST);
    }

    public String getDisplayContrastUnit() {
        return unit(DP_DISPLAY_CONTRAST);
    }

    public void setDisplayAdjustContrastProgress(int progress) {
        mView.showLoading();
        publish(DP_DISPLAY_CONTRAST, progress);
    }

    public boolean isSupportDisplaySharpness() {
        return isSupport(DP_DISPLAY_SHARPNESS);
    }

    public int[] getDisplaySharpnessProgressRange() {
        return range(DP_DISPLAY_SHARPNESS);
    }

    public int getDisplaySharpnessProgress() {
        return progress(DP_DISPLAY_SHARPNESS);
    }

    public int getDisplaySharpnessStep() {
        return step(DP_DISPLAY_SHARPNESS);
    }

    public String getDisplaySharpnessUnit() {
        return unit(DP_DISPLAY_SHARPNESS);
    }

    public void setDisplayAdjustSharpnessProgress(int progress) {
        mView.showLoading();
        publish(DP_DISPLAY_SHARPNESS, progress);
    }

    @Override
    protected void onSent(String dpCode, boolean ok) {
        mView.hideLoading();
        if (!ok) {
            CameraToastUtil.shortToast(mContext, R.string.fail);
        }
    }
}
