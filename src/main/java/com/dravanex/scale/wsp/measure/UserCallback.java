package com.dravanex.scale.wsp.measure;

import com.dravanex.scale.decoder.MeasureCallback;
import com.dravanex.scale.wsp.model.recieve.UserDefinedDeleteResult;
import com.dravanex.scale.wsp.model.recieve.UserRegisterResult;
import com.dravanex.scale.wsp.model.recieve.UserVisitResult;

/**
 * Adds connection lifecycle, user visit, register and delete results, lock and setting results,
 * and raw data events to the MeasureCallback measurement events.
 */
public interface UserCallback extends MeasureCallback {

    void onReady();

    void onTimeout();

    void onDisconnected();

    void onUserVisited(UserVisitResult visitResult);

    void onUserRegistered(UserRegisterResult userRegisterResult);

    void onUserDefinedDeleted(UserDefinedDeleteResult definedDeleteResult);

    void onCleared();

    void onLockResult(boolean result);

    void onWeightReceived(double weight);

    void onBodyData(double weight, boolean isStabilized, double resistance50K);

    void onStatusReceived(int status);

    void onErrorReceived(String err);

    void onSetResult(boolean result);

    void onDataReceived(byte[] data);
}
