package com.calverex.smart.nearunlockapi.callback;

import com.calverex.smart.nearunlockapi.bean.MapLocationBean;

/** Answers a map request with the place picked, or a code and message. */
public interface GeoFenceInfoCallBack {
    void onSuc(MapLocationBean locationBean);

    void onFail(int code, String msg);
}
