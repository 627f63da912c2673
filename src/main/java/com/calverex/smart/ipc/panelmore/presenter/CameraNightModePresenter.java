package com.calverex.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.camera.base.utils.DelegateUtil;
import com.calverex.smart.camera.base.view.IBaseListView;
import com.calverex.smart.camera.devicecontrol.mode.NightStatusMode;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;
import com.calverex.smart.camera.uiview.adapter.item.SpaceItem;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.model.BasePanelMoreModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The night vision page (CameraNightModeActivity, camera_ir_night_vision): the camera's infrared
 * night vision modes (auto, on, off) with the one it uses checked; a checked mode is sent to the
 * camera and the modes are shown again when the camera reports it.
 */
public class CameraNightModePresenter extends BasePresenter {
    private static final int MSG_UPDATE_LIST = 1;

    private final Context mContext;
    private final IBaseListView mView;
    private final BasePanelMoreModel mModel;

    public CameraNightModePresenter(Context context, IBaseListView view, String devId) {
        super(context);
        mContext = context;
        mView = view;
        mModel = new BasePanelMoreModel(context, devId, mHandler) {
            @Override
            public void onDeviceDpUpdate(String dpCode) {
                if ("basic_nightvision".equals(dpCode)) {
                    mHandler.sendEmptyMessage(MSG_UPDATE_LIST);
                }
            }
        };
        updateList();
    }

    private void updateList() {
        List<IDisplayableItem> items = new ArrayList<>();
        items.add(new SpaceItem(20));
        if (mModel.mMQTTCamera.isSupportNightMode()) {
            Object current = mModel.mMQTTCamera.getNightModeValue();
            items.add(item(NightStatusMode.AUTO, R.string.ipc_basic_night_vision_auto, NormaItem.LOCATE.START, current));
            items.add(item(NightStatusMode.OPEN, R.string.ipc_basic_night_vision_on, NormaItem.LOCATE.MIDDLE, current));
            items.add(item(NightStatusMode.CLOSE, R.string.ipc_basic_night_vision_off, NormaItem.LOCATE.END, current));
        }
        mView.updateSettingList(items);
    }

    private IDisplayableItem item(NightStatusMode mode, int titleResId, NormaItem.LOCATE locate, Object current) {
        return DelegateUtil.generateCheckItem(mode.name(), mContext.getString(titleResId), locate,
                mode.getDpValue().equals(current));
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == MSG_UPDATE_LIST) {
            updateList();
        }
        return super.handleMessage(msg);
    }

    /** A mode (its name is the row's id) was chosen. */
    public void onChecked(String id, boolean isChecked) {
        mModel.mMQTTCamera.setNightMode(NightStatusMode.valueOf(id));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mModel.onDestroy();
    }
}
