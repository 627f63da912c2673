package com.calverex.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.camera.base.utils.DelegateUtil;
import com.calverex.smart.camera.base.view.IBaseListView;
import com.calverex.smart.camera.devicecontrol.operate.dp.bean.EnumSchemaExBean;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;
import com.calverex.smart.camera.uiview.adapter.item.SpaceItem;
import com.calverex.smart.ipc.panelmore.model.BasePanelMoreModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A settings page over one enum data point of the camera: one check row per value it takes (its
 * schema's range) with the camera's value checked. A value is named by the page's string for it,
 * else shown as it is. A checked row's value is sent to the camera, and the rows follow the
 * camera's reports.
 */
public class DpEnumListPresenter extends BasePresenter {
    private static final int MSG_UPDATE_LIST = 1;
    private static final String ID_PREFIX = "value_";

    protected final Context mContext;
    private final IBaseListView mView;
    protected final BasePanelMoreModel mModel;
    private final String mDpCode;
    private final Map<String, Integer> mNames;

    public DpEnumListPresenter(Context context, IBaseListView view, String devId, String dpCode, Map<String, Integer> names) {
        super(context);
        mContext = context;
        mView = view;
        mDpCode = dpCode;
        mNames = names;
        mModel = new BasePanelMoreModel(context, devId, mHandler) {
            @Override
            public void onDeviceDpUpdate(String code) {
                if (mDpCode.equals(code)) {
                    mHandler.sendEmptyMessage(MSG_UPDATE_LIST);
                }
            }
        };
        updateList();
    }

    private void updateList() {
        List<IDisplayableItem> items = new ArrayList<>();
        items.add(new SpaceItem(20));
        EnumSchemaExBean schema = mModel.mMQTTCamera.querySchemaPropertyByDPCode(mDpCode, EnumSchemaExBean.class);
        List<String> range = schema == null || schema.getRange() == null ? new ArrayList<>() : schema.getRange();
        String current = mModel.mMQTTCamera.queryValueByDPCode(mDpCode, String.class);
        for (int i = 0; i < range.size(); i++) {
            String value = range.get(i);
            NormaItem.LOCATE locate = range.size() == 1 ? NormaItem.LOCATE.SINGLE
                    : i == 0 ? NormaItem.LOCATE.START : i == range.size() - 1 ? NormaItem.LOCATE.END : NormaItem.LOCATE.MIDDLE;
            items.add(DelegateUtil.generateCheckItem(ID_PREFIX + value, nameOf(value), locate, value.equals(current)));
        }
        mView.updateSettingList(items);
    }

    /** The row's name of a value. */
    protected String nameOf(String value) {
        Integer name = mNames.get(value);
        return name == null ? value : mContext.getString(name);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == MSG_UPDATE_LIST) {
            updateList();
        }
        return super.handleMessage(msg);
    }

    /** A value was chosen: its row's id names it. */
    public void onChecked(String id, boolean isChecked) {
        if (id != null && id.startsWith(ID_PREFIX)) {
            mModel.mMQTTCamera.publishDP(mDpCode, id.substring(ID_PREFIX.length()), null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mModel.onDestroy();
    }
}
