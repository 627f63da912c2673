package com.calverex.smart.ipc.panelmore.presenter;

import android.content.Context;

import com.calverex.smart.camera.base.view.IBaseListView;
import com.calverex.smart.ipc.camera.ui.R;

import java.util.HashMap;
import java.util.Map;

/** The camera's microphone sensitivity page (CameraMicSensitivitySettingActivity, opened from the device sound page). */
public class CameraMicSensitivitySettingPresenter extends DpEnumListPresenter {
    public static final String DP_MIC_SENSITIVITY = "mic_sensitivity";
    /** The names of the sensitivities, also shown on the device sound page. */
    public static final Map<String, Integer> NAMES = new HashMap<>();

    static {
        NAMES.put("0", R.string.ipc_settings_status_low);
        NAMES.put("1", R.string.ipc_settings_status_mid);
        NAMES.put("2", R.string.ipc_settings_status_high);
    }

    public CameraMicSensitivitySettingPresenter(Context context, IBaseListView view, String devId) {
        super(context, view, devId, DP_MIC_SENSITIVITY, NAMES);
    }
}
