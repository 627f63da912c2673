package com.calverex.smart.panel.newota.check;

import android.app.Activity;
import android.content.Context;

import com.calverex.ota.R;
import com.calverex.smart.android.device.bean.UpgradeInfoBean;
import com.calverex.smart.panel.newota.utils.OTACheckUtils;
import com.calverex.smart.panel.ota.OtaUseCaseManager;
import com.calverex.smart.panel.ota.api.IOTACheckResult;
import com.calverex.smart.panel.ota.api.IOtaLogicPlugin;
import com.calverex.smart.panel.ota.api.IOtaUseCase;
import com.calverex.smart.panel.ota.enums.OTACheckStatusEnum;
import com.calverex.smart.panel.ota.utils.OtaEntranceUtils;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;

import java.util.List;

/**
 * Auto-check for devices upgraded through the cloud: when the device has a new firmware ready, the
 * user is asked whether to upgrade it, and yes opens its upgrade page.
 */
public class DevUpgradeAutoChecker implements IOtaChecker {
    private IOtaLogicPlugin mOtaPlugin;

    @Override
    public void autoCheck(Context context, String devId, IOTACheckResult iResultCallback, boolean isEco) {
        IOtaUseCase useCase = OtaUseCaseManager.getInstance().getOtaUseCase();
        if (useCase == null) {
            return;
        }
        mOtaPlugin = useCase.obtainOtaLogicPlugin(devId);
        mOtaPlugin.getFirmwareList(new IThingDataCallback<List<UpgradeInfoBean>>() {
            @Override
            public void onSuccess(List<UpgradeInfoBean> result) {
                OTACheckStatusEnum status = OTACheckUtils.getOTACheck(result);
                if (iResultCallback != null) {
                    iResultCallback.onSuccess(result, status);
                } else if (status == OTACheckStatusEnum.READY && context instanceof Activity
                        && !((Activity) context).isFinishing()) {
                    FamilyDialogUtils.showConfirmAndCancelDialog(context, context.getString(R.string.ota_has_new_version),
                            newVersions(context, result), context.getString(R.string.ota_upgrade),
                            context.getString(R.string.cancel), new FamilyDialogUtils.ConfirmAndCancelListener() {
                                @Override
                                public void onConfirmClick() {
                                    OtaEntranceUtils.navigateToOtaDetails(context, devId, isEco);
                                }
                            });
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                if (iResultCallback != null) {
                    iResultCallback.onError(errorCode, errorMessage);
                }
            }
        });
    }

    /** "V1.2" for each firmware with a new version, one a line. */
    private static String newVersions(Context context, List<UpgradeInfoBean> list) {
        StringBuilder sb = new StringBuilder();
        for (UpgradeInfoBean bean : list) {
            if (bean.getUpgradeStatus() == 1) {
                sb.append(context.getString(R.string.ota_new_version)).append(": V").append(bean.getVersion()).append('\n');
            }
        }
        return sb.toString().trim();
    }

    @Override
    public void onDestroy() {
        if (mOtaPlugin != null) {
            mOtaPlugin.onDestroy();
        }
    }
}
