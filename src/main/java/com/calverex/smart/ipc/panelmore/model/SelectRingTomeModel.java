/*
 * Builds a ring tone selection list from one function object bound to the base model's mMQTTCamera
 * and passes check events on to it. getListShowData rebuilds a spacer plus the function's rows
 * when supported, onChecked routes an item's check state to the function whose id matches, and a
 * change to vth_chime_ring_tune posts MSG_UPDATE_LIST.
 */
package com.calverex.smart.ipc.panelmore.model;

import android.content.Context;

import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.SpaceItem;
import com.calverex.smart.ipc.panelmore.func.SelectRingToneFun;

import java.util.ArrayList;
import java.util.List;

public class SelectRingTomeModel extends BasePanelMoreModel {
    public static final int MSG_UPDATE_LIST = 101;
    public static final int MSG_TOAST = 102;
    private List<ICameraFunc> funcList = new ArrayList<>();

    /**
     * Cleared and refilled in place on each getListShowData call, so a held reference sees every
     * rebuild.
     */
    public List<IDisplayableItem> displayableItems = new ArrayList<>();

    public SelectRingTomeModel(Context context, String devId, SafeHandler mHandler) {
        super(context, devId, mHandler);
        initFun();
    }

    public List<IDisplayableItem> getListShowData() {
        displayableItems.clear();
        displayableItems.add(new SpaceItem(20));
        for (ICameraFunc baseFun : funcList) {
            if (baseFun.isSupport()) {
                List<IDisplayableItem> tempItems = baseFun.getDisplayableItemClassType(mContext);
                displayableItems.addAll(tempItems);
            }
        }
        return displayableItems;
    }

    /**
     * A function matches when dataId equals its id or starts with it, so "tone_3" reaches a
     * function with id "tone"; the first match wins, and no match does nothing.
     */
    public void onChecked(String dataId, boolean enable) {
        for (ICameraFunc baseFun : funcList) {
            String fid = baseFun.getId();
            if (fid.equals(dataId) || dataId.startsWith(fid)) {
                baseFun.onOperate(dataId, ICameraFunc.OPERATE_TYPE.CHECK, enable, mHandler);
                break;
            }
        }
    }

    @Override
    public void onDeviceDpUpdate(String dpId) {
        super.onDeviceDpUpdate(dpId);
        if ("vth_chime_ring_tune".equals(dpId)) {
            mHandler.sendEmptyMessage(MSG_UPDATE_LIST);
        }

    }

    private void initFun() {
        funcList.add(new SelectRingToneFun(mMQTTCamera));
    }
}
