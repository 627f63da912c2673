package com.calverex.smart.ipc.panelmore.presenter;

import android.content.Context;

import com.calverex.smart.camera.base.view.IBaseListView;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.SpaceItem;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.activity.CameraMicSensitivitySettingActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The device sound page (CameraVoiceVolumeAdjustActivity, camera_volume_adjust): the camera's
 * speaker volume (data point of the VOICE_VOLUME_SETTING kind) and its microphone's sensitivity,
 * whose row opens the sensitivity page.
 */
public class CameraVoiceVolumeAdjustPresenter extends DpRowsPresenter {
    public static final String DP_DEVICE_VOLUME = "device_volume";

    public CameraVoiceVolumeAdjustPresenter(Context context, IBaseListView view, String devId) {
        super(context, view, devId);
        updateSettingList();
    }

    @Override
    protected List<IDisplayableItem> getListShowData() {
        List<IDisplayableItem> items = new ArrayList<>();
        items.add(new SpaceItem(20));
        if (mModel.mMQTTCamera.querySupportByDPCode(DP_DEVICE_VOLUME)) {
            items.add(mModel.seekItem(DP_DEVICE_VOLUME, mContext.getString(R.string.ipc_settings_device_volume)));
        }
        String mic = CameraMicSensitivitySettingPresenter.DP_MIC_SENSITIVITY;
        if (mModel.mMQTTCamera.querySupportByDPCode(mic)) {
            Integer level = CameraMicSensitivitySettingPresenter.NAMES.get(mModel.mMQTTCamera.queryValueByDPCode(mic, String.class));
            items.add(clickItem(mic, R.string.ipc_settings_device_mic_sensitivity, level == null ? "" : mContext.getString(level)));
        }
        return items;
    }

    public void onClick(String id) {
        if (CameraMicSensitivitySettingPresenter.DP_MIC_SENSITIVITY.equals(id)) {
            mView.gotoActivity(CameraMicSensitivitySettingActivity.getJumpIntent(mContext, mModel.getDevId()));
        }
    }
}
