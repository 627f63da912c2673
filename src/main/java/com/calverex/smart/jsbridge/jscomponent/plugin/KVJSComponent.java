/*
 * Gives the page a string key-value store as "plugin.kv", backed by PreferencesUtil. Every page
 * key is prefixed with PREFIX_KV before it reaches preferences, so page key "theme" is stored as
 * "hybridtheme" by get, set and remove alike. Bad input returns an ErrorResponseData with
 * RESPONSE_ARGS_INVALID instead of throwing.
 */
package com.calverex.smart.jsbridge.jscomponent.plugin;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import app.util.DataUtils;

import com.calverex.smart.android.base.utils.PreferencesUtil;
import com.calverex.smart.jsbridge.base.component.JSComponent;
import com.calverex.smart.jsbridge.data.ErrorResponseData;
import com.calverex.smart.jsbridge.data.ResponseData;
import com.calverex.smart.jsbridge.runtime.HybridContext;

import org.json.JSONException;
import org.json.JSONObject;

public class KVJSComponent extends JSComponent {

    public static final String PREFIX_KV = "hybrid";

    public KVJSComponent(HybridContext context) {
        super(context);
    }

    @Override
    public String getName() {
        return "plugin.kv";
    }

    @JavascriptInterface
    public ResponseData get(Object args) {
        ResponseData responseData = DataUtils.createSuccessResponse(true);
        // Only a non-empty String key is accepted; a key that was never set reads back as "" with
        // success, not as an error.
        if ((args instanceof String) && !TextUtils.isEmpty(args.toString())) {
            responseData.setData(PreferencesUtil.getString(PREFIX_KV + args.toString(), ""));
        } else {
            responseData = new ErrorResponseData();
            ((ErrorResponseData) responseData).setErrorCode(ErrorResponseData.RESPONSE_ARGS_INVALID);
        }
        return responseData;
    }

    @JavascriptInterface
    public ResponseData remove(Object args) {
        ResponseData responseData = DataUtils.createSuccessResponse(true);
        if ((args instanceof String) && !TextUtils.isEmpty(args.toString())) {
            // Uses the same prefixed name as get and set, so only entries written through this
            // component are affected.
            PreferencesUtil.remove(PREFIX_KV + args.toString());
        } else {
            responseData = new ErrorResponseData();
            ((ErrorResponseData) responseData).setErrorCode(ErrorResponseData.RESPONSE_ARGS_INVALID);
        }
        return responseData;
    }

    @JavascriptInterface
    public ResponseData set(Object args) {
        ResponseData responseData = DataUtils.createSuccessResponse(true);
        // Expects an org.json JSONObject with "k" and "v". A missing key, null args or args of
        // another type give RESPONSE_ARGS_INVALID.
        try {
            JSONObject kvObj = (JSONObject) args;
            String key = PREFIX_KV + kvObj.getString("k");
            String value = kvObj.getString("v");
            // The length check rejects an empty "k": "hybrid" plus "" is six characters, not more
            // than six. An empty "v" is rejected as well, so set never stores an empty string.
            if (key.length() > PREFIX_KV.length() && !TextUtils.isEmpty(value)) {
                PreferencesUtil.set(key, value);
            } else {
                responseData = new ErrorResponseData();
                ((ErrorResponseData) responseData).setErrorCode(ErrorResponseData.RESPONSE_ARGS_INVALID);
            }
        }catch (JSONException | ClassCastException | NullPointerException e){
            responseData = new ErrorResponseData();
            ((ErrorResponseData) responseData).setErrorCode(ErrorResponseData.RESPONSE_ARGS_INVALID);
        }
        return responseData;
    }
}
