package com.calverex.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.utils.DelegateUtil;
import com.calverex.smart.camera.base.view.IBaseListView;
import com.calverex.smart.camera.devicecontrol.mode.RecordMode;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.model.BasePanelMoreModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The SD card record mode page (CameraRecordModeActivity): one check row per record mode (data
 * point record_mode), the camera's one checked; choosing one sends it to the camera, and the rows
 * follow the camera's reports.
 */
public class CameraRecordModePresenter extends BasePresenter {
    private static final String DP_RECORD_MODE = "record_mode";
    private static final int MSG_UPDATE_LIST = 1678;
    private static final String ID_PREFIX = "FuncRecordModel";

    private final Context mContext;
    private final IBaseListView mView;
    private final BasePanelMoreModel mModel;

    public CameraRecordModePresenter(Context context, IBaseListView view, String devId) {
        super(context);
        mContext = context;
        mView = view;
        mModel = new BasePanelMoreModel(context, devId, mHandler) {
            @Override
            public void onDeviceDpUpdate(String dpCode) {
                if (DP_RECORD_MODE.equals(dpCode)) {
                    mHandler.sendEmptyMessage(MSG_UPDATE_LIST);
                }
            }
        };
        updateSettingList();
    }

    private List<IDisplayableItem> getListShowData() {
        List<IDisplayableItem> list = new ArrayList<>();
        if (!mModel.mMQTTCamera.querySupportByDPCode(DP_RECORD_MODE)) {
            return list;
        }
        list.add(DelegateUtil.generateTitleItem("", mContext.getString(R.string.ipc_sdcard_record_mode_txt)));
        String current = mModel.mMQTTCamera.queryValueByDPCode(DP_RECORD_MODE, String.class);
        int[] names = new int[]{R.string.ipc_sdcard_record_mode_event, R.string.ipc_sdcard_record_mode_ctns};
        RecordMode[] modes = new RecordMode[]{RecordMode.EVENT, RecordMode.CONTINUOUS_RECORD};
        NormaItem.LOCATE[] locates = new NormaItem.LOCATE[]{NormaItem.LOCATE.START, NormaItem.LOCATE.END};
        for (int i = 0; i < modes.length; i++) {
            list.add(DelegateUtil.generateCheckItem(ID_PREFIX + modes[i].name(), mContext.getString(names[i]),
                    locates[i], modes[i].getDpValue().equals(current)));
        }
        return list;
    }

    public void updateSettingList() {
        mView.updateSettingList(getListShowData());
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == MSG_UPDATE_LIST) {
            mView.hideLoading();
            updateSettingList();
        }
        return super.handleMessage(msg);
    }

    /** A mode was chosen: its row id names it. */
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE type, boolean isOn) {
        if (type != ICameraFunc.OPERATE_TYPE.CHECK || id == null || !id.startsWith(ID_PREFIX)) {
            return;
        }
        RecordMode mode = RecordMode.valueOf(id.substring(ID_PREFIX.length()));
        mModel.mMQTTCamera.publishDP(DP_RECORD_MODE, mode.getDpValue(), null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mModel.onDestroy();
    }
}
