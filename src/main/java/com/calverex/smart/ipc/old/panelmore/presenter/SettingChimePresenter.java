package com.calverex.smart.ipc.old.panelmore.presenter;

import android.content.Context;
import android.widget.CompoundButton;

import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.camera.devicecontrol.MqttIPCCameraDeviceManager;
import com.calverex.smart.camera.devicecontrol.mode.ChimeMode;
import com.calverex.smart.ipc.old.panelmore.view.ISettingChimeView;
import com.calverex.smart.ipc.panelmore.model.BasePanelMoreModel;
import com.calverex.smart.ipc.panelmore.presenter.CameraSettingChimePresenter;

/**
 * The older chime page (SettingBellChimeActivity): the chime's kind (mechanical, digital or none)
 * and, for a chime that rings, how many seconds it rings (5 to 30), each sent to the doorbell as
 * it is chosen. Leaving the page goes through setFinal.
 */
public class SettingChimePresenter extends BasePresenter {
    private static final int MIN_RUN_TIME = 5;
    private static final int MAX_RUN_TIME = 30;

    private final ISettingChimeView mView;
    private final BasePanelMoreModel mModel;
    private int mRunTime;

    public SettingChimePresenter(Context context, String devId, ISettingChimeView view) {
        super(context);
        mView = view;
        mModel = new BasePanelMoreModel(context, devId, mHandler);
    }

    /** Shows the doorbell's chime kind and ringing time. */
    public void init() {
        ChimeMode mode = ChimeMode.getModeByValue(String.valueOf(mModel.mMQTTCamera.getChimeValue()));
        if (mode == ChimeMode.NONE) {
            mView.resetCheckBoxAndButton();
        } else {
            mView.setMode(mode);
        }
        mView.displayRunTime(rings(mode));
        showRunTime(Math.max(MIN_RUN_TIME, Math.min(MAX_RUN_TIME, mModel.intValue(CameraSettingChimePresenter.DP_CHIME_RUNTIME))));
    }

    private static boolean rings(ChimeMode mode) {
        return mode == ChimeMode.MECHIANEL || mode == ChimeMode.DIGITAL;
    }

    private void showRunTime(int runTime) {
        mRunTime = runTime;
        mView.setRunTime(runTime);
        mView.minusEnable(runTime > MIN_RUN_TIME);
        mView.addEnable(runTime < MAX_RUN_TIME);
    }

    /** A kind's box changed; the page's rows decide the kind through selectType. */
    public void doSomething(CompoundButton button, boolean checked) {
    }

    public void selectType(ChimeMode mode) {
        mModel.mMQTTCamera.publishDP(MqttIPCCameraDeviceManager.DP_CHIME_TYPE, mode.getDpValue(), null);
        mView.displayRunTime(rings(mode));
    }

    public void addRunTime() {
        changeRunTime(mRunTime + 1);
    }

    public void minusRunTime() {
        changeRunTime(mRunTime - 1);
    }

    private void changeRunTime(int runTime) {
        if (runTime < MIN_RUN_TIME || runTime > MAX_RUN_TIME) {
            return;
        }
        showRunTime(runTime);
        mModel.mMQTTCamera.publishDP(CameraSettingChimePresenter.DP_CHIME_RUNTIME, runTime, null);
    }

    /** Back or up: the page closes. */
    public void setFinal() {
        mView.closePage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mModel.onDestroy();
    }
}
