package com.calverex.smart.home.sdk;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.calverex.sdk.device.enums.DevUpgradeStatusEnum;
import com.calverex.smart.android.device.bean.UpgradeInfoBean;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.device.bean.ThingDevUpgradeStatusBean;
import com.calverex.smart.sdk.api.IDevOTAListener;
import com.calverex.smart.sdk.api.IGetOtaInfoCallback;
import com.calverex.smart.sdk.api.IOtaProgressCallback;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.api.IThingOTAService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The firmware upgrade of one device through the cloud: its firmwares, the upgrade asked for, and
 * the device's reports while it upgrades (asked for every second until it reports success or
 * failure) handed to the registered listeners.
 */
public class ThingOTAService extends Business implements IThingOTAService {
    static final String API_UPGRADE_INFO = "thing.m.device.upgrade.info";
    static final String API_UPGRADE_CONFIRM = "thing.m.device.upgrade.confirm";
    static final String API_UPGRADE_STATUS = "thing.m.device.upgrade.status";
    static final String API_UPGRADE_CANCEL = "thing.m.device.upgrade.cancel";
    static final String API_UPGRADE_WARNING = "thing.m.device.upgrade.warning.confirm";
    static final String API_AUTO_SWITCH_GET = "thing.m.device.upgrade.auto.switch.get";
    static final String API_AUTO_SWITCH_SET = "thing.m.device.upgrade.auto.switch.set";
    private static final long REPORT_INTERVAL = 1000;

    private final String mDevId;
    private final List<IDevOTAListener> mListeners = new CopyOnWriteArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mAskProgress = this::askProgress;

    public ThingOTAService(String devId) {
        mDevId = devId;
    }

    private ThingApiParams params(String api) {
        ThingApiParams params = new ThingApiParams(api, "1.0");
        params.setSessionRequire(true);
        params.putPostData("devId", mDevId);
        return params;
    }

    @Override
    public void getFirmwareUpgradeInfo(IGetOtaInfoCallback callback) {
        getFirmwareUpgradeInfo(null, callback);
    }

