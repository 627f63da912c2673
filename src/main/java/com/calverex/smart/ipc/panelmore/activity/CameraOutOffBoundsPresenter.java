package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.os.Message;

import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.view.IBaseListView;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraToastUtil;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.model.MotionMonitorModel;

import java.util.ArrayList;

/**
 * The out-of-bounds page (CameraOutOffBoundsActivity): the model's rows (the detection switch and,
 * while it is on, the area and line frame rows; the area row opens the multi-area page, or the
 * one-area page for a camera without out_bounds_mro_set); a switch or tap goes to the model, and the rows
 * are shown again when the camera took a value.
 */
public class CameraOutOffBoundsPresenter extends BasePresenter {
    private final Context mContext;
    private final IBaseListView mView;
    private final CameraOutOffBoundsModel mModel;

    public CameraOutOffBoundsPresenter(Context context, IBaseListView view, String devId) {
        super(context);
        mContext = context;
        mView = view;
        mModel = new CameraOutOffBoundsModel(context, devId, mHandler);
        updateList();
    }

    private void updateList() {
        mView.updateSettingList(new ArrayList<IDisplayableItem>(mModel.getListShowData()));
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MotionMonitorModel.MSG_UPDATE_LIST:
                updateList();
                break;
            case CameraOutOffBoundsModel.MSG_OUT_OFF_BOUNDS_CLICK:
                if (mModel.isSupportMultiOutOffBounds()) {
                    mView.gotoActivity(CameraMultiCrossLineActivity.Companion.getMultiCrossLineActivityIntent(mModel.getDevId(), mContext));
                } else {
                    mView.gotoActivity(CameraOutOffBoundsSetActivity.getCameraOutOffBoundsSetActivityIntent(mModel.getDevId(), mContext));
                }
                break;
            case CameraOutOffBoundsModel.MSG_OUT_OFF_BOUNDS_LINE_CLICK:
                mView.gotoActivity(CameraOutOffBoundsCrossLineSetActivity.getCameraCrossLineSetActivityIntent(mModel.getDevId(), mContext));
                break;
            case MotionMonitorModel.MSG_OPERATE_FAIL_UPDATE:
                CameraToastUtil.shortToast(mContext, R.string.fail);
                updateList();
                break;
            default:
                break;
        }
        return super.handleMessage(msg);
    }

    public void onSwitched(String id, boolean isOpen) {
        mModel.onOperate(id, ICameraFunc.OPERATE_TYPE.SWITCH, isOpen);
    }

    public void onClick(String id) {
        mModel.onOperate(id, ICameraFunc.OPERATE_TYPE.CLICK, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mModel.onDestroy();
    }
}
