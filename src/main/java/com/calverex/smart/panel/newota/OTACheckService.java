/*
 * OTA check service registered under AbsOTACheckService. It routes firmware checks for a device id
 * through OtaUseCaseManager's use case and that use case's per-device logic plugin. Automatic
 * checks choose a checker by whether the device connects directly over AP, and keep it in
 * otaChecker so onDestroy can release it. Interactive checks show a page loading view and fetch
 * the firmware list. They then either open the OTA details screen or report a classified status
 * through OtaCheckResultCallbackWrapper, hiding the loading view when the check ends or cannot
 * start. Home-level checks cache a new-version flag in preferences.
 */
package com.calverex.smart.panel.newota;

import android.app.Activity;
import android.content.Context;

import com.calverex.ota.R;
import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.android.base.utils.PreferencesUtil;
import com.calverex.smart.android.device.bean.UpgradeInfoBean;
import com.calverex.smart.device.bean.FirmwareUpgradeInfoBean;
import com.calverex.smart.device.ota.bean.UpgradeDevListBean;
import com.calverex.smart.interior.api.IThingDevicePlugin;
import com.calverex.smart.ota.biz.manager.OtaServiceManager;
import com.calverex.smart.ota.ui.kit.util.DeviceUtils;
import com.calverex.smart.panel.firmware.utils.FirmwareUtils;
import com.calverex.smart.panel.newota.check.ApConnectionOtaAutoChecker;
import com.calverex.smart.panel.newota.check.DevUpgradeAutoChecker;
import com.calverex.smart.panel.newota.check.IOtaChecker;
import com.calverex.smart.panel.newota.utils.Md5Utils;
import com.calverex.smart.panel.newota.utils.OTACheckUtils;
import com.calverex.smart.panel.ota.OtaUseCaseManager;
import com.calverex.smart.panel.ota.api.IOTACheckResult;
import com.calverex.smart.panel.ota.api.IOtaLogicPlugin;
import com.calverex.smart.panel.ota.api.IOtaUseCase;
import com.calverex.smart.panel.ota.enums.HomeUpgradeStatus;
import com.calverex.smart.panel.ota.enums.OTACheckStatusEnum;
import com.calverex.smart.panel.ota.listener.IUpdateInfoCallBack;
import com.calverex.smart.panel.ota.service.AbsOTACheckService;
import com.calverex.smart.panel.ota.utils.OtaEntranceUtils;
import com.calverex.smart.sdk.api.IGetOtaInfoCallback;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.api.IThingOTAService;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.thingmodule_annotation.ThingService;
import com.calverex.smart.uispecs.component.ProgressUtils;
import com.calverex.smart.uispecs.component.toast.ThingToast;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;

import java.util.List;
import java.util.Map;

@ThingService("com.calverex.smart.panel.ota.service.AbsOTACheckService")
public class OTACheckService extends AbsOTACheckService {
    private static final String TAG = "OTACheckService";
    /**
     * Holds the checker from the latest autoCheck call. Each call replaces it, and onDestroy
     * forwards only to the one held at that time.
     */
    public IOtaChecker otaChecker;

    /**
     * The shorter overloads delegate to the four-argument form, with no result callback and isEco
     * false.
     */
    @Override
    public void autoCheck(Context context, String devId) {
        autoCheck(context, devId, null);
    }

    @Override
    public void autoCheck(Context context, String devId, IOTACheckResult iotaCheckResult) {
        autoCheck(context, devId, iotaCheckResult, false);
    }

    @Override
    public void autoCheck(Context context, String devId, IOTACheckResult iotaCheckResult, boolean isEco) {
        // Unsupported devices get no checker and no callback at all.
        if (OTACheckUtils.supportUpgradeCheck(devId)) {
            if (DeviceUtils.isApDirectDev(devId)) {
                otaChecker = new ApConnectionOtaAutoChecker();
            } else {
                otaChecker = new DevUpgradeAutoChecker();
            }
            otaChecker.autoCheck(context, devId, iotaCheckResult, isEco);
        }
    }

