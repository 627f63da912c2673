/*
 * Presents the indoor receiver settings list. Taps and switch toggles go to the model by item
 * title, and the model answers with messages on the shared handler. handleMessage hides loading
 * for every message and then opens a sub-screen, shows the connect dialog or redraws the list from
 * the model, depending on the code. Enum settings open CameraSettingCommonEnumActivity with a
 * Bundle that carries the device id, dp code, title, prefix, and the language map and unit when
 * present.
 */
package com.calverex.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.calverex.smart.camera.panelimpl.base.devicecontrol.operate.DPModel;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.activity.CameraIndoorReceiverDisturbSetActivity;
import com.calverex.smart.ipc.panelmore.activity.CameraSettingCommonEnumActivity;
import com.calverex.smart.ipc.panelmore.model.IIndoorReceiverSetModel;
import com.calverex.smart.ipc.panelmore.model.IndoorReceiverSetModel;
import com.calverex.smart.ipc.panelmore.view.ICameraReceiverSetView;

import java.util.HashMap;

public class IndoorReceiverSetPresenter extends BasePanelMorePresenter {

    private static final String TAG = "IndoorReceiverSetPresenter";

    private final ICameraReceiverSetView mView;
    private final Context mContext;
    private String mDevId;
    private final IIndoorReceiverSetModel mModel;

    public IndoorReceiverSetPresenter(Context context, ICameraReceiverSetView view, String devId) {
        super(context);
        this.mContext = context;
        this.mDevId = devId;
        this.mView = view;
        // The model posts to mHandler, so its results come back through handleMessage.
        this.mModel = new IndoorReceiverSetModel(context, mHandler, devId);
        // Hands the same model to the base presenter as well.
        setmModel(mModel);
        // The list is shown from the model as soon as the presenter is built.
        mView.updateSettingList(mModel.getListShowData());
    }

    public void onClick(String strTitle) {
        mModel.onOperateClick(strTitle);
    }

    public void onSwitch(String strTitle, boolean isChecked) {
        mModel.onOperateSwitch(strTitle, isChecked);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Loading is hidden for every message, including codes that need nothing else.
        mView.hideLoading();
        switch (msg.what) {
            case 1111:
                showConnectReceiver();
                break;
            case 1112:
                // The volume setting passes the level language map from DPModel, with no unit and
                // no prefix.
                this.gotoCameraSettingCommonEnumActivity(mDevId, "ipc_receiver_vol",
                        mContext.getString(R.string.ipc_receiver_vol), DPModel.INSTANCE.getLevelDpMultiLanguage(mContext), "", "");
                break;
            case 1113:
                // Beep passes the chime-sound string as its prefix and no language map.
                this.gotoCameraSettingCommonEnumActivity(mDevId, "ipc_receiver_beep",
                        mContext.getString(R.string.ipc_receiver_beep), null, "", mContext.getString(R.string.IPC_chime_sound));
                break;
            case 1114:
                // Beep cycle passes a unit string instead of a prefix.
                this.gotoCameraSettingCommonEnumActivity(mDevId, "ipc_receiver_beep_cycle",
                        mContext.getString(R.string.ipc_receiver_beep_cycle), null, mContext.getString(R.string.ipc_receiver_beep_cycle_unit), "");
                break;
            case 1115:
                gotoReceiverDisturbSet(mDevId);
                break;
            case 1101:
            // These codes only redraw the list from the model's current data.
            case 1102:
            case 1327:
            case 1328:
                mView.updateSettingList(mModel.getListShowData());
                break;
            default:
                break;
        }
        return super.handleMessage(msg);
    }

    public void sendDingDongPair(){
        if (this.mModel != null){
            mModel.sendDingDongPair();
        }
    }

    /**
     * The prefix is always put, even when empty, while the language map and unit are added only
     * when they are non-null and non-empty.
     */
    private void gotoCameraSettingCommonEnumActivity(String mDevId, String mDpid, String nameTitle, HashMap<String, String> langHashMap, String unit, String prefold) {
        Bundle mBundle = new Bundle();
        mBundle.putString("activity_name", nameTitle);
        mBundle.putString("extra_camera_uuid", mDevId);
        mBundle.putString("dpCode", mDpid);
        mBundle.putString("dp_prefix", prefold);
        if (langHashMap != null) {
            mBundle.putSerializable("dp_language", langHashMap);
        }
        if(!TextUtils.isEmpty(unit)) {
            mBundle.putString("dp_unit", unit);
        }
        mView.gotoActivity(CameraSettingCommonEnumActivity.getCameraSettingCommonEnumActivityIntent(mContext, mBundle));
    }

    private void gotoReceiverDisturbSet(String mDevId) {
        // Opens the disturb settings screen for this device through the intent built by that
        // activity.
        mView.gotoActivity(CameraIndoorReceiverDisturbSetActivity.gotoIndoorReceiverDisturbSetActivityIntent(mDevId, mContext));
    }

    private void showConnectReceiver() {
        mView.showConnectReceiverDialog();
    }
}
