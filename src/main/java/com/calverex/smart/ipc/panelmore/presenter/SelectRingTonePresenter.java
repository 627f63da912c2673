package com.calverex.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.camera.base.view.IBaseListView;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraToastUtil;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.model.SelectRingTomeModel;

/**
 * The chime's ring tune page (SelectRingToneActivity): shows the tunes, sends the checked one to
 * the chime and shows the tunes again when the chime reports it.
 */
public class SelectRingTonePresenter extends BasePresenter {
    private final Context mContext;
    private final IBaseListView mView;
    private final SelectRingTomeModel mModel;

    public SelectRingTonePresenter(Context context, IBaseListView view, String devId) {
        super(context);
        mContext = context;
        mView = view;
        mModel = new SelectRingTomeModel(context, devId, mHandler);
        mView.updateSettingList(mModel.getListShowData());
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case SelectRingTomeModel.MSG_UPDATE_LIST:
                mView.updateSettingList(mModel.getListShowData());
                break;
            case SelectRingTomeModel.MSG_TOAST:
                CameraToastUtil.shortToast(mContext, R.string.fail);
                break;
            default:
                break;
        }
        return super.handleMessage(msg);
    }

    public void onChecked(String id, boolean isChecked) {
        mModel.onChecked(id, isChecked);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mModel.onDestroy();
    }
}
