package com.calverex.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.camera.base.view.IBaseListView;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.ipc.panelmore.func.FuncSelectAlarmInterval;
import com.calverex.smart.ipc.panelmore.model.BasePanelMoreModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The alarm interval page (CameraMotionAlarmInterValActivity): the intervals of
 * FuncSelectAlarmInterval (data point pir_alarm_interval), the camera's one checked; choosing one
 * sends it to the camera, and the rows follow the camera's reports.
 */
public class CameraMotionAlarmInterValPresenter extends BasePresenter {
    private static final String DP_ALARM_INTERVAL = "pir_alarm_interval";
    private static final int MSG_UPDATE_LIST = 1678;

    private final Context mContext;
    private final IBaseListView mView;
    private final BasePanelMoreModel mModel;
    private final FuncSelectAlarmInterval mFunc;

    public CameraMotionAlarmInterValPresenter(Context context, IBaseListView view, String devId) {
        super(context);
        mContext = context;
        mView = view;
        mModel = new BasePanelMoreModel(context, devId, mHandler) {
            @Override
            public void onDeviceDpUpdate(String dpCode) {
                if (DP_ALARM_INTERVAL.equals(dpCode)) {
                    mHandler.sendEmptyMessage(MSG_UPDATE_LIST);
                }
            }
        };
        mFunc = new FuncSelectAlarmInterval(mModel.mMQTTCamera);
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

    /** An interval was chosen: its row id is the func's id followed by the enum value. */
    public void onChecked(String id, boolean isChecked) {
        if (id == null || !id.startsWith(FuncSelectAlarmInterval.ID) || id.length() == FuncSelectAlarmInterval.ID.length()) {
            return;
        }
        mModel.mMQTTCamera.publishDP(DP_ALARM_INTERVAL, id.substring(FuncSelectAlarmInterval.ID.length()), null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mModel.onDestroy();
    }
}
