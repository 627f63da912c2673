package com.calverex.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.camera.base.utils.DelegateUtil;
import com.calverex.smart.camera.panelimpl.base.devicecontrol.operate.DPModel;
import com.calverex.smart.camera.uiview.adapter.item.CheckClickItem;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.activity.CameraOnVifActivity;
import com.calverex.smart.ipc.panelmore.activity.CameraOnvifChangePwdActivity;
import com.calverex.smart.ipc.panelmore.activity.CameraOnvifModeActivity;
import com.calverex.smart.ipc.panelmore.activity.CameraSettingCommonEnumActivity;
import com.calverex.smart.ipc.panelmore.model.BasePanelMoreModel;
import com.calverex.smart.ipc.panelmore.view.ICameraOnVifView;

import java.util.ArrayList;
import java.util.List;

/**
 * The ONVIF page (CameraOnVifActivity, route camera_onvif): the ONVIF switch (onvif_switch) and,
 * while ONVIF is on, the IP type row (onvif_iptype_config), which opens the IP type page, and the
 * authentication row (onvif_auth_method), which opens the common enum page over its values. The
 * rows follow the camera's reports.
 */
public class CameraOnVifPresenter extends BasePresenter {
    private static final int MSG_UPDATE_LIST = 1681;

    private final Context mContext;
    private final ICameraOnVifView mView;
    private final BasePanelMoreModel mModel;

    public CameraOnVifPresenter(Context context, ICameraOnVifView view, String devId) {
        super(context);
        mContext = context;
        mView = view;
        mModel = new BasePanelMoreModel(context, devId, mHandler) {
            @Override
            public void onDeviceDpUpdate(String dpCode) {
                if (DPModel.DP_ONVIF_SWITCH.equals(dpCode) || DPModel.DP_ONVIF_MODE.equals(dpCode)
                        || DPModel.DP_ONVIF_AUTHENTICATION.equals(dpCode)) {
                    mHandler.sendEmptyMessage(MSG_UPDATE_LIST);
                }
            }
        };
        refreshData();
    }

    private boolean isOnVifOpen() {
        return Boolean.TRUE.equals(mModel.mMQTTCamera.queryValueByDPCode(DPModel.DP_ONVIF_SWITCH, Boolean.class));
    }

    private List<IDisplayableItem> getListShowData() {
        List<IDisplayableItem> list = new ArrayList<>();
        if (!mModel.mMQTTCamera.querySupportByDPCode(DPModel.DP_ONVIF_SWITCH)) {
            return list;
        }
        boolean open = isOnVifOpen();
        list.add(DelegateUtil.generateSwitchItem(DPModel.DP_ONVIF_SWITCH, mContext.getString(R.string.ipc_settings_onvif),
                NormaItem.LOCATE.SINGLE, open));
        if (!open) {
            return list;
        }
        if (mModel.mMQTTCamera.querySupportByDPCode(DPModel.DP_ONVIF_MODE)) {
            String mode = mModel.mMQTTCamera.queryValueByDPCode(DPModel.DP_ONVIF_MODE, String.class);
            list.add(DelegateUtil.generateCheckClickItem(DPModel.DP_ONVIF_MODE, mContext.getString(R.string.onvif_ip_type_config),
                    mode == null ? "" : mode, NormaItem.LOCATE.SINGLE, CheckClickItem.CHECK_STATUS.NONE, true));
        }
        if (mModel.mMQTTCamera.querySupportByDPCode(DPModel.DP_ONVIF_AUTHENTICATION)) {
            String method = mModel.mMQTTCamera.queryValueByDPCode(DPModel.DP_ONVIF_AUTHENTICATION, String.class);
            list.add(DelegateUtil.generateCheckClickItem(DPModel.DP_ONVIF_AUTHENTICATION, mContext.getString(R.string.ipc_settings_onvif_auth_method),
                    method == null ? "" : method, NormaItem.LOCATE.SINGLE, CheckClickItem.CHECK_STATUS.NONE, true));
        }
        return list;
    }

    /** Builds the rows again from the camera's data points. */
    public void refreshData() {
        mView.updateSettingList(getListShowData());
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == MSG_UPDATE_LIST) {
            mView.hideLoading();
            refreshData();
        }
        return super.handleMessage(msg);
    }

    /** Turns ONVIF on. */
    public void openOnVif() {
        mModel.mMQTTCamera.publishDP(DPModel.DP_ONVIF_SWITCH, true, null);
    }

    public void onSwitch(String id, boolean isChecked) {
        if (!DPModel.DP_ONVIF_SWITCH.equals(id)) {
            return;
        }
        if (isChecked) {
            // A camera still on its first password gets a new one before ONVIF opens: the page
            // opens ONVIF when the password page comes back with RESULT_OK.
            if (mModel.mMQTTCamera.querySupportByDPCode(DPModel.DP_ONVIF_PW_CHANGED)
                    && !Boolean.TRUE.equals(mModel.mMQTTCamera.queryValueByDPCode(DPModel.DP_ONVIF_PW_CHANGED, Boolean.class))) {
                mView.gotoActivityWithResult(CameraOnvifChangePwdActivity.gotoOnvifChangePwdActivity(mContext, mModel.getDevId(), true),
                        CameraOnVifActivity.BACK_COD_CHANGE_PSW);
                return;
            }
            openOnVif();
        } else {
            mModel.mMQTTCamera.publishDP(DPModel.DP_ONVIF_SWITCH, false, null);
        }
    }

    public void onClick(String id) {
        if (DPModel.DP_ONVIF_MODE.equals(id)) {
            mView.gotoActivityWithResult(CameraOnvifModeActivity.getGotoOnvifModeActivityIntent(mModel.getDevId(), mContext),
                    CameraOnVifActivity.BACK_COD_CHANGE_MODE);
        } else if (DPModel.DP_ONVIF_AUTHENTICATION.equals(id)) {
            Bundle bundle = new Bundle();
            bundle.putString("extra_camera_uuid", mModel.getDevId());
            bundle.putString("dpCode", DPModel.DP_ONVIF_AUTHENTICATION);
            bundle.putString("activity_name", mContext.getString(R.string.ipc_settings_onvif_auth_method));
            mView.gotoActivityWithResult(CameraSettingCommonEnumActivity.getCameraSettingCommonEnumActivityIntent(mContext, bundle),
                    CameraOnVifActivity.BACK_COD_CHANGE_AUTHENTICATION);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mModel.onDestroy();
    }
}
