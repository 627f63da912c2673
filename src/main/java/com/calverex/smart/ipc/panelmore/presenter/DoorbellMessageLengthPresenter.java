package com.calverex.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.camera.base.utils.DelegateUtil;
import com.calverex.smart.camera.base.view.IBaseListView;
import com.calverex.smart.camera.devicecontrol.operate.dp.bean.EnumSchemaExBean;
import com.calverex.smart.camera.panelimpl.base.devicecontrol.operate.DPModel;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;
import com.calverex.smart.ipc.panelmore.model.BasePanelMoreModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The visitor message duration page (DoorbellMessageLengthActivity): one check row per value of
 * leave_message_length in the camera's schema, the camera's one checked; choosing one sends it to
 * the camera, and the rows follow the camera's reports.
 */
public class DoorbellMessageLengthPresenter extends BasePresenter {
    private static final int MSG_UPDATE_LIST = 1684;
    private static final String ID_PREFIX = "leave_message_length_";

    private final IBaseListView mView;
    private final BasePanelMoreModel mModel;

    public DoorbellMessageLengthPresenter(Context context, IBaseListView view, String devId) {
        super(context);
        mView = view;
        mModel = new BasePanelMoreModel(context, devId, mHandler) {
            @Override
            public void onDeviceDpUpdate(String dpCode) {
                if (DPModel.DP_LEAVE_MESSAGE_LENGTH.equals(dpCode)) {
                    mHandler.sendEmptyMessage(MSG_UPDATE_LIST);
                }
            }
        };
        updateList();
    }

    private List<IDisplayableItem> getListShowData() {
        List<IDisplayableItem> list = new ArrayList<>();
        EnumSchemaExBean schema = mModel.mMQTTCamera.querySchemaPropertyByDPCode(DPModel.DP_LEAVE_MESSAGE_LENGTH, EnumSchemaExBean.class);
        if (schema == null || schema.getRange() == null) {
            return list;
        }
        String current = mModel.mMQTTCamera.queryValueByDPCode(DPModel.DP_LEAVE_MESSAGE_LENGTH, String.class);
        List<String> range = schema.getRange();
        for (int i = 0; i < range.size(); i++) {
            String value = range.get(i);
            NormaItem.LOCATE locate = range.size() == 1 ? NormaItem.LOCATE.SINGLE
                    : i == 0 ? NormaItem.LOCATE.START : i == range.size() - 1 ? NormaItem.LOCATE.END : NormaItem.LOCATE.MIDDLE;
            list.add(DelegateUtil.generateCheckItem(ID_PREFIX + value, value, locate, value.equals(current)));
        }
        return list;
    }

    private void updateList() {
        mView.updateSettingList(getListShowData());
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == MSG_UPDATE_LIST) {
            updateList();
        }
        return super.handleMessage(msg);
    }

    /** A duration was chosen: its row id names it. */
    public void onChecked(String id, boolean isChecked) {
        if (id == null || !id.startsWith(ID_PREFIX)) {
            return;
        }
        mModel.mMQTTCamera.publishDP(DPModel.DP_LEAVE_MESSAGE_LENGTH, id.substring(ID_PREFIX.length()), null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mModel.onDestroy();
    }
}
