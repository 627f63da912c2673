/*
 * Adapts Business.ResultListener to two simpler hooks that do nothing until a subclass overrides
 * them. The success path passes on only the response, and the failure path passes on the error
 * code and message taken from the business response.
 */
package com.calverex.smart.device.list.api;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;

import org.jetbrains.annotations.Nullable;

public class SimpleResultListener<T> implements Business.ResultListener<T> {

  public void onSuccess(@Nullable T bean){

  }

  public void onError(@Nullable String errorCode, @Nullable String errorMsg){

  }

  @Override
  public void onFailure(@Nullable BusinessResponse bizResponse, T response, @Nullable String errorMsg) {
    // A null business response gives two null arguments; the separate errorMsg parameter is not
    // passed on.
    onError((bizResponse != null) ? bizResponse.errorCode: null, (bizResponse != null) ? bizResponse.errorMsg : null);
  }

  @Override
  public void onSuccess(@Nullable BusinessResponse bizResponse, T response, @Nullable String tag) {
    onSuccess(response);
  }
}
