package com.calverex.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.view.IBaseListView;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.ipc.panelmore.func.FuncSoundSensitivityMode;
import com.calverex.smart.ipc.panelmore.model.BasePanelMoreModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The sound sensitivity page (CameraSoundSensitivityActivity): the sensitivities of
 * FuncSoundSensitivityMode, the camera's one checked; choosing one sends it to the camera, and
 * the rows follow the camera's reports.
 */
public class CameraSoundSensitivityPresenter extends BasePresenter {
    private static final int MSG_UPDATE_LIST = 1678;

    private final Context mContext;
    private final IBaseListView mView;
    private final BasePanelMoreModel mModel;
    private final FuncSoundSensitivityMode mFunc;

    public CameraSoundSensitivityPresenter(Context context, IBaseListView view, String devId) {
        super(context);
        mContext = context;
        mView = view;
        mModel = new BasePanelMoreModel(context, devId, mHandler) {
            @Override
            public void onDeviceDpUpdate(String dpCode) {
                if ("decibel_sensitivity".equals(dpCode)) {
                    mHandler.sendEmptyMessage(MSG_UPDATE_LIST);
                }
            }
        };
        mFunc = new FuncSoundSensitivityMode(mModel.mMQTTCamera);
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
