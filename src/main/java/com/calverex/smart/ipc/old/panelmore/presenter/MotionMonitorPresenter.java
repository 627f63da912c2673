package com.calverex.smart.ipc.old.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.calverex.smart.camera.base.view.IBaseListView;
import com.calverex.smart.ipc.old.panelmore.activity.CameraMonitorTimerSetActivity;
import com.calverex.smart.ipc.old.panelmore.func.FuncMotionMonitorOpenTime;
import com.calverex.smart.ipc.old.panelmore.func.FuncMotionMonitorSensitivity;
import com.calverex.smart.ipc.old.panelmore.func.FuncMotionMonitorSeparation;
import com.calverex.smart.ipc.old.panelmore.func.FuncMotionMonitorSwitch;

/**
 * The older motion detection page (MotionMonitorActivity, camera_old_motion_monitor): the detection
 * switch and, while it is on, the sensitivity, the interval between alarms and when detection runs
 * (all day or on a schedule, whose row opens the schedule page).
 */
public class MotionMonitorPresenter extends OldFuncListPresenter {
    private static final int MSG_TIME_PIECE = 0x3f1;

    public MotionMonitorPresenter(Context context, IBaseListView view, String devId) {
        super(context, view, devId);
        updateSettingList();
    }

    /** The switch's rows only, while detection is off. */
    @Override
    public void updateSettingList() {
        boolean open = mModel.mMQTTCamera.isMotionMonitorOpen();
        if (mFuncs.isEmpty() || open != mFuncs.size() > 1) {
            mFuncs.clear();
            mFuncs.add(new FuncMotionMonitorSwitch(mModel.mMQTTCamera));
            if (open) {
                mFuncs.add(new FuncMotionMonitorSensitivity(mModel.mMQTTCamera));
                mFuncs.add(new FuncMotionMonitorSeparation(mModel.mMQTTCamera));
                mFuncs.add(new FuncMotionMonitorOpenTime(mModel.mMQTTCamera, MSG_TIME_PIECE));
            }
        }
        super.updateSettingList();
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == MSG_TIME_PIECE) {
            String piece = msg.obj instanceof String ? (String) msg.obj : mModel.mMQTTCamera.getMotionMonitorTimePieceValue();
            mView.gotoActivity(CameraMonitorTimerSetActivity.getCameraMonitorTimerSetActivityIntent(getDevId(), piece, mContext));
        }
        return super.handleMessage(msg);
    }
}
