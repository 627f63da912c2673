package com.calverex.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.camera.base.utils.DelegateUtil;
import com.calverex.smart.camera.base.view.IBaseListView;
import com.calverex.smart.camera.devicecontrol.mode.PIRMode;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.model.BasePanelMoreModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The PIR page (CameraPIRActivity): one check row per PIR sensitivity (data point pir_switch),
 * the camera's one checked; choosing one sends it to the camera, and the rows follow the camera's
 * reports.
 */
public class CameraPIRPresenter extends BasePresenter {
    private static final String DP_PIR_SWITCH = "pir_switch";
    private static final int MSG_UPDATE_LIST = 1678;
    private static final String ID_PREFIX = "pir_";

    private final Context mContext;
    private final IBaseListView mView;
    private final BasePanelMoreModel mModel;

    public CameraPIRPresenter(Context context, IBaseListView view, String devId) {
        super(context);
        mContext = context;
        mView = view;
        mModel = new BasePanelMoreModel(context, devId, mHandler) {
            @Override
            public void onDeviceDpUpdate(String dpCode) {
                if (DP_PIR_SWITCH.equals(dpCode)) {
                    mHandler.sendEmptyMessage(MSG_UPDATE_LIST);
                }
            }
        };
        updateSettingList();
    }

    private List<IDisplayableItem> getListShowData() {
        List<IDisplayableItem> list = new ArrayList<>();
        if (!mModel.mMQTTCamera.querySupportByDPCode(DP_PIR_SWITCH)) {
            return list;
        }
        String current = mModel.mMQTTCamera.queryValueByDPCode(DP_PIR_SWITCH, String.class);
        int[] names = new int[]{
                R.string.ipc_settings_status_off,
                R.string.ipc_settings_status_low,
                R.string.ipc_settings_status_mid,
                R.string.ipc_settings_status_high
        };
        PIRMode[] modes = new PIRMode[]{PIRMode.CLOSE, PIRMode.LOW, PIRMode.MID, PIRMode.HIGH};
        NormaItem.LOCATE[] locates = new NormaItem.LOCATE[]{
                NormaItem.LOCATE.START, NormaItem.LOCATE.MIDDLE, NormaItem.LOCATE.MIDDLE, NormaItem.LOCATE.END
        };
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
            updateSettingList();
        }
        return super.handleMessage(msg);
    }

    /** A sensitivity was chosen: its row id names the mode. */
    public void onChecked(String id, boolean isChecked) {
        if (id == null || !id.startsWith(ID_PREFIX)) {
            return;
        }
        PIRMode mode = PIRMode.valueOf(id.substring(ID_PREFIX.length()));
        mModel.mMQTTCamera.publishDP(DP_PIR_SWITCH, mode.getDpValue(), null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mModel.onDestroy();
    }
}
