package com.calverex.smart.plugin.tuniiapmanager;

import com.calverex.android.universal.base.ITUNIChannelCallback;
import com.calverex.android.universal.base.ThingPluginResult;
import com.calverex.smart.plugin.tuniiapmanager.bean.PaymentParam;
import com.calverex.smart.plugin.tuniiapmanager.bean.PaymentResponse;
import com.calverex.smart.plugin.tuniiapmanager.bean.TypeResponse;

/** The TUNIIAPManager plugin's API as a mini-app calls it. */
public interface ITUNIIAPManagerSpec {

    void iapPay(PaymentParam paymentParam, ITUNIChannelCallback<ThingPluginResult<PaymentResponse>> success, ITUNIChannelCallback<ThingPluginResult> fail);

    void iapType(ITUNIChannelCallback<ThingPluginResult<TypeResponse>> successCallback, ITUNIChannelCallback<ThingPluginResult> errorCallback);
}
