package com.calverex.smart.ipc.panelmore.presenter;

import android.content.Context;

import com.calverex.smart.camera.base.view.IBaseListView;
import com.calverex.smart.ipc.camera.ui.R;

import java.util.HashMap;
import java.util.Map;

/** The camera's anti-flicker page (CameraAntiFlickerActivity): off, or the mains frequency whose flicker the picture avoids. */
public class CameraAntiFlickerPresenter extends DpEnumListPresenter {
    public static final String DP_ANTI_FLICKER = "anti_flicker";
    public static final Map<String, Integer> NAMES = new HashMap<>();

    static {
        NAMES.put("0", R.string.ipc_settings_status_off);
        NAMES.put("1", R.string.ipc_anti_flicker_50);
        NAMES.put("2", R.string.ipc_anti_flicker_60);
    }

    public CameraAntiFlickerPresenter(Context context, IBaseListView view, String devId) {
        super(context, view, devId, DP_ANTI_FLICKER, NAMES);
    }
}
