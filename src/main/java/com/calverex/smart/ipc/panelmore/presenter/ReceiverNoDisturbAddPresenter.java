package com.calverex.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.calverex.smart.camera.panelimpl.dialog.utils.CameraToastUtil;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.model.IReceiverNoDisturbModel;
import com.calverex.smart.ipc.panelmore.model.ReceiverNoDisturbModel;
import com.calverex.smart.ipc.panelmore.view.IReceiverNoDisturbAddView;

/**
 * The page adding or changing a receiver no-disturb period: the model keeps it as two timers and
 * answers 1413 (added) or 1415 (changed), 1101 on success.
 */
public class ReceiverNoDisturbAddPresenter extends BasePanelMorePresenter {
    private final Context mContext;
    private final IReceiverNoDisturbAddView mView;
    private final IReceiverNoDisturbModel mModel;

    public ReceiverNoDisturbAddPresenter(Context context, IReceiverNoDisturbAddView view, String devId) {
        super(context);
        mContext = context;
        mView = view;
        ReceiverNoDisturbModel model = new ReceiverNoDisturbModel(context, devId, mHandler);
        mModel = model;
        setmModel(model);
    }

    public void saveNoDisturbAlarm(String startTime, String endTime, String loops) {
        mModel.addNoDisturbPeriod(startTime, endTime, loops);
    }

    public void editNoDisturbPeriod(String startTimerId, String endTimerId, String startTime, String endTime, String loops, String aliasName) {
        mModel.editNoDisturbPeriod(startTimerId, endTimerId, startTime, endTime, loops, aliasName);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1413 || msg.what == 1415) {
            if (msg.arg1 == 1101) {
                mView.saveAlarmSuccess();
            } else {
                CameraToastUtil.shortToast(mContext, R.string.fail);
            }
        }
        return super.handleMessage(msg);
    }
}
