package com.calverex.smart.ipc.old.panelmore.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Message;

import com.calverex.smart.camera.base.utils.DelegateUtil;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.devicecontrol.MqttIPCCameraDeviceManager;
import com.calverex.smart.camera.devicecontrol.mode.PIRMode;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraDialogUtil;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraToastUtil;
import com.calverex.smart.camera.uiview.adapter.item.CheckClickItem;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;
import com.calverex.smart.camera.utils.event.model.CameraNotifyModel;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.old.panelmore.activity.CameraDoorBellRingActivity;
import com.calverex.smart.ipc.old.panelmore.activity.CameraElectricActivity;
import com.calverex.smart.ipc.old.panelmore.activity.CameraFunctionActivity;
import com.calverex.smart.ipc.old.panelmore.activity.CameraInfoActivity;
import com.calverex.smart.ipc.old.panelmore.activity.MotionMonitorActivity;
import com.calverex.smart.ipc.old.panelmore.activity.SettingBellChimeActivity;
import com.calverex.smart.ipc.old.panelmore.activity.SoundCheckActivity;
import com.calverex.smart.ipc.old.panelmore.func.FuncBaseMotionMonitor;
import com.calverex.smart.ipc.old.panelmore.func.FuncBaseSoundCheck;
import com.calverex.smart.ipc.old.panelmore.func.FuncBellChime;
import com.calverex.smart.ipc.old.panelmore.func.FuncMotionTracking;
import com.calverex.smart.ipc.old.panelmore.func.FuncPIRSetting;
import com.calverex.smart.ipc.old.panelmore.func.FuncRemoveDev;
import com.calverex.smart.ipc.old.panelmore.func.FuncRestartDev;
import com.calverex.smart.ipc.old.panelmore.func.FuncSDCardFormat;
import com.calverex.smart.ipc.old.panelmore.view.ICameraSettingView;
import com.calverex.smart.ipc.panel.api.dialog.DialogBuilder;
import com.calverex.smart.ipc.panel.api.dialog.IDialog;
import com.calverex.smart.ipc.panelmore.presenter.CameraSettingChimePresenter;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.api.IResultCallback;

import java.util.List;

/**
 * The older camera settings list (CameraSettingActivity, camera_old_panel_more): the camera's
 * information and basic features, its motion and sound detection, PIR sensor, motion tracking,
 * chime, battery and ring, formatting its card, restarting and removing it. A row with a page of
 * its own opens it (its return reloads the list); PIR and motion tracking are set in dialogs;
 * formatting, restarting and removing are confirmed first.
 */
public class CameraSettingPresenter extends OldFuncListPresenter {
    private static final String ID_INFO = "camera_info";
    private static final String ID_FUNCTION = "camera_function";
    private static final String ID_ELECTRIC = CameraNotifyModel.ACTION.ELECTRIC.name();
    private static final String ID_RING = CameraNotifyModel.ACTION.DOOE_BELL_RING_EXIST_STATUS.name();
    private static final int MSG_MOTION = 0x401;
    private static final int MSG_SOUND = 0x402;
    private static final int MSG_PIR = 0x403;
    private static final int MSG_TRACKING = 0x404;
    private static final int MSG_CHIME = 0x405;
    private static final int MSG_RESTART = 0x406;
    private static final int MSG_REMOVE = 0x407;
    private static final int MSG_FORMAT = 2064;
    private static final int REQUEST_RELOAD = 30001;

    private final ICameraSettingView mSettingView;
    private int mPirValue;

    public CameraSettingPresenter(Context context, ICameraSettingView view, String devId) {
        super(context, view, devId);
        mSettingView = view;
        IThingMqttCameraDeviceManager camera = mModel.mMQTTCamera;
        mFuncs.add(new FuncBaseMotionMonitor(MSG_MOTION, camera));
        mFuncs.add(new FuncBaseSoundCheck(MSG_SOUND, camera));
        mFuncs.add(new FuncPIRSetting(MSG_PIR, camera));
        mFuncs.add(new FuncMotionTracking(MSG_TRACKING, camera));
        mFuncs.add(new FuncBellChime(camera, MSG_CHIME));
        mFuncs.add(new FuncSDCardFormat(camera));
        mFuncs.add(new FuncRestartDev(MSG_RESTART, camera));
        mFuncs.add(new FuncRemoveDev(MSG_REMOVE));
        updateSettingList();
    }

    @Override
    protected List<IDisplayableItem> headItems() {
        List<IDisplayableItem> items = super.headItems();
        items.add(row(ID_INFO, R.string.thing_equipment_information, ""));
        items.add(row(ID_FUNCTION, R.string.ipc_basic_feature_list, ""));
        if (mModel.mMQTTCamera.querySupportByDPCode(CameraElectricPresenter.DP_ELECTRICITY)) {
            items.add(row(ID_ELECTRIC, R.string.ipc_electric_title, mModel.intValue(CameraElectricPresenter.DP_ELECTRICITY) + "%"));
        }
        if (mModel.mMQTTCamera.querySupportByDPCode(CameraSettingChimePresenter.DP_RING_EXIST)) {
            items.add(row(ID_RING, R.string.ipc_settings_ring, ""));
        }
        return items;
    }

