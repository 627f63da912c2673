/*
 * Builds ThingPluginResult envelopes holding an error code, a message, optional data and an
 * optional inner error. The sync variants return the envelope; the others serialize it to JSON
 * with fastjson and pass the string to an ITUNIChannelCallback. Success results always carry code
 * 0 and message "success". Every TUNIPluginError overload ends in syncError(error, desc, pError,
 * pErrorMsg), so the async and sync forms build identical results.
 */
package com.calverex.android.universal.base;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.calverex.smart.plugin.tunicode.bean.TUNIPluginError;

public class TUNIResultUtil {

    // 成功
    private static final int CODE_RESULT_SUCCESS = 0;

    /**
     * data is left unset when resp is null. Circular reference detection is turned off, so an
     * object referenced more than once in resp is written out in full rather than as a fastjson
     * "$ref" placeholder. A null callback skips delivery.
     */
    public static <T> void success(ITUNIChannelCallback<ThingPluginResult<T>> callback, T resp) {
        ThingPluginResult<T> taroPluginResult = new ThingPluginResult<>();
        taroPluginResult.errorCode = CODE_RESULT_SUCCESS;
        taroPluginResult.errorMsg = "success";
        if (resp != null) {
            taroPluginResult.data = resp;
        }

        if (callback != null) {
            callback.invoke(JSON.toJSONString(taroPluginResult, SerializerFeature.DisableCircularReferenceDetect));
        }
    }

    /**
     * Unlike the generic overload, this one serializes with fastjson's default features.
     */
    public static void success(ITUNIChannelCallback<ThingPluginResult> callback) {
        ThingPluginResult taroPluginResult = new ThingPluginResult();
        taroPluginResult.errorCode = CODE_RESULT_SUCCESS;
        taroPluginResult.errorMsg = "success";
        if (callback != null) {
            callback.invoke(JSON.toJSONString(taroPluginResult));
        }
    }


    public static <T> ThingPluginResult<T> syncSuccess() {
        ThingPluginResult<T> taroPluginResult = new ThingPluginResult<>();
        taroPluginResult.errorCode = CODE_RESULT_SUCCESS;
        taroPluginResult.errorMsg = "success";
        return taroPluginResult;
    }

    public static <T> ThingPluginResult<T> syncSuccess(T resp) {
        ThingPluginResult<T> taroPluginResult = new ThingPluginResult<>();
        taroPluginResult.errorCode = CODE_RESULT_SUCCESS;
        taroPluginResult.errorMsg = "success";
        taroPluginResult.data = resp;
        return taroPluginResult;
    }

    @Deprecated
    public static void error(ITUNIChannelCallback<ThingPluginResult> callback, TUNIError error) {
        ThingPluginResult taroPluginResult = new ThingPluginResult();
        taroPluginResult.errorCode = error.getErrorCode();
        taroPluginResult.errorMsg = error.getErrorMsg();

        if (!TextUtils.isEmpty(error.getDesc())) {
            taroPluginResult.errorMsg = taroPluginResult.errorMsg + ":" + error.getDesc();
        }

        callback.invoke(JSON.toJSONString(taroPluginResult));
    }

    @Deprecated
    public static ThingPluginResult syncError(TUNIError error) {
        ThingPluginResult taroPluginResult = new ThingPluginResult();
        taroPluginResult.errorCode = error.getErrorCode();
        taroPluginResult.errorMsg = error.getErrorMsg();

        if (!TextUtils.isEmpty(error.getDesc())) {
            taroPluginResult.errorMsg = taroPluginResult.errorMsg + ":" + error.getDesc();
        }
        return taroPluginResult;
    }

    /**
     * Chains as error(cb, e) to error(cb, e, null) to the five-argument form, which builds the
     * result through syncError.
     */
    public static void error(ITUNIChannelCallback<ThingPluginResult> callback, TUNIPluginError error) {
        error(callback, error, null);
    }

    public static ThingPluginResult syncError(TUNIPluginError error) {
        return syncError(error, null);
    }

    public static void error(ITUNIChannelCallback<ThingPluginResult> callback, TUNIPluginError error, String desc) {
        error(callback, error, desc, null, null);
    }

    public static ThingPluginResult syncError(TUNIPluginError error, String desc) {
        return syncError(error, desc, null, null);
    }

    /**
     * A null callback skips delivery; the result is still built only when a callback exists.
     */
    public static void error(ITUNIChannelCallback<ThingPluginResult> callback, TUNIPluginError error, String desc,
                             String pError, String pErrorMsg) {
        if (callback != null) {
            callback.invoke(JSON.toJSONString(syncError(error, desc, pError, pErrorMsg)));
        }
    }

    /**
     * The description is appended after a comma, so message "m" and desc "d" give "m,d".
     * innerError is attached only when pError is non-empty; pErrorMsg may then be null.
     */
    public static ThingPluginResult syncError(TUNIPluginError error, String desc, String pError, String pErrorMsg) {
        ThingPluginResult taroPluginResult = new ThingPluginResult();
        taroPluginResult.errorCode = error.getCode();
        taroPluginResult.errorMsg = error.getMsg();

        if (!TextUtils.isEmpty(desc)) {
            taroPluginResult.errorMsg = taroPluginResult.errorMsg + "," + desc;
        }
        if (!TextUtils.isEmpty(pError)) {
            ThingPluginResult.ExtBean extBean = new ThingPluginResult.ExtBean();
            extBean.errorCode = pError;
            extBean.errorMsg = pErrorMsg;
            taroPluginResult.innerError = extBean;
        }
        return taroPluginResult;
    }

    /**
     * Passes a null description, so the message stays unchanged and only the inner error is added.
     */
    public static void error(ITUNIChannelCallback<ThingPluginResult> callback, TUNIPluginError error, String pErrorCode,
                             String pErrorMsg) {
        error(callback, error, null, pErrorCode, pErrorMsg);
    }

    public static ThingPluginResult syncError(TUNIPluginError error, String pErrorCode, String pErrorMsg) {
        return syncError(error, null, pErrorCode, pErrorMsg);
    }

    @Deprecated
    public static ThingPluginResult syncError(int errorCode, String msg) {
        ThingPluginResult taroPluginResult = new ThingPluginResult();
        taroPluginResult.errorCode = errorCode;
        taroPluginResult.errorMsg = msg;
        return taroPluginResult;
    }

    @Deprecated
    public static ThingPluginResult syncError(int errorCode, String t1, String t2) {
        ThingPluginResult taroPluginResult = new ThingPluginResult();
        taroPluginResult.errorCode = errorCode;
        taroPluginResult.errorMsg = t1 + ":" + t2;
        return taroPluginResult;
    }

    @Deprecated
    public static void error(ITUNIChannelCallback<ThingPluginResult> callback, int errorCode, String msg) {
        ThingPluginResult taroPluginResult = new ThingPluginResult();
        taroPluginResult.errorCode = errorCode;
        taroPluginResult.errorMsg = msg;
        callback.invoke(JSON.toJSONString(taroPluginResult));
    }

    @Deprecated
    public static void error(ITUNIChannelCallback<ThingPluginResult<String>> callback, int errorCode, String t1, String t2) {
        ThingPluginResult taroPluginResult = new ThingPluginResult();
        taroPluginResult.errorCode = errorCode;
        taroPluginResult.errorMsg = t1 + ":" + t2;
        callback.invoke(JSON.toJSONString(taroPluginResult));
    }
}
