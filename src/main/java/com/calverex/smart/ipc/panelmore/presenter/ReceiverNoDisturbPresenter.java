package com.calverex.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.calverex.smart.camera.panelimpl.dialog.utils.CameraToastUtil;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.bean.CameraReceiverNotDisturbPeriodBean;
import com.calverex.smart.ipc.panelmore.model.IReceiverNoDisturbModel;
import com.calverex.smart.ipc.panelmore.model.ReceiverNoDisturbModel;
import com.calverex.smart.ipc.panelmore.view.IReceiverNoDisturbView;

import java.util.ArrayList;
import java.util.List;

/**
 * The receiver's no-disturb page: the switch (ipc_receiver_switch) and the periods, each a start
 * and an end timer of the model (1411 switched, 1412 periods, 1414 removed).
 */
public class ReceiverNoDisturbPresenter extends BasePanelMorePresenter {
    private final Context mContext;
    private final IReceiverNoDisturbView mView;
    private final String mDevId;
    private final IReceiverNoDisturbModel mModel;

    public ReceiverNoDisturbPresenter(Context context, IReceiverNoDisturbView view, String devId) {
        super(context);
        mContext = context;
        mView = view;
        mDevId = devId;
        ReceiverNoDisturbModel model = new ReceiverNoDisturbModel(context, devId, mHandler);
        mModel = model;
        setmModel(model);
    }

    public boolean isNoDisturbSupport(String devId) {
        return mModel.isNoDisturbSupport();
    }

    public boolean isNoDisturbOpen(String devId) {
        return mModel.isNoDisturbOpen();
    }

    public void changeNoDisturbStatus(boolean isOpen) {
        mModel.switchNoDisturb(isOpen);
    }

    public void getNoDisturbPeriod(String devId) {
        mModel.getNoDisturbPeriod(devId);
    }

    /** Deletes both timers of a period. */
    public void removeNoDisturbPeriod(String startId, String endId) {
        List<String> ids = new ArrayList<>();
        ids.add(startId);
        ids.add(endId);
        mModel.removeNoDisturbPeriod(ids);
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1411:
                if (msg.arg1 == 0) {
                    mView.changeNoDisturbStatus((Boolean) msg.obj);
                } else {
                    CameraToastUtil.shortToast(mContext, R.string.fail);
                    mView.changeNoDisturbStatus(mModel.isNoDisturbOpen());
                }
                break;
            case 1412:
                if (msg.arg1 == 1101) {
                    mView.refreshNoDisturbList((List<CameraReceiverNotDisturbPeriodBean>) msg.obj);
                }
                break;
            case 1414:
                if (msg.arg1 == 1101) {
                    mModel.getNoDisturbPeriod(mDevId);
                } else {
                    CameraToastUtil.shortToast(mContext, R.string.fail);
                }
                break;
            default:
                break;
        }
        return super.handleMessage(msg);
    }
}
