package com.calverex.netdiagnosis.panel.view;

import com.calverex.netdiagnosis.panel.bean.NetworkCheckBean;
import com.calverex.smart.panel.usecase.panelmore.bean.RssiExtremityBean;

import java.io.File;
import java.util.List;

/** The device network check screen: its view and its data. */
public interface INetworkCheck {

    interface INetworkCheckView {
        /** Shows the rows; isSuccess (the presenter's result flag) shows them as results. */
        void setCheckData(List<NetworkCheckBean> data, boolean isSuccess);

        /** The running check (turning Wi-Fi sign) or its result, good or bad. */
        void setUIAndAnimation(boolean isRunning, boolean isSuccess);

        void showUploadBtn(Boolean isShow);

        /**
         * A device log (null when none came) and the state of its receiving: 0 none asked or
         * none came, 1 the device has begun sending, 2 received and to be uploaded at once,
         * 3 the device has finished sending.
         */
        void receiveDeviceLogResult(File deviceLogFile, int receiveState);

        void showUploadLoading(String content);

        void showBizToast(String content);

        void hideUploadLoading();
    }

    interface INetworkCheckModelView {
        /** New rows for a check: LAN discovery, device signal, cloud connection. */
        List<NetworkCheckBean> getCheckData();

        /** The signal strength below which the device's Wi-Fi counts as weak. */
        void getRssiExtremity(String devId, GetRssiExtremityCallback callback);

        /** The rows of the check that has just ended. */
        void getCheckResultData(String devId, CheckResultCallback callback);
    }

    interface GetRssiExtremityCallback {
        void getRssiExtremityFailure();

        void getRssiExtremitySuccess(RssiExtremityBean rssiExtremityBean);
    }

    interface CheckResultCallback {
        void onGetCheckResultSuccess(List<NetworkCheckBean> dataList);

        void onGetCheckResultFailure();
    }
}