    @Override
    public void getFirmwareUpgradeInfo(Map<String, String> extArgs, IGetOtaInfoCallback callback) {
        ThingApiParams params = params(API_UPGRADE_INFO);
        if (extArgs != null) {
            for (Map.Entry<String, String> arg : extArgs.entrySet()) params.putPostData(arg.getKey(), arg.getValue());
        }
        asyncArrayList(params, UpgradeInfoBean.class, new ResultListener<ArrayList<UpgradeInfoBean>>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList<UpgradeInfoBean> bizResult, String apiName) {
                if (callback != null) callback.onFailure(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ArrayList<UpgradeInfoBean> bizResult, String apiName) {
                if (callback != null) callback.onSuccess(bizResult);
            }
        });
    }

    @Override
    public void getDeviceLocalFirmwareInfo(IGetOtaInfoCallback callback) {
        getFirmwareUpgradeInfo(callback);
    }

    /** Asks the device (through the cloud) to take each firmware that has a new version, then follows its reports. */
    @Override
    public void startFirmwareUpgrade(List<UpgradeInfoBean> firmwareList) {
        if (firmwareList == null) return;
        for (UpgradeInfoBean firmware : firmwareList) {
            if (firmware.getUpgradeStatus() != DevUpgradeStatusEnum.READY.getStatus()) continue;
            ThingApiParams params = params(API_UPGRADE_CONFIRM);
            params.putPostData("type", firmware.getType());
            asyncRequestBoolean(params, new ResultListener<Boolean>() {
                @Override
                public void onFailure(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                    ThingDevUpgradeStatusBean bean = new ThingDevUpgradeStatusBean();
                    bean.setDevId(mDevId);
                    bean.setFirmwareType(firmware.getType());
                    bean.setStatus(DevUpgradeStatusEnum.FAILURE);
                    bean.setErrorCode(bizResponse.getErrorCode());
                    bean.setErrorMsg(bizResponse.getErrorMsg());
                    report(bean);
                }

                @Override
                public void onSuccess(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                    mHandler.removeCallbacks(mAskProgress);
                    mHandler.postDelayed(mAskProgress, REPORT_INTERVAL);
                }
            });
        }
    }

    private void askProgress() {
        getUpgradeProgress(new IOtaProgressCallback() {
            @Override
            public void onSuccess(ThingDevUpgradeStatusBean progressBean) {
                report(progressBean);
                DevUpgradeStatusEnum status = progressBean.getStatus();
                if (status != DevUpgradeStatusEnum.SUCCESS && status != DevUpgradeStatusEnum.FAILURE) {
                    mHandler.postDelayed(mAskProgress, REPORT_INTERVAL);
                }
            }

            @Override
            public void onFailure(String code, String error) {
                mHandler.postDelayed(mAskProgress, REPORT_INTERVAL);
            }
        });
    }

    private void report(ThingDevUpgradeStatusBean bean) {
        for (IDevOTAListener listener : mListeners) listener.onUpgradeStatusChanged(bean);
    }

    @Override
    public void getUpgradeProgress(IOtaProgressCallback callback) {
        asyncRequest(params(API_UPGRADE_STATUS), new ResultListener<JSONObject>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, JSONObject bizResult, String apiName) {
                if (callback != null) callback.onFailure(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, JSONObject bizResult, String apiName) {
                ThingDevUpgradeStatusBean bean = new ThingDevUpgradeStatusBean();
                bean.setDevId(mDevId);
                bean.setFirmwareType(bizResult.getIntValue("type"));
                bean.setProgress(bizResult.getIntValue("progress"));
                bean.setRemainTime(bizResult.getIntValue("remainTime"));
                int status = bizResult.getIntValue("upgradeStatus");
                bean.setStatus(DevUpgradeStatusEnum.NONE);
                for (DevUpgradeStatusEnum value : DevUpgradeStatusEnum.values()) {
                    if (value.getStatus() == status) bean.setStatus(value);
                }
                if (callback != null) callback.onSuccess(bean);
            }
        });
    }

    @Override
    public void cancelFirmwareUpgrade(int type, IResultCallback callback) {
        ThingApiParams params = params(API_UPGRADE_CANCEL);
        params.putPostData("type", type);
        asyncRequestBoolean(params, resultListener(callback));
    }

    @Override
    public void confirmWarningUpgradeTask(String devId, boolean isContinue) {
        ThingApiParams params = params(API_UPGRADE_WARNING);
        params.putPostData("confirm", isContinue);
        asyncRequestBoolean(params, resultListener(null));
    }

    @Override
    public void getAutoUpgradeSwitchState(IThingDataCallback<Integer> callback) {
        asyncRequest(params(API_AUTO_SWITCH_GET), Integer.class, new ResultListener<Integer>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Integer bizResult, String apiName) {
                if (callback != null) callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Integer bizResult, String apiName) {
                if (callback != null) callback.onSuccess(bizResult);
            }
        });
    }

    @Override
    public void changeAutoUpgradeSwitchState(int status, IResultCallback callback) {
        ThingApiParams params = params(API_AUTO_SWITCH_SET);
        params.putPostData("switch", status);
        asyncRequestBoolean(params, resultListener(callback));
    }

    private ResultListener<Boolean> resultListener(IResultCallback callback) {
        return new ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                if (callback != null) callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                if (callback != null) callback.onSuccess();
            }
        };
    }

    @Override
    public void registerDevOTAListener(IDevOTAListener listener) {
        if (listener != null && !mListeners.contains(listener)) mListeners.add(listener);
    }

    @Override
    public void onDestroy() {
        mHandler.removeCallbacks(mAskProgress);
        mListeners.clear();
        super.onDestroy();
    }
}
