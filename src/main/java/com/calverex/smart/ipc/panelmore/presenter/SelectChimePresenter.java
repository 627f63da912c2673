package com.calverex.smart.ipc.panelmore.presenter;

import android.content.Context;

import com.calverex.smart.camera.base.view.IBaseListView;
import com.calverex.smart.camera.devicecontrol.MqttIPCCameraDeviceManager;
import com.calverex.smart.camera.devicecontrol.mode.ChimeMode;
import com.calverex.smart.ipc.camera.ui.R;

import java.util.HashMap;
import java.util.Map;

/** The chime type page (CameraSelectBellChimeActivity): the kind of chime the doorbell rings (ChimeMode values). */
public class SelectChimePresenter extends DpEnumListPresenter {
    public static final String DP_CHIME_TYPE = MqttIPCCameraDeviceManager.DP_CHIME_TYPE;
    /** The names of the chime's kinds, also shown on the chime settings page. */
    public static final Map<String, Integer> NAMES = new HashMap<>();

    static {
        NAMES.put(ChimeMode.MECHIANEL.getDpValue(), R.string.ipc_chime_type_mechanical);
        NAMES.put(ChimeMode.DIGITAL.getDpValue(), R.string.ipc_chime_type_digital);
        NAMES.put(ChimeMode.WITHOUT.getDpValue(), R.string.ipc_chime_type_without);
    }

    public SelectChimePresenter(Context context, IBaseListView view, String devId) {
        super(context, view, devId, DP_CHIME_TYPE, NAMES);
    }
}
