/*
 * Runs a Matter share screen. The constructor reads the device id from the launching Intent and
 * looks up the cached device and an SDK handle. checkNetwork then asks the SDK for a setup code
 * and pushes the QR content, setup code, Wi-Fi name, or a loading or error state to the view. A
 * successful payload starts a countdown, and when it ends a new code is requested, so the code
 * keeps refreshing. onDestroy ends the loop by cancelling the timer and dropping the SDK handle.
 */
package com.calverex.smart.device.sharedevice.matter.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.device.sharedevice.matter.R;
import com.calverex.smart.device.sharedevice.matter.view.IMatterShareView;
import com.calverex.smart.interior.api.IThingDevicePlugin;
import com.calverex.smart.sdk.api.IThingMatterDevicePlugin;
import com.calverex.smart.sdk.api.IThingMatterMultipleFabricDevice;
import com.calverex.smart.sdk.api.IThingMultipleFabricCallback;
import com.calverex.smart.sdk.bean.DeviceBean;

public class MatterDeviceSharePresenter extends BasePresenter {
    private static final String TAG = "matter_share";

    private static final int COUNT_TIME = 180 * 1000;

    private final Activity mActivity;

    private CountDownTimer mCountDownTimer;

    private final IMatterShareView mMatterView;
    private String mDevId;

    /**
     * Stays null when there is no Activity, no plugin or no cached device for mDevId, and
     * checkNetwork then does nothing.
     */
    private DeviceBean mDeviceBean;
    /**
     * Null when there is no Activity or Matter plugin, or after onDestroy; startCounter treats
     * null as the presenter being gone.
     */
    private IThingMatterMultipleFabricDevice mMatterMultipleFabricDevice;

    public MatterDeviceSharePresenter(Activity activity, IMatterShareView view) {
        mActivity = activity;
        mMatterView = view;
        // Without an Activity the constructor stops here, so devId, device and SDK handle all stay
        // null.
        if (null == mActivity) {
            return;
        }
        Intent intent = mActivity.getIntent();
        if (null != intent) {
            // If the Intent is null, mDevId stays null and the SDK handle below is still requested
            // with that null id.
            mDevId = intent.getStringExtra("devId");
            IThingDevicePlugin plugin = PluginManager.service(IThingDevicePlugin.class);
            if (null != plugin) {
                mDeviceBean = plugin.getDevListCacheManager().getDev(mDevId);
            }
        }
        mMatterMultipleFabricDevice = getMatterSdkInstance();
    }

    private IThingMatterMultipleFabricDevice getMatterSdkInstance() {
        IThingMatterMultipleFabricDevice multipleFabricDevice = null;
        IThingMatterDevicePlugin plugin =
                PluginManager.service(IThingMatterDevicePlugin.class);
        if (null != plugin) {
            multipleFabricDevice = plugin.newMatterMultipleFabricDeviceInstance(mDevId);
        }
        return multipleFabricDevice;
    }

