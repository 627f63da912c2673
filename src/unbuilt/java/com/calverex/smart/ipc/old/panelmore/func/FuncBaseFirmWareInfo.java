/*
 * Firmware-info row: it is always offered, since support comes from the base class, and it shows a
 * single button row whose state reflects the OTA manager's upgrade information. Clicks go through
 * the base class, which posts the click message code.
 */
package com.calverex.smart.ipc.old.panelmore.func;

import android.content.Context;

import com.calverex.smart.android.device.bean.UpgradeInfoBean;
import com.calverex.smart.camera.devicecontrol.bean.CameraUpgradeInfoBean;
import com.calverex.smart.camera.devicecontrol.ota.IIPCOTAManager;
import com.calverex.smart.camera.ui.old.R;
import com.calverex.smart.ipc.old.panelmore.adapter.item.ButtonMessageItem;
import com.calverex.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.calverex.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.calverex.smart.ipc.old.panelmore.utils.DelegateUtil;

import java.util.ArrayList;
import java.util.List;

public class FuncBaseFirmWareInfo extends DevFunc {
    /**
     * OTA manager read each time the rows are built; nothing is cached here.
     */
    private IIPCOTAManager mThingCamera;

    public FuncBaseFirmWareInfo(int msgClick, IIPCOTAManager thingCamera) {
        super(msgClick);
        mThingCamera = thingCamera;
    }

    @Override
    public int getNameResId() {
        return R.string.firmware_info;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {

        // Exactly one row is returned in every branch, so the layout is the same whether or not
        // upgrade information is available.
        List<IDisplayableItem> list = new ArrayList<>();
        CameraUpgradeInfoBean info = mThingCamera.getUpGradeInfo();
        if (null != info) {
            UpgradeInfoBean upgradeInfoBean = info.getInfoBean();
            // The button is ON only when the info object and its inner bean both exist and the
            // upgrade status is not 0. Every other case, including a null info object, yields OFF.
            if (null != upgradeInfoBean && upgradeInfoBean.getUpgradeStatus() != 0) {
                list.add(DelegateUtil.generateButtonMessageItem(getId(),
                        context.getString(getNameResId()), ""
                        , NormaItem.LOCATE.MIDDLE, ButtonMessageItem.CHECK_STATUS.ON, true));
            } else {
                list.add(DelegateUtil.generateButtonMessageItem(getId(),
                        context.getString(getNameResId()), ""
                        , NormaItem.LOCATE.MIDDLE, ButtonMessageItem.CHECK_STATUS.OFF, true));
            }
        } else {
            list.add(DelegateUtil.generateButtonMessageItem(getId(),
                    context.getString(getNameResId()), ""
                    , NormaItem.LOCATE.MIDDLE, ButtonMessageItem.CHECK_STATUS.OFF, true));
        }
        return list;
    }
}
