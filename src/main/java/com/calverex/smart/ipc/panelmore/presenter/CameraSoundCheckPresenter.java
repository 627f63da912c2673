package com.calverex.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.view.IBaseListView;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraToastUtil;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.model.ISoundCheckModel;
import com.calverex.smart.ipc.panelmore.model.SoundCheckModel;

/**
 * The sound detection page (CameraSoundCheckActivity): shows the model's rows, hands a row's
 * switch, check or tap to the model, and shows the rows again as the camera reports its values.
 */
public class CameraSoundCheckPresenter extends BasePresenter {
    private final Context mContext;
    private final IBaseListView mView;
    private final ISoundCheckModel mModel;

    public CameraSoundCheckPresenter(Context context, IBaseListView view, String devId) {
        super(context);
        mContext = context;
        mView = view;
        mModel = new SoundCheckModel(context, mHandler, devId);
        updateList();
    }

    private void updateList() {
        mView.updateSettingList(mModel.getListShowData());
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case SoundCheckModel.MSG_UPDATE_LIST:
                updateList();
                break;
            case SoundCheckModel.MSG_OPERATE_SUCC:
                mView.hideLoading();
                break;
            case SoundCheckModel.MSG_OPERATE_FAIL:
                mView.hideLoading();
                CameraToastUtil.shortToast(mContext, R.string.fail);
                break;
            default:
                break;
        }
        return super.handleMessage(msg);
    }

    /** The detection switch: the sensitivity rows show only while it is on. */
    public void onSwitched(String key, boolean isChecked) {
        mModel.onOperate(key, ICameraFunc.OPERATE_TYPE.SWITCH, isChecked);
    }

    /** A sensitivity was chosen. */
    public void onChecked(String key, boolean isChecked) {
        mModel.onOperate(key, ICameraFunc.OPERATE_TYPE.CHECK, isChecked);
    }

    public void onClick(String key) {
        mModel.onOperate(key, ICameraFunc.OPERATE_TYPE.CLICK, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mModel.onDestroy();
    }
}
