package com.calverex.smart.ipc.panelmore.presenter;

import android.content.Context;

import com.calverex.smart.camera.panelimpl.base.devicecontrol.operate.DPModel;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.SpaceItem;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.activity.CameraMatchDoorBellRingActivity;
import com.calverex.smart.ipc.panelmore.activity.CameraSelectBellChimeActivity;
import com.calverex.smart.ipc.panelmore.activity.CameraSelectBellRingSoundActivity;
import com.calverex.smart.ipc.panelmore.func.SelectRingToneFun;
import com.calverex.smart.ipc.panelmore.view.ICameraSettingBellChimeView;

import java.util.ArrayList;
import java.util.List;

/**
 * The doorbell's chime page (CameraSettingBellChimeActivity, camera_bell_settings): the chime's
 * kind and ring tune (each opens its list), how long it rings (a picker dialog), its volume
 * (vth_chime_volume) and, for a doorbell that pairs a wireless ring, the ring matching page.
 */
public class CameraSettingChimePresenter extends DpRowsPresenter {
    public static final String DP_CHIME_RUNTIME = "chime_runtime";
    /** Whether a wireless ring is matched with the doorbell (of the DOOE_BELL_RING_EXIST_STATUS kind). */
    public static final String DP_RING_EXIST = "doorbell_ring_exist";

    private final ICameraSettingBellChimeView mChimeView;

    public CameraSettingChimePresenter(Context context, String devId, ICameraSettingBellChimeView view) {
        super(context, view, devId);
        mChimeView = view;
        updateSettingList();
    }

    @Override
    protected List<IDisplayableItem> getListShowData() {
        List<IDisplayableItem> items = new ArrayList<>();
        items.add(new SpaceItem(20));
        if (mModel.mMQTTCamera.querySupportByDPCode(SelectChimePresenter.DP_CHIME_TYPE)) {
            Integer type = SelectChimePresenter.NAMES.get(mModel.mMQTTCamera.queryValueByDPCode(SelectChimePresenter.DP_CHIME_TYPE, String.class));
            items.add(clickItem(SelectChimePresenter.DP_CHIME_TYPE, R.string.ipc_settings_chime_type, type == null ? "" : mContext.getString(type)));
        }
        if (mModel.mMQTTCamera.querySupportByDPCode(SelectRingToneFun.DP_CHIME_RING_TUNE)) {
            items.add(clickItem(SelectRingToneFun.DP_CHIME_RING_TUNE, R.string.ipc_settings_ring_tune,
                    mModel.mMQTTCamera.queryValueByDPCode(SelectRingToneFun.DP_CHIME_RING_TUNE, String.class)));
        }
        if (mModel.mMQTTCamera.querySupportByDPCode(DP_CHIME_RUNTIME)) {
            items.add(clickItem(DP_CHIME_RUNTIME, R.string.ipc_chime_runtime, getChimeRunTime() + mContext.getString(R.string.thing_countdown_second)));
        }
        if (mModel.mMQTTCamera.querySupportByDPCode(DPModel.DP_RINGTONE_VOLUME)) {
            items.add(mModel.seekItem(DPModel.DP_RINGTONE_VOLUME, mContext.getString(R.string.ipc_chime_volume)));
        }
        if (mModel.mMQTTCamera.querySupportByDPCode(DP_RING_EXIST)) {
            items.add(clickItem(DP_RING_EXIST, R.string.ipc_settings_ring, ""));
        }
        return items;
    }

    public void onClick(String id) {
        String devId = mModel.getDevId();
        if (SelectChimePresenter.DP_CHIME_TYPE.equals(id)) {
            mView.gotoActivity(CameraSelectBellChimeActivity.gotoSelectBellChimeActivity(devId, mContext));
        } else if (SelectRingToneFun.DP_CHIME_RING_TUNE.equals(id)) {
            mView.gotoActivity(CameraSelectBellRingSoundActivity.getGotoCameraSelectBellRingSoundActivityIntent(devId, mContext));
        } else if (DP_CHIME_RUNTIME.equals(id)) {
            mChimeView.showChimeRuntimDialog();
        } else if (DP_RING_EXIST.equals(id)) {
            mView.gotoActivity(CameraMatchDoorBellRingActivity.gotoCameraDoorBellRingActivity(devId, mContext));
        }
    }

    /** How many seconds the chime rings. */
    public int getChimeRunTime() {
        return mModel.intValue(DP_CHIME_RUNTIME);
    }

    /** The time picked in the dialog goes to the doorbell, and the dialog closes. */
    public void setRuntimeValue(int seconds) {
        mModel.mMQTTCamera.publishDP(DP_CHIME_RUNTIME, seconds, null);
        mChimeView.hideChimeRuntimeDialog();
    }
}
