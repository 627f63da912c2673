package com.calverex.smart.network.error.api;

import android.content.Context;
import android.text.TextUtils;

import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.utils.ToastUtil;

/**
 * Tells the user why a cloud call failed: the cloud's own message when it gave one, else a text for
 * the error code.
 */
public class NetworkErrorHandler {

    /** The text for an error code: no connection for a call that never got an answer, else the code in a general text. */
    public static String getErrorMessageByCode(Context context, String errorCode) {
        if (TextUtils.isEmpty(errorCode) || BusinessResponse.RESULT_EXCEPTION.equals(errorCode)) {
            return context.getString(R.string.thing_network_error_no_answer);
        }
        return context.getString(R.string.thing_network_error_code, errorCode);
    }

    public static void showErrorTip(Context context, String errorCode) {
        showErrorTip(context, errorCode, null);
    }

    public static void showErrorTip(Context context, String errorCode, String errorMessage) {
        if (context == null) {
            return;
        }
        ToastUtil.shortToast(context, TextUtils.isEmpty(errorMessage) ? getErrorMessageByCode(context, errorCode) : errorMessage);
    }
}
