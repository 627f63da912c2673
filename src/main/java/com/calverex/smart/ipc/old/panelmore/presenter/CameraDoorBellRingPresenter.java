package com.calverex.smart.ipc.old.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.SpaceItem;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.old.panelmore.view.ICameraDoorBellRingView;
import com.calverex.smart.ipc.panelmore.model.BasePanelMoreModel;
import com.calverex.smart.ipc.panelmore.presenter.CameraSettingChimePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The older doorbell ring page (CameraDoorBellRingActivity): while a wireless ring is matched
 * (doorbell_ring_exist) its volume (of the DOOR_BELL_RING_VOLUME kind) is shown and set; otherwise
 * the page offers to match one, which asks the doorbell to pair (doorbell_ring_match). The page
 * follows the doorbell's reports.
 */
public class CameraDoorBellRingPresenter extends BasePresenter {
    public static final String DP_RING_VOLUME = "doorbell_ring_volume";
    private static final int MSG_UPDATE = 1;

    private final Context mContext;
    private final ICameraDoorBellRingView mView;
    private final BasePanelMoreModel mModel;

    public CameraDoorBellRingPresenter(Context context, String devId, ICameraDoorBellRingView view) {
        super(context);
        mContext = context;
        mView = view;
        mModel = new BasePanelMoreModel(context, devId, mHandler) {
            @Override
            public void onDeviceDpUpdate(String dpCode) {
                mHandler.sendEmptyMessage(MSG_UPDATE);
            }
        };
        update();
    }

    private void update() {
        if (!Boolean.TRUE.equals(mModel.mMQTTCamera.queryValueByDPCode(CameraSettingChimePresenter.DP_RING_EXIST, Boolean.class))) {
            mView.showNoMatchRingView();
            return;
        }
        mView.showMatchRingView();
        List<IDisplayableItem> items = new ArrayList<>();
        items.add(new SpaceItem());
        if (mModel.mMQTTCamera.querySupportByDPCode(DP_RING_VOLUME)) {
            items.add(mModel.seekItem(DP_RING_VOLUME, mContext.getString(R.string.ipc_doorbell_volume)));
        }
        mView.updateSettingList(items);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == MSG_UPDATE) {
            update();
        }
        return super.handleMessage(msg);
    }

    public void addRing() {
        mModel.mMQTTCamera.publishDP(com.calverex.smart.ipc.panelmore.presenter.CameraDoorBellRingPresenter.DP_RING_MATCH, true, null);
    }

    public void onChecked(String id, boolean isChecked) {
    }

    public void onClicked(String id) {
    }

    public void onProgressChanged(String id, int progress) {
        mModel.mMQTTCamera.publishDP(id, progress, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mModel.onDestroy();
    }
}
