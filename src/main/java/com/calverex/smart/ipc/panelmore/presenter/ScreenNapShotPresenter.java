package com.calverex.smart.ipc.panelmore.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.camera.panelimpl.base.devicecontrol.operate.DPModel;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraToastUtil;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.bean.CameraMotionDesignatedScreenBean;
import com.calverex.smart.ipc.panelmore.model.BasePanelMoreModel;
import com.calverex.smart.ipc.panelmore.utils.PanelMoreUtils;
import com.calverex.smart.ipc.panelmore.view.IScreenNapShotView;

/**
 * The motion area page (CameraScreenNapShotActivity): the camera's one motion area (data point
 * motion_area, a region in percent of the picture) drawn over its last picture; the area moved on
 * the page is saved to the camera, and the page closes once the camera took it.
 */
public class ScreenNapShotPresenter extends BasePresenter {
    private static final float FULL = 100f;

    private final Context mContext;
    private final IScreenNapShotView mView;
    private final BasePanelMoreModel mModel;
    private CameraMotionDesignatedScreenBean.Region mRegion;

    public ScreenNapShotPresenter(Context context, String devId, IScreenNapShotView view) {
        super(context);
        mContext = context;
        mView = view;
        mModel = new BasePanelMoreModel(context, devId, mHandler);
        CameraMotionDesignatedScreenBean area = null;
        try {
            area = JSON.parseObject(mModel.mMQTTCamera.queryValueByDPCode(DPModel.DP_MOTION_AREA, String.class),
                    CameraMotionDesignatedScreenBean.class);
        } catch (RuntimeException ignored) {
        }
        mRegion = area == null || area.getRegion0() == null ? PanelMoreUtils.nativeToRegion(25, 25, 75, 75, FULL, FULL, FULL, FULL)
                : area.getRegion0();
        int[] rect = PanelMoreUtils.regionToNative(mRegion, FULL, FULL, FULL, FULL);
        mView.setNapShotView(rect[0], rect[1], rect[2] - rect[0], rect[3] - rect[1]);
        PanelMoreUtils.loadLastPicture(devId, bitmap -> {
            if (bitmap == null) {
                CameraToastUtil.shortToast(mContext, R.string.ipc_privacy_zone_set_no_pic_tip);
            } else {
                mView.renderBitmap(bitmap);
            }
        });
    }

    /** The area's edges as the page left them, in percent of the picture. */
    public void setScreenSnapShot(int left, int top, int right, int bottom) {
        mRegion = PanelMoreUtils.nativeToRegion(left, top, right, bottom, FULL, FULL, FULL, FULL);
    }

    public void publishSnapshot() {
        CameraMotionDesignatedScreenBean area = new CameraMotionDesignatedScreenBean();
        area.setNum(1);
        area.setRegion0(mRegion);
        mModel.mMQTTCamera.publishDP(DPModel.DP_MOTION_AREA, JSON.toJSONString(area), PanelMoreUtils.closeOnTaken(mContext));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mModel.onDestroy();
    }
}
