package com.calverex.smart.activator.panel.search.sub.search;

import android.app.Activity;
import android.graphics.Rect;
import android.text.TextUtils;

import com.calverex.smart.activator.core.kit.ThingActivatorCoreKit;
import com.calverex.smart.activator.core.kit.active.inter.IThingActiveManager;
import com.calverex.smart.activator.core.kit.bean.ThingDeviceActiveErrorBean;
import com.calverex.smart.activator.core.kit.bean.ThingDeviceActiveLimitBean;
import com.calverex.smart.activator.core.kit.builder.ThingDeviceActiveBuilder;
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum;
import com.calverex.smart.activator.core.kit.listener.IThingDeviceActiveListener;
import com.calverex.smart.activator.panel.search.sub.bean.DeviceSupportBean;
import com.calverex.smart.activator.ui.kit.bean.DeviceScanConfigBean;
import com.calverex.smart.activator.ui.kit.utils.CacheUtil;
import com.calverex.smart.activator.ui.kit.utils.SDKOperateManager;
import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.utils.WidgetUtils;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of the gateway's sub-device search page: the gateway searches (sub-device activation
 * through it), each device it binds is placed at a free spot of the search area (at most eight),
 * and the page learns whether the found sub-devices may be put into rooms.
 */
public class SubDeviceConfigSearchPresenter extends BasePresenter {

    private static final String API_PID_SUPPORT = "thing.m.device.sub.pid.support";
    private static final String BIZ_SELECT_ROOM = "sub_device_select_room";
    /** Seconds the gateway searches; the page looks again 5 s before it ends. */
    private static final long CONFIG_TIME_OUT = 120;
    /** Sizes in dp: a device tile is 60x86 within a band 300 tall. */
    private static final int DEVICE_DISPLAY_WIDTH = 60;
    private static final int DEVICE_DISPLAY_HEIGHT = 86;
    private static final int DEVICE_DISPLAY_RANGE = 300;
    private static final int MAX_SHOW_DEVICE = 8;

    private final Activity mContext;
    private final Contract.View mView;
    private final List<DeviceBean> mDeviceList = new ArrayList<>();
    private final List<Rect> mDeviceRects = new ArrayList<>();
    private IThingActiveManager mActiveManager;
    private boolean subDevicesSupportRoom;

    public SubDeviceConfigSearchPresenter(Activity context, Contract.View view) {
        super(context);
        mContext = context;
        mView = view;
    }

    public List<DeviceBean> getMDeviceList() {
        return mDeviceList;
    }

    public boolean isSubDevicesSupportRoom() {
        return subDevicesSupportRoom;
    }

    public int getRoomCount() {
        List<?> rooms = SDKOperateManager.INSTANCE.getSubRelationList(SDKOperateManager.INSTANCE.getSpaceId());
        return rooms == null ? 0 : rooms.size();
    }

    /** Asks the cloud whether the gateway's sub-devices may be put into rooms when they are added. */
    public void getDevicePidSupport(String gwId) {
        ThingApiParams params = new ThingApiParams(API_PID_SUPPORT, "1.0");
        params.setSessionRequire(true);
        params.putPostData("gwId", gwId);
        params.putPostData("bizCode", BIZ_SELECT_ROOM);
        new Business().asyncArrayList(params, DeviceSupportBean.class, new DevicePidSupportResultListener(
                new IThingResultCallback<ArrayList<DeviceSupportBean>>() {
                    @Override
                    public void onSuccess(ArrayList<DeviceSupportBean> result) {
                        if (result == null) return;
                        for (DeviceSupportBean bean : result) {
                            if (BIZ_SELECT_ROOM.equals(bean.getBizCode()) && Boolean.TRUE.equals(bean.getSupport())) {
                                subDevicesSupportRoom = true;
                            }
                        }
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                    }
                }));
    }

    public void startScanGWSubDevice(String gwId) {
        stopScanGWSubDevice();
        mActiveManager = ThingActivatorCoreKit.INSTANCE.getActiveManager().newThingActiveManager();
        mActiveManager.startActive(new ThingDeviceActiveBuilder()
                .setGwId(gwId)
                .setTimeOut(CONFIG_TIME_OUT)
                .setRelationId(SDKOperateManager.INSTANCE.getSpaceId())
                .setActiveModel(ThingDeviceActiveModeEnum.SUB)
                .setListener(new IThingDeviceActiveListener() {
                    @Override
                    public void onFind(String devId) {
                    }

                    @Override
                    public void onBind(String devId) {
                    }

                    @Override
                    public void onActiveSuccess(DeviceBean deviceBean) {
                        showFound(deviceBean);
                    }

                    @Override
                    public void onActiveLimited(ThingDeviceActiveLimitBean limitBean) {
                    }

                    @Override
                    public void onActiveError(ThingDeviceActiveErrorBean errorBean) {
                        stopScanGWSubDevice();
                        mView.showScanFailureMsg(TextUtils.isEmpty(errorBean.getErrMsg()) ? String.valueOf(errorBean.getErrCode()) : errorBean.getErrMsg());
                    }
                }));
        // Nothing found by then: the search timed out; devices found: the page searches on.
        mHandler.postDelayed(() -> {
            if (mDeviceList.isEmpty()) {
                mView.showScanError();
            } else {
                mView.startScanAgain();
            }
        }, (CONFIG_TIME_OUT - 5) * 1000L);
    }

    public void stopScanGWSubDevice() {
        mHandler.removeCallbacksAndMessages(null);
        if (mActiveManager != null) {
            mActiveManager.stopActive();
            mActiveManager = null;
        }
    }

    private void showFound(DeviceBean deviceBean) {
        for (DeviceBean bean : mDeviceList) {
            if (TextUtils.equals(bean.getDevId(), deviceBean.getDevId())) return;
        }
        mDeviceList.add(deviceBean);
        DeviceScanConfigBean configBean = new DeviceScanConfigBean();
        configBean.setDeviceConfigName(deviceBean.getName());
        configBean.setDeviceConfigIcon(deviceBean.getIconUrl());
        Rect rect = buildAvailableRect();
        if (rect != null) mDeviceRects.add(rect);
        mView.showScanResult(configBean, rect, mDeviceList.size());
    }

    /** A random spot of the search area that no placed device overlaps; null once eight are placed or none is found. */
    private Rect buildAvailableRect() {
        if (mDeviceRects.size() >= MAX_SHOW_DEVICE) return null;
        int width = CacheUtil.dp2px(mContext, DEVICE_DISPLAY_WIDTH);
        int height = CacheUtil.dp2px(mContext, DEVICE_DISPLAY_HEIGHT);
        SecureRandom random = new SecureRandom();
        for (int i = 0; i < 100; i++) {
            int left = random.nextInt(WidgetUtils.getScreenWidth(mContext) - width);
            int top = random.nextInt(CacheUtil.dp2px(mContext, DEVICE_DISPLAY_RANGE) - height);
            Rect rect = new Rect(left, top, left + width, top + height);
            if (!overlaps(rect)) return rect;
        }
        return null;
    }

    private boolean overlaps(Rect rect) {
        for (Rect placed : mDeviceRects) {
            if (Rect.intersects(rect, placed)) return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        stopScanGWSubDevice();
        super.onDestroy();
    }
}
