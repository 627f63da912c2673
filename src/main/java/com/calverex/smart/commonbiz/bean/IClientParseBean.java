package com.calverex.smart.commonbiz.bean;

import com.calverex.smart.sdk.bean.ProductBean;

import java.util.Map;

/** A device's or group's data points as parsed against its product. */
public interface IClientParseBean {
    void update(ProductBean productBean, Map<String, Object> dps, Map<String, String> dpNames);
}
