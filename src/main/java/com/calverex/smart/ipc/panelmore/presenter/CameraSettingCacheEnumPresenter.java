package com.calverex.smart.ipc.panelmore.presenter;

import android.content.Context;

import com.calverex.smart.camera.devicecontrol.operate.IPublishDpsCallback;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraToastUtil;
import com.calverex.smart.camera.uiview.adapter.item.CheckItem;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.contract.CameraSettingCommonEnumContract;

import java.util.List;

/**
 * The common enum page of a camera that sleeps (CameraSettingCacheEnumActivity,
 * camera_setting_common_cache_enum): the rows of the common enum page, the checked one marked while
 * the camera has not taken its value yet; a value chosen while the camera sleeps is kept for it, and
 * the page reminds that it takes effect when the camera wakes.
 */
public class CameraSettingCacheEnumPresenter extends CameraSettingCommonEnumPresenter {
    private static final int MSG_UPDATE_LIST = 1678;
    private static final String ID_PREFIX = "enum_";

    private final Context mContext;

    public CameraSettingCacheEnumPresenter(Context context, CameraSettingCommonEnumContract.ICameraSettingCommonEnumView view, String devId) {
        super(context, view, devId);
        mContext = context;
    }

    @Override
    protected List<IDisplayableItem> getListShowData() {
        List<IDisplayableItem> list = super.getListShowData();
        for (IDisplayableItem item : list) {
            if (item instanceof CheckItem && ((CheckItem) item).isChecked()) {
                ((CheckItem) item).setNotSynchronized(mModel.mMQTTCamera.isNotDPSynchronized(mDpCode));
            }
        }
        return list;
    }

    @Override
    public void onChecked(String id, boolean isChecked) {
        if (id == null || !id.startsWith(ID_PREFIX) || mDpCode == null) {
            return;
        }
        mModel.mMQTTCamera.publishDP(mDpCode, id.substring(ID_PREFIX.length()), new IPublishDpsCallback() {
            @Override
            public void onPublishDpsSuccess() {
                mHandler.sendEmptyMessage(MSG_UPDATE_LIST);
                if (mModel.mMQTTCamera.isNotDPSynchronized(mDpCode)) {
                    CameraToastUtil.showToast(mContext, mContext.getString(R.string.ipc_wake_up_reminder));
                }
            }

            @Override
            public void onPublishDpsFail(String errorCode, String errorMsg) {
                mHandler.sendEmptyMessage(MSG_UPDATE_LIST);
                CameraToastUtil.showToast(mContext, errorMsg);
            }
        });
    }
}
