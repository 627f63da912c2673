package com.calverex.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.utils.DelegateUtil;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.devicecontrol.operate.IPublishDpsCallback;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A switch row for one of the camera's boolean data points: shown when the camera has the point,
 * on as the camera last reported it; switching sends the new value to the camera. When message
 * ids are given, the page's handler hears whether the camera took it.
 */
public class FuncCommonSwitchItem extends DpFunc {
    private final int nameResId;
    protected final String dpCode;
    private final String dynamicName;
    private final int succMsg;
    private final int failMsg;

    public FuncCommonSwitchItem(IThingMqttCameraDeviceManager camera, int nameResId, String dpCode, String dynamicName) {
        this(-1, -1, camera, nameResId, dpCode, dynamicName);
    }

    protected FuncCommonSwitchItem(int succMsg, int failMsg, IThingMqttCameraDeviceManager camera, int nameResId,
                                   String dpCode, String dynamicName) {
        super(camera);
        this.succMsg = succMsg;
        this.failMsg = failMsg;
        this.nameResId = nameResId;
        this.dpCode = dpCode;
        this.dynamicName = dynamicName;
    }

    @Override
    public String getId() {
        return dpCode;
    }

    /** The item's tag in the settings configuration; null when it has none. */
    public String dynamicTypeName() {
        return dynamicName;
    }

    @Override
    public int getNameResId() {
        return nameResId;
    }

    @Override
    public String getDescribe(Context context) {
        return context.getString(getNameResId());
    }

    @Override
    public Object getCurrentValue() {
        return Boolean.TRUE.equals(mIThingSmartCamera.queryValueByDPCode(dpCode, Boolean.class));
    }

    @Override
    public boolean isSupport() {
        return mIThingSmartCamera != null && mIThingSmartCamera.querySupportByDPCode(dpCode);
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        list.add(DelegateUtil.generateSwitchItem(getId(), getDescribe(context), NormaItem.LOCATE.SINGLE,
                (Boolean) getCurrentValue()));
        return list;
    }

    @Override
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE type, boolean status, Handler handler) {
        publish(status, handler);
    }

    /** Sends value to the camera; the handler (when message ids were given) hears how it went. */
    protected void publish(Object value, Handler handler) {
        mIThingSmartCamera.publishDP(dpCode, value, new IPublishDpsCallback() {
            @Override
            public void onPublishDpsSuccess() {
                if (handler != null && succMsg >= 0) {
                    handler.sendEmptyMessage(succMsg);
                }
            }

            @Override
            public void onPublishDpsFail(String code, String message) {
                if (handler != null && failMsg >= 0) {
                    handler.sendEmptyMessage(failMsg);
                }
            }
        });
    }
}
