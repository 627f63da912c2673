/*
 * Decides when to open camera P2P connections ahead of use, and when to close them, for the
 * cameras of the current home. The IOptimizeTimeCallback methods either act directly through the
 * IOptimizeAction built in the constructor or post an OptimizeTask to the IO pool, which calls
 * back into the static run methods. The switch isTurnOnOptimize is read from preferences and
 * refreshed from the server. Early connecting happens only when the switch is 1 and the home has
 * at most MAX_DEVICE_NUM qualifying cameras. currentHomeId and deviceNumOfHome persist between
 * calls, so a change of home closes the old home's connections first.
 */
package com.calverex.smart.camera.optimize;

import android.text.TextUtils;

import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.api.ICameraSp;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.asynclib.schedulers.ThreadEnv;
import com.calverex.smart.camera.base.HomeDataManagerUtil;
import com.calverex.smart.camera.base.utils.FamilyManagerUtils;
import com.calverex.smart.camera.ipccamerasdk.dp.DpStaticHelper;
import com.calverex.smart.camera.ipccamerasdk.utils.CameraConstant;
import com.calverex.smart.camera.optimize.api.IOptimizeAction;
import com.calverex.smart.camera.optimize.api.IOptimizeConfiguration;
import com.calverex.smart.camera.optimize.api.IOptimizeTimeCallback;
import com.calverex.smart.camera.optimize.api.ISktCameraManager;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.camera.utils.SharedPreferencesUtil;
import com.calverex.smart.home.sdk.api.IThingHomeDataManager;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.interior.api.IThingDevicePlugin;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.ProductBean;

import java.util.ArrayList;
import java.util.List;

public class OptimizeTime implements IOptimizeTimeCallback {
    private static final String TAG = "CameraConnectOptimizer";
    private static final String LOGIC_SWITCH = "LogicSwitch";
    /**
     * Upper limit on qualifying cameras for connectAll to connect early. With 6 cameras, none of
     * them is connected early.
     */
    private static int MAX_DEVICE_NUM = 5;
    /**
     * 0 until a value is known, 1 when the server reports the feature on, and 2 when it reports it
     * off. The last server answer is stored in preferences.
     */
    private int isTurnOnOptimize;
    private long currentHomeId;
    private int deviceNumOfHome;
    private IOptimizeAction action;
    private IOptimizeConfiguration configuration;

    public OptimizeTime(IOptimizeConfiguration configuration, ISktCameraManager optimizeManager) {
        this.configuration = configuration;
        // OptimizeAction does the connection work; this class only decides when to act and for
        // which devices.
        this.action = new OptimizeAction(configuration, optimizeManager);

        initOptimizerSwitch();
    }

    private void closeAll() {
        // Closes every camera that passes the filter, not only those that were connected.
        List<DeviceBean> list = filterIPCDeviceBeanListOfHome(currentHomeId);
        if (!list.isEmpty()) {
            for (DeviceBean bean : list) {
                action.closeConnect(bean.getDevId());
            }
        }
    }

    private void connectAll() {
        List<DeviceBean> list = filterIPCDeviceBeanListOfHome(currentHomeId);
        // The count is updated before isOptimizerEffect checks it, so the limit is applied to the
        // current home's size.
        deviceNumOfHome = list.size();
        L.i(TAG, "getDeviceNumOfHome, size=" + deviceNumOfHome + ", isTurnOnOptimize=" + isTurnOnOptimize);

        if (isOptimizerEffect() && !list.isEmpty()) {
            for (DeviceBean bean : list) {
                action.optimizeConnectByCapacity(bean.getDevId());
            }
        }
    }

    /**
     * True means the device is skipped: either an infrared sub-device whose parent does not list
     * it, or any device whose id differs from its communication id.
     */
    private static boolean deviceFilter(DeviceBean deviceBean) {
        if (deviceBean.isInfraredSubDev() && !isSubDevAttrSupportShow(deviceBean)) {
            return true;
        }
        return !deviceBean.getDevId().equals(deviceBean.getCommunicationId());
    }

    private List<DeviceBean> filterIPCDeviceBeanListOfHome(long homeId) {
        List<DeviceBean> list = new ArrayList<>();
        IThingHomeDataManager homeDataManagerInstance = HomeDataManagerUtil.getDataInstance();
        if (homeDataManagerInstance == null) {
            return list;
        }
        HomeBean homeBean = homeDataManagerInstance.getHomeBean(homeId);
        if (homeBean == null) {
            return list;
        }
        List<DeviceBean> deviceBeanList = homeBean.getDeviceList();
        if (deviceBeanList == null) {
            return list;
        }
        for (DeviceBean dev : deviceBeanList) {
            // A device qualifies only if it passes deviceFilter, is online, has category sp, is
            // not virtual, is not a low-power device according to the camera SDK, and the
            // configuration supports it.
            if (!deviceFilter(dev)
                    && dev.getIsOnline()
                    && TextUtils.equals(dev.getProductBean().getCategory(), "sp")
                    && !dev.isVirtual()
                    && !ThingIPCSdk.getCameraInstance().isLowPowerDevice(dev.getDevId())
                    && configuration.isSupportOptimize(dev.getDevId())
            ) {
                list.add(dev);
            } else {
                // Logs the online sp cameras that failed one of the later checks.
                if (!deviceFilter(dev) && TextUtils.equals(dev.getProductBean().getCategory(), "sp") && dev.getIsOnline()) {
                    L.d(TAG, "filter device:" + dev.getName() + ", dev.isVirtual()=" + dev.isVirtual() + ", isSubDev=" + !dev.getDevId().equals(dev.getCommunicationId()) + ", isLowPowerDevice=" + ThingIPCSdk.getCameraInstance().isLowPowerDevice(dev.getDevId()));
                }
            }
        }

        return list;
    }