    /**
     * refresh goes straight to sendEnhancedCommissioningCommand, and errorRetry only decides
     * whether the loading layer (status 0) shows first. Errors from the callback below are shown
     * as status 1 with a message.
     */
    public void checkNetwork(boolean refresh, boolean errorRetry) {
        if (null == mActivity || null == mMatterView || null == mDeviceBean) {
            return;
        }
        // Cancelling first stops an old countdown from reaching onFinish and sending a second
        // request while this one is pending.
        if (null != mCountDownTimer) {
            mCountDownTimer.cancel();
        }
        if (errorRetry) {
            mMatterView.updateLayerStatus(
                    0,
                    mActivity.getString(R.string.thing_matter_share_loading_desc)
            );
        }
        // If the handle is missing or its pipeline is unavailable, no request is sent and the
        // network error layer shows.
        if (null != mMatterMultipleFabricDevice && mMatterMultipleFabricDevice.checkPipelineAvailable()) {
            mMatterMultipleFabricDevice.sendEnhancedCommissioningCommand(refresh,new IThingMultipleFabricCallback() {
                @Override
                public void onError(String errorCode, String errorMessage) {
                    L.e(TAG, "matter share errorCode:" + errorCode + " errorMsg:" + errorMessage);
                    int errorType = -1;
                    // Only types 0 and 1 get their own text. Every other code, known or unknown,
                    // falls to the generic QR failure message: "3027" gives type 0 and the network
                    // error, while "3051" gives type 2 and the generic text.
                    switch (errorCode) {
                        case "3059":
                            // 次数超过限制
                            errorType = 1;
                            break;
                        case "3027":
                            // 网络异常
                            errorType = 0;
                            break;
                        case "3037":
                            errorType = 4;
                            break;
                        case "3051":
                            errorType = 2;
                            break;
                        case "3057":
                            errorType = 5;
                            break;
                        case "3058":
                            errorType = 3;
                            break;
                        case "3055":
                            errorType = 6;
                            break;
                        default:
                            break;
                    }
                    switch (errorType) {
                        case 0:
                            mMatterView.updateLayerStatus(
                                    1,
                                    mActivity.getString(R.string.thing_matter_share_network_error)
                            );
                            break;
                        case 1:
                            mMatterView.updateLayerStatus(
                                    1,
                                    mActivity.getString(R.string.thing_matter_share_over_limit_desc)
                            );
                            break;
                        default:
                            mMatterView.updateLayerStatus(
                                    1,
                                    mActivity.getString(R.string.thing_matter_share_get_qrcode_fail));
                            break;
                    }
                }

                @Override
                public void onSuccess(IThingMatterMultipleFabricDevice.SetupCodePayload setupCodePayload) {
                    // Empty QR content is reported with the over-limit text, and no countdown
                    // starts.
                    if (TextUtils.isEmpty(setupCodePayload.qrCodeContent)) {
                        mMatterView.updateLayerStatus(
                                1,
                                mActivity.getString(R.string.thing_matter_share_over_limit_desc)
                        );
                        return;
                    }
                    mMatterView.updateQrCode(setupCodePayload.qrCodeContent);
                    mMatterView.updateSetUpCode(setupCodePayload.setupCode);
                    // 更新倒计时
                    startCounter(setupCodePayload.duration);
                }

                @Override
                public void onNetworkInfo(String wifiName) {
                    mMatterView.updateWifiName(wifiName);
                }
            });
        } else {
            mMatterView.updateLayerStatus(
                    1,
                    mActivity.getString(R.string.thing_matter_share_network_error)
            );
        }
    }

    /**
     * A startCounter post already queued then sees the null handle and starts nothing. The request
     * callbacks do not check it, so a late onSuccess still updates the view.
     */
    @Override
    public void onDestroy() {
        // 停止倒计时
        if (null != mCountDownTimer) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }

        if (null != mMatterMultipleFabricDevice) {
            mMatterMultipleFabricDevice = null;
        }
    }


    /**
     * duration is in seconds and is multiplied in long arithmetic, so 180 gives 180000 ms with a
     * tick every 1000 ms. Posting to the main Looper builds and starts the timer there, whichever
     * thread delivered onSuccess.
     */
    private void startCounter(int duration) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // After onDestroy the SDK reference is null and no timer is started.
            if (null == mMatterMultipleFabricDevice) {
                return;
            }

            // The timer is built once and then reused, so the first payload's duration fixes its
            // length; later calls restart it with that same length.
            if (null == mCountDownTimer) {
                mCountDownTimer = new CountDownTimer(duration * 1000L, 1 * 1000L) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        mMatterView.updateCountDown(millisUntilFinished);
                    }

                    @Override
                    public void onFinish() {
                        L.e(TAG, "reFresh");
                        // Expiry asks for a fresh code with both flags true, so the loading layer
                        // shows again and a success restarts this timer.
                        checkNetwork(true, true);
                    }
                };
            }
            mCountDownTimer.start();
        });

    }


    public void refreshPassCode(boolean refresh, boolean errorRetry) {
        checkNetwork(refresh, errorRetry);
    }
}
