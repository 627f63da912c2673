package com.calverex.smart.ipc.panelmore.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.camera.devicecontrol.operate.IPublishDpsCallback;
import com.calverex.smart.camera.panelimpl.base.devicecontrol.operate.DPModel;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.model.BasePanelMoreModel;
import com.calverex.smart.ipc.panelmore.view.ICameraOnvifChangePwdView;

/**
 * The ONVIF password page (CameraOnvifChangePwdActivity): the current and the new password go to
 * the camera in its onvif_change_pwd data point; once the camera took them the page is done.
 */
public class CameraOnVifChangePwdPresenter extends BasePresenter {
    private final ICameraOnvifChangePwdView mView;
    private final BasePanelMoreModel mModel;

    public CameraOnVifChangePwdPresenter(Context context, ICameraOnvifChangePwdView view, String devId) {
        super(context);
        mView = view;
        mModel = new BasePanelMoreModel(context, devId, mHandler);
    }

    /** Sends the current and the new password to the camera. */
    public void changePwd() {
        JSONObject pwd = new JSONObject();
        pwd.put("old_pwd", mView.getCurrentPwd());
        pwd.put("new_pwd", mView.getNewPwd());
        mModel.mMQTTCamera.publishDP(DPModel.DP_ONVIF_CHANGE_PWD, pwd.toJSONString(), new IPublishDpsCallback() {
            @Override
            public void onPublishDpsSuccess() {
                mHandler.post(mView::changeSucc);
            }

            @Override
            public void onPublishDpsFail(String code, String message) {
                mHandler.post(() -> mView.showToast(R.string.fail));
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mModel.onDestroy();
    }
}
