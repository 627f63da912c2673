package com.calverex.smart.activator.device.guide.ui.model;

import com.calverex.smart.activator.core.kit.listener.IResultResponse;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.builder.ThingCameraActivatorBuilder;
import com.calverex.smart.sdk.api.IThingCameraDevActivator;
import com.calverex.smart.sdk.api.IThingSmartCameraActivatorListener;
import com.calverex.smart.sdk.bean.DeviceBean;

/** The QR code's content comes from the SDK's camera pairing, which puts the Wi-Fi and token in it. */
public class CameraQRCodeModel implements ICameraQRCodeModel {

    @Override
    @SuppressWarnings("unchecked")
    public void createQRCodeUrl(String ssid, String pass, String token, IResultResponse response) {
        IThingCameraDevActivator[] activator = new IThingCameraDevActivator[1];
        activator[0] = ThingHomeSdk.getActivatorInstance().newCameraDevActivator(new ThingCameraActivatorBuilder()
                .setSsid(ssid)
                .setPassword(pass)
                .setToken(token)
                .setListener(new IThingSmartCameraActivatorListener() {
                    @Override
                    public void onQRCodeSuccess(String qrcodeUrl) {
                        activator[0].onDestroy();
                        response.onSuccess(qrcodeUrl);
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        activator[0].onDestroy();
                        response.onError(errorCode, errorMsg);
                    }

                    @Override
                    public void onActiveSuccess(DeviceBean deviceBean) {
                    }
                }));
        activator[0].createQRCode();
    }
}
