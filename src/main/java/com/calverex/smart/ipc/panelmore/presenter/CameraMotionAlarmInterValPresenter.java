package com.calverex.smart.ipc.panelmore.presenter;

import android.content.Context;

import com.calverex.smart.camera.base.view.IBaseListView;
import com.calverex.smart.ipc.panelmore.func.FuncSelectAlarmInterval;

/**
 * The alarm interval page (CameraMotionAlarmInterValActivity): the intervals of
 * FuncSelectAlarmInterval (data point pir_alarm_interval); the chosen one is sent to the camera.
 */
public class CameraMotionAlarmInterValPresenter extends CameraFuncListPresenter {
    private static final String DP_ALARM_INTERVAL = "pir_alarm_interval";

    public CameraMotionAlarmInterValPresenter(Context context, IBaseListView view, String devId) {
        super(context, view, devId, DP_ALARM_INTERVAL, FuncSelectAlarmInterval::new);
    }

    /** An interval was chosen: its row id is the func's id followed by the enum value. */
    @Override
    public void onChecked(String id, boolean isChecked) {
        if (id == null || !id.startsWith(FuncSelectAlarmInterval.ID) || id.length() == FuncSelectAlarmInterval.ID.length()) {
            return;
        }
        mModel.mMQTTCamera.publishDP(DP_ALARM_INTERVAL, id.substring(FuncSelectAlarmInterval.ID.length()), null);
    }
}
