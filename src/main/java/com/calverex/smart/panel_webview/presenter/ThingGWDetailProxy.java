package com.calverex.smart.panel_webview.presenter;

import android.text.TextUtils;

import com.calverex.smart.businessinject.BusinessInjectManager;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingDevice;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.stencil.component.webview.jsbridge.ApiPlugin;
import com.calverex.stencil.component.webview.jsbridge.CallBackContext;
import com.calverex.stencil.component.webview.jsbridge.Result;

import org.json.JSONObject;

/**
 * The device's API for its web panel: the page reads the device, sends it data points, and sets
 * the panel screen's title and full-screen state through the presenter.
 */
public class ThingGWDetailProxy extends ApiPlugin {
    private final SmartDevicePresenter mPresenter;
    private final String mDevId;
    private final String mGwId;
    private final IThingDevice mDevice;
    private final boolean mIsTasteDevice;

    public ThingGWDetailProxy(SmartDevicePresenter presenter, String devId, String gwId, IThingDevice device, boolean isTasteDevice) {
        mPresenter = presenter;
        mDevId = devId;
        mGwId = gwId;
        mDevice = device;
        mIsTasteDevice = isTasteDevice;
    }

    @Override
    public boolean execute(String action, String param, final CallBackContext callBackContext) {
        JSONObject params;
        try {
            params = TextUtils.isEmpty(param) ? new JSONObject() : new JSONObject(param);
        } catch (Exception e) {
            callBackContext.error(new Result(Result.FAIL));
            return true;
        }
        switch (action) {
            case "getDevInfo": {
                DeviceBean deviceBean = BusinessInjectManager.getInstance().getDeviceCoreCache().getDeviceBean(mDevId);
                if (deviceBean == null) {
                    callBackContext.error(new Result(Result.FAIL));
                    return true;
                }
                Result result = new Result();
                result.addData("devId", mDevId);
                result.addData("gwId", mGwId);
                result.addData("name", deviceBean.getName());
                result.addData("productId", deviceBean.getProductId());
                result.addData("isOnline", Boolean.TRUE.equals(deviceBean.getIsOnline()));
                result.addData("isVDevice", mIsTasteDevice);
                result.addData("isShare", mPresenter.isShare());
                result.addData("dps", deviceBean.getDps() == null ? new JSONObject() : new JSONObject(deviceBean.getDps()));
                callBackContext.success(result);
                return true;
            }
            case "publishDps": {
                JSONObject dps = params.optJSONObject("dps");
                if (dps == null) {
                    callBackContext.error(new Result(Result.FAIL));
                    return true;
                }
                mDevice.publishDps(dps.toString(), new IResultCallback() {
                    @Override
                    public void onError(String code, String error) {
                        callBackContext.error(new Result(code));
                    }

                    @Override
                    public void onSuccess() {
                        callBackContext.success();
                    }
                });
                return true;
            }
            case "setTitle":
                mPresenter.setTitle(params.optString("title"));
                callBackContext.success();
                return true;
            case "setFullScreen":
                mPresenter.setFullScreen(params.optBoolean("isFullScreen"));
                callBackContext.success();
                return true;
            default:
                return false;
        }
    }
}
