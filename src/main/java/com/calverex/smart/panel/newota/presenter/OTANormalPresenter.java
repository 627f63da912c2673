package com.calverex.smart.panel.newota.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.calverex.ota.R;
import com.calverex.smart.android.device.bean.UpgradeInfoBean;
import com.calverex.smart.device.bean.ThingDevUpgradeStatusBean;
import com.calverex.smart.panel.newota.model.OTANormalModel;
import com.calverex.smart.panel.newota.view.IOtaUpdateView;
import com.calverex.smart.panel.ota.OtaUseCaseManager;
import com.calverex.smart.panel.ota.api.IOtaLogicPlugin;
import com.calverex.smart.panel.ota.api.IOtaUseCase;
import com.calverex.smart.panel.ota.listener.IOtaStatusListener;
import com.calverex.smart.sdk.api.IThingDataCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The firmware upgrade page of a device upgraded through the cloud: reads its firmwares, shows the
 * new versions or that all are the latest, starts the upgrade and follows the device's reports
 * (2 upgrading with its progress, 3 done, 4 failed, 7 timed out). Firmware statuses: 0 latest,
 * 1 new version, 2 upgrading.
 */
public class OTANormalPresenter implements IOtaStatusListener {

    protected final Context mContext;
    protected final String mDevId;
    protected final IOtaUpdateView iView;
    protected int currentProgress;
    protected List<UpgradeInfoBean> upgradeInfoBeanList = new ArrayList<>();
    protected final OTANormalModel mModel;

    private final IOtaLogicPlugin mOtaPlugin;

    public OTANormalPresenter(Context context, String devId, IOtaUpdateView iView) {
        this.mContext = context;
        this.mDevId = devId;
        this.iView = iView;
        this.mModel = new OTANormalModel(context, devId);
        IOtaUseCase otaUseCase = OtaUseCaseManager.getInstance().getOtaUseCase();
        mOtaPlugin = otaUseCase == null || devId == null ? null : otaUseCase.obtainOtaLogicPlugin(devId);
        if (mOtaPlugin != null) {
            mOtaPlugin.setOtaStatusListener(this);
        }
    }

    /** Reads the device's firmwares and shows them. */
    public void checkOTAInfo() {
        if (mOtaPlugin == null) {
            return;
        }
        iView.showLoadingView();
        mOtaPlugin.getFirmwareList(new IThingDataCallback<List<UpgradeInfoBean>>() {
            @Override
            public void onSuccess(List<UpgradeInfoBean> result) {
                iView.hideLoadingView();
                upgradeInfoBeanList = result == null ? new ArrayList<>() : result;
                updatingUI(upgradeInfoBeanList);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                iView.hideLoadingView();
                iView.showStatusToast(errorMessage);
            }
        });
    }

    public void updatingUI(List<UpgradeInfoBean> upgradeInfoBeanList) {
        int needUpdateNum = getNeedUpdateNum(upgradeInfoBeanList);
        iView.hideUpdatingUI();
        if (needUpdateNum == 0) {
            iView.setOTAStatus(0);
            iView.hideOperationButton();
            iView.setSubTitle(mContext.getString(R.string.ota_latest_version));
            iView.setDescription("");
            String version = upgradeInfoBeanList.isEmpty() ? null : upgradeInfoBeanList.get(0).getCurrentVersion();
            iView.showLatestVersionUI(TextUtils.isEmpty(version) ? "" : mContext.getString(R.string.ota_current_version, version));
        } else {
            iView.setOTAStatus(1);
            iView.hideLatestVersionUI();
            iView.setSubTitle(mContext.getString(R.string.ota_has_new_version));
            iView.setDescription(getUpdateTips(needUpdateNum, upgradeInfoBeanList));
            iView.setOperationButtonText(mContext.getString(R.string.ota_upgrade));
            iView.showOperationButton();
        }
    }

