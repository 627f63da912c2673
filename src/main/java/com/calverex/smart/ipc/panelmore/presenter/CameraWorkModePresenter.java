package com.calverex.smart.ipc.panelmore.presenter;

import android.content.Context;

import com.calverex.smart.camera.base.view.IBaseListView;
import com.calverex.smart.ipc.camera.ui.R;

import java.util.HashMap;
import java.util.Map;

/** The camera's work mode page (CameraWorkModeActivity, camera_work_mode): how a battery camera spends its power, over the data point of the CAMERA_WORK_MODE kind. */
public class CameraWorkModePresenter extends DpEnumListPresenter {
    public static final String DP_WORK_MODE = "camera_work_mode";
    private static final Map<String, Integer> NAMES = new HashMap<>();

    static {
        NAMES.put("0", R.string.ipc_work_mode_power_saving);
        NAMES.put("1", R.string.ipc_work_mode_performance);
    }

    public CameraWorkModePresenter(Context context, IBaseListView view, String devId) {
        super(context, view, devId, DP_WORK_MODE, NAMES);
    }
}
