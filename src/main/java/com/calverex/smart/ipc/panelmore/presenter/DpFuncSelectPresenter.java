package com.calverex.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.view.IBaseListView;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;

import java.util.function.Function;

/**
 * A page that picks one value of a data point through a function's check rows, the function
 * handing the picked value to the handler (message 10008), which sends it to the camera.
 */
public class DpFuncSelectPresenter extends CameraFuncListPresenter {
    private static final int MSG_SELECTED = 10008;

    private final String mDpCode;

    public DpFuncSelectPresenter(Context context, IBaseListView view, String devId, String dpCode,
                                 Function<IThingMqttCameraDeviceManager, ICameraFunc> funcOf) {
        super(context, view, devId, dpCode, funcOf);
        mDpCode = dpCode;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == MSG_SELECTED) {
            mModel.mMQTTCamera.publishDP(mDpCode, msg.obj, null);
        }
        return super.handleMessage(msg);
    }
}
