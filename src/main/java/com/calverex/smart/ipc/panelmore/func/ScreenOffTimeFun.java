package com.calverex.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.calverex.smart.android.device.bean.ValueSchemaBean;
import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;
import com.calverex.smart.camera.uiview.adapter.item.SeekBarWithTitleItem;
import com.calverex.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The screen setting page's screen-off time: a slider over the range of the camera's
 * screen_off_time (its schema's min, max, step and unit) at the camera's value; the row's id is
 * the data point's code, so the page sends a moved value under it.
 */
public class ScreenOffTimeFun implements ICameraFunc {
    private static final String DP_CODE = "screen_off_time";
    private final IThingMqttCameraDeviceManager mThingCamera;

    public ScreenOffTimeFun(IThingMqttCameraDeviceManager camera) {
        mThingCamera = camera;
    }

    @Override
    public String getId() {
        return DP_CODE;
    }

    @Override
    public boolean isSupport() {
        return mThingCamera != null && mThingCamera.querySupportByDPCode(DP_CODE);
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_setting_screen_off_time;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        SeekBarWithTitleItem item = new SeekBarWithTitleItem();
        item.setId(getId());
        item.setTitle(context.getString(getNameResId()));
        item.setLocate(NormaItem.LOCATE.SINGLE);
        ValueSchemaBean schema = mThingCamera.querySchemaPropertyByDPCode(DP_CODE, ValueSchemaBean.class);
        if (schema != null) {
            item.setMin(schema.getMin());
            item.setMax(schema.getMax());
            item.setStep(Math.max(1, schema.getStep()));
            item.setUnit(schema.getUnit());
            item.setShowMaxMin(true);
        }
        Integer value = mThingCamera.queryValueByDPCode(DP_CODE, Integer.class);
        item.setProgress(value == null ? item.getMin() : value);
        list.add(item);
        return list;
    }

    @Override
    public void onOperate(String id, OPERATE_TYPE type, boolean status, Handler handler) {
    }
}