    private void initOptimizerSwitch() {
        // The value is always 0 when this runs from the constructor, so the stored value is read
        // and a server request is made each time.
        if (isTurnOnOptimize == 0) {
            new SharedPreferencesUtil(null, TAG);
            ICameraSp sp = SharedPreferencesUtil.getSp();
            // Holds the result stored by an earlier request, or 0 on the first run.
            isTurnOnOptimize = sp.getInt(LOGIC_SWITCH, 0);

            ConnectOptimizeBusiness business = new ConnectOptimizeBusiness();
            business.getP2pPreConnectStatus(new Business.ResultListener<Boolean>() {
                @Override
                public void onSuccess(BusinessResponse businessResponse, Boolean result, String s) {
                    L.i(TAG, "getP2pPreConnectStatus onSuccess result=" + result);
                    // A true result maps to 1 and false maps to 2. On failure the stored value
                    // stays in place.
                    isTurnOnOptimize = (result ? 1 : 2);
                    sp.putInt(LOGIC_SWITCH, isTurnOnOptimize);
                }

                @Override
                public void onFailure(BusinessResponse businessResponse, Boolean aBoolean, String s) {
                    L.e(TAG, "getP2pPreConnectStatus onFailure");
                }
            });
        }
    }

    private static boolean isIPCSubDevice(DeviceBean deviceBean) {
        return TextUtils.equals(deviceBean.getProductBean().getCategory(), "sp") && !TextUtils.isEmpty(deviceBean.getParentId());
    }

    /**
     * 某些红外设备是否支持在设备列表展示。
     *
     * @return true  支持显示，false，不支持显示
     */
    private static boolean isSubDevAttrSupportShow(DeviceBean deviceBean) {
        // Looks up the parent through the device plugin. Returns false when the device is not a
        // sub-device, the parent is missing, or the parent has no product bean.
        if (CameraConstant.isSubDevice(deviceBean)) {
            IThingDevicePlugin devicePlugin = PluginManager.service(IThingDevicePlugin.class);
            DeviceBean parentDevice = devicePlugin.getDataInstance().getDeviceBean(deviceBean.getParentDevId());
            if (parentDevice != null) {
                ProductBean parentDps = parentDevice.getProductBean();
                if (parentDps != null) {
                    return parentDps.isInfraredSubDevDisplayInList();
                }
            }
        }
        return false;
    }

    private void backgroundWork() {
        closeAll();
    }

    private void foregroundWork() {
        connectAll();
    }

    private void homeDevicesReadyWork() {
        long newHomeId = FamilyManagerUtils.getCurrentHomeId();
        // The order matters: closeAll runs while currentHomeId still holds the old home, and only
        // then is the new id stored for connectAll. For example, switching from home A to home B
        // closes A's cameras and then connects B's.
        if (this.currentHomeId != newHomeId) {
            closeAll();
            this.currentHomeId = newHomeId;
        }
        connectAll();
    }

    /**
     * Static entry points called by OptimizeTask on the IO pool.
     */
    public static void runHomeDevicesReady(OptimizeTime optimizeTime) {
        optimizeTime.homeDevicesReadyWork();
    }

    public static void runBackground(OptimizeTime optimizeTime) {
        optimizeTime.backgroundWork();
    }

    public static void runForeground(OptimizeTime optimizeTime) {
        optimizeTime.foregroundWork();
    }

    @Override
    public void onLogout() {
        // Connections are closed only when the switch is known to be on.
        if (isTurnOnOptimize == 1){
            closeAll();
        }
    }

    @Override
    public void onOpenPanel(String devId) {
        // When the basic_private data point is true, the event is only logged and no early connect
        // starts. A null or false value goes ahead.
        Boolean isPrivacy = DpStaticHelper.getCurrentValue(devId, "basic_private", Boolean.class);
        if (Boolean.TRUE.equals(isPrivacy)) {
            L.i(TAG, "onOpenPanel " + devId + " isSleep true");
            return;
        }
        action.connectInAdvance(devId);
    }

    @Override
    public void onForeground() {
        // Step 2 maps to runForeground in OptimizeTask.
        ThreadEnv.io().execute(new OptimizeTask(this, 2));
    }

    @Override
    public void onBackground() {
        // Step 0 closes all connections of the current home.
        ThreadEnv.io().execute(new OptimizeTask(this, 0));
    }

    @Override
    public void onHomeDevicesReady() {
        // Step 1 handles a possible change of home and then connects.
        ThreadEnv.io().execute(new OptimizeTask(this, 1));
    }

    @Override
    public void onClosePanel(String devId, boolean isFinish) {
        // isFinish is passed through to OptimizeAction unchanged.
        action.closeCurrentRealConnect(devId, isFinish);
    }

    @Override
    public void onDeviceRemoved(String devId) {
        action.closeConnect(devId);
    }

    private boolean isOptimizerEffect() {
        // For example, a switch of 1 with 5 cameras gives true. Six cameras, or a switch of 0 or
        // 2, gives false.
        return isTurnOnOptimize == 1 && deviceNumOfHome <= MAX_DEVICE_NUM;
    }
}
