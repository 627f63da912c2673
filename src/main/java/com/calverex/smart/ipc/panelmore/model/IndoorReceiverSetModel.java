package com.calverex.smart.ipc.panelmore.model;

import android.content.Context;

import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.camera.base.utils.DelegateUtil;
import com.calverex.smart.camera.devicecontrol.operate.IPublishDpsCallback;
import com.calverex.smart.camera.panelimpl.base.devicecontrol.operate.DPModel;
import com.calverex.smart.camera.uiview.adapter.item.ClickItem;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;
import com.calverex.smart.camera.uiview.adapter.item.SpaceItem;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.stencil.utils.MessageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The indoor receiver of a doorbell camera (CameraIndoorReceiverSetActivity): a row for each of its
 * data points the camera has, with the data point's code as the row's id. A tapped row asks the
 * presenter for its page (1111 connect, 1112 volume, 1113 ringtone, 1114 repeats, 1115 no
 * disturb); a switched row goes to the camera (1101 sent, 1102 refused); the camera's reports of
 * these data points redraw the list (1327), as does its answer to the pairing request (1328).
 */
public class IndoorReceiverSetModel extends BasePanelMoreModel implements IIndoorReceiverSetModel {

    public IndoorReceiverSetModel(Context context, SafeHandler handler, String devId) {
        super(context, devId, handler);
    }

    @Override
    public List<IDisplayableItem> getListShowData() {
        List<IDisplayableItem> items = new ArrayList<>();
        items.add(new SpaceItem(20));
        if (mMQTTCamera.querySupportByDPCode(DPModel.DP_INDOOR_RECEIVER_PAIR)) {
            items.add(clickItem(DPModel.DP_INDOOR_RECEIVER_PAIR, mContext.getString(R.string.ipc_receiver_connect), null));
        }
        if (mMQTTCamera.querySupportByDPCode(DPModel.DP_INDOOR_RECEIVER_LIGHT)) {
            items.add(DelegateUtil.generateSwitchItem(DPModel.DP_INDOOR_RECEIVER_LIGHT, mContext.getString(R.string.ipc_receiver_light),
                    NormaItem.LOCATE.SINGLE, Boolean.TRUE.equals(mMQTTCamera.queryValueByDPCode(DPModel.DP_INDOOR_RECEIVER_LIGHT, Boolean.class))));
        }
        if (mMQTTCamera.querySupportByDPCode(DPModel.DP_INDOOR_RECEIVER_VOL)) {
            String level = mMQTTCamera.queryValueByDPCode(DPModel.DP_INDOOR_RECEIVER_VOL, String.class);
            items.add(clickItem(DPModel.DP_INDOOR_RECEIVER_VOL, mContext.getString(R.string.ipc_receiver_vol),
                    level == null ? null : DPModel.INSTANCE.getLevelDpMultiLanguage(mContext).get(level)));
        }
        if (mMQTTCamera.querySupportByDPCode(DPModel.DP_INDOOR_RECEIVER_BEEP)) {
            String beep = mMQTTCamera.queryValueByDPCode(DPModel.DP_INDOOR_RECEIVER_BEEP, String.class);
            items.add(clickItem(DPModel.DP_INDOOR_RECEIVER_BEEP, mContext.getString(R.string.ipc_receiver_beep),
                    beep == null ? null : mContext.getString(R.string.IPC_chime_sound) + beep));
        }
        if (mMQTTCamera.querySupportByDPCode(DPModel.DP_INDOOR_RECEIVER_BEEP_CYCLE)) {
            String cycle = mMQTTCamera.queryValueByDPCode(DPModel.DP_INDOOR_RECEIVER_BEEP_CYCLE, String.class);
            items.add(clickItem(DPModel.DP_INDOOR_RECEIVER_BEEP_CYCLE, mContext.getString(R.string.ipc_receiver_beep_cycle),
                    cycle == null ? null : cycle + mContext.getString(R.string.ipc_receiver_beep_cycle_unit)));
        }
        if (mMQTTCamera.querySupportByDPCode(DPModel.DP_INDOOR_RECEIVER_DISTURB_SWITCH)) {
            items.add(clickItem(DPModel.DP_INDOOR_RECEIVER_DISTURB, mContext.getString(R.string.ipc_receiver_disturb), null));
        }
        return items;
    }

    private static ClickItem clickItem(String id, String title, String subTitle) {
        ClickItem item = new ClickItem();
        item.setId(id);
        item.setTitle(title);
        item.setSubTitle(subTitle);
        return item;
    }

    @Override
    public void onOperateClick(String id) {
        if (DPModel.DP_INDOOR_RECEIVER_PAIR.equals(id)) {
            mHandler.sendEmptyMessage(1111);
        } else if (DPModel.DP_INDOOR_RECEIVER_VOL.equals(id)) {
            mHandler.sendEmptyMessage(1112);
        } else if (DPModel.DP_INDOOR_RECEIVER_BEEP.equals(id)) {
            mHandler.sendEmptyMessage(1113);
        } else if (DPModel.DP_INDOOR_RECEIVER_BEEP_CYCLE.equals(id)) {
            mHandler.sendEmptyMessage(1114);
        } else if (DPModel.DP_INDOOR_RECEIVER_DISTURB.equals(id)) {
            mHandler.sendEmptyMessage(1115);
        }
    }

    @Override
    public void onOperateSwitch(String id, boolean isChecked) {
        mMQTTCamera.publishDP(id, isChecked, new IPublishDpsCallback() {
            @Override
            public void onPublishDpsSuccess() {
                mHandler.sendEmptyMessage(1101);
            }

            @Override
            public void onPublishDpsFail(String errorCode, String errorMessage) {
                mHandler.sendMessage(MessageUtil.getMessage(1102, errorMessage));
            }
        });
    }

    @Override
    public void sendDingDongPair() {
        mMQTTCamera.publishDP(DPModel.DP_INDOOR_RECEIVER_PAIR, true, new IPublishDpsCallback() {
            @Override
            public void onPublishDpsSuccess() {
                mHandler.sendEmptyMessage(1328);
            }

            @Override
            public void onPublishDpsFail(String errorCode, String errorMessage) {
                mHandler.sendEmptyMessage(1328);
            }
        });
    }

    @Override
    public void onDeviceDpUpdate(String dpCode) {
        super.onDeviceDpUpdate(dpCode);
        if (dpCode != null && (dpCode.startsWith("ipc_receiver") || DPModel.DP_INDOOR_RECEIVER_PAIR.equals(dpCode))) {
            mHandler.sendEmptyMessage(1327);
        }
    }
}
