package com.calverex.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import app.util.DataUtils;

import com.calverex.smart.camera.base.utils.DelegateUtil;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.devicecontrol.operate.dp.bean.EnumSchemaExBean;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;
import com.calverex.smart.camera.uiview.adapter.item.SpaceItem;
import com.calverex.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The camera's siren sounds (data point siren_sound), one check row per sound it has with the one
 * it plays checked, as the base station's are listed. A picked sound goes to the handler (10008,
 * the sound as obj).
 */
public class FuncSelectSirenSounds extends DpFunc {
    public static final String DP_SIREN_SOUND = "siren_sound";

    public FuncSelectSirenSounds(IThingMqttCameraDeviceManager camera) {
        super(camera);
    }

    /** A sound's name: the siren sound string with the part of the value after its last underscore ("siren_2": 2). */
    public static String getRingtoneName(Context context, Object value) {
        String sound = value == null ? "" : String.valueOf(value);
        return DataUtils.appendStringResource(context, R.string.ipc_siren_sound_name, new StringBuilder(),
                sound.substring(sound.lastIndexOf('_') + 1));
    }

    @Override
    public boolean isSupport() {
        return mIThingSmartCamera != null && mIThingSmartCamera.querySupportByDPCode(DP_SIREN_SOUND);
    }

    @Override
    public Object getCurrentValue() {
        return mIThingSmartCamera.queryValueByDPCode(DP_SIREN_SOUND, String.class);
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> datas = new ArrayList<>();
        datas.add(new SpaceItem());
        EnumSchemaExBean schema = mIThingSmartCamera.querySchemaPropertyByDPCode(DP_SIREN_SOUND, EnumSchemaExBean.class);
        if (schema == null || schema.getRange() == null) {
            return datas;
        }
        for (String sound : schema.getRange()) {
            datas.add(DelegateUtil.generateCheckItem(getId() + sound, getRingtoneName(context, sound), NormaItem.LOCATE.MIDDLE,
                    sound.equals(getCurrentValue())));
        }
        return datas;
    }

    @Override
    public void onOperate(String id, OPERATE_TYPE type, boolean status, Handler handler) {
        Message message = new Message();
        message.what = 10008;
        message.obj = id.substring(getId().length());
        handler.sendMessage(message);
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_settings_siren_sound;
    }

    @Override
    public String getDescribe(Context context) {
        return context.getString(getNameResId());
    }

    @Override
    public String getId() {
        return "FuncSelectSirenSounds";
    }
}
