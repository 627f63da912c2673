package com.calverex.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.view.IBaseListView;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.ipc.panelmore.model.BasePanelMoreModel;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * A camera settings page that shows one func's rows over one data point: the camera's value checked;
 * choosing a row hands it to the func, and the rows follow the camera's reports of that data point.
 */
public class CameraFuncListPresenter extends BasePresenter {
    private static final int MSG_UPDATE_LIST = 1678;

    private final Context mContext;
    private final IBaseListView mView;
    protected final BasePanelMoreModel mModel;
    protected final ICameraFunc mFunc;

    protected CameraFuncListPresenter(Context context, IBaseListView view, String devId, String dpCode,
                                      Function<IThingMqttCameraDeviceManager, ICameraFunc> func) {
        super(context);
        mContext = context;
        mView = view;
        mModel = new BasePanelMoreModel(context, devId, mHandler) {
            @Override
            public void onDeviceDpUpdate(String code) {
                if (dpCode.equals(code)) {
                    mHandler.sendEmptyMessage(MSG_UPDATE_LIST);
                }
            }
        };
        mFunc = func.apply(mModel.mMQTTCamera);
        updateList();
    }

    private void updateList() {
        List<IDisplayableItem> list = new ArrayList<>();
        if (mFunc.isSupport()) {
            list.addAll(mFunc.getDisplayableItemClassType(mContext));
        }
        mView.updateSettingList(list);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == MSG_UPDATE_LIST) {
            updateList();
        }
        return super.handleMessage(msg);
    }

    public void onChecked(String id, boolean isChecked) {
        if (id != null && id.startsWith(mFunc.getId())) {
            mFunc.onOperate(id, ICameraFunc.OPERATE_TYPE.CHECK, isChecked, mHandler);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mModel.onDestroy();
    }
}
