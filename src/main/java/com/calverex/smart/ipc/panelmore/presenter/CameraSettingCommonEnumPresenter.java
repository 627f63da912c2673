package com.calverex.smart.ipc.panelmore.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.camera.base.utils.DelegateUtil;
import com.calverex.smart.camera.devicecontrol.operate.dp.bean.EnumSchemaExBean;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;
import com.calverex.smart.ipc.panelmore.contract.CameraSettingCommonEnumContract;
import com.calverex.smart.ipc.panelmore.model.BasePanelMoreModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The common enum page (CameraSettingCommonEnumActivity): one check row per value of the enum data
 * point its opener named (extra dpCode), the camera's one checked. A value is named through the
 * dp_language map when it holds it, else shown between dp_prefix and dp_unit. Choosing one sends it
 * to the camera, and the rows follow the camera's reports.
 */
public class CameraSettingCommonEnumPresenter extends BasePresenter {
    private static final int MSG_UPDATE_LIST = 1678;
    private static final String ID_PREFIX = "enum_";

    private final Context mContext;
    private final CameraSettingCommonEnumContract.ICameraSettingCommonEnumView mView;
    protected final BasePanelMoreModel mModel;
    protected final String mDpCode;
    private final Map<String, String> mLanguage;
    private final String mPrefix;
    private final String mUnit;

    @SuppressWarnings("unchecked")
    public CameraSettingCommonEnumPresenter(Context context, CameraSettingCommonEnumContract.ICameraSettingCommonEnumView view, String devId) {
        super(context);
        mContext = context;
        mView = view;
        Bundle extras = ((Activity) context).getIntent().getExtras();
        mDpCode = extras == null ? null : extras.getString("dpCode");
        Serializable language = extras == null ? null : extras.getSerializable("dp_language");
        mLanguage = language instanceof Map ? (Map<String, String>) language : null;
        mPrefix = extras == null ? "" : extras.getString("dp_prefix", "");
        mUnit = extras == null ? "" : extras.getString("dp_unit", "");
        mModel = new BasePanelMoreModel(context, devId, mHandler) {
            @Override
            public void onDeviceDpUpdate(String dpCode) {
                if (mDpCode != null && mDpCode.equals(dpCode)) {
                    mHandler.sendEmptyMessage(MSG_UPDATE_LIST);
                }
            }
        };
        updateList();
    }

    protected List<IDisplayableItem> getListShowData() {
        List<IDisplayableItem> list = new ArrayList<>();
        if (mDpCode == null || !mModel.mMQTTCamera.querySupportByDPCode(mDpCode)) {
            return list;
        }
        EnumSchemaExBean schema = mModel.mMQTTCamera.querySchemaPropertyByDPCode(mDpCode, EnumSchemaExBean.class);
        if (schema == null || schema.getRange() == null) {
            return list;
        }
        String current = mModel.mMQTTCamera.queryValueByDPCode(mDpCode, String.class);
        List<String> range = schema.getRange();
        for (int i = 0; i < range.size(); i++) {
            String value = range.get(i);
            String name = mLanguage != null && mLanguage.containsKey(value) ? mLanguage.get(value) : mPrefix + value + mUnit;
            NormaItem.LOCATE locate = range.size() == 1 ? NormaItem.LOCATE.SINGLE
                    : i == 0 ? NormaItem.LOCATE.START : i == range.size() - 1 ? NormaItem.LOCATE.END : NormaItem.LOCATE.MIDDLE;
            list.add(DelegateUtil.generateCheckItem(ID_PREFIX + value, name, locate, value.equals(current)));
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

    /** A value was chosen: its row id names it. */
    public void onChecked(String id, boolean isChecked) {
        if (id == null || !id.startsWith(ID_PREFIX) || mDpCode == null) {
            return;
        }
        mModel.mMQTTCamera.publishDP(mDpCode, id.substring(ID_PREFIX.length()), null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mModel.onDestroy();
    }
}
