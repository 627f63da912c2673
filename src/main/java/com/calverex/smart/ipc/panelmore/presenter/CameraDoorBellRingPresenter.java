package com.calverex.smart.ipc.panelmore.presenter;

import android.content.Context;

import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraToastUtil;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.model.BasePanelMoreModel;
import com.calverex.smart.ipc.panelmore.utils.PanelMoreUtils;
import com.calverex.smart.ipc.panelmore.view.ICameraDoorBellRingView;

/**
 * The ring matching page (CameraMatchDoorBellRingActivity): while no wireless ring is matched
 * with the doorbell (doorbell_ring_exist) the page offers to match one; the match asks the
 * doorbell to pair (doorbell_ring_match), and once it took that the page closes.
 */
public class CameraDoorBellRingPresenter extends BasePresenter {
    public static final String DP_RING_MATCH = "doorbell_ring_match";

    private final Context mContext;
    private final ICameraDoorBellRingView mView;
    private final BasePanelMoreModel mModel;

    public CameraDoorBellRingPresenter(Context context, String devId, ICameraDoorBellRingView view) {
        super(context);
        mContext = context;
        mView = view;
        mModel = new BasePanelMoreModel(context, devId, mHandler);
        if (!Boolean.TRUE.equals(mModel.mMQTTCamera.queryValueByDPCode(CameraSettingChimePresenter.DP_RING_EXIST, Boolean.class))) {
            mView.showNoMatchRingView();
        }
    }

    public void addRing() {
        mModel.mMQTTCamera.publishDP(DP_RING_MATCH, true, PanelMoreUtils.onTaken(mContext, () -> {
            CameraToastUtil.shortToast(mContext, R.string.success);
            mView.exit();
        }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mModel.onDestroy();
    }
}
