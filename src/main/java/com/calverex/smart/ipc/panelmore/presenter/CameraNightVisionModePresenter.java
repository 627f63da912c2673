package com.calverex.smart.ipc.panelmore.presenter;

import android.content.Context;

import com.calverex.smart.camera.base.view.IBaseListView;
import com.calverex.smart.ipc.camera.ui.R;

import java.util.HashMap;
import java.util.Map;

/** The camera's night vision mode page (CameraNightVisionModeActivity, camera_night_version_mode): infrared, full colour or smart night vision. */
public class CameraNightVisionModePresenter extends DpEnumListPresenter {
    public static final String DP_NIGHT_VISION_MODE = "night_vision_mode";
    private static final Map<String, Integer> NAMES = new HashMap<>();

    static {
        NAMES.put("0", R.string.ipc_night_vision_mode_ir);
        NAMES.put("1", R.string.ipc_night_vision_mode_color);
        NAMES.put("2", R.string.ipc_night_vision_mode_smart);
    }

    public CameraNightVisionModePresenter(Context context, IBaseListView view, String devId) {
        super(context, view, devId, DP_NIGHT_VISION_MODE, NAMES);
    }
}
