/*
 * Builds the station doorbell ringtone picker: a spacer row, then one check row for each option
 * the camera reports, with the row that equals the camera's current ringtone checked. Each row id
 * is the fixed id with the raw option string added to the end. onOperate strips the id off again
 * and posts the option to the caller's handler; it does not write the option to the camera itself.
 * isSupport shows the picker only when there is a camera and it reports doorbell ringtone support.
 */
package com.calverex.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import app.util.DataUtils;

import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.utils.DelegateUtil;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;
import com.calverex.smart.camera.uiview.adapter.item.SpaceItem;
import com.calverex.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;

public class FuncSelectStationDoorbellRing extends DpFunc {

    public FuncSelectStationDoorbellRing(IThingMqttCameraDeviceManager iThingMqttCameraDeviceManager) {
        super(iThingMqttCameraDeviceManager);
    }

    @Override
    public boolean isSupport() {
        return mIThingSmartCamera != null && mIThingSmartCamera.isSupportStationDoorbellSet();
    }

    @Override
    public Object getCurrentValue() {
        return null;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> datas = new ArrayList<>();
        datas.add(new SpaceItem());
        // The camera and the list it returns are both used without a null check, so both must be
        // non-null when rows are built.
        List<String> stationDoorbellRingtoneRange = mIThingSmartCamera.getStationDoorbellRingtoneRange() ;
        for(int i = 0; i < stationDoorbellRingtoneRange.size(); i++){
            String selectedRingtone = stationDoorbellRingtoneRange.get(i);
            // The label is the text after the last underscore, so "tone_3" shows "3", while an
            // option with no underscore gets an empty label. The full option string is still used
            // for the row id and the checked test.
            String doorbellRingtones = selectedRingtone.contains("_") ? selectedRingtone.substring(selectedRingtone.lastIndexOf("_")+1) : "";
            datas.add(DelegateUtil.generateCheckItem(getId() + selectedRingtone, DataUtils.appendStringResource(context, R.string.ipc_doorbell_ringtone_ringtones, new StringBuilder(), doorbellRingtones), NormaItem.LOCATE.MIDDLE, selectedRingtone.equals(mIThingSmartCamera.getStationDoorbellRingtone())));
        }
        return datas;
    }

    @Override
    public void onOperate(String s, ICameraFunc.OPERATE_TYPE operate_type, boolean b, Handler handler) {
        Message message = new Message();
        // passes the selected ringtone (the id suffix) to the handler
        message.what = 10008;
        // Removes the id prefix, so "FuncSelectStationDoorbellRingtone_3" gives back "tone_3".
        // This relies on s starting with getId(), as the row ids built above do.
        message.obj = s.substring(getId().length());
        handler.sendMessage(message);
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_doorbell_ringtone;
    }

    @Override
    public String getDescribe(Context context) {
        return context.getString(getNameResId());
    }

    @Override
    public String getId() {
        return "FuncSelectStationDoorbellRing";
    }
}
