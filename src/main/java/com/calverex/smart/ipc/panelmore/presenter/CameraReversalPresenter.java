package com.calverex.smart.ipc.panelmore.presenter;

import android.content.Context;

import com.calverex.smart.camera.base.view.IBaseListView;
import com.calverex.smart.camera.devicecontrol.mode.CameraFlipMode;
import com.calverex.smart.camera.panelimpl.base.devicecontrol.operate.DPModel;
import com.calverex.smart.ipc.camera.ui.R;

import java.util.HashMap;
import java.util.Map;

/** The picture flip page (CameraReversalActivity): how the camera's picture is turned (ipc_player_flip). */
public class CameraReversalPresenter extends DpEnumListPresenter {
    public static final Map<String, Integer> NAMES = new HashMap<>();

    static {
        NAMES.put(CameraFlipMode.CLOSE.getDpValue(), R.string.ipc_settings_status_off);
        NAMES.put(CameraFlipMode.ROTATE90.getDpValue(), R.string.ipc_flip_rotate_90);
        NAMES.put(CameraFlipMode.ROTATE180.getDpValue(), R.string.ipc_flip_rotate_180);
        NAMES.put(CameraFlipMode.ROTATE270.getDpValue(), R.string.ipc_flip_rotate_270);
    }

    public CameraReversalPresenter(Context context, IBaseListView view, String devId) {
        super(context, view, devId, DPModel.DP_IPC_PLAYER_FLIP, NAMES);
    }
}
