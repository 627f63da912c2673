/*
 * Holds one device record looked up by id and answers panel queries from it, returning null or
 * false whenever that record is missing. The constructor looks the record up once and asks
 * ActivityUtils to finish the camera if it is absent. reset re-reads the record from the SDK's
 * home data by the stored id. onResume and onPause toggle the isFont flag, and onPause also
 * switches audio back through AudioUtils.
 */
package com.calverex.smart.ipc.camera.tocopanel.model;

import android.content.Context;

import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.common.scanhelper.ScanHelperUtils;
import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.android.mvp.model.BaseModel;
import com.calverex.smart.camera.base.model.IPanelModel;
import com.calverex.smart.camera.utils.ActivityUtils;
import com.calverex.smart.camera.utils.AudioUtils;
import com.calverex.smart.sdk.bean.DeviceBean;

public abstract class BaseCameraModel extends BaseModel implements IPanelModel {

    /**
     * Can still be null after construction when the lookup fails, so each getter that reads it
     * checks for null first.
     */
    public DeviceBean mDeviceBean;

    /**
     * True between onResume and onPause, false after a pause.
     */
    public boolean isFont;

    public BaseCameraModel(Context context, String devId, SafeHandler handler) {
        super(context, handler);
        mDeviceBean = ScanHelperUtils.getDeviceBean2(devId);
        // Construction still completes when no record is found; the model then answers null or
        // false instead of throwing.
        if (mDeviceBean == null) {
            ActivityUtils.finishCamera();
        }
    }

    @Override
    public String getDevId() {
        return mDeviceBean != null ? mDeviceBean.getDevId() : null;
    }

    @Override
    public String getDeviceName() {
        return mDeviceBean != null ? mDeviceBean.getName() : null;
    }

    @Override
    public String getProductId() {
        return mDeviceBean != null ? mDeviceBean.getProductId() : null;
    }

    @Override
    public String getUUID() {
        return mDeviceBean != null ? mDeviceBean.getUuid() : null;
    }

    @Override
    public boolean inOnline() {
        return mDeviceBean != null ? mDeviceBean.getIsOnline() : false;
    }

    @Override
    public boolean isShare() {
        return mDeviceBean != null ? mDeviceBean.getIsShare() : false;
    }

    /**
     * Fixed answers here: the camera is never reported as initialized or connected, and the
     * provider is 0.
     */
    @Override
    public boolean isInitCamera() {
        return false;
    }

    @Override
    public boolean isConnect() {
        return false;
    }

    @Override
    public int getSdkProvider() {
        return 0;
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onPause() {
        isFont = false;
        AudioUtils.changeToNomal(mContext);
    }

    @Override
    public void onResume() {
        isFont = true;
    }

    /**
     * Does nothing when the record is already null, since there is then no id left to look up
     * again.
     */
    public void reset() {
        if (mDeviceBean != null) {
            // The fresh lookup can itself return null, after which every getter falls back to null
            // or false.
            mDeviceBean = ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(mDeviceBean.getDevId());
        }
    }
}