    private IDisplayableItem row(String id, int titleRes, String subTitle) {
        return DelegateUtil.generateCheckClickItem(id, mContext.getString(titleRes), subTitle, NormaItem.LOCATE.MIDDLE,
                CheckClickItem.CHECK_STATUS.NONE, true);
    }

    /** The list again, after a page opened from it returned. */
    public void updateSettingData() {
        updateSettingList();
    }

    @Override
    public void onClick(String id) {
        String devId = getDevId();
        if (ID_INFO.equals(id)) {
            mSettingView.gotoActivity(CameraInfoActivity.getGotoCameraInfoActivityIntent(devId, mContext), REQUEST_RELOAD);
        } else if (ID_FUNCTION.equals(id)) {
            mSettingView.gotoActivity(CameraFunctionActivity.getGotoFunctionActivityIntent(devId, mContext), REQUEST_RELOAD);
        } else if (ID_ELECTRIC.equals(id)) {
            mSettingView.gotoActivity(CameraElectricActivity.getCameraElectricActivityIntent(devId, mContext), REQUEST_RELOAD);
        } else if (ID_RING.equals(id)) {
            mSettingView.gotoActivity(CameraDoorBellRingActivity.gotoCameraDoorBellRingActivity(devId, mContext), REQUEST_RELOAD);
        } else {
            super.onClick(id);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        String devId = getDevId();
        switch (msg.what) {
            case MSG_MOTION:
                mSettingView.gotoActivity(MotionMonitorActivity.getGotoMovementCheckActivityIntent(devId, mContext), REQUEST_RELOAD);
                break;
            case MSG_SOUND:
                mSettingView.gotoActivity(SoundCheckActivity.getGotoSoundCheckActivityIntent(devId, mContext), REQUEST_RELOAD);
                break;
            case MSG_CHIME:
                mSettingView.gotoActivity(SettingBellChimeActivity.gotoSettingBellChimeActivity(devId, mContext), REQUEST_RELOAD);
                break;
            case MSG_PIR:
                mSettingView.showPIRDialog();
                break;
            case MSG_TRACKING:
                mSettingView.showMotionTrackingDialog();
                break;
            case MSG_FORMAT:
                confirm(R.string.ipc_sdcard_format, () -> mModel.mMQTTCamera.publishDP(MqttIPCCameraDeviceManager.DP_SD_FORMAT, true, null));
                break;
            case MSG_RESTART:
                confirm(R.string.ipc_restart_device, () -> mModel.mMQTTCamera.publishDP(MqttIPCCameraDeviceManager.DP_DEVICE_RESTART, true, null));
                break;
            case MSG_REMOVE:
                confirm(R.string.cancel_connect, this::removeCamera);
                break;
            default:
                break;
        }
        return super.handleMessage(msg);
    }

    private void confirm(int titleRes, Runnable onConfirm) {
        IDialog dialog = CameraDialogUtil.getInstance().getConfirmAndCancelDialog(mContext, mContext.getString(titleRes), "",
                mContext.getString(R.string.confirm), mContext.getString(R.string.cancel), true, false, (builder, type) -> {
                    if (type == DialogBuilder.CLICK.TYPE_CONFIRM) {
                        onConfirm.run();
                    }
                    return true;
                });
        if (dialog != null) {
            dialog.show();
        }
    }

    private void removeCamera() {
        ThingHomeSdk.newDeviceInstance(getDevId()).removeDevice(new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                CameraToastUtil.shortToast(mContext, R.string.fail);
            }

            @Override
            public void onSuccess() {
                mSettingView.exit(Activity.RESULT_OK);
            }
        });
    }

    public void enableMontionTracking(boolean open) {
        mModel.mMQTTCamera.getPTZManager().publishDps("motion_tracking", open, null);
    }

    /** The PIR picker's value: the camera's sensitivity's place among off, low, mid and high (sent until it is changed). */
    public int getPIRValue() {
        PIRMode[] modes = PIRMode.values();
        mPirValue = 0;
        for (int i = 0; i < modes.length; i++) {
            if (modes[i].getDpValue().equals(String.valueOf(mModel.mMQTTCamera.getPIR()))) {
                mPirValue = i;
            }
        }
        return mPirValue;
    }

    public void setPIRValue(int value) {
        mPirValue = value;
    }

    public void publishPIR() {
        mModel.mMQTTCamera.publishDP(MqttIPCCameraDeviceManager.DP_PIR_SWITCH, PIRMode.values()[mPirValue].getDpValue(), null);
    }

    /** Leaving the list normally tells its opener that the settings may have changed. */
    public void exitNormal(Activity activity) {
        activity.setResult(Activity.RESULT_OK);
    }
}
