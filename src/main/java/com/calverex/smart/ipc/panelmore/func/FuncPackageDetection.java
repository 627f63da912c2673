package com.calverex.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.utils.DelegateUtil;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;
import com.calverex.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 包裹检测: the cloud's package detection service. Whether the camera has it and whether it is on
 * come from the cloud (setSuuport, setOpen); switching hands the new state to the page's handler
 * (msg, obj the Boolean), which asks the cloud.
 */
public class FuncPackageDetection extends DpFunc {
    private final int msg;
    private boolean support;
    private boolean open;

    public FuncPackageDetection(int msg, IThingMqttCameraDeviceManager camera) {
        super(camera);
        this.msg = msg;
    }

    public void setSuuport(boolean support) {
        this.support = support;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    @Override
    public String getId() {
        return "FuncPackageDetection";
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_package_detection;
    }

    @Override
    public String getDescribe(Context context) {
        return context.getString(getNameResId());
    }

    @Override
    public Object getCurrentValue() {
        return open;
    }

    @Override
    public boolean isSupport() {
        return support;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        list.add(DelegateUtil.generateSwitchItem(getId(), getDescribe(context), NormaItem.LOCATE.SINGLE, open));
        return list;
    }

    @Override
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE type, boolean status, Handler handler) {
        open = status;
        if (handler != null) {
            handler.obtainMessage(msg, status).sendToTarget();
        }
    }
}