    /** Firmwares with a new version or upgrading. */
    public int getNeedUpdateNum(List<UpgradeInfoBean> upgradeInfoBeanList) {
        int needUpgradeNum = 0;
        for (UpgradeInfoBean bean : upgradeInfoBeanList) {
            if (bean.getUpgradeStatus() == 1 || bean.getUpgradeStatus() == 2) {
                needUpgradeNum++;
            }
        }
        return needUpgradeNum;
    }

    /** The version of the first firmware with a new version or upgrading; null when none. */
    public String getSingleVerion() {
        for (UpgradeInfoBean bean : upgradeInfoBeanList) {
            if (bean.getUpgradeStatus() == 1 || bean.getUpgradeStatus() == 2) {
                return bean.getVersion();
            }
        }
        return null;
    }

    /** Each new version with what it brings, e.g. "New version: V1.2\n<desc>\n". */
    public String getUpdateTips(int needUpdateNum, List<UpgradeInfoBean> upgradeInfoBeanList) {
        StringBuilder sb = new StringBuilder();
        for (UpgradeInfoBean bean : upgradeInfoBeanList) {
            if (bean.getUpgradeStatus() == 1 || bean.getUpgradeStatus() == 2) {
                sb.append(mContext.getString(R.string.ota_new_version)).append(": V").append(bean.getVersion()).append("\n");
                if (!TextUtils.isEmpty(bean.getDesc())) {
                    sb.append(bean.getDesc()).append("\n");
                }
            }
        }
        return sb.toString().trim();
    }

    /** The type of the firmware upgrading, else of the first with a new version; -1 when none. */
    public int getUpdatingType() {
        for (UpgradeInfoBean bean : upgradeInfoBeanList) {
            if (bean.getUpgradeStatus() == 2) {
                return bean.getType();
            }
        }
        for (UpgradeInfoBean bean : upgradeInfoBeanList) {
            if (bean.getUpgradeStatus() == 1) {
                return bean.getType();
            }
        }
        return -1;
    }

    /** Asks the device to take its new firmwares. */
    public void startOta() {
        if (mOtaPlugin == null) {
            return;
        }
        otaStart(getUpdatingType(), mDevId, null);
        mOtaPlugin.startUpgrade(upgradeInfoBeanList);
    }

    public void otaStart(int type, String devId, Object status) {
        currentProgress = 0;
        iView.setOTAStatus(2);
        iView.hideOperationButton();
        iView.hideLatestVersionUI();
        iView.showUpdatingUI();
        iView.showProgressBar();
        iView.setMaxProgress(100);
        iView.setCurrentProgress(0);
        iView.setProgressBarRightText(true, "0%");
        iView.setSubTitle(mContext.getString(R.string.ota_upgrading_firmware));
        iView.setDescription(mContext.getString(R.string.ota_upgrading_tip));
    }

    @Override
    public void onStatusChanged(int newOTAStatus, int type, String devId, Object status) {
        ThingDevUpgradeStatusBean bean = status instanceof ThingDevUpgradeStatusBean ? (ThingDevUpgradeStatusBean) status : null;
        switch (newOTAStatus) {
            case 2:
                currentProgress = bean == null ? currentProgress : bean.getProgress();
                iView.setCurrentProgress(currentProgress);
                iView.setProgressBarRightText(true, currentProgress + "%");
                break;
            case 3:
                currentProgress = 100;
                iView.setCurrentProgress(100);
                iView.setOTAStatus(3);
                // The device now reports its new version: read the firmwares again.
                checkOTAInfo();
                break;
            case 4:
            case 7:
                iView.setOTAStatus(4);
                iView.showStatusToast(mContext.getString(newOTAStatus == 7 ? R.string.ota_upgrade_timeout : R.string.ota_upgrade_failure));
                updatingUI(upgradeInfoBeanList);
                break;
            default:
                break;
        }
    }

    public void onDestroy() {
        if (mOtaPlugin != null) {
            mOtaPlugin.onDestroy();
        }
    }
}
