/*
 * Drives a scan-and-configure screen. startScan asks DeviceLightningConfigModel to search through
 * a gateway id, and the model posts each find to the shared mHandler. There, handleMessage stores
 * the find, places it at a random non-overlapping spot and passes both to the view. Results of
 * type 9 set a flag, and type 8 results are sorted into successBeans or limitBeans;
 * openFindDevicePage later reads the flag and the count to choose the next screen. A repeating 115
 * s timer either reports failure when nothing was found or starts the scan again, and stopScan and
 * onDestroy cancel it.
 */
package com.calverex.smart.activator.panel.search.lightning.presenter;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Message;

import com.calverex.smart.activator.core.kit.bean.ThingDeviceActiveLimitBean;
import com.calverex.smart.activator.panel.search.lightning.activity.LightningDeviceBindActivity;
import com.calverex.smart.activator.panel.search.lightning.activity.ScanConfigFindDeviceActivity;
import com.calverex.smart.activator.panel.search.lightning.model.DeviceLightningConfigModel;
import com.calverex.smart.activator.panel.search.lightning.view.ILightningConfig;
import com.calverex.smart.activator.ui.kit.bean.DeviceScanConfigBean;
import com.calverex.smart.activator.ui.kit.utils.ActiveGlobalConfigKt;
import com.calverex.smart.activator.ui.kit.utils.CacheUtil;
import com.calverex.smart.activator.ui.kit.utils.UrlUtil;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.mvp.bean.Result;
import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.android.user.api.ICommonConfigCallback;
import com.calverex.smart.android.user.bean.CommonConfigBean;
import com.calverex.smart.utils.ToastUtil;
import com.calverex.smart.utils.WidgetUtils;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

public class DeviceLightningConfigPresenter extends BasePresenter implements ILightningConfig.Presenter {

    private DeviceLightningConfigModel mModel;

    private Activity mContext;

    private ILightningConfig.View mView;

    /**
     * Rects already given to shown devices; their count caps placement at MAX_SHOW_DEVICE and is
     * passed to the view with each result.
     */
    private List<Rect> mDeviceRects;

    private static final int DEVICE_DISPLAY_WIDTH = 60;
    private static final int DEVICE_DISPLAY_HEIGHT = 86;
    private static final int DEVICE_DISPLAY_RANGE = 300;
    //页面显示的设备最多只显示8个
    private static final int MAX_SHOW_DEVICE = 8;


    //已经扫描到的设备
    private List<DeviceScanConfigBean> mScanConfigBeans;

    /**
     * Set when any result of device type 9 arrives and never cleared; it decides which page
     * openFindDevicePage opens.
     */
    private boolean hasLightningWifi;

    private Runnable mScanTimeoutRunnable;


    public DeviceLightningConfigPresenter(Activity mContext, ILightningConfig.View mView) {
        this.mContext = mContext;
        this.mView = mView;
        this.mModel = new DeviceLightningConfigModel(mContext, mHandler);
        mDeviceRects = new ArrayList<>();
        mScanConfigBeans = new ArrayList<>();
        successBeans = new ArrayList<>();
        limitBeans = new ArrayList<>();
    }

    /**
     * 选择可用的区域
     */
    private Rect buildAvailableRect() {
        // Keeps drawing random rects until one overlaps none already used; a null from buildRect,
        // which happens once eight rects exist, ends the loop and is returned as is.
        Rect rect = buildRect();
        while (rect != null) {
            if (!intersect(rect)) {
                break;
            }
            rect = buildRect();
        }
        return rect;
    }

    /**
     * 分配一个区域
     */
    private Rect buildRect() {
        Rect rect = null;
        if (mContext instanceof Activity) {
            if (mDeviceRects.size() < MAX_SHOW_DEVICE) {
                // Left is drawn from 0 up to the screen width minus the box width so the box fits
                // horizontally; top is drawn from 0 up to dp2px(300 - 86) = dp2px(214), so bottom
                // stays within dp2px(300).
                int left = new SecureRandom().nextInt(WidgetUtils.getScreenWidth(mContext) - CacheUtil.dp2px(mContext, DEVICE_DISPLAY_WIDTH));
                int top = new SecureRandom().nextInt(CacheUtil.dp2px(mContext, DEVICE_DISPLAY_RANGE - DEVICE_DISPLAY_HEIGHT));
                int right = left + CacheUtil.dp2px(mContext, DEVICE_DISPLAY_WIDTH);
                int bottom = top + CacheUtil.dp2px(mContext, DEVICE_DISPLAY_HEIGHT);
                rect = new Rect(left, top, right, bottom);
            } else {
                rect = null;
            }
        }

        return rect;
    }

