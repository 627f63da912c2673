/*
 * Adds the SD card format entry as one clickable row followed by a spacer, shown only when a
 * device is present and reports storage-format support. Any operate call is handed on to the
 * caller's Handler as an empty message instead of formatting here, so the panel owning the Handler
 * carries out the request.
 */
package com.calverex.smart.ipc.old.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.ui.old.R;
import com.calverex.smart.camera.uiview.adapter.item.CheckClickItem;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;
import com.calverex.smart.camera.uiview.adapter.item.SpaceItem;
import com.calverex.smart.ipc.old.panelmore.utils.DelegateUtil;

import java.util.ArrayList;
import java.util.List;

public class FuncSDCardFormat extends DpFunc {

    /**
     * Public so other code can match this func's row id without an instance.
     */
    public static final String ID = "FuncSDCardFormat";

    public FuncSDCardFormat(IThingMqttCameraDeviceManager thingCameraDevice) {
        super(thingCameraDevice);
    }

    @Override
    public boolean isSupport() {
        return mIThingSmartCamera != null && mIThingSmartCamera.isSupportStorageFormat();
    }

    @Override
    public String getId() {
        return ID;
    }

    @Override
    public int getNameResId() {
        return 0;
    }

    @Override
    public String getDescribe(Context context) {
        return "";
    }

    @Override
    public Object getCurrentValue() {
        return "";
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> itemList = new ArrayList<>();
        String name = context.getString(R.string.ipc_sdcard_format);
        // SINGLE position and NONE check status: one standalone row with no subtitle and no check
        // mark.
        itemList.add(DelegateUtil.generateCheckClickItem(getId(), name, "",
                NormaItem.LOCATE.SINGLE, CheckClickItem.CHECK_STATUS.NONE, true));
        // The spacer follows the row to separate it from the next block.
        itemList.add(new SpaceItem());
        return itemList;
    }

    @Override
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE operateType, boolean isChecked, Handler handler) {
        // let the panel handle the storage format request
        handler.sendEmptyMessage(2064);
    }
}
