package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.os.Message;

import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.view.IBaseListView;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraToastUtil;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.func.FuncCommonSwitchItem;
import com.calverex.smart.ipc.panelmore.model.BasePanelMoreModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The cross line frame settings page (CameraOutOffBoundsCrossLineSetActivity), which the
 * out-of-bounds page's frame row opens for a camera with ipc_crossline_switch: the switch showing
 * the cross line frame, as the camera last reported it; switching sends the new value.
 */
public class CameraCrossLineSetPresenter extends BasePresenter {
    private static final String DP_CROSSLINE_SWITCH = "ipc_crossline_switch";
    private static final int MSG_UPDATE_LIST = 1;
    private static final int MSG_OPERATE_FAIL = 2;

    private final Context mContext;
    private final IBaseListView mView;
    private final BasePanelMoreModel mModel;
    private final FuncCommonSwitchItem mCrossLineSwitch;

    public CameraCrossLineSetPresenter(Context context, String devId, IBaseListView view) {
        super(context);
        mContext = context;
        mView = view;
        mModel = new BasePanelMoreModel(context, devId, mHandler) {
            @Override
            public void onDeviceDpUpdate(String dpCode) {
                mHandler.sendEmptyMessage(MSG_UPDATE_LIST);
            }
        };
        mCrossLineSwitch = new FuncCommonSwitchItem(-1, MSG_OPERATE_FAIL, mModel.mMQTTCamera,
                R.string.ipc_smart_crossline_frame_switch, DP_CROSSLINE_SWITCH, null) {
        };
        updateList();
    }

    private void updateList() {
        List<IDisplayableItem> list = new ArrayList<>();
        if (mCrossLineSwitch.isSupport()) {
            list.addAll(mCrossLineSwitch.getDisplayableItemClassType(mContext));
        }
        mView.updateSettingList(list);
    }

    public void onSwitched(String id, boolean isOpen) {
        if (mCrossLineSwitch.getId().equals(id)) {
            mCrossLineSwitch.onOperate(id, ICameraFunc.OPERATE_TYPE.SWITCH, isOpen, mHandler);
        }
    }

    public void onClick(String id) {
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == MSG_OPERATE_FAIL) {
            CameraToastUtil.shortToast(mContext, R.string.fail);
        }
        updateList();
        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mModel.onDestroy();
    }
}
