/*
 * Shows the device's ipc_local_link data point as a single on/off switch and publishes the new
 * state when the user toggles it. The switch state is read from the stored DP value each time the
 * list is built. onOperate publishes asynchronously, and either callback posts MSG_UPDATE_LIST
 * first and then a success or failure code. That lets the caller rebuild the list from the
 * device's value before it reacts to the result. isSupport checks that the device supports the
 * same DP code.
 */
package com.calverex.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.utils.DelegateUtil;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.devicecontrol.operate.IPublishDpsCallback;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;
import com.calverex.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;

public class FuncSirenLinkage extends DpFunc {

    /**
     * Message codes posted to the caller's handler from the publish callback. The handler must
     * recognise these values.
     */
    public static final int MSG_OPERATE_SUCC = 1679;
    public static final int MSG_OPERATE_FAIL = 1680;
    public static final int MSG_UPDATE_LIST = 1678;

    public FuncSirenLinkage(IThingMqttCameraDeviceManager iThingMqttCameraDeviceManager) {
        super(iThingMqttCameraDeviceManager);
    }

    @Override
    public boolean isSupport() {
        return mIThingSmartCamera != null && mIThingSmartCamera.querySupportByDPCode("ipc_local_link");
    }

    @Override
    public Object getCurrentValue() {
        return null;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        Object isEnabled = mIThingSmartCamera.queryValueByDPCode("ipc_local_link", Boolean.class);
        // A missing or non-Boolean DP value makes the switch show as off.
        boolean mbStorageEnable = Boolean.TRUE.equals(isEnabled);
        List<IDisplayableItem> listData = new ArrayList<>();
        IDisplayableItem stateItem = DelegateUtil.generateSwitchItem(getId(), context.getString(getNameResId()), NormaItem.LOCATE.MIDDLE, mbStorageEnable);
        listData.add(stateItem);
        return listData;
    }

    @Override
    public void onOperate(String s, ICameraFunc.OPERATE_TYPE operate_type, boolean b, Handler mHandler) {
        // Without a camera the toggle is dropped silently, and no message reaches the handler.
        if (mIThingSmartCamera == null) {
            return;
        }

        // Publishes b, the requested switch state. The operate id and type play no part.
        mIThingSmartCamera.publishDP("ipc_local_link", b, new IPublishDpsCallback() {
            @Override
            public void onPublishDpsSuccess() {
                mHandler.sendEmptyMessage(MSG_UPDATE_LIST);
                mHandler.sendEmptyMessage(MSG_OPERATE_SUCC);
            }

            @Override
            public void onPublishDpsFail(String s, String s1) {
                // The list is refreshed on failure as well, so the caller can redraw the switch
                // from the stored value rather than the user's tap.
                mHandler.sendEmptyMessage(MSG_UPDATE_LIST);
                mHandler.sendEmptyMessage(MSG_OPERATE_FAIL);
            }
        });
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_alarm_linkage;
    }

    @Override
    public String getDescribe(Context context) {
        return null;
    }

    @Override
    public String getId() {
        return "FuncSirenLinkage";
    }
}
