/*
 * Builds the sound detection settings list from a switch function and a sensitivity function and
 * routes user operations to them. initList, run by getListShowData, shows the sensitivity rows
 * only while the device reports detection as open, otherwise only the switch rows. A
 * SOUND_SENSITIVITY notification posts MSG_UPDATE_LIST and then a success or failure message taken
 * from its status.
 */
package com.calverex.smart.ipc.panelmore.model;

import android.content.Context;

import com.calverex.smart.android.common.scanhelper.ScanHelperUtils;
import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.utils.event.model.CameraNotifyModel;
import com.calverex.smart.ipc.panelmore.func.FuncSoundCheckSwitch;
import com.calverex.smart.ipc.panelmore.func.FuncSoundSensitivityMode;

import java.util.ArrayList;
import java.util.List;

public class SoundCheckModel extends BasePanelMoreModel implements ISoundCheckModel {
    private static final String TAG = "SoundCheckModel";
    /**
     * Index 0 must stay the switch function, since initList uses the first entry to decide whether
     * anything beyond the spacer is shown.
     */
    private List<ICameraFunc> mFuncList = new ArrayList<>();
    private List<IDisplayableItem> mData = new ArrayList<>();

    public static final int MSG_OPERATE_SUCC = 1679;
    public static final int MSG_OPERATE_FAIL = 1680;
    public static final int MSG_UPDATE_LIST = 1678;

    /**
     * Unlike the base constructor, this one takes the handler before devId.
     */
    public SoundCheckModel(Context context, SafeHandler mHandler, String devId) {
        super(context, devId, mHandler);
        initAllFuncList();
    }

    private void initAllFuncList() {
        mFuncList.add(new FuncSoundCheckSwitch(mMQTTCamera));
        mFuncList.add(new FuncSoundSensitivityMode(mMQTTCamera));
    }

    private void initList() {
        mData.clear();
        ScanHelperUtils.addSpaceItem(mData);
        ICameraFunc baseFun = mFuncList.get(0);

        // The remaining functions are only listed while sound detection is switched on.
        if (baseFun.isSupport()) {
            boolean isOpen = mMQTTCamera.isSoundCheckOpen();
            if (isOpen) {
                // The loop includes the switch itself, so it appears once at the top followed by
                // the sensitivity rows.
                for (ICameraFunc func : mFuncList) {
                    if (func.isSupport()) {
                        mData.addAll(func.getDisplayableItemClassType(mContext));
                    }
                }
            } else {
                mData.addAll(baseFun.getDisplayableItemClassType(mContext));
            }
        }
    }

    @Override
    public List<IDisplayableItem> getListShowData() {
        initList();
        return mData;
    }

    @Override
    public void onOperate(String dataId, ICameraFunc.OPERATE_TYPE type, boolean isOpen) {
        for (ICameraFunc baseFun : mFuncList) {
            String fid = baseFun.getId();
            // Same matching as elsewhere: an exact id or a dataId prefixed by the function id;
            // only the first match is operated on.
            if (!fid.equals(dataId) && !dataId.startsWith(fid)) {
                continue;
            }
            baseFun.onOperate(dataId, type, isOpen, mHandler);
            break;
        }
    }

    @Override
    public void onEventMainThread(CameraNotifyModel notifyModel) {
        super.onEventMainThread(notifyModel);
        switch (notifyModel.getAction()) {
            case SOUND_SENSITIVITY:
                mHandler.sendEmptyMessage(MSG_UPDATE_LIST);
                // A status of 1 posts MSG_OPERATE_SUCC and any other value MSG_OPERATE_FAIL, both
                // after the refresh message.
                if (notifyModel.getStatus() == 1) {
                    mHandler.sendEmptyMessage(MSG_OPERATE_SUCC);
                } else {
                    mHandler.sendEmptyMessage(MSG_OPERATE_FAIL);
                }
                break;
            default:
                break;
        }
    }
}
