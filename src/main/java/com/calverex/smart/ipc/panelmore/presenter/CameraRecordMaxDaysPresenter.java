package com.calverex.smart.ipc.panelmore.presenter;

import android.content.Context;

import com.calverex.smart.android.device.bean.ValueSchemaBean;
import com.calverex.smart.camera.panelimpl.base.devicecontrol.operate.DPModel;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.view.ICameraUpdateView;

/**
 * The record retention page (CameraRecordMaxDayActivity): how many days the camera keeps its
 * recordings (data point ipc_max_record; 0 keeps them without limit). A value the camera refuses
 * is told and the page shows the camera's one again.
 */
public class CameraRecordMaxDaysPresenter extends DpValuePresenter {
    private final ICameraUpdateView mView;

    public CameraRecordMaxDaysPresenter(Context context, String devId, ICameraUpdateView view) {
        super(context, devId);
        mView = view;
    }

    public boolean isSupportRecordMaxDays() {
        return isSupport(DPModel.DP_STORAGE_RECORD_MAX);
    }

    public ValueSchemaBean getRecordMaxDaysConfig() {
        return mModel.valueSchema(DPModel.DP_STORAGE_RECORD_MAX);
    }

    public int getRecordMaxDaysProgress() {
        return progress(DPModel.DP_STORAGE_RECORD_MAX);
    }

    public void setRecordMaxDaysProgress(int progress) {
        publish(DPModel.DP_STORAGE_RECORD_MAX, progress);
    }

    @Override
    protected void onSent(String dpCode, boolean ok) {
        if (!ok) {
            mView.showToast(R.string.fail);
            mView.updateView();
        }
    }
}
