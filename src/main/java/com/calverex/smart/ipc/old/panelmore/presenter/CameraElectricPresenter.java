package com.calverex.smart.ipc.old.panelmore.presenter;

import android.content.Context;

import com.calverex.smart.camera.base.utils.DelegateUtil;
import com.calverex.smart.camera.uiview.adapter.item.CheckClickItem;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;
import com.calverex.smart.camera.utils.event.model.CameraNotifyModel;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.old.panelmore.view.ICameraElectricView;

import java.util.List;

/**
 * The older battery page (CameraElectricActivity): the battery's level (wireless_electricity) and
 * the level below which the camera warns of a low battery (of the ELECTRIC_LOW_POWER_TIP kind),
 * set in a picker dialog within its data point's range.
 */
public class CameraElectricPresenter extends OldFuncListPresenter {
    public static final String DP_ELECTRICITY = "wireless_electricity";
    public static final String DP_LOW_POWER_TIP = "wireless_lowpower";

    private final ICameraElectricView mElectricView;
    private int mLowPowerLevel;

    public CameraElectricPresenter(Context context, ICameraElectricView view, String devId) {
        super(context, view, devId);
        mElectricView = view;
        updateSettingList();
    }

    @Override
    protected List<IDisplayableItem> headItems() {
        List<IDisplayableItem> items = super.headItems();
        if (mModel.mMQTTCamera.querySupportByDPCode(DP_ELECTRICITY)) {
            items.add(DelegateUtil.generateCheckClickItem(CameraNotifyModel.ACTION.ELECTRIC.name(), mContext.getString(R.string.ipc_electric_title),
                    mModel.intValue(DP_ELECTRICITY) + "%", NormaItem.LOCATE.START, CheckClickItem.CHECK_STATUS.NONE, false));
        }
        if (mModel.mMQTTCamera.querySupportByDPCode(DP_LOW_POWER_TIP)) {
            items.add(DelegateUtil.generateCheckClickItem(CameraNotifyModel.ACTION.ELECTRIC_LOW_POWER_TIP.name(),
                    mContext.getString(R.string.ipc_electric_low_power_tip), mModel.intValue(DP_LOW_POWER_TIP) + "%",
                    NormaItem.LOCATE.END, CheckClickItem.CHECK_STATUS.NONE, true));
        }
        return items;
    }

    public int getMinElectricTip() {
        return mModel.valueSchema(DP_LOW_POWER_TIP).getMin();
    }

    public int getMaxElectricTip() {
        return mModel.valueSchema(DP_LOW_POWER_TIP).getMax();
    }

    /** The camera's alert level; it is also what confirm sends until the picker changes it. */
    public int getElectricLowPowerLevelValue() {
        mLowPowerLevel = mModel.intValue(DP_LOW_POWER_TIP);
        return mLowPowerLevel;
    }

    public void setElectricLowPowerLevelValue(int level) {
        mLowPowerLevel = level;
    }

    public void putElectricLowPowerLevelValue() {
        mModel.mMQTTCamera.publishDP(DP_LOW_POWER_TIP, mLowPowerLevel, null);
        mElectricView.hideLowPowerDialog();
    }
}
