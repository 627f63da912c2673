/*
 * Implements the push setting service on top of the SDK push instance. Reads go either to a
 * locally cached value or to an asynchronous getPushStatus request, and writes go to
 * setPushStatus. The deprecated overloads wrap SDK results in a BusinessResponse for a
 * Business.ResultListener, while the newer overloads pass them straight to an IThingDataCallback.
 * Successful status reads in getPushSettingStatus and the deprecated getPushStatusAsync hand the
 * numeric flag to PushStatusUtils.updateLocalPushStatus.
 */
package com.calverex.smart.message;

import com.calverex.smart.android.base.utils.PreferencesUtil;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.message.api.MessageService;
import com.calverex.smart.message.base.utils.PushStatusUtils;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.bean.push.PushStatusBean;
import com.calverex.smart.thingmodule_annotation.ThingService;

@ThingService("com.calverex.smart.message.api.MessageService")
public class MessageServiceImpl extends MessageService {

    /**
     * Numeric value that means push is enabled; it is compared with the cached int and with the
     * status argument of the int switch.
     */
    public static final int SETTING_PUSH_OPEN = 1;

    @Override
    public boolean getPushSettingStatus() {
        // Once a status has been requested, the answer comes synchronously from the
        // "setting_push_status" preference, where a missing key reads as 0 and so as off.
        if (PushStatusUtils.isPushStatusRequested()) {
            return PreferencesUtil.getInt("setting_push_status", 0) == SETTING_PUSH_OPEN;
        } else {
            // No cached answer yet: starts a request whose result is only handed to
            // PushStatusUtils and never returned to this caller.
            ThingHomeSdk.getPushInstance().getPushStatus(new IThingResultCallback<PushStatusBean>() {
                @Override
                public void onSuccess(PushStatusBean result) {
                    if (result != null && !result.getIsPushEnable().isEmpty()) {
                        PushStatusUtils.updateLocalPushStatus(Integer.valueOf(result.getIsPushEnable()));
                    }
                }

                @Override
                public void onError(String errorCode, String errorMessage) {

                }
            });
            // Reports off until the request above has finished, so the first call always returns
            // false.
            return false;
        }
    }

    @Override
    @Deprecated
    public void getPushStatusAsync(final Business.ResultListener<Integer> listener) {
        ThingHomeSdk.getPushInstance().getPushStatus(new IThingResultCallback<PushStatusBean>() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                if (listener != null) {
                    BusinessResponse response = new BusinessResponse();
                    response.setErrorCode(errorCode);
                    response.setErrorMsg(errorMsg);
                    listener.onFailure(response, null, "");
                }
            }

            @Override
            public void onSuccess(PushStatusBean result) {
                // A null result or an empty flag string calls neither onSuccess nor onFailure, so
                // the listener may never hear back.
                if (result != null && !result.getIsPushEnable().isEmpty()) {
                    PushStatusUtils.updateLocalPushStatus(Integer.parseInt(result.getIsPushEnable()));
                    if (listener != null) {
                        BusinessResponse response = new BusinessResponse();
                        response.setSuccess(true);
                        listener.onSuccess(response, Integer.valueOf(result.getIsPushEnable()), "");
                    }
                }
            }
        });
    }

    @Override
    @Deprecated
    public void switchPushStatus(int status, final Business.ResultListener<Boolean> listener) {
        // Any status other than 1 turns push off; for example 0 or 2 both send false.
        ThingHomeSdk.getPushInstance().setPushStatus(status == SETTING_PUSH_OPEN, new IThingDataCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                if (listener != null) {
                    BusinessResponse response = new BusinessResponse();
                    response.setSuccess(true);
                    listener.onSuccess(response, result, "");
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                if (listener != null) {
                    BusinessResponse response = new BusinessResponse();
                    response.setErrorCode(errorCode);
                    response.setErrorMsg(errorMessage);
                    listener.onFailure(response, null, "");
                }
            }
        });

    }

    @Override
    public void getPushStatusAsync(final IThingDataCallback<PushStatusBean> callback) {
        // Passes the result and error straight through; callback is used without a null check, so
        // it must be non-null, as must listener in the switch below.
        ThingHomeSdk.getPushInstance().getPushStatus(new IThingResultCallback<PushStatusBean>() {
            @Override
            public void onSuccess(PushStatusBean result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                callback.onError(errorCode, errorMessage);
            }
        });
    }

    @Override
    public void switchPushStatus(boolean status, final IThingDataCallback<Boolean> listener) {
        ThingHomeSdk.getPushInstance().setPushStatus(status, new IThingDataCallback<Boolean>() {


            @Override
            public void onSuccess(Boolean result) {
                listener.onSuccess(result);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                listener.onError(errorCode, errorMsg);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
