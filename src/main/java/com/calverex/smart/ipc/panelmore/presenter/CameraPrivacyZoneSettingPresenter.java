package com.calverex.smart.ipc.panelmore.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.devicecontrol.MqttIPCCameraDeviceManager;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraToastUtil;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.bean.CameraMotionRegionBean;
import com.calverex.smart.ipc.panelmore.bean.CameraPolygonDetectionAreaBean;
import com.calverex.smart.ipc.panelmore.contract.CameraMultiScreenNapShotContract;
import com.calverex.smart.ipc.panelmore.utils.PanelMoreUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The privacy zone page (CameraPrivacyZoneSettingActivity): up to as many areas as the page has
 * slots, kept by the camera in multi_privacy_area as the motion areas are in multi_motion_area (a
 * JSON array of regions in percent of the picture); free polygons when the camera has
 * ipc_privacy_polygon. One area is always selected; saving sends the areas and closes the page once
 * the camera took them.
 */
public class CameraPrivacyZoneSettingPresenter extends BasePresenter {
    private static final String TAG = "CameraPrivacyZoneSettingPresenter";
    private static final String DP_MULTI_PRIVACY_AREA = "multi_privacy_area";
    private static final String DP_PRIVACY_POLYGON = "ipc_privacy_polygon";
    private static final int MAX_AREAS = 4;

    private final Context mContext;
    private final String mDevId;
    private final CameraMultiScreenNapShotContract.View mView;
    private final IThingMqttCameraDeviceManager mMQTTCamera;
    private final List<CameraPolygonDetectionAreaBean> mItems = new ArrayList<>();
    private int mWidth;
    private int mHeight;

    public CameraPrivacyZoneSettingPresenter(Context context, String devId, CameraMultiScreenNapShotContract.View view) {
        super(context);
        mContext = context;
        mDevId = devId;
        mView = view;
        mMQTTCamera = new MqttIPCCameraDeviceManager(devId, this);
        loadBackgroundBitmap();
    }

    private boolean isPolygon() {
        return mMQTTCamera.querySupportByDPCode(DP_PRIVACY_POLYGON);
    }

    private CameraMotionRegionBean newRegion() {
        CameraMotionRegionBean region = new CameraMotionRegionBean();
        region.setIspoly(isPolygon() ? 1 : 0);
        return region;
    }

    /** The camera's last picture, then to the page. */
    private void loadBackgroundBitmap() {
        PanelMoreUtils.loadLastPicture(mDevId, bitmap -> {
            if (bitmap == null) {
                CameraToastUtil.shortToast(mContext, R.string.ipc_privacy_zone_set_no_pic_tip);
            }
            mView.setRenderBitmap(bitmap);
        });
    }

    /** The camera's areas over a picture of width x height pixels; one default area when it has none. */
    public void getData(int width, int height) {
        mWidth = width;
        mHeight = height;
        mItems.clear();
        boolean multiple = mMQTTCamera.querySupportByDPCode(DP_MULTI_PRIVACY_AREA);
        if (multiple) {
            try {
                JSONArray array = mMQTTCamera.queryValueByDPCode(DP_MULTI_PRIVACY_AREA, JSONArray.class);
                L.i(TAG, "getData: " + array);
                if (array != null) {
                    for (int i = 0; i < array.size(); i++) {
                        CameraMotionRegionBean region = JSON.parseObject(array.get(i).toString(), CameraMotionRegionBean.class);
                        region.setIspoly(isPolygon() ? 1 : 0);
                        CameraPolygonDetectionAreaBean item = CameraPolygonDetectionAreaBean.initWithSize(width, height, region);
                        if (item != null) {
                            item.setSelected(i == array.size() - 1);
                            mItems.add(item);
                        }
                    }
                }
            } catch (Exception e) {
                L.i(TAG, "getData json parse error");
            }
        }
        if (mItems.isEmpty()) {
            CameraPolygonDetectionAreaBean item = CameraPolygonDetectionAreaBean.initWithSize(width, height, newRegion());
            if (item != null) {
                item.setSelected(true);
                mItems.add(item);
            }
        }
        mView.setMultipleDetectionAreasViewVisibility(multiple);
        mView.updateItems(mItems);
    }

    /** A new area, selected; none before the picture's size is known or past the page's slots. */
    public void addItem() {
        if (mWidth <= 0 || mHeight <= 0 || mItems.size() >= MAX_AREAS) {
            return;
        }
        CameraPolygonDetectionAreaBean item = CameraPolygonDetectionAreaBean.initWithSize(mWidth, mHeight, newRegion());
        if (item == null) {
            return;
        }
        mItems.add(item);
        for (CameraPolygonDetectionAreaBean bean : mItems) {
            bean.setSelected(bean == item);
        }
        mView.updateItems(mItems);
    }

    /** Removes the selected area; the last one stays. */
    public void removeItem() {
        if (mItems.size() <= 1) {
            return;
        }
        for (CameraPolygonDetectionAreaBean bean : mItems) {
            if (bean.isSelected()) {
                mItems.remove(bean);
                mItems.get(mItems.size() - 1).setSelected(true);
                mView.updateItems(mItems);
                return;
            }
        }
    }

    public void save() {
        if (!mMQTTCamera.querySupportByDPCode(DP_MULTI_PRIVACY_AREA) || mItems.isEmpty()) {
            return;
        }
        JSONArray array = new JSONArray();
        for (CameraPolygonDetectionAreaBean bean : mItems) {
            CameraMotionRegionBean region = bean.getCameraMotionRegionBean();
            if (region != null) {
                array.add(JSON.parseObject(JSON.toJSONString(region)));
            }
        }
        L.i(TAG, "save:" + array);
        mMQTTCamera.publishDP(DP_MULTI_PRIVACY_AREA, array.toJSONString(), PanelMoreUtils.closeOnTaken(mContext));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMQTTCamera.onDestroy();
    }
}
