/*
 * Adapts the generic OTA presenter flow to a device whose upgrade entries are picked out by
 * upgrade status. Statuses 1, 2 and 5 count toward the update count and the single version, only 1
 * and 2 produce tip text, and only 2 defines the updating type. It reads the inherited
 * upgradeInfoBeanList, mModel and mDevId and writes the inherited currentProgress, so the list
 * must be filled before the query methods run. When an OTA starts with no entries and the product
 * capability is 8, it queries the upgrade info again before refreshing the view.
 */
package com.calverex.smart.panel.newota.presenter;

import android.content.Context;

import com.calverex.ota.R;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.device.bean.UpgradeInfoBean;
import com.calverex.smart.panel.newota.view.IOtaUpdateView;

import java.util.List;

/**
 * nb设备ota presenter
 */

public class NBDeviceOTAPresenter extends OTANormalPresenter {
    private static final String TAG = "NBDeviceOTAPresenter";
    public NBDeviceOTAPresenter(Context context, String devId, IOtaUpdateView iView) {
        super(context, devId, iView);
    }

    @Override
    public void otaStart(int type, String devId, Object status) {
        super.otaStart(type, devId, status);
        // A null or empty list is re-queried only for capability 8; for any other capability the
        // view is refreshed with whatever list is currently held.
        if ((upgradeInfoBeanList == null || upgradeInfoBeanList.size() <= 0)
                && mModel.getDeviceBean(mDevId).getProductBean().getCapability() == 8 ) {
                // 无升级信息且设备能力为8时重新查询
                checkOTAInfo();
        }
        updatingUI(upgradeInfoBeanList);

    }

    @Override
    public void onStatusChanged(int newOTAStatus, int type, String devId, Object status) {
        super.onStatusChanged(newOTAStatus, type, devId, status);
    }

    @Override
    public void updatingUI(List<UpgradeInfoBean> upgradeInfoBeanList) {
        super.updatingUI(upgradeInfoBeanList);
    }

    /**
     * Maps each entry's status straight to fixed view values: status 2 sets progress 95 and OTA
     * status 2, status 5 sets progress 30 and OTA status 4; with several matching entries the last
     * one processed wins.
     */
    @Deprecated
    public void updateNBDeviceUI(List<UpgradeInfoBean> upgradeInfoBeanList) {
        L.d(TAG, "updateNBDeviceUI");
        for (UpgradeInfoBean bean : upgradeInfoBeanList) {
            if (bean.getUpgradeStatus() == 2) {
                currentProgress = 95;
                iView.setCurrentProgress(95);
                iView.setOTAStatus(2);
                iView.setDescription(bean.getDownloadingDesc());
            } else if (bean.getUpgradeStatus() == 5) {
                currentProgress = 30;
                iView.setCurrentProgress(30);
                iView.setOTAStatus(4);
                iView.setDescription(bean.getUpgradingDesc());

            }

        }
    }

    @Override
    public int getNeedUpdateNum(List<UpgradeInfoBean> upgradeInfoBeanList) {
        int needUpgradeNum = 0;
        for (UpgradeInfoBean bean : upgradeInfoBeanList) {
            if (bean.getUpgradeStatus() == 2 || bean.getUpgradeStatus() == 1
                    || bean.getUpgradeStatus() == 5){
                needUpgradeNum++;
            }
        }
        return needUpgradeNum;
    }


    @Override
    public String getSingleVerion() {

        for (UpgradeInfoBean bean : upgradeInfoBeanList) {
            if (bean.getUpgradeStatus() == 2 || bean.getUpgradeStatus() == 1
                    || bean.getUpgradeStatus() == 5) {
                return bean.getVersion();
            }
        }
        return null;
    }

    @Override
    public String getUpdateTips(int needUpdateNum, List<UpgradeInfoBean> upgradeInfoBeanList) {
        StringBuilder sb = new StringBuilder();
        for (UpgradeInfoBean bean : upgradeInfoBeanList) {
            if (bean.getUpgradeStatus() == 2 || bean.getUpgradeStatus() == 1) {
                sb.append(bean.getTypeDesc()).append(mContext.getString(R.string.ota_new_version)).append(":");
                if (needUpdateNum > 1) {
                    sb.append("V").append(bean.getVersion());
                }
                sb.append("\n")
                        .append(bean.getDesc())
                        .append("\n");
            }
        }
        return sb.toString();
    }

    @Override
    public int getUpdatingType() {
        for (UpgradeInfoBean bean : upgradeInfoBeanList) {
            if (bean.getUpgradeStatus() == 2) {
                return bean.getType();
            }
        }
        return -1;
    }
}
