package com.calverex.smart.netdiagnosis;

import android.content.Context;
import android.os.Bundle;

import com.calverex.netdiagnosis.ui.NetDiagnosisActivity;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.businessinject.BusinessInjectManager;
import com.calverex.smart.netdiagnosis.api.NetDiagnosisService;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;

/** The network diagnosis service that the module registers. */
public class NetDiagnosisServiceImpl extends NetDiagnosisService {

    /** The check asks the device for its Wi-Fi signal and looks for it on the LAN: devices with Wi-Fi. */
    @Override
    public boolean isSupportDeviceNetworkCheck(String devId) {
        DeviceBean deviceBean = BusinessInjectManager.getInstance().getDeviceCoreCache().getDeviceBean(devId);
        return deviceBean != null && deviceBean.hasWifi();
    }

    @Override
    public void gotoPanelNetDiagnosis(Context context, String devId) {
        Bundle bundle = new Bundle();
        bundle.putString("devId", devId);
        UrlRouter.execute(UrlRouter.makeBuilder(context, "dev_network_check").putExtras(bundle));
    }

    @Override
    public void gotoNetDiagnosis(Context context) {
        NetDiagnosisManager.init();
        NetDiagnosisActivity.start(context);
    }

    @Override
    public void showNetDiagnosisDialog(final Context context) {
        FamilyDialogUtils.showConfirmAndCancelDialog(context, "",
                context.getString(R.string.net_diagnosis_dialog_tip), context.getString(R.string.net_diagnosis_entrance),
                context.getString(R.string.thing_cancel), false, new BooleanConfirmAndCancelListener() {
                    @Override
                    public boolean onCancel(Object object) {
                        return true;
                    }

                    @Override
                    public boolean onConfirm(Object object) {
                        gotoNetDiagnosis(context);
                        return true;
                    }
                });
    }
}
