package com.calverex.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.camera.base.utils.DelegateUtil;
import com.calverex.smart.camera.base.view.IBaseListView;
import com.calverex.smart.camera.panelimpl.base.devicecontrol.operate.DPModel;
import com.calverex.smart.camera.uiview.adapter.item.CheckClickItem;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.activity.DoorbellMessageLengthActivity;
import com.calverex.smart.ipc.panelmore.activity.DoorbellVoiceManagerActivity;
import com.calverex.smart.ipc.panelmore.activity.DoorbellVoiceSetActivity;
import com.calverex.smart.ipc.panelmore.model.BasePanelMoreModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The doorbell's visitor message page (DoorbellMessageActivity, route
 * ipc_doorbell_voice_feature_config): the visitor message switch (leave_message); while it is on,
 * the message duration row (leave_message_length), which opens the duration page, and for a
 * doorbell with voice_message_set the voice choice row, which opens the page choosing the voice the
 * doorbell answers with, and the voice library row, which opens the voice manager. The rows follow
 * the camera's reports.
 */
public class DoorbellMessageSettingPresenter extends BasePresenter {
    private static final int MSG_UPDATE_LIST = 1683;
    private static final String ID_VOICE_SELECT = "voice_message_select";

    private final Context mContext;
    private final IBaseListView mView;
    private final BasePanelMoreModel mModel;

    public DoorbellMessageSettingPresenter(Context context, IBaseListView view, String devId) {
        super(context);
        mContext = context;
        mView = view;
        mModel = new BasePanelMoreModel(context, devId, mHandler) {
            @Override
            public void onDeviceDpUpdate(String dpCode) {
                if (DPModel.DP_LEAVE_MESSAGE.equals(dpCode) || DPModel.DP_LEAVE_MESSAGE_LENGTH.equals(dpCode)) {
                    mHandler.sendEmptyMessage(MSG_UPDATE_LIST);
                }
            }
        };
        updateList();
    }

    private List<IDisplayableItem> getListShowData() {
        List<IDisplayableItem> list = new ArrayList<>();
        if (!mModel.mMQTTCamera.querySupportByDPCode(DPModel.DP_LEAVE_MESSAGE)) {
            return list;
        }
        boolean open = Boolean.TRUE.equals(mModel.mMQTTCamera.queryValueByDPCode(DPModel.DP_LEAVE_MESSAGE, Boolean.class));
        list.add(DelegateUtil.generateSwitchItem(DPModel.DP_LEAVE_MESSAGE, mContext.getString(R.string.doorbell_visitor_vmsg_switch),
                NormaItem.LOCATE.SINGLE, open));
        if (!open) {
            return list;
        }
        if (mModel.mMQTTCamera.querySupportByDPCode(DPModel.DP_LEAVE_MESSAGE_LENGTH)) {
            String length = mModel.mMQTTCamera.queryValueByDPCode(DPModel.DP_LEAVE_MESSAGE_LENGTH, String.class);
            list.add(DelegateUtil.generateCheckClickItem(DPModel.DP_LEAVE_MESSAGE_LENGTH, mContext.getString(R.string.doorbell_visitor_vmsg_duration),
                    length == null ? "" : length, NormaItem.LOCATE.SINGLE, CheckClickItem.CHECK_STATUS.NONE, true));
        }
        if (mModel.mMQTTCamera.querySupportByDPCode(DPModel.DP_VOICE_MANAGER_SET)) {
            list.add(DelegateUtil.generateCheckClickItem(ID_VOICE_SELECT, mContext.getString(R.string.doorbell_vmsg_select),
                    "", NormaItem.LOCATE.SINGLE, CheckClickItem.CHECK_STATUS.NONE, true));
            list.add(DelegateUtil.generateCheckClickItem(DPModel.DP_VOICE_MANAGER_SET, mContext.getString(R.string.doorbell_vmsg_library_conf),
                    "", NormaItem.LOCATE.SINGLE, CheckClickItem.CHECK_STATUS.NONE, true));
        }
        return list;
    }

    public void updateList() {
        mView.updateSettingList(getListShowData());
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == MSG_UPDATE_LIST) {
            mView.hideLoading();
            updateList();
        }
        return super.handleMessage(msg);
    }

    public void onClick(String item) {
        if (DPModel.DP_LEAVE_MESSAGE_LENGTH.equals(item)) {
            mView.gotoActivity(DoorbellMessageLengthActivity.gotoDoorbellMessageActivityIntent(mModel.getDevId(), mContext));
        } else if (ID_VOICE_SELECT.equals(item)) {
            mView.gotoActivity(DoorbellVoiceSetActivity.gotoDoorbellVoiceSetActivityIntent(mModel.getDevId(), mContext));
        } else if (DPModel.DP_VOICE_MANAGER_SET.equals(item)) {
            mView.gotoActivity(DoorbellVoiceManagerActivity.gotoDoorbellVoiceManagerActivityIntent(mModel.getDevId(), mContext));
        }
    }

    public void onSwitched(String item, boolean isChecked) {
        if (DPModel.DP_LEAVE_MESSAGE.equals(item)) {
            mModel.mMQTTCamera.publishDP(DPModel.DP_LEAVE_MESSAGE, isChecked, null);
        }
    }

    /** A slider row's value: the data point its row id names takes it. */
    public void onSeekChanged(String item, int process) {
        if (item != null && mModel.mMQTTCamera.querySupportByDPCode(item)) {
            mModel.mMQTTCamera.publishDP(item, process, null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mModel.onDestroy();
    }
}
