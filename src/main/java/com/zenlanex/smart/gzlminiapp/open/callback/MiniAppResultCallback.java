package com.zenlanex.smart.gzlminiapp.open.callback;

import androidx.annotation.Nullable;

import com.calverex.smart.plugin.tunicode.bean.TUNIPluginError;

/** How a mini-app request of the container ended. */
public interface MiniAppResultCallback {

    void onSuccess(@Nullable Object result);

    void onFail(TUNIPluginError error);
}
