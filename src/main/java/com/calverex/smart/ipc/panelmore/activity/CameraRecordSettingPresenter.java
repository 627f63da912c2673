package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.os.Message;

import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.utils.DelegateUtil;
import com.calverex.smart.camera.panelimpl.base.devicecontrol.operate.DPModel;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraToastUtil;
import com.calverex.smart.camera.uiview.adapter.item.CheckClickItem;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.func.FuncSDCardRecordSwitch;
import com.calverex.smart.ipc.panelmore.presenter.StoragePresenter;
import com.calverex.smart.ipc.panelmore.view.IStorageCardView;

import java.util.ArrayList;
import java.util.List;

/**
 * The record setting page (CameraRecordSettingActivity, route camera_record_switch): the storage
 * card page's presenter with the recording rows in place of the card's: the SD card recording
 * switch (record_switch) and, while the camera records, the record mode row, which opens the
 * record mode page as on the storage card page; a camera with a recording schedule
 * (record_timing_set) has the schedule row, which opens the record timing page.
 */
public class CameraRecordSettingPresenter extends StoragePresenter {
    /** FuncSDCardRecordSwitch's answers: the camera took the value, or it failed. */
    private static final int MSG_RECORD_SWITCH_SUCCESS = 1679;
    private static final int MSG_RECORD_SWITCH_FAIL = 1680;
    private static final String ID_RECORD_TIMING = "sd_record_timing";

    public CameraRecordSettingPresenter(Context context, IStorageCardView view, String devId) {
        super(context, view, devId);
    }

    private FuncSDCardRecordSwitch recordSwitch() {
        return new FuncSDCardRecordSwitch(mModel.mMQTTCamera);
    }

    @Override
    protected List<IDisplayableItem> getListShowData() {
        List<IDisplayableItem> list = new ArrayList<>();
        FuncSDCardRecordSwitch recordSwitch = recordSwitch();
        if (recordSwitch.isSupport()) {
            list.addAll(recordSwitch.getDisplayableItemClassType(mContext));
        }
        if (mModel.isSupportRecordMode()) {
            list.add(DelegateUtil.generateCheckClickItem(ID_RECORD_MODE, mContext.getString(R.string.ipc_sdcard_record_mode_settings),
                    "", NormaItem.LOCATE.SINGLE, CheckClickItem.CHECK_STATUS.NONE, true));
        }
        if (mModel.mMQTTCamera.querySupportByDPCode(DPModel.DP_RECORD_TIMING_SET)) {
            list.add(DelegateUtil.generateCheckClickItem(ID_RECORD_TIMING, mContext.getString(R.string.ipc_record_timing_set_title),
                    "", NormaItem.LOCATE.SINGLE, CheckClickItem.CHECK_STATUS.NONE, true));
        }
        return list;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == MSG_RECORD_SWITCH_SUCCESS) {
            mView.updateSettingList(getListShowData());
        } else if (msg.what == MSG_RECORD_SWITCH_FAIL) {
            CameraToastUtil.shortToast(mContext, R.string.fail);
            mView.updateSettingList(getListShowData());
        }
        return super.handleMessage(msg);
    }

    @Override
    public void onClick(String id) {
        if (ID_RECORD_TIMING.equals(id)) {
            mView.gotoActivity(CameraRecordModeTimingSettingActivity.getRecordModeTimingSettingActivityIntent(mModel.getDevId(), mContext));
        } else {
            super.onClick(id);
        }
    }

    @Override
    public void onSwitch(String id, boolean isOpen) {
        FuncSDCardRecordSwitch recordSwitch = recordSwitch();
        if (recordSwitch.getId().equals(id)) {
            recordSwitch.onOperate(id, ICameraFunc.OPERATE_TYPE.SWITCH, isOpen, mHandler);
        }
    }
}
