package com.calverex.stencil.component.webview.jsbridge;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A bridge call's answer to the page: {"ret":"HY_SUCCESS"|"HY_FAILED"|code, ...data}.
 */
public class Result {
    public static final String SUCCESS = "HY_SUCCESS";
    public static final String FAIL = "HY_FAILED";
    public static final Result RET_SUCCESS = new Result(SUCCESS);

    private final JSONObject mData = new JSONObject();
    private String mRet;

    public Result() {
        this(FAIL);
    }

    public Result(String ret) {
        mRet = ret;
    }

    public void setResult(String ret) {
        mRet = ret;
    }

    public void setSuccess() {
        mRet = SUCCESS;
    }

    public void addData(String key, Object value) {
        try {
            mData.put(key, value);
        } catch (JSONException e) {
            // a non-finite number is left out
        }
    }

    public String toJsonString() {
        try {
            JSONObject json = new JSONObject(mData.toString());
            json.put("ret", mRet);
            return json.toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
