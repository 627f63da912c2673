package com.calverex.smart.ipc.panelmore.presenter;

import android.content.Context;

import com.calverex.smart.camera.panelimpl.dialog.utils.CameraToastUtil;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.func.FuncSelectSirenSounds;
import com.calverex.smart.ipc.panelmore.view.ICameraLoadView;

/**
 * The siren page (CameraSirenAdjustActivity, camera_siren_adjust): the siren's sound (which opens
 * the sound list), its volume and how long it sounds (data points siren_volume and siren_duration,
 * of the SIREN_VOLUME and SIREN_DURATION kinds).
 */
public class CameraSirenAdjustPresenter extends DpValuePresenter {
    public static final String DP_SIREN_VOLUME = "siren_volume";
    public static final String DP_SIREN_DURATION = "siren_duration";

    private final ICameraLoadView mView;

    public CameraSirenAdjustPresenter(Context context, String devId, ICameraLoadView view) {
        super(context, devId);
        mView = view;
    }

    public boolean isSupportSirenSound() {
        return isSupport(FuncSelectSirenSounds.DP_SIREN_SOUND);
    }

    public Object getSirenSoundValue() {
        return mModel.mMQTTCamera.queryValueByDPCode(FuncSelectSirenSounds.DP_SIREN_SOUND, String.class);
    }

    public boolean isSupportSirenVolume() {
        return isSupport(DP_SIREN_VOLUME);
    }

    public int[] getSirenVolumeProgressRange() {
        return range(DP_SIREN_VOLUME);
    }

    public int getSirenVolumeStep() {
        return step(DP_SIREN_VOLUME);
    }

    public int getSirenVolumeProgress() {
        return progress(DP_SIREN_VOLUME);
    }

    public String getSirenVolumeUnit() {
        return unit(DP_SIREN_VOLUME);
    }

    public void setSirenVolumeProgress(int progress) {
        mView.showLoading();
        publish(DP_SIREN_VOLUME, progress);
    }

    public boolean isSupportSirenDuration() {
        return isSupport(DP_SIREN_DURATION);
    }

    public int[] getSirenDurationProgressRange() {
        return range(DP_SIREN_DURATION);
    }

    public int getSirenDurationStep() {
        return step(DP_SIREN_DURATION);
    }

    public int getSirenDurationProgress() {
        return progress(DP_SIREN_DURATION);
    }

    public String getSirenDurationProgressUnit() {
        return unit(DP_SIREN_DURATION);
    }

    public void setSirenDurationProgress(int progress) {
        mView.showLoading();
        publish(DP_SIREN_DURATION, progress);
    }

    @Override
    protected void onSent(String dpCode, boolean ok) {
        mView.hideLoading();
        if (!ok) {
            CameraToastUtil.shortToast(mContext, R.string.fail);
        }
    }
}
