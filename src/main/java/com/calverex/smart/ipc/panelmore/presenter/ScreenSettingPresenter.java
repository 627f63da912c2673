package com.calverex.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.camera.base.view.IBaseListView;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraToastUtil;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.model.ScreenSettingModel;

/**
 * The screen setting page (ScreenSettingActivity, route camera_screen_set):
 * the model's rows, built again when the camera reports; a changed value goes to the camera, and a
 * refused one is told.
 */
public class ScreenSettingPresenter extends BasePresenter {
    private final Context mContext;
    private final IBaseListView mView;
    private final ScreenSettingModel mModel;

    public ScreenSettingPresenter(Context context, IBaseListView view, String devId) {
        super(context);
        mContext = context;
        mView = view;
        mModel = new ScreenSettingModel(context, devId, mHandler);
        mView.updateSettingList(mModel.getListShowData());
    }

    public void resetDpValue(String dpId, Object value) {
        mModel.resetDpValue(dpId, value);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == ScreenSettingModel.MSG_UPDATE_LIST) {
            mView.updateSettingList(mModel.getListShowData());
        } else if (msg.what == ScreenSettingModel.MSG_TOAST) {
            CameraToastUtil.shortToast(mContext, R.string.fail);
            mView.updateSettingList(mModel.getListShowData());
        }
        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mModel.onDestroy();
    }
}
