package com.calverex.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.uiview.adapter.item.ClickItem;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A row for one of the camera's enum data points: its name and the value the camera last reported
 * (named through valueNames when given, else as reported). A tap hands clickMsg with the data
 * point's code to the page's handler, which opens the choice of values.
 */
public class FuncCommonEnumItem extends DpFunc {
    private final int clickMsg;
    private final int nameResId;
    protected final String dpCode;
    private final Map<String, String> valueNames;
    private final String dynamicName;

    public FuncCommonEnumItem(int clickMsg, IThingMqttCameraDeviceManager camera, int nameResId, String dpCode,
                              Map<String, String> valueNames, String dynamicName) {
        super(camera);
        this.clickMsg = clickMsg;
        this.nameResId = nameResId;
        this.dpCode = dpCode;
        this.valueNames = valueNames;
        this.dynamicName = dynamicName;
    }

    @Override
    public String getId() {
        return dpCode;
    }

    /** The item's tag in the settings configuration. */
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
        String value = mIThingSmartCamera.queryValueByDPCode(dpCode, String.class);
        if (value != null && valueNames != null && valueNames.containsKey(value)) {
            return valueNames.get(value);
        }
        return value == null ? "" : value;
    }

    @Override
    public boolean isSupport() {
        return mIThingSmartCamera != null && mIThingSmartCamera.querySupportByDPCode(dpCode);
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        ClickItem item = new ClickItem();
        item.setId(getId());
        item.setTitle(getDescribe(context));
        item.setSubTitle(String.valueOf(getCurrentValue()));
        item.setLocate(NormaItem.LOCATE.SINGLE);
        List<IDisplayableItem> list = new ArrayList<>();
        list.add(item);
        return list;
    }

    @Override
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE type, boolean status, Handler handler) {
        if (handler != null) {
            handler.obtainMessage(clickMsg, dpCode).sendToTarget();
        }
    }
}
