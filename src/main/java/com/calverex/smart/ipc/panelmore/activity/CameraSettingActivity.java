package com.calverex.smart.ipc.panelmore.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.devicecontrol.MqttIPCCameraDeviceManager;
import com.calverex.smart.camera.panelimpl.base.devicecontrol.operate.DPModel;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.func.FuncBasePrivacyZone;
import com.calverex.smart.ipc.panelmore.func.FuncCommonEnumItem;
import com.calverex.smart.ipc.panelmore.func.FuncSDCardRecordLoopSwitch;
import com.calverex.smart.ipc.panelmore.func.FuncSDCardRecordSwitch;
import com.calverex.smart.ipc.panelmore.func.FuncSirenLinkage;
import com.calverex.smart.ipc.panelmore.func.FuncSoundCheckSwitch;
import com.calverex.smart.ipc.panelmore.func.FuncStationAlarmSetting;
import com.calverex.smart.ipc.panelmore.model.CameraSettingModel;
import com.calverex.smart.ipc.panelmore.presenter.CameraAntiFlickerPresenter;
import com.calverex.smart.ipc.panelmore.presenter.CameraReversalPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The camera's settings list (route camera_panel_more / ipc_native_camera_setting_page): one group
 * of rows for each function the camera's data points support; a switch sends its data point to
 * the camera through the page's model, and the list is built again when the camera answers.
 */
public class CameraSettingActivity extends BaseListActivity {
    /** The privacy zone row's tap. */
    private static final int MSG_PRIVACY_ZONE = 1694;
    /** The base station detection alarm row's tap. */
    private static final int MSG_STATION_DETECTION = 1695;
    /** A data point row's tap (picture flip, anti-flicker, record retention): that data point's page. */
    private static final int MSG_DP_PAGE = 1696;

    private MqttIPCCameraDeviceManager mCamera;
    private final List<ICameraFunc> mFuncs = new ArrayList<>();
    private CameraSettingModel mModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCamera = new MqttIPCCameraDeviceManager(mDevId, this);
        mFuncs.add(new FuncSoundCheckSwitch(mCamera));
        mFuncs.add(new FuncSDCardRecordSwitch(mCamera));
        mFuncs.add(new FuncSDCardRecordLoopSwitch(mCamera));
        mFuncs.add(new FuncSirenLinkage(mCamera));
        mFuncs.add(new FuncBasePrivacyZone(MSG_PRIVACY_ZONE, mCamera));
        mFuncs.add(new FuncStationAlarmSetting(MSG_STATION_DETECTION, mCamera));
        mFuncs.add(new FuncCommonEnumItem(MSG_DP_PAGE, mCamera, R.string.ipc_basic_picture_flip, DPModel.DP_IPC_PLAYER_FLIP,
                names(CameraReversalPresenter.NAMES), null));
        mFuncs.add(new FuncCommonEnumItem(MSG_DP_PAGE, mCamera, R.string.ipc_settings_anti_flicker, CameraAntiFlickerPresenter.DP_ANTI_FLICKER,
                names(CameraAntiFlickerPresenter.NAMES), null));
        mFuncs.add(new FuncCommonEnumItem(MSG_DP_PAGE, mCamera, R.string.ipc_record_max_storage_days_count, DPModel.DP_STORAGE_RECORD_MAX, null, null));
        mModel = new CameraSettingModel(new Handler(Looper.getMainLooper(), msg -> {
            if (msg.what == MSG_PRIVACY_ZONE) {
                startActivity(CameraPrivacyZoneSettingActivity.Companion.getCameraPrivacyZoneSettingActivityIntent(mDevId, this));
                return true;
            }
            if (msg.what == MSG_STATION_DETECTION) {
                startActivity(CameraStationDetectionActivity.getCameraStationDetectionIntent(mDevId, this));
                return true;
            }
            if (msg.what == MSG_DP_PAGE) {
                startActivity(dpPage((String) msg.obj));
                return true;
            }
            updateSettingList(buildItems());
            return true;
        }));
        updateSettingList(buildItems());
    }

    private List<IDisplayableItem> buildItems() {
        List<IDisplayableItem> items = new ArrayList<>();
        for (ICameraFunc func : mFuncs) {
            if (func.isSupport()) {
                items.addAll(func.getDisplayableItemClassType(this));
            }
        }
        return items;
    }

    /** The names of an enum data point's values, as its page names them. */
    private Map<String, String> names(Map<String, Integer> nameResIds) {
        Map<String, String> names = new HashMap<>();
        for (Map.Entry<String, Integer> value : nameResIds.entrySet()) {
            names.put(value.getKey(), getString(value.getValue()));
        }
        return names;
    }

    private Intent dpPage(String dpCode) {
        if (DPModel.DP_IPC_PLAYER_FLIP.equals(dpCode)) {
            return CameraReversalActivity.getGotoCameraReversalActivityIntent(mDevId, this);
        }
        if (CameraAntiFlickerPresenter.DP_ANTI_FLICKER.equals(dpCode)) {
            return CameraAntiFlickerActivity.getGotoAntiFlickerActivityIntent(mDevId, this);
        }
        return CameraRecordMaxDayActivity.gotoCameraRecordMaxDayActivity(mDevId, this);
    }

    private ICameraFunc funcOf(String id) {
        for (ICameraFunc func : mFuncs) {
            if (func.getId().equals(id)) {
                return func;
            }
        }
        return null;
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.activity_title_setting);
    }

    @Override
    public String getPageName() {
        return "CameraSettingActivity";
    }

    @Override
    public void onSwitched(String id, boolean isChecked) {
        ICameraFunc func = funcOf(id);
        if (func != null) {
            CameraSettingModel.continueAfterIntercept(mModel, func, id, isChecked);
        }
    }

    @Override
    public void onChecked(String id, boolean isChecked) {
        onSwitched(id, isChecked);
    }

    @Override
    public void onClick(String id) {
        ICameraFunc func = funcOf(id);
        if (func != null) {
            CameraSettingModel.continueClick(mModel, func, id);
        }
    }

    @Override
    public void onDestroy() {
        if (mCamera != null) {
            mCamera.onDestroy();
        }
        super.onDestroy();
    }
}
