/*
 * Background work that picks a smart-home device and opens its page. It fetches the device list
 * with blocking Retrofit calls. It prefers the device whose id suffix matches the id saved under
 * smart_current_device_id, and otherwise takes the first entry. It then requests an app token for
 * that device and hands it to IFlyHome on the main thread, and only a return code of 1 leads to
 * /view/smartHome with the device id. A failed or empty list opens the add-device page, and an
 * IOException from either request shows the login-failed dialog on the activity that was on top
 * when the work started.
 */
package com.belnovia.belnovia.business.usercenter.smart.home;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.syverio.networklib.entity.GeneralEntity;
import com.iflytek.home.sdk.IFlyHome;
import com.calverex.smart.android.common.scanhelper.RouteHelper;
import com.belnovia.belnovia.ActivityManager;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.login.CheckLoginUtil;
import com.belnovia.belnovia.business.usercenter.smart.add.ui.SmartAuthorizationApi;
import com.belnovia.belnovia.business.usercenter.smart.add.ui.SmartDeviceListBean;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;

/**
 * Runs as a WorkManager Worker; each doWork call makes its own requests and keeps no state between
 * runs.
 */
public class SmartListWorker extends Worker {
    public SmartListWorker(@NonNull Context context,
                           @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        // WorkManager calls doWork off the main thread, so the Retrofit calls below use the
        // blocking execute(). Everything touching the SDK or navigation is posted to the
        // main thread.
        SmartAuthorizationApi smartAuthorizationApi = ApiPrimary.create(SmartAuthorizationApi.class);
        // Only the call object is built here; nothing is sent until execute() below.
        Call<GeneralEntity<SmartDeviceListBean>> reqCall = smartAuthorizationApi.listDevicesCall();
        // Captured before any request, so the dialog in the catch block targets the activity that
        // was on top when the work began, even if that changes while the requests block.
        Activity topActivity = ActivityManager.getInstance().getTopActivity();
        try {
            // body() is null for a non-2xx HTTP reply, which fails the check below and leads to
            // the add-device page rather than the catch block; only IOExceptions thrown by
            // execute() reach the catch.
            GeneralEntity<SmartDeviceListBean> response = reqCall.execute().body();
            // One-element array so the anonymous Runnables below can write to it; those writes
            // happen only when the posted code runs on the main thread.
            boolean[] flag = {false};
            // A list is used only when the server code is 0 and the list holds at least one
            // device; any other response falls through to the add-device page.
            if (response != null && response.code == 0
                    && response.data != null
                    && response.data.getList() != null
                    && response.data.getList().size() > 0) {
                List<SmartDeviceListBean.ListBean> list = response.data.getList();
                // An empty default means nothing was saved, which skips the search and selects the
                // first device.
                String key = SharedPreferencesHelper
                        .getInstance(getApplicationContext())
                        .getStringWithDefault("smart_current_device_id", "");
                boolean savedDeviceFound = false;
                if (!TextUtils.isEmpty(key)) {
                    try {
                        for (SmartDeviceListBean.ListBean deviceData : list) {
                            // Compares the saved id with the part of the device id after its first
                            // dot; with no dot, indexOf gives -1, so the whole id is compared.
                            // Example: device id "a.42" yields "42", which matches a saved "42".
                            if (key.equals(deviceData.getDeviceId().substring(deviceData.getDeviceId().indexOf(".") + 1))) {
                                savedDeviceFound = true;
                                break;
                            }
                        }
                    } catch (Exception e) {
                        // A null device id throws inside the loop and ends the search, keeping any
                        // match found before it; an unmatched search falls back to the first
                        // device.
                        e.printStackTrace();
                    }
                }
                // Use the saved device if it is still in the list, otherwise the first device
                if (savedDeviceFound) {
                    // The saved key is cut the same way, so a key stored without a dot is sent as
                    // is.
                    String deviceId = key.substring(key.indexOf(".") + 1);
                    SmartAuthorizationApi.ReqAppToken reqAppToken =
                            new SmartAuthorizationApi.ReqAppToken();
                    reqAppToken.setDeviceId(deviceId);
                    Call<GeneralEntity<SmartAuthorizationApi.AppToken>> reqTokenCall =
                            smartAuthorizationApi.requestAppTokenCall(reqAppToken);
                    GeneralEntity<SmartAuthorizationApi.AppToken> tokenResponse =
                            reqTokenCall.execute().body();
                    // A non-zero code, missing data or an empty token ends this branch silently,
                    // and the method still reports success without navigating.
                    if (tokenResponse != null && tokenResponse.code == 0 &&
                            tokenResponse.data != null) {
                        SmartAuthorizationApi.AppToken appToken = tokenResponse.data;
                        if (!TextUtils.isEmpty(appToken.getAppToken())) {
                            // setCustomToken and the ARouter navigation run on the main thread;
                            // post returns at once, so doWork returns success before the token is
                            // applied.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    int iFlyHomeCode =
                                            IFlyHome.INSTANCE.setCustomToken(appToken.getAppToken());
                                    // Only a return code of 1 opens the home page; any other code
                                    // leaves the user where they are.
                                    if (iFlyHomeCode == 1) {
                                        flag[0] = true;
                                        ARouter.getInstance().build("/view/smartHome")
                                                .withString("smart_current_device_id", deviceId)
                                                .navigation();
                                    }
                                }
                            });
                        }
                    }
                } else {
                    // Fallback to the first device in the server's order; a device with an empty
                    // id makes no token request.
                    SmartDeviceListBean.ListBean deviceData = list.get(0);
                    if (!TextUtils.isEmpty(deviceData.getDeviceId())) {
                        String deviceId = deviceData.getDeviceId().substring(deviceData.getDeviceId().indexOf(".") + 1);
                        SmartAuthorizationApi.ReqAppToken reqAppToken =
                                new SmartAuthorizationApi.ReqAppToken();
                        reqAppToken.setDeviceId(deviceId);
                        Call<GeneralEntity<SmartAuthorizationApi.AppToken>> reqTokenCall =
                                smartAuthorizationApi.requestAppTokenCall(reqAppToken);
                        GeneralEntity<SmartAuthorizationApi.AppToken> tokenResponse =
                                reqTokenCall.execute().body();
                        if (tokenResponse != null && tokenResponse.code == 0 &&
                                tokenResponse.data != null) {
                            SmartAuthorizationApi.AppToken appToken = tokenResponse.data;
                            if (!TextUtils.isEmpty(appToken.getAppToken())) {
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        int iFlyHomeCode =
                                                IFlyHome.INSTANCE.setCustomToken(appToken.getAppToken());
                                        if (iFlyHomeCode == 1) {
                                            flag[0] = true;
                                            ARouter.getInstance().build("/view/smartHome")
                                                    .withString("smart_current_device_id", deviceId)
                                                    .navigation();
                                        }
                                    }
                                });
                            }
                        }
                    }
                }
                // Success is reported on every path that had a device list, whether or not a token
                // was obtained or navigation happened.
                return Result.success();
            }
            // No devices: open the page for adding one
            if (!flag[0]) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        RouteHelper.open("/view/addSmartHome");
                    }
                });
                return Result.success();
            }
            return Result.failure();
        } catch (IOException e) {
            // When no activity is tracked, the failure is reported without a dialog.
            if (topActivity != null) {
                CheckLoginUtil.showLoginFailedDialog(topActivity);
            }
            return Result.failure();
        }
    }
}
