/*
 * Single-instance entry point for checking and starting the reset of a device.
 * checkBleWifiDeviceReset turns the packet's pid bytes into a string and requests a reset key
 * using the setting's short chain. It then converts the server reply into a CheckResultBean and
 * delivers it to the caller's callback. startResetBleWifiDevice passes the reset setting and
 * callback straight to a new BleWifiDeviceResetter.
 */
package com.calverex.sdk.ble.core.manager;

import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.calverex.sdk.ble.core.connect.bean.ResetKeyBean;
import com.calverex.sdk.bluetooth.BleWifiDeviceResetter;
import com.calverex.sdk.bluetooth.ResetKeyBusiness;
import com.calverex.smart.android.ble.api.CheckResultBean;
import com.calverex.smart.android.ble.bean.CheckDeviceSetting;
import com.calverex.smart.android.ble.bean.ResetBleSetting;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.api.IResultCallback;

@RequiresApi(18)
public enum ResetScanDeviceManager {
  INSTANCE;
  private static final String TAG = "ResetScanDeviceManager";

  private String byteToString(byte[] arr) {
    StringBuilder sb = new StringBuilder();
    if (arr != null && arr.length > 0) {
      for (int i = 0; i < arr.length; i++) {
        sb.append(String.format("", new Object[]{}));
      }
    }
    return sb.toString();
  }

  public void checkBleWifiDeviceReset(CheckDeviceSetting checkDeviceSetting,
      IThingResultCallback<CheckResultBean> callback) {
    byte[] pidRaw = checkDeviceSetting.getPacket().getPidRaw();
    String pid = "";
    if (pidRaw != null) {
      pid = byteToString(pidRaw);
    }
    new ResetKeyBusiness().requestResetKey(checkDeviceSetting.getShortChain(), pid,
        new Business.ResultListener<ResetKeyBean>() {
          @Override public void onFailure(BusinessResponse businessResponse, ResetKeyBean authKeyBean, String s) {
            L.i(TAG, "getBleAuthKey16"
                + " onFailure() called with: businessResponse = ["
                + businessResponse.getErrorCode()
                + businessResponse.getErrorMsg()
                + "]");
            // A failure reports the fixed code 207231 as text, with the response's error code as
            // the message. When the callback is null, the failure is only logged.
            if (null != callback) {
              callback.onError(String.valueOf(207231), businessResponse.getErrorCode());
            }
          }

          @Override public void onSuccess(BusinessResponse businessResponse, ResetKeyBean authKeyBean, String s) {
            L.i(TAG,
                new StringBuilder().append("getBleAuthKey16").append(" onSuccess() called with: businessResponse = [").append(businessResponse).append("], authKeyBean = [").append(authKeyBean)
                    .append(s).append("]").toString());
            // The log runs before this check, so the reply is still recorded when the callback is
            // null.
            if (null == callback) {
              return;
            }
            CheckResultBean bean = new CheckResultBean();
            // Either of these two error codes yields code 207228 with no key or random set.
            // Otherwise the bind flag picks 207229 when true or 207230 when false, and the reset
            // key and random are copied from the reply.
            if (TextUtils.equals(authKeyBean.getErrorCode(), "DEVICE_ALREADY_BIND")
                || TextUtils.equals(authKeyBean.getErrorCode(), "GUEST_NOT_SUPPORT_STRONG_BIND")) {
              bean.setBusinessCode(207228);
            } else {
              bean.setBusinessCode(authKeyBean.isBindStatus() ? 207229 : 207230);
              bean.setEncryptedKey(authKeyBean.resetKey);
              bean.setRandom(authKeyBean.random);
            }
            callback.onSuccess(bean);
          }
        });
  }

  /**
   * A fresh resetter is made on every call, so this singleton keeps no reset state between calls.
   */
  public void startResetBleWifiDevice(ResetBleSetting resetSetting, IResultCallback callback) {
    BleWifiDeviceResetter startResetBean = new BleWifiDeviceResetter();
    startResetBean.startReset(resetSetting, callback);
  }
}
