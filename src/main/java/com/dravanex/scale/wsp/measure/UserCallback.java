package com.dravanex.scale.wsp.measure;

import com.dravanex.scale.decoder.MeasureCallback;
import com.dravanex.scale.wsp.model.recieve.UserDefinedDeleteResult;
import com.dravanex.scale.wsp.model.recieve.UserRegisterResult;
import com.dravanex.scale.wsp.model.recieve.UserVisitResult;

/**
 * Adds to the MeasureCallback measurement events what a WSP scale's frames lead to: the link going
 * down, user visit, register and delete results, the commands that enable weight and body
 * composition data, weights (real-time and stable), Wi-Fi setup frames and results, the location
 * and SN replies, and error codes.
 */
public interface UserCallback extends MeasureCallback {

    void onUserRegistered();

    void onWifiConfigured();

    void onDisconnected();

    void enableWeightMeasurement();

    void enableBodyComposition();

    void onUserVisitResult(UserVisitResult visitResult);

    void onUserRegisterResult(UserRegisterResult userRegisterResult);

    void onUserDefinedDeleteResult(UserDefinedDeleteResult definedDeleteResult);

    void onWifiConnectStatus(boolean connected);

    void onLocationResult(boolean success);

    void onStableWeight(double weight);

    void onRealTimeWeight(double weight, boolean pregnantWoman, double leftWeight);

    void onWeightChange(double weight, double value);

    void onError(int code);

    void onReadSn(String sn);

    void sendWifiConfigData(byte[] data);
}
