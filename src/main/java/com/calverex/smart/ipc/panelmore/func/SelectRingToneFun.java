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
 * The chime's ring tunes (dp vth_chime_ring_tune), one check row per tune the chime has, the one it
 * plays checked; a checked row's id is this function's id followed by the tune.
 */
public class SelectRingToneFun extends DpFunc {
    public static final String DP_CHIME_RING_TUNE = "vth_chime_ring_tune";

    public SelectRingToneFun(IThingMqttCameraDeviceManager iThingSmartCamera) {
        super(iThingSmartCamera);
    }

    @Override
    public String getId() {
        return "SelectRingToneFun";
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_settings_ring_tune;
    }

    @Override
    public String getDescribe(Context context) {
        return context.getString(getNameResId());
    }

    @Override
    public Object getCurrentValue() {
        return mIThingSmartCamera.queryValueByDPCode(DP_CHIME_RING_TUNE, String.class);
    }

    @Override
    public boolean isSupport() {
        return mIThingSmartCamera.querySupportByDPCode(DP_CHIME_RING_TUNE);
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        List<String> tunes = mIThingSmartCamera.getChimeRingTuneRange();
        Object current = getCurrentValue();
        for (int i = 0; i < tunes.size(); i++) {
            NormaItem.LOCATE locate = tunes.size() == 1 ? NormaItem.LOCATE.SINGLE
                    : i == 0 ? NormaItem.LOCATE.START : i == tunes.size() - 1 ? NormaItem.LOCATE.END : NormaItem.LOCATE.MIDDLE;
            String tune = tunes.get(i);
            list.add(DelegateUtil.generateCheckItem(getId() + tune, getDescribe(context) + " " + tune, locate,
                    tune.equals(current)));
        }
        return list;
    }

    @Override
    public void onOperate(String operateId, ICameraFunc.OPERATE_TYPE type, boolean isChecked, Handler handler) {
        mIThingSmartCamera.publishDP(DP_CHIME_RING_TUNE, operateId.substring(getId().length()), null);
    }
}