    /**
     * AP direct devices pass params through to getFirmwareUpgradeInfo; other devices use the call
     * without params, so params are ignored for them. When OtaServiceManager has no service for
     * the id, the callback is never invoked.
     */
    @Override
    public void getUpdateInfo(String devId, Map<String, String> params, IUpdateInfoCallBack<List<UpgradeInfoBean>> iUpdateInfoCallBack) {
        IThingOTAService otaService = OtaServiceManager.getInstance().getOtaService(devId);
        if (otaService != null) {
            if (DeviceUtils.isApDirectDev(devId)) {
                otaService.getFirmwareUpgradeInfo(params, new IGetOtaInfoCallback() {
                    @Override
                    public void onSuccess(List<UpgradeInfoBean> upgradeInfoBeans) {
                        iUpdateInfoCallBack.onSuccess(upgradeInfoBeans);
                    }

                    @Override
                    public void onFailure(String code, String error) {
                        iUpdateInfoCallBack.onError(code, error);
                    }
                });
            } else {
                otaService.getFirmwareUpgradeInfo(new IGetOtaInfoCallback() {
                    @Override
                    public void onSuccess(List<UpgradeInfoBean> upgradeInfoBeans) {
                        iUpdateInfoCallBack.onSuccess(upgradeInfoBeans);
                    }

                    @Override
                    public void onFailure(String code, String error) {
                        iUpdateInfoCallBack.onError(code, error);

                    }
                });
            }
        }
    }

    @Override
    public void check(Context context, String devId) {
        check(context, devId, false);
    }

    /**
     * Opens the OTA details screen once the firmware list loads. For AP direct devices it instead
     * opens the screen once the locally cached package passes its MD5 check. On a list failure it
     * shows a confirm dialog with the error text; this casts the context to Activity, so the
     * context passed in must be an Activity. Every exit after the loading view is shown hides it
     * again.
     */
    @Override
    public void check(Context mContext, String mDevId, boolean isEco) {
        if (!OTACheckUtils.supportUpgradeCheck(mDevId)) {
            return;
        }
        ProgressUtils.showLoadViewInPage(mContext);
        IOtaUseCase otaUseCase = OtaUseCaseManager.getInstance().getOtaUseCase();
        if (otaUseCase == null) {
            ProgressUtils.hideLoadingViewInPage();
            return;
        }

        IOtaLogicPlugin otaLogicPlugin = otaUseCase.obtainOtaLogicPlugin(mDevId);
        if (otaLogicPlugin != null) {
            DeviceBean deviceBean = DeviceUtils.getDeviceBean(mDevId);
            // The AP direct path needs a device bean from DeviceUtils. Without one, the device
            // falls through to the network list fetch, even if it is AP direct.
            if (null != deviceBean && DeviceUtils.isApDirectDev(mDevId)) {
                checkDirectConnectionOta(mContext, deviceBean, otaUseCase, isEco);
                // The loading view is hidden straight away because the local package check returns
                // synchronously, with no callback.
                ProgressUtils.hideLoadingViewInPage();
                return;
            }
            otaLogicPlugin.getFirmwareList(new IThingDataCallback<List<UpgradeInfoBean>>() {
                @Override
                public void onSuccess(List<UpgradeInfoBean> bean) {
                    ProgressUtils.hideLoadingViewInPage();
                    // The fetched list is not inspected; any success opens the details screen.
                    OtaEntranceUtils.navigateToOtaDetails(mContext, mDevId, isEco);
                }

                @Override
                public void onError(String code, String error) {
                    // The dialog is skipped when the activity is finishing, so no window is shown
                    // on an activity that is going away. The loading view is hidden either way.
                    if (!((Activity) mContext).isFinishing()) {
                        FamilyDialogUtils.ConfirmListener listener = new FamilyDialogUtils.ConfirmListener() {
                            @Override
                            public void onConfirmClick() {

                            }
                        };
                        FamilyDialogUtils.showConfirmAndCancelDialog(mContext,
                                "", error, listener);
                    }
                    ProgressUtils.hideLoadingViewInPage();
                }
            });
        } else {
            ProgressUtils.hideLoadingViewInPage();
        }
    }

