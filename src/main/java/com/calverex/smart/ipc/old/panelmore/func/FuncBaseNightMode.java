/*
 * Night-vision row: offered when the camera supports night mode, it shows the current mode as
 * auto, on or off text and posts its message code when clicked. Its id is the name of the IR
 * night-vision action constant, not a resource number.
 */
package com.calverex.smart.ipc.old.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.devicecontrol.mode.NightStatusMode;
import com.calverex.smart.camera.ui.old.R;
import com.calverex.smart.camera.utils.event.model.CameraNotifyModel;
import com.calverex.smart.camera.uiview.adapter.item.CheckClickItem;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;
import com.calverex.smart.ipc.old.panelmore.utils.DelegateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 智能夜视的开关信息
 *
 */
public class FuncBaseNightMode extends DpFunc {

    private int mMsgWhat;

    public FuncBaseNightMode(IThingMqttCameraDeviceManager mgr,
                                int msgWhat) {
        super(mgr);
        mMsgWhat = msgWhat;
    }

    @Override
    public String getId() {
        return CameraNotifyModel.ACTION.IR_NIGHT_VISION_MODE.name();
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_basic_night_vision;
    }

    @Override
    public boolean isSupport() {
        return mIThingSmartCamera.isSupportNightMode();
    }

    @Override
    public Object getCurrentValue() {
        return mIThingSmartCamera.getNightModeValue();
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        // The subtitle comes from getDescribe, so a new mode must be added there before it can be
        // shown.
        List<IDisplayableItem> list = new ArrayList<>();
        list.add(DelegateUtil.generateCheckClickItem(getId(),
                context.getString(getNameResId()), getDescribe(context)
                , NormaItem.LOCATE.MIDDLE, CheckClickItem.CHECK_STATUS.NONE, true));
        return list;
    }

    @Override
    public String getDescribe(Context context) {
        // String.valueOf turns a null value into "null", which matches no mode and falls through
        // to the fallback text.
        String current = String.valueOf(getCurrentValue());
        if (NightStatusMode.AUTO.getDpValue().equals(current)) {
            return context.getString(R.string.ipc_basic_night_vision_auto);
        } else if (NightStatusMode.OPEN.getDpValue().equals(current)) {
            return context.getString(R.string.ipc_basic_night_vision_on);
        } else if (NightStatusMode.CLOSE.getDpValue().equals(current)) {
            return context.getString(R.string.ipc_basic_night_vision_off);
        }
        // Any value that matches none of the three modes shows the literal text None.
        return "None";
    }

    @Override
    public void onOperate(String id, OPERATE_TYPE type, boolean isChecked, Handler handler) {
        // Only clicks post the message; other operation types do nothing.
        if (type == OPERATE_TYPE.CLICK) {
            handler.sendEmptyMessage(mMsgWhat);
        }
    }
}
