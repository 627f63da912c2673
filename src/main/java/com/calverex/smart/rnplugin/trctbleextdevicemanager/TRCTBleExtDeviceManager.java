/*
 * Answers React Native queries about a device's BLE and extension-module state by looking up its
 * DeviceBean through InnerDeviceCoreProxy, and opens the panel's more page for a device. Every
 * query first fetches the bean and reports error code 1001 when none exists for the given ID. The
 * two online checks pass a flag of the bean straight to callSuccess, while the two
 * extension-module checks read the "ext_module_in" entry of the bean's meta map. Each error passed
 * to callError is the result of b_2.i with a code and message pair.
 */
package com.calverex.smart.rnplugin.trctbleextdevicemanager;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.emoji2.text.e_2;

import com.facebook.imagepipeline.producers.b_2;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.rnplugin.trctbleextdevicemanager.util.InnerDeviceCoreProxy;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.Map;

public class TRCTBleExtDeviceManager extends ReactContextBaseJavaModule implements ITRCTBleExtDeviceManagerSpec {

    /**
     * Codes sent in the code field: 1001 when no bean exists, 1002 when there is no current
     * activity, 1003 when the bean has no ext_module_in entry.
     */
    private static final int ERROR_DEVICE_NULL_CODE = 1001;
    private static final int ERROR_ACTIVITY_NULL_CODE = 1002;
    private static final int ERROR_NOT_EXT_DEVICE_CODE = 1003;
    private static final String ERROR_DEVICE_NULL_MSG = "device is null";
    private static final String ERROR_ACTIVITY_NULL_MSG = "activity is null";
    private static final String ERROR_NOT_EXT_DEVICE_MSG = "not ext module deice";

    public TRCTBleExtDeviceManager(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "TYRCTBleExtDeviceManager";
    }

    @Nullable
    private DeviceBean getDeviceBean(String devId) {
        return InnerDeviceCoreProxy.getDeviceBean(devId);
    }

    @ReactMethod
    @Override
    public void bleOnlineStatus(String devId, Callback callSuccess, Callback callError) {
        DeviceBean deviceBean = getDeviceBean(devId);
        if (deviceBean == null) {
            callError.invoke(b_2.i("code", ERROR_DEVICE_NULL_CODE, "msg", ERROR_DEVICE_NULL_MSG));
        } else {
            // bleOnlineStatus reports the bean's local online flag, while extModuleOnlineStatus
            // below reports its cloud online flag.
            callSuccess.invoke(deviceBean.getIsLocalOnline());
        }
    }

    @ReactMethod
    @Override
    public void extModuleOnlineStatus(String devId, Callback callSuccess, Callback callError) {
        DeviceBean deviceBean = getDeviceBean(devId);
        if (deviceBean == null) {
            callError.invoke(b_2.i("code", ERROR_DEVICE_NULL_CODE, "msg", ERROR_DEVICE_NULL_MSG));
        } else {
            callSuccess.invoke(deviceBean.isCloudOnline());
        }
    }

    @ReactMethod
    @Override
    public void isExtModuleActive(String devId, Callback callSuccess, Callback callError) {
        DeviceBean deviceBean = getDeviceBean(devId);
        if (deviceBean == null) {
            callError.invoke(b_2.i("code", ERROR_DEVICE_NULL_CODE, "msg", ERROR_DEVICE_NULL_MSG));
        } else {
            Map<String, Object> meta = deviceBean.getMeta();
            if (meta != null) {
                // The module counts as active when the value is not zero, so 1 gives true and 0
                // gives false; a missing entry or a missing meta map is error 1003 rather than
                // false.
                Integer status = (Integer) meta.get("ext_module_in");
                if (status != null) {
                    callSuccess.invoke(status != 0);
                } else {
                    callError.invoke(b_2.i("code",ERROR_NOT_EXT_DEVICE_CODE,"msg",ERROR_NOT_EXT_DEVICE_MSG));
                }
            } else {
                callError.invoke(b_2.i("code",ERROR_NOT_EXT_DEVICE_CODE,"msg",ERROR_NOT_EXT_DEVICE_MSG));
            }
        }
    }



    @ReactMethod
    @Override
    public void isExtModuleIn(String devId, Callback callSuccess, Callback callError) {
        DeviceBean deviceBean = getDeviceBean(devId);
        if (deviceBean == null) {
            callError.invoke(b_2.i("code", ERROR_DEVICE_NULL_CODE, "msg", ERROR_DEVICE_NULL_MSG));
        } else {
            Map<String, Object> meta = deviceBean.getMeta();
            if (meta != null) {
                // Only presence is tested: any non-null value, 0 included, gives true, and a
                // missing entry or meta map gives false instead of an error.
                Integer status = (Integer) meta.get("ext_module_in");
                if (status != null) {
                    callSuccess.invoke(true);
                } else {
                    callSuccess.invoke(false);
                }
            } else {
                callSuccess.invoke(false);
            }
        }
    }

    /**
     * 跳转到面板的更多页面。
     */
    @ReactMethod
    @Override
    public void toDeviceDetailPage(String devId, Callback callSuccess, Callback callError) {
        // Checked before any routing, so no route runs without an activity; error 1002 is reported
        // instead.
        Activity activity = getCurrentActivity();
        if (activity == null) {
            callError.invoke(b_2.i("code", ERROR_ACTIVITY_NULL_CODE, "msg", ERROR_ACTIVITY_NULL_MSG));
            return;
        }

        // The bundle comes from e_2.d, given the key extra_panel_dev_id and the devId.
        Bundle bundle = e_2.d("extra_panel_dev_id",devId);
        // Opens the "panelMore" route with the bundle built above.
        UrlRouter.execute(UrlRouter.makeBuilder(getCurrentActivity(), "panelMore", bundle));
        // callSuccess is invoked with no arguments right after UrlRouter.execute returns.
        callSuccess.invoke();
    }

}