    /**
     * 比对区域是否已经用完
     */
    private boolean intersect(Rect rect) {
        // Android's Rect.intersect also shrinks rect to the overlap when it returns true, but
        // buildAvailableRect then discards that rect and draws a new one.
        for (Rect mDeviceRect : mDeviceRects) {
            if (rect.intersect(mDeviceRect)) {
                return true;

            }
        }
        return false;
    }

    private void showScanResult(DeviceScanConfigBean bean) {
        Rect rect = buildAvailableRect();
        // The rect is added before the view call, so the size passed already includes this device,
        // e.g. 1 for the first find.
        mDeviceRects.add(rect);
        mView.showScanResult(bean, rect, mDeviceRects.size());
    }


    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                DeviceScanConfigBean bean = (DeviceScanConfigBean) ((Result) msg.obj).getObj();
                if (bean != null) {
                    mScanConfigBeans.add(bean);
                    showScanResult(bean);
                    // Type 8 results go into successBeans by device id when a device bean exists,
                    // otherwise into limitBeans when an error bean exists; type 9 only sets the
                    // flag.
                    if (bean.getDeviceType() == 9) {
                        hasLightningWifi = true;
                    } else if (bean.getDeviceType() == 8) {
                        if (bean.getDeviceBean() != null) {
                            successBeans.add(bean.getDeviceBean().getDevId());
                        } else if (bean.getErrorRespBean() != null) {
                            //添加配网失败的beans
                            limitBeans.add(bean.getErrorRespBean());
                        }
                    }
                }
                break;
        }
        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        // The pending timeout is removed before the base teardown so it cannot fire afterwards and
        // call startScan or the view.
        if (mScanTimeoutRunnable != null) {
            mHandler.removeCallbacks(mScanTimeoutRunnable);
        }
        super.onDestroy();
        if (mModel != null) {
            mModel.onDestroy();
        }

    }

    public void openFindDevicePage() {
        // With no scanned devices nothing happens. With several, a type 9 result opens the find
        // page and closes this one, while a single result opens the bind page without closing.
        // Without type 9, both cases show the success view.
        if (mScanConfigBeans.size() > 1) {
            if (hasLightningWifi) {
                ScanConfigFindDeviceActivity.openScanFindAction(mContext, mScanConfigBeans);
                mView.finishActivity();
            } else {
                showSuccessResult();
            }
        } else if (mScanConfigBeans.size() == 1) {
            if (hasLightningWifi) {
                LightningDeviceBindActivity.openLightningBindAction(mContext, mScanConfigBeans);
            } else {
                showSuccessResult();
            }
        }
    }

    @Override
    public void startScan(String gwId) {
        // 开始调用配网接口
        mModel.startScanConfig(gwId);
        // 如果超时还没有发现设备弹出超时对话框
        if (mScanTimeoutRunnable != null) {
            mHandler.removeCallbacks(mScanTimeoutRunnable);
        }
        mScanTimeoutRunnable = new Runnable() {
            @Override
            public void run() {
                if (mScanConfigBeans != null && mScanConfigBeans.isEmpty()) {
                    L.d("DeviceLightningConfigModel", "run: show TimeOutDialog");
                    mView.showScanFailure();
                } else {
                    // Devices were found, so the scan starts again with the same gateway id, which
                    // posts a fresh 115 s timer; this repeats until stopScan or onDestroy removes
                    // it.
                    startScan(gwId);
                }
            }
        };
        mHandler.postDelayed(mScanTimeoutRunnable, 115 * 1000L);
    }

    private void showSuccessResult() {
        mView.showSuccessView();
    }

    public List<ThingDeviceActiveLimitBean> limitBeans;

    public ArrayList<String> successBeans;

    @Override
    public void cancelScanned() {
        mModel.cancelScannedDevices();
    }

    public void openWebHelpPage() {
        // Fetches the common config and opens its method_url as the help page; a null config does
        // nothing, and an error only shows the error text as a toast.
        ActiveGlobalConfigKt.getCommonServices(new ICommonConfigCallback() {
            @Override
            public void onSuccess(CommonConfigBean commonConfigBean) {
                if (commonConfigBean != null) {
                    UrlUtil.gotoHelpUrl(mContext, commonConfigBean.getMethod_url(), "");
                }
            }

            @Override
            public void onError(String errorCode, String error) {
                ToastUtil.showToast(mContext, error);
            }
        });
    }

    @Override
    public void stopScan() {
        if (mScanTimeoutRunnable != null) {
            mHandler.removeCallbacks(mScanTimeoutRunnable);
        }
        mModel.stopScanConfig();
    }
}
