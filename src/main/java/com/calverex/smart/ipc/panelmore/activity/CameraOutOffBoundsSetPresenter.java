package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.camera.panelimpl.base.devicecontrol.operate.DPModel;
import com.calverex.smart.ipc.panelmore.bean.CameraMotionRegionBean;
import com.calverex.smart.ipc.panelmore.bean.CameraPolygonDetectionAreaBean;
import com.calverex.smart.ipc.panelmore.contract.CameraOutOffBoundsSetContract;
import com.calverex.smart.ipc.panelmore.model.BasePanelMoreModel;
import com.calverex.smart.ipc.panelmore.utils.PanelMoreUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The out-of-bounds area page (CameraOutOffBoundsSetActivity) for a camera with one area: the area
 * (data point out_off_bounds_set, a region in percent of the picture as the multi-area pages keep
 * theirs) drawn over the camera's last picture; saving sends it and closes the page once the
 * camera took it.
 */
public class CameraOutOffBoundsSetPresenter extends BasePresenter {
    private final Context mContext;
    private final CameraOutOffBoundsSetContract.View mView;
    private final BasePanelMoreModel mModel;
    private final List<CameraPolygonDetectionAreaBean> mItems = new ArrayList<>();

    public CameraOutOffBoundsSetPresenter(Context context, String devId, CameraOutOffBoundsSetContract.View view) {
        super(context);
        mContext = context;
        mView = view;
        mModel = new BasePanelMoreModel(context, devId, mHandler);
        PanelMoreUtils.loadLastPicture(devId, mView::setRenderBitmap);
    }

    /** The camera's area over a picture of width x height pixels; a default one when it has none. */
    public void getData(int width, int height) {
        CameraMotionRegionBean region = null;
        try {
            region = JSON.parseObject(mModel.mMQTTCamera.queryValueByDPCode(DPModel.DP_OUT_OFF_BOUNDS_SET, String.class),
                    CameraMotionRegionBean.class);
        } catch (RuntimeException ignored) {
        }
        CameraPolygonDetectionAreaBean item = CameraPolygonDetectionAreaBean.initWithSize(width, height,
                region == null ? new CameraMotionRegionBean() : region);
        mItems.clear();
        if (item != null) {
            item.setSelected(true);
            mItems.add(item);
        }
        mView.updateItems(mItems);
    }

    public void save() {
        if (mItems.isEmpty() || mItems.get(0).getCameraMotionRegionBean() == null) {
            return;
        }
        mModel.mMQTTCamera.publishDP(DPModel.DP_OUT_OFF_BOUNDS_SET, JSON.toJSONString(mItems.get(0).getCameraMotionRegionBean()),
                PanelMoreUtils.closeOnTaken(mContext));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mModel.onDestroy();
    }
}
