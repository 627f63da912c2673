/*
 * Adds a cloud storage entry under a value-added services heading: a title row and one clickable
 * row. The entry is shown when the camera supports either cloud storage or the AI value-added
 * service. The constructor's type goes to DevFunc, dynamicTypeName links the entry to the
 * CLOUD_DISK setting name, and getId supplies the clickable row's fixed id.
 */
package com.calverex.smart.ipc.panelmore.func;

import android.content.Context;

import com.calverex.smart.camera.base.func.DevFunc;
import com.calverex.smart.camera.base.utils.DelegateUtil;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.uiview.adapter.item.CheckClickItem;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.utils.DynamicSettingItemName;

import java.util.ArrayList;
import java.util.List;

public class FuncStationCloudStore extends DevFunc {

    /**
     * Checked for null only in isSupport; the list builder never reads it.
     */
    private IThingMqttCameraDeviceManager mThingCamera;

    public FuncStationCloudStore(int type, IThingMqttCameraDeviceManager camera) {
        super(type);
        mThingCamera = camera;
    }

    @Override
    public boolean isSupport() {
        // Either service is enough on its own to show the entry.
        return mThingCamera != null && (mThingCamera.isSupportCloudStorage() || mThingCamera.isSupportAIValueAddedService());
    }

    @Override
    public String dynamicTypeName() {
        return DynamicSettingItemName.CLOUD_DISK.getName();
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_cloudstorage_entry;
    }

    @Override
    public String getId() {
        return "FuncStationCloudStore";
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        // The heading row gets an empty id, while the entry row below uses getId.
        IDisplayableItem mTitleItem = DelegateUtil.generateTitleItem("",
                context.getString(R.string.ipc_settings_page_value_added_services_txt));
        list.add(mTitleItem);
        // The entry row has no subtitle text and CHECK_STATUS.NONE, so it shows no check mark.
        IDisplayableItem item = DelegateUtil.generateCheckClickItem(
                getId(), context.getString(getNameResId()), "",
                NormaItem.LOCATE.MIDDLE,
                CheckClickItem.CHECK_STATUS.NONE,
                true);
        list.add(item);
        return list;
    }
}