    /**
     * Reads the firmware info cached locally for the device. The upgrade screen opens only when
     * the package file at that info's path matches its MD5; otherwise a toast shows the
     * thing_direct_connection_download_before_ota string.
     */
    private void checkDirectConnectionOta(Context mContext, DeviceBean deviceBean, IOtaUseCase otaUseCase, boolean isEco) {
        FirmwareUpgradeInfoBean firmwareUpgradeInfoBean = otaUseCase.getLocalDevFirmwareCache().getFirmwareInfo(deviceBean.getDevId());
        boolean verify = Md5Utils.verifyPackageFile(firmwareUpgradeInfoBean.getFilePath(), firmwareUpgradeInfoBean.getMd5());
        if (verify) {
            OtaEntranceUtils.navigateToOtaDetails(mContext, deviceBean.getDevId(), isEco);
        } else {
            ThingToast.show(mContext, mContext.getString(R.string.thing_direct_connection_download_before_ota));
        }
    }

    /**
     * Result-reporting variant: instead of navigating, it classifies the firmware list and reports
     * it to iotaCheckResult. Unsupported devices return with no callback and no loading view.
     */
    @Override
    public void check(Context context, String devId, IOTACheckResult iotaCheckResult) {
        if (!OTACheckUtils.supportUpgradeCheck(devId)) {
            return;
        }
        ProgressUtils.showLoadViewInPage(context, context.getString(R.string.loading));
        checkFirmwareStatus(devId, iotaCheckResult);
    }


