/*
 * Shows the SD card recording mode as a title, two check rows and a spacer, and writes the picked
 * RecordMode to the camera. Row ids carry the enum name after the func id so onOperate can rebuild
 * the mode with valueOf. The block appears only when record mode is supported and the SD card
 * record switch is both supported and turned on.
 */
package com.calverex.smart.ipc.old.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.devicecontrol.mode.RecordMode;
import com.calverex.smart.camera.ui.old.R;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;
import com.calverex.smart.camera.uiview.adapter.item.SpaceItem;
import com.calverex.smart.ipc.old.panelmore.utils.DelegateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 录制模式
 *
 */
public class FuncRecordModel extends DpFunc {

    public FuncRecordModel(IThingMqttCameraDeviceManager thingCameraDevice) {
        super(thingCameraDevice);
    }

    @Override
    public boolean isSupport() {
        // A func built without a device reports no support.
        if (mIThingSmartCamera == null) {
            return false;
        }
        // Record-mode support alone is not enough: the SD card record switch must also be
        // supported and on.
        if (mIThingSmartCamera.isSupportRecordModel()) {
            return mIThingSmartCamera.isSupportSdCardRecordSwitch() && mIThingSmartCamera.isSDCardRecordSwitch();
        }
        // Reached only when isSupportRecordModel() is false, so this branch always returns false.
        return mIThingSmartCamera.isSupportRecordModel();
    }

    @Override
    public String getId() {
        return "FuncRecordModel";
    }

    @Override
    public int getNameResId() {
        return 0;
    }

    @Override
    public String getDescribe(Context context) {
        return context.getString(R.string.ipc_sdcard_record_mode_txt);
    }

    @Override
    public Object getCurrentValue() {
        return mIThingSmartCamera.getRecordModelValue();
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> itemList = new ArrayList<>();
        itemList.add(DelegateUtil.generateTitleItem("", getDescribe(context)));
        // Labels, modes and positions are parallel by index and must keep the same order and
        // length.
        String[] strings = new String[]{
                context.getString(R.string.ipc_sdcard_record_mode_ctns),
                context.getString(R.string.ipc_sdcard_record_mode_event)
        };
        RecordMode[] values = new RecordMode[]{
                RecordMode.CONTINUOUS_RECORD,
                RecordMode.EVENT
        };
        NormaItem.LOCATE[] locates = new NormaItem.LOCATE[]{
                NormaItem.LOCATE.START,
                NormaItem.LOCATE.END
        };
        // The cast assumes a String value; each mode's dp value is tested with endsWith against it
        // to mark the checked row.
        String currentValue = (String) getCurrentValue();
        // Walks forward, so after the title CONTINUOUS_RECORD (START) comes before EVENT (END).
        for (int i = 0; i < strings.length; i++) {
            itemList.add(DelegateUtil.generateCheckItem(getId() + values[i].name(), strings[i], locates[i], values[i].getDpValue().endsWith(currentValue)));
        }
        // The spacer follows the last row to separate this block from the next one.
        itemList.add(new SpaceItem());
        return itemList;
    }

    @Override
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE operateType, boolean isChecked, Handler handler) {
        // Cuts the func id off, so FuncRecordModelEVENT leaves EVENT; valueOf throws
        // IllegalArgumentException for a suffix that is not a RecordMode constant.
        String subName = id.substring(getId().length(), id.length());
        mIThingSmartCamera.setRecodeMode(RecordMode.valueOf(subName));
    }
}
