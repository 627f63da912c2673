package com.calverex.smart.ipc.panelmore.presenter;

import android.content.Context;

import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.camera.base.view.IBaseListView;
import com.calverex.smart.camera.devicecontrol.operate.IPublishDpsCallback;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraToastUtil;
import com.calverex.smart.camera.uiview.adapter.item.ClickItem;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.SpaceItem;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.activity.SelectRingToneActivity;
import com.calverex.smart.ipc.panelmore.func.SelectRingToneFun;
import com.calverex.smart.ipc.panelmore.model.BasePanelMoreModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The chime's ringtone settings page (RingToneSettingActivity, camera_ringtone_set): a row with the
 * ring tune the chime plays, which opens the tune list; a value set on the page goes to the chime.
 */
public class RingToneSettingPresenter extends BasePresenter {
    private final Context mContext;
    private final IBaseListView mView;
    private final BasePanelMoreModel mModel;
    private final String mDevId;

    public RingToneSettingPresenter(Context context, IBaseListView view, String devId) {
        super(context);
        mContext = context;
        mView = view;
        mDevId = devId;
        mModel = new BasePanelMoreModel(context, devId, mHandler);
        updateList();
    }

    /** Shows the rows with the values the chime last reported. */
    public void updateList() {
        List<IDisplayableItem> items = new ArrayList<>();
        items.add(new SpaceItem(20));
        if (mModel.mMQTTCamera.querySupportByDPCode(SelectRingToneFun.DP_CHIME_RING_TUNE)) {
            ClickItem tune = new ClickItem();
            tune.setId(SelectRingToneFun.DP_CHIME_RING_TUNE);
            tune.setTitle(mContext.getString(R.string.ipc_settings_ring_tune));
            tune.setSubTitle(mModel.mMQTTCamera.queryValueByDPCode(SelectRingToneFun.DP_CHIME_RING_TUNE, String.class));
            items.add(tune);
        }
        mView.updateSettingList(items);
    }

    public void onClick(String dpId) {
        if (SelectRingToneFun.DP_CHIME_RING_TUNE.equals(dpId)) {
            mView.gotoActivity(SelectRingToneActivity.gotoSelectRingToneActivityIntent(mDevId, mContext));
        }
    }

    /** Sends a value set on the page (dpId) to the chime. */
    public void resetDpValue(String dpId, Object value) {
        mModel.mMQTTCamera.publishDP(dpId, value, new IPublishDpsCallback() {
            @Override
            public void onPublishDpsSuccess() {
                updateList();
            }

            @Override
            public void onPublishDpsFail(String code, String error) {
                CameraToastUtil.shortToast(mContext, R.string.fail);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mModel.onDestroy();
    }
}
