/*
 * Builds the screen settings list for one device from three function objects (auto wake, off time,
 * lightness) that share the base model's mMQTTCamera. getListShowData rebuilds the list on each
 * call from the functions the device supports; onDeviceDpUpdate posts MSG_UPDATE_LIST only when
 * one of their three data points changes, and resetDpValue publishes a value and reports only
 * failure.
 */
package com.calverex.smart.ipc.panelmore.model;

import android.content.Context;

import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.devicecontrol.operate.IPublishDpsCallback;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.SpaceItem;
import com.calverex.smart.ipc.panelmore.func.ScreenAutoWakeFun;
import com.calverex.smart.ipc.panelmore.func.ScreenLightNessFun;
import com.calverex.smart.ipc.panelmore.func.ScreenOffTimeFun;
import com.calverex.stencil.utils.MessageUtil;

import java.util.ArrayList;
import java.util.List;

public class ScreenSettingModel extends BasePanelMoreModel {
    public static final int MSG_UPDATE_LIST = 101;
    public static final int MSG_TOAST = 102;
    /**
     * Insertion order here is the order the rows appear in the list.
     */
    private List<ICameraFunc> funcList = new ArrayList<>();
    private String TAG = "ScreenSettingModel";

    /**
     * Cleared and refilled in place by getListShowData, so a caller holding this reference sees
     * each rebuild.
     */
    public List<IDisplayableItem> displayableItems = new ArrayList<>();

    public ScreenSettingModel(Context context, String devId, SafeHandler mHandler) {
        super(context, devId, mHandler);
        initFun();
    }

    private void initFun() {
        funcList.add(new ScreenAutoWakeFun(mMQTTCamera));
        funcList.add(new ScreenOffTimeFun(mMQTTCamera));
        funcList.add(new ScreenLightNessFun(mMQTTCamera));
    }

    public List<IDisplayableItem> getListShowData() {
        displayableItems.clear();
        // The 20 spacer always comes first; if no function is supported the list holds only the
        // spacer.
        displayableItems.add(new SpaceItem(20));
        for (ICameraFunc baseFun : funcList) {
            if (baseFun.isSupport()) {
                List<IDisplayableItem> tempItems = baseFun.getDisplayableItemClassType(mContext);
                displayableItems.addAll(tempItems);
            }
        }
        return displayableItems;
    }

    @Override
    public void onDeviceDpUpdate(String dpId) {
        super.onDeviceDpUpdate(dpId);
        // Other data point updates go only to the base handling and do not refresh this list.
        if ("screen_auto_awake".equals(dpId)
                || "screen_off_time".equals(dpId)
                || "screen_lightness".equals(dpId)) {
            mHandler.sendEmptyMessage(MSG_UPDATE_LIST);
        }

    }

    public void resetDpValue(String dpId, Object obj) {
        // Success posts nothing here; failure posts MSG_TOAST carrying Boolean.FALSE.
        mMQTTCamera.publishDP(dpId, obj, new IPublishDpsCallback() {
            @Override
            public void onPublishDpsSuccess() {

            }

            @Override
            public void onPublishDpsFail(String errorCode, String errorMessage) {
                mHandler.sendMessage(MessageUtil.getMessage(MSG_TOAST, Boolean.FALSE));
            }
        });
    }

}
