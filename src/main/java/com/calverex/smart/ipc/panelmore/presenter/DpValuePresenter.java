package com.calverex.smart.ipc.panelmore.presenter;

import android.content.Context;

import com.calverex.smart.android.device.bean.ValueSchemaBean;
import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.asynclib.schedulers.ThreadEnv;
import com.calverex.smart.camera.devicecontrol.operate.IPublishDpsCallback;
import com.calverex.smart.ipc.panelmore.model.BasePanelMoreModel;

/**
 * A page of sliders over value data points of the camera: each slider's range, step, unit and
 * value come from its data point, and a value let go is sent to the camera; onSent hears on the
 * main thread whether the camera took it.
 */
public class DpValuePresenter extends BasePresenter {
    protected final Context mContext;
    protected final BasePanelMoreModel mModel;

    public DpValuePresenter(Context context, String devId) {
        super(context);
        mContext = context;
        mModel = new BasePanelMoreModel(context, devId, mHandler);
    }

    protected boolean isSupport(String dpCode) {
        return mModel.mMQTTCamera.querySupportByDPCode(dpCode);
    }

    /** {min, max} of the data point. */
    protected int[] range(String dpCode) {
        ValueSchemaBean schema = mModel.valueSchema(dpCode);
        return new int[]{schema.getMin(), schema.getMax()};
    }

    protected int step(String dpCode) {
        return mModel.valueSchema(dpCode).getStep();
    }

    protected String unit(String dpCode) {
        return mModel.valueSchema(dpCode).getUnit();
    }

    protected int progress(String dpCode) {
        return mModel.intValue(dpCode);
    }

    protected void publish(String dpCode, int value) {
        mModel.mMQTTCamera.publishDP(dpCode, value, new IPublishDpsCallback() {
            @Override
            public void onPublishDpsSuccess() {
                ThreadEnv.ui().execute(() -> onSent(dpCode, true));
            }

            @Override
            public void onPublishDpsFail(String code, String error) {
                ThreadEnv.ui().execute(() -> onSent(dpCode, false));
            }
        });
    }

    /** The camera took (ok) or refused the value sent for dpCode. */
    protected void onSent(String dpCode, boolean ok) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mModel.onDestroy();
    }
}