    /**
     * Each missing prerequisite (device, use case or plugin) ends in failCheck with its own
     * message. The loading view shown by the caller is therefore hidden, and a non-null result
     * callback receives an error.
     */
    private void checkFirmwareStatus(String devId, final IOTACheckResult iotaCheckResult) {
        // Looks the device up in the device plugin's list cache, while the other check overload
        // uses DeviceUtils.
        DeviceBean deviceBean = getDeviceBean(devId);
        if (deviceBean == null) {
            failCheck(iotaCheckResult, "device not found");
            return;
        }
        IOtaUseCase otaUseCase = OtaUseCaseManager.getInstance().getOtaUseCase();
        if (otaUseCase == null) {
            failCheck(iotaCheckResult, "no ota use case");
            return;
        }

        IOtaLogicPlugin otaLogicPlugin = otaUseCase.obtainOtaLogicPlugin(devId);
        if (otaLogicPlugin == null) {
            failCheck(iotaCheckResult, "no ota plugin");
            return;
        }
        otaLogicPlugin.getFirmwareList(new OtaCheckResultCallbackWrapper(iotaCheckResult) {

            @Override
            public void onFinished() {
                // The wrapper calls onFinished before it delivers the result. Catching
                // IllegalArgumentException from hiding the view keeps such a failure from stopping
                // the result callback.
                try {
                    ProgressUtils.hideLoadingViewInPage();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /** Hides the caller's loading view and reports a check that could not start. */
    private static void failCheck(IOTACheckResult iotaCheckResult, String error) {
        ProgressUtils.hideLoadingViewInPage();
        if (iotaCheckResult != null) {
            // Code -1 marks failures raised in this class before any firmware request is made.
            iotaCheckResult.onError("-1", error);
        }
    }

    /**
     * Without a use case it returns silently, and the callback never fires.
     */
    @Override
    public void checkHomeFirmwares(String devId, IThingDataCallback<HomeUpgradeStatus> iThingDataCallback) {
        IOtaUseCase otaUseCase = OtaUseCaseManager.getInstance().getOtaUseCase();
        if (otaUseCase == null) {
            return;
        }

        otaUseCase.checkDevsNewVersionInHome(devId, new IThingDataCallback<HomeUpgradeStatus>() {
            @Override
            public void onSuccess(HomeUpgradeStatus val) {
                // Only a ready answer updates the stored flag, which is set to true only for
                // NEW_VERSION. A later NOT_READY answer is turned into whatever this flag last
                // held.
                if (val != HomeUpgradeStatus.NOT_READY) {
                    PreferencesUtil.set("home_dev_has_new_version", val == HomeUpgradeStatus.NEW_VERSION);
                    if (iThingDataCallback != null) {
                        iThingDataCallback.onSuccess(val);
                    }
                } else {
                    // 未就绪时取上次缓存的结果，默认为已是最新
                    boolean hasNewVersion = PreferencesUtil.getBoolean("home_dev_has_new_version", false);
                    if (iThingDataCallback != null) {
                        iThingDataCallback.onSuccess(hasNewVersion ? HomeUpgradeStatus.NEW_VERSION : HomeUpgradeStatus.ALREADY_LATEST);
                    }
                }
            }

            @Override
            public void onError(String code, String error) {
                if (iThingDataCallback != null) {
                    iThingDataCallback.onError(code, error);
                }
            }
        });
    }

    /**
     * Unwraps the response's list for the caller, which gets whatever getList returns. Without a
     * use case it returns silently, and the callback never fires.
     */
    @Override
    public void fetchHomeFirmwares(String devId, IThingDataCallback<List<UpgradeDevListBean.UpgradeDeviceBean>> iThingDataCallback) {
        IOtaUseCase otaUseCase = OtaUseCaseManager.getInstance().getOtaUseCase();
        if (otaUseCase == null) {
            return;
        }

        otaUseCase.getDevListWithNewVersion(devId, new IThingDataCallback<UpgradeDevListBean>() {
            @Override
            public void onSuccess(UpgradeDevListBean result) {
                if (iThingDataCallback != null) {
                    iThingDataCallback.onSuccess(result.getList());
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                if (iThingDataCallback != null) {
                    iThingDataCallback.onError(errorCode, errorMessage);
                }
            }
        });
    }


    /**
     * Adapts an IOTACheckResult to the plugin's list callback. Subclasses supply onFinished for
     * cleanup, which runs first on both success and error, even when no result callback was given.
     */
    public abstract static class OtaCheckResultCallbackWrapper implements IThingDataCallback<List<UpgradeInfoBean>> {
        private final IOTACheckResult mOtaCheckResultCallback;

        public OtaCheckResultCallbackWrapper(IOTACheckResult otaCheckResultCallback) {
            mOtaCheckResultCallback = otaCheckResultCallback;
        }

        @Override
        public void onSuccess(final List<UpgradeInfoBean> upgradeInfoBeans) {
            onFinished();

            if (mOtaCheckResultCallback == null) {
                return;
            }
            // Checks run in priority order and the first match wins. An empty list, or one that is
            // all NO_UPGRADE, gives NO_NEW_VERSION. Next, any bean with
            // HAS_SEND_COMMAND_FOR_NB_DEVICE status gives WAIT_FOR_WAKING, then any PENDING bean
            // gives PENDING, and otherwise the result is READY. For example, one UPGRADING bean
            // and one NO_UPGRADE bean fail every test and report READY, while a NEW_UPDATE bean
            // with a PENDING bean reports PENDING.
            if (upgradeInfoBeans == null || upgradeInfoBeans.size() == 0) {
                mOtaCheckResultCallback.onSuccess(upgradeInfoBeans, OTACheckStatusEnum.NO_NEW_VERSION);
            } else if (FirmwareUtils.isNoNewVersionByList(upgradeInfoBeans)) {
                mOtaCheckResultCallback.onSuccess(upgradeInfoBeans, OTACheckStatusEnum.NO_NEW_VERSION);
            } else if (FirmwareUtils.hasHardwareWaitForWaking(upgradeInfoBeans)) {
                mOtaCheckResultCallback.onSuccess(upgradeInfoBeans, OTACheckStatusEnum.WAIT_FOR_WAKING);
            } else if (FirmwareUtils.hasHardwarePendingByList(upgradeInfoBeans)) {
                mOtaCheckResultCallback.onSuccess(upgradeInfoBeans, OTACheckStatusEnum.PENDING);
            } else {
                mOtaCheckResultCallback.onSuccess(upgradeInfoBeans, OTACheckStatusEnum.READY);
            }
        }

        @Override
        public void onError(String code, String error) {
            onFinished();
            if (mOtaCheckResultCallback != null) {
                mOtaCheckResultCallback.onError(code, error);
            }
        }

        public abstract void onFinished();

    }

    /**
     * Returns null when the device plugin service is unavailable; otherwise it returns whatever
     * the device list cache holds for the id.
     */
    private DeviceBean getDeviceBean(String devId) {
        IThingDevicePlugin thingDevice = PluginManager.service(IThingDevicePlugin.class);
        return thingDevice == null ? null : thingDevice.getDevListCacheManager().getDev(devId);
    }

    /**
     * super.onDestroy runs first, and only the checker from the latest autoCheck is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (otaChecker != null) {
            otaChecker.onDestroy();
        }
    }

}
